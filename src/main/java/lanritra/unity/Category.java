/*
 * A category node, possibly with nested sublogs, that Gson fills from JSON and Android passes
 * between components as a Parcel. writeToParcel and the private Parcel constructor must handle
 * fields in the same order, and CREATOR connects the Parcel back to that constructor. Equality and
 * hashing depend on id alone, so two categories with the same id but different names count as
 * equal.
 */
package lanritra.unity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Category implements Parcelable, Cloneable {
    public String id;
    public String parent;
    public String name;
    public String flag;
    public int oslcount;
    public int procount;
    public long uptime;
    /**
     * Maps the JSON key icon-raw, which cannot be a Java identifier, onto this field.
     */
    @SerializedName("icon-raw")
    public String iconRaw;
    /**
     * Child categories. They are written with writeList and read back as an ArrayList, so order is
     * kept and a null list stays null.
     */
    public ArrayList<Category> sublogs;

    public Category() {
    }

    public Category(String id) {
        this.id = id;
    }

    /**
     * Returns this so calls can chain, as in new Category(id).setName(name).
     */
    public Category setName(String name) {
        this.name = name;
        return this;
    }

    public Category(String id, String parent, String name, String flag, int oslcount, int procount, long uptime, String iconRaw) {
        this.id = id;
        this.parent = parent;
        this.name = name;
        this.flag = flag;
        this.oslcount = oslcount;
        this.procount = procount;
        this.uptime = uptime;
        this.iconRaw = iconRaw;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.parent);
        dest.writeString(this.name);
        dest.writeString(this.flag);
        dest.writeInt(this.oslcount);
        dest.writeInt(this.procount);
        dest.writeLong(this.uptime);
        dest.writeString(this.iconRaw);
        // Each child goes through its own writeToParcel because Category is Parcelable, so nesting
        // of any depth is written recursively.
        dest.writeList(this.sublogs);
    }

    private Category(Parcel in) {
        this.id = in.readString();
        this.parent = in.readString();
        this.name = in.readString();
        this.flag = in.readString();
        this.oslcount = in.readInt();
        this.procount = in.readInt();
        this.uptime = in.readLong();
        this.iconRaw = in.readString();
        // The class loader lets the Parcel find Category.CREATOR for each child. Every read above
        // must mirror the write order in writeToParcel, or values land in the wrong fields.
        this.sublogs = in.readArrayList(Category.class.getClassLoader());
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public Category clone() throws CloneNotSupportedException {
        // This is a shallow copy: the clone shares the same sublogs list object with the original.
        return (Category) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        Category category = (Category) o;

        // Two categories whose ids are both null compare equal.
        return id != null ? id.equals(category.id) : category.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
