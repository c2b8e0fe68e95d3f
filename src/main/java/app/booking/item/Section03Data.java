/*
 * Builds the "03" section from a LoginItemData. It copies title1 into value and replaces each
 * blank param with a fixed default, so none of the three params is left blank.
 */
package app.booking.item;

import app.scan.ScanUtils;
import kotlin.text.StringsKt;

public final class Section03Data extends SectionData {
    public final String value;

    public final String param03;

    public final String param02;

    public final String param01;

    public Section03Data(LoginItemData item) {
        super("03", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
        // StringsKt.isBlank treats empty or whitespace-only text as blank, so "  " also becomes
        // "N".
        this.param03 = StringsKt.isBlank(item.param03) ? "N" : item.param03;
        // "CARDNBF1" is the same param02 default that Section05Data uses.
        this.param02 = StringsKt.isBlank(item.param02) ? "CARDNBF1" : item.param02;
        // The default test runs on the ScanUtils.formatCodeName result, not on the raw param01.
        String fmt = ScanUtils.formatCodeName(item.param01);
        // The default names two formats separated by a comma, where Section07Data falls back to
        // "QR_CODE" alone.
        this.param01 = StringsKt.isBlank(fmt) ? "QR_CODE,CODE_128" : fmt;
    }
}
