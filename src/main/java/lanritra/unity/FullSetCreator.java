/*
 * Parcel factory behind FullSet.CREATOR. It rebuilds one FullSet from a Parcel or makes an empty
 * array.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

final class FullSetCreator implements Parcelable.Creator<FullSet> {
    @Override
    public FullSet createFromParcel(Parcel source) {
        return new FullSet(source);
    }

    @Override
    public FullSet[] newArray(int size) {
        return new FullSet[size];
    }
}
