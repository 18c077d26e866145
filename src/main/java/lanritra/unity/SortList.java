/*
 * Holds an ApiData of Sort entries, and unlike the other list wrappers it does not extend
 * BaseUnity.
 */
package lanritra.unity;

public class SortList {
    private ApiData<Sort> data;

    public ApiData<Sort> getData() {
        return data;
    }

    public void setData(ApiData<Sort> data) {
        this.data = data;
    }
}
