/*
 * Plain record of an order status with tip, type, name, time and phone strings.
 */
package lanritra.unity;

public class OrderStatus {
    public String tip;
    public String type;
    public String name;
    public String time;
    public String phone;
}
