/*
 * API response wrapper on BaseUnity whose data is an ApiData of Seller entries.
 */
package lanritra.unity;

public class SellerList extends BaseUnity {
    private ApiData<Seller> data;

    public ApiData<Seller> getData() {
        return data;
    }

    public void setData(ApiData<Seller> data) {
        this.data = data;
    }
}
