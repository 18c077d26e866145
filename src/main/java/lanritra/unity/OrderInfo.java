package lanritra.unity;

/**
 * Wrapper whose data field holds one Order.
 */
public class OrderInfo extends BaseUnity {
    /**
     * Gson fills this private field directly. It is null when the answer has no data.
     */
    private Order data;

    public Order getData() {
        return data;
    }
}
