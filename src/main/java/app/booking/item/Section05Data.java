package app.booking.item;

import app.scan.ScanUtils;
import kotlin.text.StringsKt;

public final class Section05Data extends SectionData {
    public final String value;

    public final String param05;

    public final String param02;

    public final String param01;

    public final String param03;

    public final String param04;

    /**
     * Every param except param04 gets a fixed default whenever StringsKt.isBlank reports true for its
     * incoming value.
     */
    public Section05Data(LoginItemData item) {
        super("05", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
        this.param05 = StringsKt.isBlank(item.param05) ? "N" : item.param05;
        this.param02 = StringsKt.isBlank(item.param02) ? "CARDNBF1" : item.param02;
        // param01 is converted by ScanUtils.formatCodeName first, so the default test applies to the converted
        // value, not the raw item field.
        String fmt = ScanUtils.formatCodeName(item.param01);
        this.param01 = StringsKt.isBlank(fmt) ? "QR_CODE" : fmt;
        this.param03 = StringsKt.isBlank(item.param03) ? "3" : item.param03;
        // param04 defaults to an empty string rather than to a named value.
        this.param04 = StringsKt.isBlank(item.param04) ? "" : item.param04;
    }
}
