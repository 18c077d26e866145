/*
 * Plain holder for an advert's pid, link, image and text strings.
 */
package lanritra.unity;

public class Advert {
    public String pid;
    public String link;
    public String image;
    public String text;
}
