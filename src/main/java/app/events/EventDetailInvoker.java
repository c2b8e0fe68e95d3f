/*
 * Compose lambda that recomposes one section of an event detail screen by calling back into the
 * activity with the stored event data, palette and changed flags; it keeps no state beyond what
 * the constructor captures.
 */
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

    /**
     * flags is the changed mask captured when the lambda was built, and every invocation replays
     * it.
     */
    public EventDetailInvoker(EventDetailActivity activity, EventDetailData params, ColorPalette palette, int flags, int m) {
        this.m = m;
        this.activity = activity;
        this.params = params;
        this.callback = palette;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;

        EventDetailActivity detailActivity = activity;
        ColorPalette palette = callback;
        EventDetailData event = params;
        int changed = flags;
        int mode = this.m;

        // Only composerArg is read, as the composer; changedArg is not read.
        Composer composer = (Composer) composerArg;
        switch (mode) {
            // changed | 1 turns bit 0 on before updateChangedFlags; for example, captured flags of
            // 6 are passed as 7; the trailing 0 is passed unchanged.
            case 0 -> detailActivity.EventDetailContent(event, palette, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
            // Any mode other than 0, not only 1, composes the title.
            default -> detailActivity.EventDetailTitle(event, palette, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), 0);
        }

        // Returns Unit for every mode.
        return unit;
    }
}
