package lanritra.unity;

/**
 * Paging of a list answer.
 */
public class Count {
    public int pagenow;
    public int pageall;
    public int perpage;
    public int total;
    public boolean more;

    /**
     * Arguments follow field order: pagenow, pageall, perpage, total, then more.
     */
    public Count(int pagenow, int pageall, int perpage, int total, boolean more) {
        this.pagenow = pagenow;
        this.pageall = pageall;
        this.perpage = perpage;
        this.total = total;
        this.more = more;
    }
}
