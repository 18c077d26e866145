package lanritra.unity;

import java.util.List;

/**
 * The data of a list answer: its items, the page count and, for adverts, the config.
 */
public class ApiData<T> {
    private List<T> list;
    private Count count;
    private Config config;

    /**
     * Returns the held reference itself, not a copy, and may be null when the field was never set.
     */
    public List<T> getList() {
        return list;
    }

    public Count getCount() {
        return count;
    }

    public Config getConfig() {
        return config;
    }

    public static class Config {
        /** Seconds between two adverts. */
        public int time;
    }
}
