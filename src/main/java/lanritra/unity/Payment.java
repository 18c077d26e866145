/*
 * Plain record of a payment option's id, code, name and detail strings.
 */
package lanritra.unity;

public class Payment {
    public String id;
    public String code;
    public String name;
    public String detail;
}
