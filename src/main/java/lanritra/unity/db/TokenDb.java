package lanritra.unity.db;

/**
 * The client token that the server hands out; every request sends it.
 */
public class TokenDb {
    /**
     * Public and mutable. The session stores and reads this one field.
     */
    public String token;
}
