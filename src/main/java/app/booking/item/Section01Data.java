/*
 * Builds the "01" section from a LoginItemData. It passes sectionCode and sectionTitle to the base
 * and keeps item.icon in param01.
 */
package app.booking.item;

public final class Section01Data extends SectionData {

    public final String param01;

    public Section01Data(LoginItemData item) {
        super("01", item.sectionCode, item.sectionTitle);
        this.param01 = item.icon;
    }
}
