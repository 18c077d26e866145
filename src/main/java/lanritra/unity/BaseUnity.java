package lanritra.unity;

/**
 * Envelope of every server answer: status is "ok" or "error", errcode names the error.
 */
public class BaseUnity {
    /**
     * Gson leaves either field null when the answer lacks it.
     */
    public String status;
    public String errcode;
}
