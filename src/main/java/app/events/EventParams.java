package app.events;

import android.os.Parcel;
import android.os.Parcelable;

import app.flow2.LogLevel;
import app.flow2.Logger;
import app.forms.ContactRecord;
import app.parcel.ParcelCreator;
import app.scan.ScanUtils;

/** Parcelable event parameters, built from an event record or read back from a Parcel. */
public final class EventParams implements Parcelable {
    /** Second part of the '|'-separated website field. */
    public final String secondPart;

    /** Parts of the '|'-separated city field. */
    public final String[] dayList;
    
    /** Parts of the '|'-separated region field. */
    public final String[] timeList;
    
    /** First part of the '|'-separated website field. */
    public final String firstPart;

    /**
     * Defaults to "" when built from a record whose url cannot be read. Read back from a Parcel it
     * may be null.
     */
    public String subtitle = "";
    
    @Override public int describeContents() { return 0; }
    /**
     * Write order must match the Parcel constructor exactly: secondPart, dayList, timeList,
     * firstPart, subtitle. Adding a field means changing both.
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(secondPart);
        parcel.writeStringArray(dayList);
        parcel.writeStringArray(timeList);
        parcel.writeString(firstPart);
        parcel.writeString(subtitle);
    }

    public EventParams(Parcel parcel) {
        secondPart = parcel.readString();
        dayList = parcel.createStringArray();
        timeList = parcel.createStringArray();
        firstPart = parcel.readString();
        subtitle = parcel.readString();
    }
    
    /**
     * Android looks this field up by the name CREATOR; it must stay public and static.
     */
    public static final Parcelable.Creator<EventParams> CREATOR = new ParcelCreator(11);

    public EventParams(ContactRecord parcel) {
        try {
            // If this fails, subtitle keeps its "" default and construction carries on.
            subtitle = parcel.url;
        }
        catch (Exception ex) {
            Logger.logException(
                    "EventiParamClass",
                    ex,
                    LogLevel.ERROR
            );
        }
        dayList = ScanUtils.splitPadded(0, parcel.city, "\\|");
        timeList = ScanUtils.splitPadded(0, parcel.region, "\\|");
        // Elements 0 and 1 are read below, so the result needs at least two entries or an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] firstElem = ScanUtils.splitPadded(2, parcel.website, "\\|");
        firstPart = firstElem[0];
        
        secondPart = firstElem[1];
    }
}
