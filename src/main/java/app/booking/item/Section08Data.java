/*
 * The "08" section adds only title1, stored as value, to the base key, code and title.
 */
package app.booking.item;

public final class Section08Data extends SectionData {
    public final String value;

    public Section08Data(LoginItemData item) {
        super("08", item.sectionCode, item.sectionTitle);
        this.value = item.title1;
    }
}
