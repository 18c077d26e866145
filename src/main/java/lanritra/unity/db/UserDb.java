package lanritra.unity.db;

/**
 * The logged-in member; money and scores are numeric strings.
 */
public class UserDb {
    public String id;
    public String name;
    public String phone;
    /**
     * money and scores stay strings. Parse them only where arithmetic is needed.
     */
    public String money;
    public String scores;
    public String role_id;
    public String role_type;
}
