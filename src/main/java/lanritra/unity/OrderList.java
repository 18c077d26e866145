/*
 * API response wrapper on BaseUnity whose data is an ApiData of Order entries.
 */
package lanritra.unity;

public class OrderList extends BaseUnity {
    private ApiData<Order> data;

    public ApiData<Order> getData() {
        return data;
    }

    public void setData(ApiData<Order> data) {
        this.data = data;
    }
}
