/*
 * API response wrapper on BaseUnity whose data is an ApiData of OrderStatus entries.
 */
package lanritra.unity;

public class OrderStatusList extends BaseUnity {
    private ApiData<OrderStatus> data;

    public ApiData<OrderStatus> getData() {
        return data;
    }

    public void setData(ApiData<OrderStatus> data) {
        this.data = data;
    }
}
