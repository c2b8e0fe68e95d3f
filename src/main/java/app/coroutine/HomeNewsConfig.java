/*
 * Turns one ContactRecord into the settings for a home or news screen, reading several of its text
 * fields as pipe-separated lists. The record key picks the Screen type, falling back to
 * Screen.Home when fromCode returns null, and also picks the path. The key "HOME" reads display
 * options from address and parallel lists from city, region, postalCode, website and country. Any
 * other key only reads ids from region and extras from city, leaving the other lists empty. Each
 * split that takes a count runs after the split whose size it uses.
 */
package app.coroutine;

import app.forms.ContactRecord;
import app.forms.FormListUtils;
import app.forms.Screen;
import app.scan.ScanUtils;

import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class HomeNewsConfig {
    public final Screen type;
    public final String title;
    public final boolean visible;
    public final boolean home;
    public final List items;
    public final String[] urls;
    public final String[] labels;
    public final String[] ids;
    public final String[] extras;

    public HomeNewsConfig(ContactRecord contactRecord) {
        Screen.Companion companion = Screen.Companion;
        String key = contactRecord.key;
        companion.getClass();
        Screen screen = companion.fromCode(key);
        // A key that fromCode does not recognise falls back to Screen.Home.
        this.type = screen == null ? Screen.Home : screen;
        this.title = contactRecord.url;
        if (key.equals("HOME")) {
            this.home = true;
            String address = contactRecord.address;
            // A blank address is replaced by "M|S|5|S", whose fourth part "S" makes visible true.
            String[] parts = ScanUtils.splitPadded(4, StringsKt.isBlank(address) ? "M|S|5|S" : address, "\\|");
            CharSequence layoutPart = (CharSequence) ArraysKt.getOrNull(parts, 0);
            String layout = (String) (layoutPart == null || StringsKt.isBlank(layoutPart) ? "M" : layoutPart);
            CharSequence secondPart = (CharSequence) ArraysKt.getOrNull(parts, 1);
            // the comparison result is not used
            ((String) (secondPart == null || StringsKt.isBlank(secondPart) ? "S" : secondPart)).equalsIgnoreCase("N");
            CharSequence visiblePart = (CharSequence) ArraysKt.getOrNull(parts, 3);
            this.visible = ((String) (visiblePart == null || StringsKt.isBlank(visiblePart) ? "S" : visiblePart)).equalsIgnoreCase("S");
            // Splits with ignoreCase false and limit 0, so every part is kept: "a|b" gives two
            // items, and an empty city still gives one empty item.
            List itemList = StringsKt.split(contactRecord.city, new char[]{'|'}, false, 0);
            this.items = itemList;
            this.labels = ScanUtils.splitPadded(itemList.size(), contactRecord.region, "\\|");
            this.urls = ScanUtils.splitPadded(itemList.size(), contactRecord.postalCode, "\\|");
            String[] idArray = ScanUtils.splitPadded(0, contactRecord.website, "\\|");
            this.ids = idArray;
            this.extras = ScanUtils.splitPadded(idArray.length, contactRecord.country, "\\|");
            return;
        }
        // Only this branch sets home false; here region, not website, supplies ids, and city, not
        // country, supplies extras.
        this.home = false;
        String region = contactRecord.region;
        String separator = "\\|";
        this.ids = ScanUtils.splitPadded(0, region, separator);
        this.extras = ScanUtils.splitPadded(this.ids.length, contactRecord.city, separator);
        this.items = CollectionsKt.emptyList();
        this.urls = new String[0];
        this.labels = new String[0];
        this.visible = false;
    }
}
