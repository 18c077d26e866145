/*
 * Product with an id, a name, a list of Cut entries and a list of FoodCategory entities.
 */
package lanritra.unity;

import java.util.List;

public class Product {
    public String id;
    public String name;
    public List<Cut> cuts;
    public List<FoodCategory> entity;
    public String is_day_time;
}
