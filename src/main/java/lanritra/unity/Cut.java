/*
 * Parcelable record pairing flag and cut strings with an enable switch and a description.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

public class Cut implements Parcelable {
    public String flag;
    public String cut;
    public boolean enable;
    public String desc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.flag);
        dest.writeString(this.cut);
        // The boolean travels as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.enable ? (byte) 1 : (byte) 0);
        dest.writeString(this.desc);
    }

    public Cut() {
    }

    Cut(Parcel in) {
        this.flag = in.readString();
        this.cut = in.readString();
        this.enable = in.readByte() != 0;
        this.desc = in.readString();
    }

    public static final Parcelable.Creator<Cut> CREATOR = new CutCreator();
}
