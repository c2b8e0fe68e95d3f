/*
 * Concrete SectionData with no fields of its own; all three values go straight to the base
 * constructor.
 */
package app.booking.item;

public final class PlainSectionData extends SectionData {
    public PlainSectionData(String key, String title, String subtitle) {
        super(key, title, subtitle);
    }
}
