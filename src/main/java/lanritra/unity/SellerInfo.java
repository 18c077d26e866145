/*
 * API response wrapper on BaseUnity whose data is a single Seller.
 */
package lanritra.unity;

public class SellerInfo extends BaseUnity {
    private Seller data;

    public Seller getData() {
        return data;
    }

    public void setData(Seller data) {
        this.data = data;
    }
}
