/*
 * Parcel factory behind Cut.CREATOR. It rebuilds a Cut from a Parcel or makes an empty array.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

final class CutCreator implements Parcelable.Creator<Cut> {
    @Override
    public Cut createFromParcel(Parcel source) {
        return new Cut(source);
    }

    @Override
    public Cut[] newArray(int size) {
        return new Cut[size];
    }
}
