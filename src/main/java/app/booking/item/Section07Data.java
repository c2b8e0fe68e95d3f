/*
 * Builds the "07" section from a LoginItemData. It copies title1 into value and gives blank
 * param03, param02 and formatted param01 fixed defaults.
 */
package app.booking.item;

import app.scan.ScanUtils;
import kotlin.text.StringsKt;

public final class Section07Data extends SectionData {
    public final String value;

    public final String param03;

    public final String param02;

    public final String param01;

    public Section07Data(LoginItemData item) {
        super("07", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
        this.param03 = StringsKt.isBlank(item.param03) ? "N" : item.param03;
        // Blank param02 becomes "NONE" here, where Section03Data and Section05Data use "CARDNBF1".
        this.param02 = StringsKt.isBlank(item.param02) ? "NONE" : item.param02;
        // The default test runs on the ScanUtils.formatCodeName result, not on the raw param01.
        String fmt = ScanUtils.formatCodeName(item.param01);
        // A blank formatted result yields the single format "QR_CODE".
        this.param01 = StringsKt.isBlank(fmt) ? "QR_CODE" : fmt;
    }
}
