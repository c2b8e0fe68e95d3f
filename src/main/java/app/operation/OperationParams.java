/*
 * Builds the settings for a custom operation screen from a ContactRecord whose address holds
 * pipe-separated fields, using strings of the calling CustomOperationActivity wherever a field is
 * empty. isValid then checks a scanned or typed code against the configured types and their
 * per-type length limits. The object travels as a Parcelable, so writeToParcel and the Parcel
 * constructor must handle the same fields in the same order. extraData and attachment are not
 * filled by the record constructor, but writeToParcel carries them along with the rest.
 */
package app.operation;

import app.booking.item.ResultMessageData;

import app.flow2.Logger;

import app.forms.ContactRecord;

import app.parcel.ParcelCreator;

import androidx.core.os.ParcelCompat;
import app.scan.ScanUtils;

import android.os.Parcel;
import android.os.Parcelable;

import it.nbf.galvebex.view.custom_operation.CustomOperationActivity;
import it.nbf.galvebex.R;

public final class OperationParams implements Parcelable
{
    /**
     * Android looks up this public static field by name to rebuild instances from a parcel.
     */
    public static final Creator<OperationParams> CREATOR = new ParcelCreator(10);
    public final boolean allowCard;
    public final boolean allowCoupon;
    public final boolean allowPers;
    public final String backLabel;
    public final String buttonLabel;
    public final String caption;
    public final String cancelLabel;
    public final String codeLength;
    public final String confirmLabel;
    /**
     * Parallel arrays indexed by type position, where types[i] is limited by minLengths[i] and
     * maxLengths[i] and -1 means no limit; they start empty rather than null.
     */
    public String[] types = new String[0];
    public int[] minLengths = new int[0];
    public int[] maxLengths = new int[0];
    public String extraData;
    public final String hint;
    public final String hintLabel;
    public final String errorMessage;
    public final String helpText;
    public final String icon;
    public final String operationId;
    public final String noLabel;
    public final String okLabel;
    public final String placeholder;
    public final String prompt;
    public final String timeoutMessage;
    public final String pattern;
    public String ticketCode;
    public ResultMessageData attachment;
    public final boolean mandatory;
    public final boolean readOnly;

