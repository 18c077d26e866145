/*
 * API response wrapper on BaseUnity whose data is an ApiData of categories.
 */
package lanritra.unity;

public class CategoryList extends BaseUnity {
    private ApiData<Category> data;

    public ApiData<Category> getData() {
        return data;
    }

    public void setData(ApiData<Category> data) {
        this.data = data;
    }
}
