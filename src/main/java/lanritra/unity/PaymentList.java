/*
 * API response wrapper on BaseUnity whose data is an ApiData of Payment entries.
 */
package lanritra.unity;

public class PaymentList extends BaseUnity {
    private ApiData<Payment> data;

    public ApiData<Payment> getData() {
        return data;
    }

    public void setData(ApiData<Payment> data) {
        this.data = data;
    }
}
