package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A food of a seller's menu (or a category header when isHead is 1), and a row of an order.
 */
public class Food implements Serializable, Parcelable {
    /**
     * Price, price_moves and num are kept as strings, not parsed numbers.
     */
    public String id;
    public String name;
    public String price;
    public String price_moves;
    public String num;
    public String img;
    public int isHead;
    public int selectCout;

    public Food() {
    }

    /**
     * Builds a category header row: isHead set, id and price left null.
     */
    public Food(String name, int isHead) {
        this.name = name;
        this.isHead = isHead;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getPrice_moves() {
        return price_moves;
    }

    public String getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.price_moves);
        dest.writeString(this.num);
        dest.writeString(this.img);
        dest.writeInt(this.isHead);
        dest.writeInt(this.selectCout);
    }

    Food(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.price = in.readString();
        this.price_moves = in.readString();
        this.num = in.readString();
        this.img = in.readString();
        this.isHead = in.readInt();
        this.selectCout = in.readInt();
    }

    /**
     * Parcelable lookup needs this exact public static field named CREATOR.
     */
    public static final Parcelable.Creator<Food> CREATOR = new Parcelable.Creator<Food>() {
        @Override
        public Food createFromParcel(Parcel source) {
            return new Food(source);
        }

        @Override
        public Food[] newArray(int size) {
            return new Food[size];
        }
    };
}
