package app.order.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedCreator;

public final class OrderData implements Parcelable {
    /**
     * The creator must read the thirteen strings in exactly the order writeToParcel writes them.
     * Any other order shifts every value.
     */
    public static final Parcelable.Creator<OrderData> CREATOR = new IndexedCreator(7);

    public String eighth;

    public String ninth;

    public String tenth;

    public String eleventh;

    public String first;

    public String second;

    public String third;

    public String fourth;

    public String fifth;

    public String sixth;

    public String seventh;

    public String twelfth;

    public String thirteenth;

    @Override
    public final int describeContents() {
        // 0 means nothing in the parcel needs special handling, such as file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written first to thirteenth, not in declaration order. A new field must be
        // added on both sides at the same position.
        parcel.writeString(this.first);
        parcel.writeString(this.second);
        parcel.writeString(this.third);
        parcel.writeString(this.fourth);
        parcel.writeString(this.fifth);
        parcel.writeString(this.sixth);
        parcel.writeString(this.seventh);
        parcel.writeString(this.eighth);
        parcel.writeString(this.ninth);
        parcel.writeString(this.tenth);
        parcel.writeString(this.eleventh);
        parcel.writeString(this.twelfth);
        parcel.writeString(this.thirteenth);
    }
}
