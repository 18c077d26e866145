/*
 * API response wrapper on BaseUnity whose data is an ApiData of Consignee entries.
 */
package lanritra.unity;

public class ConsigneeList extends BaseUnity {
    private ApiData<Consignee> data;

    public ApiData<Consignee> getData() {
        return data;
    }

    public void setData(ApiData<Consignee> data) {
        this.data = data;
    }
}
