package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * An order as the server lists it; buytime is in unix seconds.
 */
public class Order implements Parcelable {
    public String orderid;
    public String productname;
    public String img;
    public String totalprice;
    /**
     * Unix seconds as a string. Multiply by 1000 for millisecond formatting: 1700000000 becomes
     * 1700000000000.
     */
    public String buytime;
    public String process;
    public String processName;
    public String paymoney;
    public String sellerid;
    public String lowest_deliver_fee;
    public String deliver_fee;
    public String phone;
    public String paytype;
    public String address;
    public String uname;
    public Cut cuts;
    public List<Food> attrs;

    public Order() {
    }

    Order(Parcel in) {
        this.orderid = in.readString();
        this.productname = in.readString();
        this.img = in.readString();
        this.totalprice = in.readString();
        this.buytime = in.readString();
        this.process = in.readString();
        this.processName = in.readString();
        this.paymoney = in.readString();
        this.sellerid = in.readString();
        this.lowest_deliver_fee = in.readString();
        this.deliver_fee = in.readString();
        this.phone = in.readString();
        this.paytype = in.readString();
        this.address = in.readString();
        this.uname = in.readString();
        // Cut's own class loader lets the parcel rebuild the nested parcelable. A null cuts comes
        // back as null.
        this.cuts = in.readParcelable(Cut.class.getClassLoader());
        // Rebuilds the foods with Food.CREATOR. A null list written by writeTypedList reads back
        // as null.
        this.attrs = in.createTypedArrayList(Food.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderid);
        dest.writeString(this.productname);
        dest.writeString(this.img);
        dest.writeString(this.totalprice);
        dest.writeString(this.buytime);
        dest.writeString(this.process);
        dest.writeString(this.processName);
        dest.writeString(this.paymoney);
        dest.writeString(this.sellerid);
        dest.writeString(this.lowest_deliver_fee);
        dest.writeString(this.deliver_fee);
        dest.writeString(this.phone);
        dest.writeString(this.paytype);
        dest.writeString(this.address);
        dest.writeString(this.uname);
        dest.writeParcelable(this.cuts, flags);
        dest.writeTypedList(this.attrs);
    }

    public static final Parcelable.Creator<Order> CREATOR = new Parcelable.Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
