/*
 * Builds the "06" section from a LoginItemData. It copies title1 into value and param01 as is,
 * with no blank-value defaults.
 */
package app.booking.item;

public final class Section06Data extends SectionData {
    public final String value;

    public final String param01;

    public Section06Data(LoginItemData item) {
        super("06", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
        this.param01 = item.param01;
    }
}
