/*
 * Sorts a list of PdvItemData by param01 into a new list, returning an empty list for null input.
 */
package app.api;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class SortFunction implements Function1 {
    public static final SortFunction ascending = new SortFunction(0);
    public static final SortFunction descending = new SortFunction(1);
    public final int kind;

    public SortFunction(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (kind) {
            case 0:
                {
                    List value = (List) p0;
                    // sortedWith returns a new sorted list and leaves the input list as it was.
                    return CollectionsKt.sortedWith((Iterable) (value == null ? EmptyList.INSTANCE : value), new OrderComparator(0));
                }
            default:
                {
                    List value2 = (List) p0;
                    // Kind 1 uses the same param01 comparison as kind 0, so both shared instances
                    // give the same order.
                    return CollectionsKt.sortedWith((Iterable) (value2 == null ? EmptyList.INSTANCE : value2), new OrderComparator(1));
                }
        }
    }
}
