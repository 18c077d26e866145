package lanritra.unity;

/**
 * Wrapper whose data field tells whether the app is the newest and holds the newest release.
 */
public class Version extends BaseUnity {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * Gson fills these private fields. getNewest reads false when newest is absent.
         */
        private boolean newest;
        private Release release;

        public boolean getNewest() {
            return newest;
        }

        public Release getRelease() {
            return release;
        }
    }

    public static class Release {
        public String vstring;
        public String changelog;
        /**
         * url is private and is read only through getUrl.
         */
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
