/*
 * API response wrapper whose data is a single Product. The field is public and also has accessors.
 */
package lanritra.unity;

public class ProductInfo extends BaseUnity {
    public Product data;

    public Product getData() {
        return data;
    }

    public void setData(Product data) {
        this.data = data;
    }
}
