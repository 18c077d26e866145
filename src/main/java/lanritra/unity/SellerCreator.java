/*
 * Parcel factory behind Seller.CREATOR. It rebuilds one Seller from a Parcel or makes an empty
 * array.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

final class SellerCreator implements Parcelable.Creator<Seller> {
    @Override
    public Seller createFromParcel(Parcel source) {
        return new Seller(source);
    }

    @Override
    public Seller[] newArray(int size) {
        return new Seller[size];
    }
}
