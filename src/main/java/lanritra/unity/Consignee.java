/*
 * A contact and address record that Android can pass between components as a Parcel. writeToParcel
 * and the Parcel constructor move all twelve string fields in one fixed order, so a new field must
 * be added to both in the same position. CREATOR hands construction to ConsigneeCreator.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

public class Consignee implements Parcelable {
    public String id;
    public String owner;
    public String name;
    public String address;
    public String phone;
    public String region;
    public String zip;
    public String region_loc;
    public String latitude;
    public String now_position;
    public String sex;
    public String is_local;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.owner);
        dest.writeString(this.name);
        dest.writeString(this.address);
        dest.writeString(this.phone);
        dest.writeString(this.region);
        dest.writeString(this.zip);
        dest.writeString(this.region_loc);
        dest.writeString(this.latitude);
        dest.writeString(this.now_position);
        dest.writeString(this.sex);
        dest.writeString(this.is_local);
    }

    public Consignee() {
    }

    /**
     * Package-private so ConsigneeCreator in this package can call it. The reads must follow
     * writeToParcel's order exactly, otherwise values shift into the wrong fields.
     */
    Consignee(Parcel in) {
        this.id = in.readString();
        this.owner = in.readString();
        this.name = in.readString();
        this.address = in.readString();
        this.phone = in.readString();
        this.region = in.readString();
        this.zip = in.readString();
        this.region_loc = in.readString();
        this.latitude = in.readString();
        this.now_position = in.readString();
        this.sex = in.readString();
        this.is_local = in.readString();
    }

    /**
     * Android looks up this static field by name when it unparcels a Consignee, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<Consignee> CREATOR = new ConsigneeCreator();
}
