package app.api;

import app.booking.item.PdvItemData;
import kotlin.comparisons.ComparisonsKt;
import java.util.Comparator;

/**
 * Orders PdvItemData by param01. Both kinds use the same comparison.
 */
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 0:
                // Elements that are not PdvItemData fail the cast with ClassCastException.
                return ComparisonsKt.compareValues(((PdvItemData) a).getParam01(), ((PdvItemData) b).getParam01());
            default:
                return ComparisonsKt.compareValues(((PdvItemData) a).getParam01(), ((PdvItemData) b).getParam01());
        }
    }
}
