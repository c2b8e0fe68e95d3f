package app.api;

import app.booking.item.BookingData;
import app.compose.ui.ComparisonHelpers;
import java.util.Comparator;

/**
 * Orders BookingData by param01. Both kinds use the same comparison.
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
                // Elements that are not BookingData fail the cast with ClassCastException.
                return ComparisonHelpers.compareValues(((BookingData) a).param01, ((BookingData) b).param01);
            default:
                return ComparisonHelpers.compareValues(((BookingData) a).param01, ((BookingData) b).param01);
        }
    }
}
