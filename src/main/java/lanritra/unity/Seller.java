/*
 * A seller record with location, fees and a list of FullSet entries, passed between Android
 * components as a Parcel. writeToParcel and the Parcel constructor move seventeen strings, then
 * the full_set list, then cut_flag, in one matching order. CREATOR hands construction to
 * SellerCreator.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Seller implements Parcelable {
    public String id;
    public String userid;
    public String productid;
    public String sellername;
    public String sellermap;
    public String selleraddress;
    public String sellerphone;
    public String area;
    public String img;
    public String trade_time;
    public String longitude;
    public String latitude;
    public String lowest_deliver_fee;
    public String deliver_fee;
    public String newbie_cut;
    public String sell_out;
    public String gdistance;
    public List<FullSet> full_set;
    /**
     * The full_cut default survives for objects built by the three-argument constructor. The
     * Parcel constructor overwrites it with whatever was written, including null.
     */
    public String cut_flag = "full_cut";

    /**
     * Package-private so SellerCreator can call it. Each read must line up with the matching write
     * in writeToParcel.
     */
    Seller(Parcel in) {
        this.id = in.readString();
        this.userid = in.readString();
        this.productid = in.readString();
        this.sellername = in.readString();
        this.sellermap = in.readString();
        this.selleraddress = in.readString();
        this.sellerphone = in.readString();
        this.area = in.readString();
        this.img = in.readString();
        this.trade_time = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.lowest_deliver_fee = in.readString();
        this.deliver_fee = in.readString();
        this.newbie_cut = in.readString();
        this.sell_out = in.readString();
        this.gdistance = in.readString();
        // FullSet's class loader lets the Parcel find FullSet.CREATOR for each element. A null
        // list written by writeList comes back as null.
        this.full_set = in.readArrayList(FullSet.class.getClassLoader());
        this.cut_flag = in.readString();
    }

    /**
     * Minimal constructor for an id, a name and a lowest delivery fee. Apart from these and
     * cut_flag's default, every field stays null, including full_set.
     */
    public Seller(String id, String sellername, String lowest_deliver_fee) {
        this.id = id;
        this.sellername = sellername;
        this.lowest_deliver_fee = lowest_deliver_fee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.userid);
        dest.writeString(this.productid);
        dest.writeString(this.sellername);
        dest.writeString(this.sellermap);
        dest.writeString(this.selleraddress);
        dest.writeString(this.sellerphone);
        dest.writeString(this.area);
        dest.writeString(this.img);
        dest.writeString(this.trade_time);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.lowest_deliver_fee);
        dest.writeString(this.deliver_fee);
        dest.writeString(this.newbie_cut);
        dest.writeString(this.sell_out);
        dest.writeString(this.gdistance);
        // Each FullSet element is written as a Parcelable so it can be rebuilt through
        // FullSet.CREATOR.
        dest.writeList(this.full_set);
        dest.writeString(this.cut_flag);
    }

    public static final Parcelable.Creator<Seller> CREATOR = new SellerCreator();
}
