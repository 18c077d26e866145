/*
 * Parcel factory behind Consignee.CREATOR. It rebuilds one Consignee from a Parcel or makes an
 * empty array of the requested size.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

final class ConsigneeCreator implements Parcelable.Creator<Consignee> {
    @Override
    public Consignee createFromParcel(Parcel source) {
        return new Consignee(source);
    }

    @Override
    public Consignee[] newArray(int size) {
        return new Consignee[size];
    }
}
