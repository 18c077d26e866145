package lanritra.unity;

import java.util.List;

/**
 * A category of a seller's menu with its foods; section is its index in the pinned list.
 */
public class FoodCategory {
    public String name;
    /**
     * Gson leaves attrs null when the answer omits it.
     */
    public List<Food> attrs;
    public int section;

    public String getName() {
        return name;
    }

    public List<Food> getAttrs() {
        return attrs;
    }
}
