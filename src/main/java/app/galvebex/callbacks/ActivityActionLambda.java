/*
 * Calls one of nine render targets, chosen by kind, with the two objects captured at construction,
 * the p_2 value from p0 and one flags int. invoke reads all four fields, derives the flags from
 * changedBits and passes the same value to whichever branch runs. receiver and argument are stored
 * untyped, so each kind must be paired with objects of the types its branch casts to.
 */
package app.galvebex.callbacks;

import G0.U2_2;

import H0.d0_2;

import J0.p_2;

import K7.LoginViewModel;

import M7.q_2;

import Z4.A4_2;
import Z4.TextComponents;

import Z6.AppTheme;
import Z6.CardsKt;

import it.nbf.galvebex.view.booking.BookingFormActivity;
import it.nbf.galvebex.view.events.EventDetailActivity;
import it.nbf.galvebex.view.login.LoginActivity;

import app.forms.ColorPalette;

import app.booking.item.EventDetailData;
import app.booking.item.NewsData;

import t7.FormParams;

public final class ActivityActionLambda implements Z7.e_2 {
    public final int changedBits;
    public final Object receiver;
    public final Object argument;
    public final int kind;

    /**
     * Argument order is changedBits, kind, receiver, argument, which differs from
     * ScreenActionLambda's constructor.
     */
    public ActivityActionLambda(
            int changedBits,
            int kind,
            Object receiver,
            Object argument
    ) {
        this.changedBits = changedBits;
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Local names do not follow the fields: viewModel holds receiver and actionHandler holds
        // argument. Receiver is always the first input of the target. p1 is never read.
        Object actionHandler = this.argument;
        Object viewModel = this.receiver;
        int changed = this.changedBits;
        int kind = this.kind;
        p_2 composer = (p_2) p0;
        // Bit 0 is forced on before the call, so changedBits 6 becomes 7.
        int changedFlags = J0.d_2.b0(changed | 1);
        // Any kind outside 0 to 7, negative included, falls to default and calls
        // EventDetailActivity.eventDetailContent. Objects that do not match a branch's casts throw
        // ClassCastException before the target runs.
        switch (kind) {
            case 0:
                LoginActivity instance = (LoginActivity) viewModel;
                int i2=LoginActivity.NONE;
                instance.loginContent((LoginViewModel) actionHandler, composer, changedFlags);
                return q_2.a;
            case 1:
                AppTheme.themeContent((ColorPalette) viewModel, (R0.a_2) actionHandler, composer, changedFlags);
                return q_2.a;
            case 2:
                CardsKt.SnackbarMessage((U2_2) viewModel, (V0.q_2) actionHandler, composer, changedFlags);
                return q_2.a;
            case 3:
                CardsKt.NewsItemContent((NewsData) viewModel, (Z7.a_2) actionHandler, composer, changedFlags);
                return q_2.a;
            case 4:
                CardsKt.MessageText((NewsData) viewModel, (V0.q_2) actionHandler, composer, changedFlags);
                return q_2.a;
            case 5:
                String text = (String) viewModel;
                TextComponents.coloredText(text, (ColorPalette) actionHandler, composer, changedFlags);
                return q_2.a;
            case 6:
                BookingFormActivity instance1 = (BookingFormActivity) viewModel;
                int i3=BookingFormActivity.INITIAL_FLAGS;
                instance1.renderContent((FormParams) actionHandler, composer, changedFlags);
                return q_2.a;
            case 7:
                d0_2 instance2 = (d0_2) viewModel;
                A4_2.a(instance2, (Z7.a_2) actionHandler, composer, changedFlags);
                return q_2.a;
            default:
                EventDetailActivity instance3 = (EventDetailActivity) viewModel;
                int i6=EventDetailActivity.STABILITY;
                instance3.eventDetailContent((EventDetailData) actionHandler, composer, changedFlags);
                return q_2.a;
        }
    }
}
