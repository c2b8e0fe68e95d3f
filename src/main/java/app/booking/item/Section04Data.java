/*
 * Builds the "04" section from a LoginItemData. It copies title1 into value and param01 unchanged,
 * with no blank defaults unlike Section03Data.
 */
package app.booking.item;

public final class Section04Data extends SectionData {
    public final String value;

    public final String param01;

    public Section04Data(LoginItemData item) {
        super("04", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
        this.param01 = item.param01;
    }
}
