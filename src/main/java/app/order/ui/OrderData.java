/*
 * Holds one order's contact, address, status, payment, coupon, delivery and id strings, and
 * flattens them into a Parcel; reading back goes through the shared IndexedCreator.
 */
package app.order.ui;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.IndexedCreator;

public final class OrderData implements Parcelable {
    public static final Parcelable.Creator<OrderData> CREATOR = new IndexedCreator(7);

    public String status;

    public String createdAt;

    public String paymentMethod;

    public String couponCode;

    public String customerName;

    public String phone;

    public String email;

    public String address;

    public String city;

    public String zipCode;

    public String notes;

    public String deliveryTime;

    public String orderId;

    @Override
    public final int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Writes in a fixed order that differs from the field declarations. A Parcel stores no names,
     * so whatever reads it back must take the strings in exactly this order.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.customerName);
        parcel.writeString(this.phone);
        parcel.writeString(this.email);
        parcel.writeString(this.address);
        parcel.writeString(this.city);
        parcel.writeString(this.zipCode);
        parcel.writeString(this.notes);
        parcel.writeString(this.status);
        parcel.writeString(this.createdAt);
        parcel.writeString(this.paymentMethod);
        parcel.writeString(this.couponCode);
        parcel.writeString(this.deliveryTime);
        parcel.writeString(this.orderId);
    }
}
