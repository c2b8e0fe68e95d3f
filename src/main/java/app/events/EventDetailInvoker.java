package app.events;

import J0.p_2;

import M7.q_2;

import app.forms.ColorPalette;
import app.booking.item.EventDetailData;

import it.nbf.galvebex.view.events.EventDetailActivity;

/** Composes the body (mode 0) or the title part of an event detail page. */
public final class EventDetailInvoker implements Z7.e_2 {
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
        q_2 unit = q_2.a;

        EventDetailActivity sca = activity;
        ColorPalette tn = callback;
        EventDetailData sort = params;
        int emptyFlow = flags;
        int m = this.m;

        // Only o is read, as the composer; o2 is not read.
        p_2 composer = (p_2) o;
        switch (m) {
            // Both branches pass the same arguments, flags with bit 0 set; only the activity
            // method differs.
            case 0 -> sca.bodyContent(sort, tn, composer, J0.d_2.b0(emptyFlow | 1));
            default -> sca.titleContent(sort, tn, composer, J0.d_2.b0(emptyFlow | 1));
        }

        // Returns q_2.a for every mode.
        return unit;
    }
}
