package app.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import app.forms.ColorPalette;
import app.booking.item.EventDetailData;

import it.nbf.galvebex.view.events.EventDetailActivity;

/** Composes the body (mode 0) or the title part of an event detail page. */
public final class EventDetailInvoker implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int m;
    public final EventDetailActivity activity;
    public final EventDetailData params;
    public final ColorPalette callback;
    public final int flags;

    public EventDetailInvoker(EventDetailActivity activity, EventDetailData params, ColorPalette callback, int flags, int m) {
        this.m = m;
        this.activity = activity;
        this.params = params;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object o, Object o2) {
        Unit unit = Unit.INSTANCE;

        EventDetailActivity sca = activity;
        ColorPalette tn = callback;
        EventDetailData sort = params;
        int emptyFlow = flags;
        int m = this.m;

        // Only o is read, as the composer; o2 is not read.
        Composer composer = (Composer) o;
        switch (m) {
            // Both branches pass the same arguments, flags with bit 0 set; only the activity
            // method differs.
            case 0 -> sca.EventDetailContent(sort, tn, composer, RecomposeScopeImplKt.updateChangedFlags(emptyFlow | 1), 0);
            default -> sca.EventDetailTitle(sort, tn, composer, RecomposeScopeImplKt.updateChangedFlags(emptyFlow | 1), 0);
        }

        // Returns Unit for every mode.
        return unit;
    }
}