    public OperationParams(ContactRecord contactRecord,
                           CustomOperationActivity customOperationActivity)
    {
        String[] fields;

        // If reading url throws, the error is logged, ticketCode stays null and the constructor
        // goes on.
        try { ticketCode = contactRecord.url; } catch (Exception e) { Logger.logError("OpePersParamClass", "1-", e); }
        operationId = contactRecord.key;
        // The code below reads fields 0 to 22 by index, so it relies on the split result having at
        // least 23 entries.
        fields = ScanUtils.splitPadded(23, contactRecord.address, "\\|");
        
        // allowed
        int allo = 7;
        // An empty or non-numeric first field keeps the default 7, which turns on all three allow
        // flags.
        try {
            if (!fields[0].equals("")) { 
                allo = Integer.parseInt(fields[0]); 
            }
        } 
        catch (Exception e) { Logger.logError("OpePersParamClass", "2-", e); }
        
        // Bit 1 sets allowCard, bit 2 allowCoupon and bit 4 allowPers; for example 5 (binary 101)
        // allows cards and allowPers but not coupons.
        this.allowCard = ((allo & 1) == 1);
        this.allowCoupon = ((allo & 2) == 2);
        this.allowPers = ((allo & 4) == 4);
        
        // code length
        String cl = 15 + "";
        // Without a value the length defaults to 15, and it goes through ScanUtils.formatCodeName
        // just like a given value.
        if (!fields[1].equals("")) { cl = fields[1]; }
        this.codeLength = ScanUtils.formatCodeName(cl);
        
        // types
        if (!fields[2].equals("")) { types = fields[2].split("\\*", -1); }
        this.hint = fields[3];
        
        // min length per type
        if (!fields[4].equals("")) 
        {
            // Split with limit -1 keeps trailing and inner empty entries so positions line up with
            // types; for example "8**12" gives 8, -1, 12, since the empty middle entry fails to
            // parse and falls back to -1.
            String[] lens = fields[4].split("\\*", -1);
            minLengths = new int[lens.length];
            for (int j = 0; j < lens.length; j++)
            {
                // Preset to -1 so that an entry that fails to parse keeps the no-limit marker.
                minLengths[j] = -1;
                try { minLengths[j] = Integer.parseInt(lens[j]); } 
                catch (Exception e) { minLengths[j] = -1; Logger.logError("OpePersParamClass", "3-", e); }
            }
        }
        
        // max length per type
        if (!fields[5].equals("")) 
        {
            // Parsed the same way as the minimums, with -1 for empty or non-numeric entries.
            String[] lens = fields[5].split("\\*", -1);
            maxLengths = new int[lens.length];
            for (int j = 0; j < lens.length; j++)
            {
                maxLengths[j] = -1;
                try { maxLengths[j] = Integer.parseInt(lens[j]); } 
                catch (Exception e) { maxLengths[j] = -1; Logger.logError("OpePersParamClass", "4-", e); }
            }
        }
        
        // caption
        if (fields[6].equals("")) { this.caption = customOperationActivity.getString(R.string.custom_op_caption); } 
        else { this.caption = fields[6]; }
        
        // prompt
        if (fields[7].equals("")) { this.prompt = customOperationActivity.getString(R.string.custom_op_prompt); } 
        else { this.prompt = fields[7]; }
        
        // error message
        if (fields[8].equals("")) { this.errorMessage = customOperationActivity.getString(R.string.custom_op_error); }
        else { this.errorMessage = fields[8]; }
        
        // placeholder
        if (fields[9].equals("")) { this.placeholder = customOperationActivity.getString(R.string.search_placeholder); } 
        else { this.placeholder = fields[9]; }
        
        // button label
        if (fields[10].equals("")) { this.buttonLabel = customOperationActivity.getString(R.string.custom_op_button); } 
        else { this.buttonLabel = fields[10]; }
        
        // pattern
        this.pattern = fields[11];
        
        // cancel label
        if (fields[12].equals("")) { this.cancelLabel = customOperationActivity.getString(R.string.scan_title); } 
        else { this.cancelLabel = fields[12]; }
        
        // confirm label
        if (fields[13].equals("")) { this.confirmLabel = customOperationActivity.getString(R.string.scan_hint); } 
        else { this.confirmLabel = fields[13]; }
        
        // mandatory
        this.mandatory = fields[14].toUpperCase().equals("S");
        
        // hint label
        if (fields[15].equals("")) { this.hintLabel = customOperationActivity.getString(R.string.custom_op_hint); } 
        else { this.hintLabel = fields[15]; }
        
        // ok label
        if (fields[16].equals("")) { this.okLabel = customOperationActivity.getString(R.string.label_ok); } 
        else { this.okLabel = fields[16]; }
        
        // no label
        if (fields[17].equals("")) { this.noLabel = customOperationActivity.getString(R.string.label_cancel); } 
        else { this.noLabel = fields[17]; }
        
        // read only
        this.readOnly = fields[19].toUpperCase().equals("S");
        
        // timeout message
        if (fields[18].equals("")) { this.timeoutMessage = customOperationActivity.getString(R.string.ui_esito); } 
        else { this.timeoutMessage = fields[18]; }
        
        // back label
        if (fields[20].equals("")) { this.backLabel = customOperationActivity.getString(R.string.custom_op_back); } 
        else { this.backLabel = fields[20]; }
        
        // icon
        this.icon = fields[21];
        
        // help text
        if (fields[22].equals("")) { this.helpText = customOperationActivity.getResources().getString(R.string.custom_op_help); } 
        else { this.helpText = fields[22]; }
    }
    
    // returns true if input matches the format and length limits of any configured type,
    // or if no type and no length limit is configured
    public final boolean isValid(String input)
    {
        // An empty input is rejected before the no-limit shortcut, so it never counts as valid.
        if (input.equals("")) { return false; }
        String[] types = this.types;
        int tLen = types.length;
        int[] maxLen = this.maxLengths;
        int[] minLen = this.minLengths;
        if (tLen == 0 && minLen.length == 0 && maxLen.length == 0) { return true; }
        
        try
        {
            // Types are tried in order and the first one whose format and length checks both pass
            // returns true; if types is empty while length limits exist, the loop does not run and
            // the result is false.
            int i = 0;
            while (i < types.length)
            {
                int t = -1;
                String ti = types[i];
                // Unrecognised names leave t at -1 and, like PERS and NONE, reach the default
                // branch, which accepts any format so only the length limits decide.
                switch (ti)
                {
                    case "COUPON_NBF1": t = 1; break;
                    case "GIOCATA_NBF1": t = 2; break;
                    case "CARD_NBF1": t = 0; break;
                    case "PERS": t = 3; break;
                    case "NONE": t = 4; break;
                }
                boolean valid = false;
                switch (t)
                {
                    case 0: valid = ScanUtils.hasValidCheckDigits(input); break;
                    case 1: valid = ScanUtils.isTwoPrefixCode(input); break;
                    case 2: if (ScanUtils.isThreePrefixCode(input) ) { valid = true; } break;
                    default: valid = true;
                }
                if (valid)
                {
                    // A limit applies only if the array has an entry at this index and it is zero
                    // or more; for example with types CARD_NBF1 and PERS and minLengths -1 and 6,
                    // a five-character input that fails the card check is then rejected under PERS
                    // for being shorter than 6.
                    if (minLen.length > i && minLen[i] >= 0) { if (input.length() < minLen[i]) { valid = false; } }
                    if (maxLen.length > i && maxLen[i] >= 0) { if (input.length() > maxLen[i]) { valid = false; } }
                    if (valid) { return true; }
                }
                i += 1;
            }
        } catch (Exception e) { Logger.logError("OpePersParamClass", "5-", e); }
        // Reached when no type matched or when a check threw; in the second case the exception has
        // already been logged.
        return false;
    }
    
