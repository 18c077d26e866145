package lanritra.unity;

/**
 * Wrapper whose data field holds the adverts and their config.
 */
public class AdvertList extends BaseUnity {
    /**
     * Nothing in this class sets it, so getData may return null.
     */
    private ApiData<Advert> data;

    public ApiData<Advert> getData() {
        return data;
    }
}
