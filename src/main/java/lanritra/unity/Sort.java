/*
 * Pairs a key with a name, and its one constructor sets both.
 */
package lanritra.unity;

public class Sort {
    public String key;
    public String name;

    public Sort(String key, String name) {
        this.key = key;
        this.name = name;
    }
}
