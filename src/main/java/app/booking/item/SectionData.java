/*
 * Base of the section items: it stores a key, title and subtitle and exposes them through Showable
 * with final getters, so subclasses can only add fields. Showable's title is always an empty
 * string, its subtitle is the title field and its icon URL is the subtitle field.
 */
package app.booking.item;

import app.forms.Showable;

public abstract class SectionData implements Showable {
    public final String key;
    public final String subtitle;
    public final String title;

    /**
     * The Section subclasses pass item.sectionCode as title and item.sectionTitle as subtitle, so
     * getSubtitle yields the code and getIconUrl the section title.
     */
    public SectionData(String key, String title, String subtitle) {
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override // app.forms.Showable
    public final String getTitle() {
        // Always empty, whatever the section holds.
        return "";
    }

    @Override // app.forms.Showable
    public final String getSubtitle() {
        return this.title;
    }

    @Override // app.forms.Showable
    public final String getIconUrl() {
        return this.subtitle;
    }

    @Override // app.forms.Showable
    public final Object getKey() {
        // Returns the key string, such as "03" for Section03Data.
        return this.key;
    }
}