    @Override
    public final int describeContents() { return 0; }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags)
    {
        // Each write here must match the read in the same position in the Parcel constructor;
        // booleans are stored as single bytes, 1 or 0.
        parcel.writeString(this.codeLength);
        parcel.writeByte((byte) (this.allowCard ? 1 : 0));
        parcel.writeByte((byte) (this.allowCoupon ? 1 : 0));
        parcel.writeByte((byte) (this.allowPers ? 1 : 0));
        parcel.writeString(this.caption);
        parcel.writeString(this.prompt);
        parcel.writeString(this.hint);
        parcel.writeString(this.errorMessage);
        parcel.writeString(this.placeholder);
        parcel.writeString(this.buttonLabel);
        parcel.writeString(this.icon);
        parcel.writeString(this.helpText);
        parcel.writeString(this.pattern);
        parcel.writeString(this.cancelLabel);
        parcel.writeString(this.confirmLabel);
        parcel.writeByte((byte) (this.mandatory ? 1 : 0));
        parcel.writeString(this.hintLabel);
        parcel.writeString(this.okLabel);
        parcel.writeString(this.noLabel);
        parcel.writeString(this.timeoutMessage);
        parcel.writeByte((byte) (this.readOnly ? 1 : 0));
        parcel.writeString(this.backLabel);
        parcel.writeString(this.operationId);
        // Arrays are written with their length, which lets the constructor rebuild them with
        // createStringArray and createIntArray.
        parcel.writeStringArray(this.types);
        parcel.writeIntArray(this.minLengths);
        parcel.writeIntArray(this.maxLengths);
        parcel.writeString(this.extraData);
        parcel.writeString(this.ticketCode);
        parcel.writeParcelable(this.attachment, flags);
    }
    
    public OperationParams(Parcel parcel)
    {
        final boolean z = false;
        // These defaults are overwritten by the reads below.
        this.types = new String[0];
        this.minLengths = new int[0];
        this.maxLengths = new int[0];
        this.ticketCode = "";
        this.codeLength = parcel.readString();
        this.allowCard = (parcel.readByte() != 0);
        this.allowCoupon = (parcel.readByte() != 0);
        this.allowPers = (parcel.readByte() != 0);
        this.caption = parcel.readString();
        this.prompt = parcel.readString();
        this.hint = parcel.readString();
        this.errorMessage = parcel.readString();
        this.placeholder = parcel.readString();
        this.buttonLabel = parcel.readString();
        this.icon = parcel.readString();
        this.helpText = parcel.readString();
        this.pattern = parcel.readString();
        this.cancelLabel = parcel.readString();
        this.confirmLabel = parcel.readString();
        this.mandatory = (parcel.readByte() != 0);
        this.hintLabel = parcel.readString();
        this.okLabel = parcel.readString();
        this.noLabel = parcel.readString();
        this.timeoutMessage = parcel.readString();
        // Same as readByte() != 0, since z is false.
        this.readOnly = (parcel.readByte() != 0) ? true : z;
        this.backLabel = parcel.readString();
        this.operationId = parcel.readString();
        this.types = parcel.createStringArray();
        this.minLengths = parcel.createIntArray();
        this.maxLengths = parcel.createIntArray();
        this.extraData = parcel.readString();
        this.ticketCode = parcel.readString();
        // Passing the class loader of ResultMessageData lets the nested Parcelable be found when
        // the parcel is read back.
        this.attachment = (ResultMessageData) ParcelCompat.readParcelable(parcel, ResultMessageData.class.getClassLoader(), ResultMessageData.class);
    }
}
