/*
 * Parcelable holder of three strings, man, jian and dan, which are written and read back in that
 * order.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

public class FullSet implements Parcelable {
    public String man;
    public String jian;
    public String dan;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.man);
        dest.writeString(this.jian);
        dest.writeString(this.dan);
    }

    public FullSet() {
    }

    /**
     * Reached through CREATOR, including when Seller rebuilds its full_set list. The read order
     * must match writeToParcel.
     */
    FullSet(Parcel in) {
        this.man = in.readString();
        this.jian = in.readString();
        this.dan = in.readString();
    }

    public static final Parcelable.Creator<FullSet> CREATOR = new FullSetCreator();
}
