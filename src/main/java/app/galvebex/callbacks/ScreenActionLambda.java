/*
 * Dispatches a render call by kind to one of eighteen targets, each given three captured objects
 * followed by the p_2 value from p0 and a flags int. Kinds 0 to 3, 16 and default call instance
 * methods on an activity held in receiver. The rest call static methods with receiver as the first
 * data input. The three objects are stored untyped, so each case casts them, and a wrong pairing
 * of kind and objects throws ClassCastException at call time. p1 is never read.
 */
package app.galvebex.callbacks;

import J0.p_2;

import K7.LoginViewModel;
import K7.ScanViewModel;
import K7.StepViewModel;

import M7.q_2;

import Y4.PermissionDialogs;
import Y4.TooltipComponents;
import Y4.l7_2;

import Z4.FormComponents;

import Z6.CardsKt;

import app.booking.flow.SearchState;

import it.nbf.galvebex.view.contactform.ContactFormActivity;
import it.nbf.galvebex.view.events.EventDetailActivity;
import it.nbf.galvebex.view.login.LoginActivity;
import it.nbf.galvebex.view.pdv.PdvDetailActivity;
import it.nbf.galvebex.view.transfer.TransferFormActivity;

import app.forms.ColorPalette;
import app.forms.FilterState;
import app.forms.Permission;

import app.booking.item.BookingListData;
import app.booking.item.EventData;
import app.booking.item.EventDetailData;
import app.booking.item.FormElementData;
import app.booking.item.NewsData;
import app.booking.item.PdvData;
import app.booking.item.ResultMessageData;

public final class ScreenActionLambda implements Z7.e_2 {
    public final int kind;
    public final Object argument2;
    public final int changedBits;
    public final Object receiver;
    public final Object argument1;

    /**
     * Takes kind last and changedBits next to last, the reverse of ActivityActionLambda. Swapping
     * the two ints still compiles but changes which branch runs.
     */
    public ScreenActionLambda(
            Object receiver,
            Object argument1,
            Object argument2,
            int changedBits,
            int kind
    ) {
        this.kind = kind;
        this.argument2 = argument2;
        this.changedBits = changedBits;
        this.receiver = receiver;
        this.argument1 = argument1;
    }

    /**
     * Stores the same five fields as the other constructor; only the declared types of argument1
     * and argument2 differ. argument2 is cast to ColorPalette in kinds 0, 1, 6, 8, 9, 12 and 14.
     * invoke still casts argument1 per kind, for example to V0.q_2 for kind 6, which holds only if
     * the stored object also has that type.
     */
    public ScreenActionLambda(
            Object receiver,
            ColorPalette argument2,
            M7.c_2 argument1,
            int changedBits,
            int kind
    ) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument2 = argument2;
        this.argument1 = argument1;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        p_2 composer = (p_2) p0;
        // Bit 0 is forced on before the call, so changedBits 4 becomes 5, and that one result
        // feeds every branch.
        int changedFlags = J0.d_2.b0(this.changedBits | 1);
        // Local names do not follow the fields: viewModel is argument1, actionHandler is receiver
        // and loginViewModel is argument2. The casts in each case, not these names, give the real
        // types.
        Object viewModel = this.argument1;
        Object actionHandler = this.receiver;
        Object loginViewModel = this.argument2;
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) actionHandler;
                int i2=LoginActivity.NONE;
                loginActivity.loginForm((LoginViewModel) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 1:
                PdvDetailActivity pdvDetailActivity=(PdvDetailActivity) actionHandler;
                int i3=PdvDetailActivity.DEFAULT_DETAIL_STATE;
                pdvDetailActivity.pdvDetailContent((PdvData) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 2:
                // Same receiver type as kind 1, but argument2 must be a V0.q_2 rather than a
                // ColorPalette, and the call goes to pdvDetailSection.
                PdvDetailActivity pdvDetailActivity1=(PdvDetailActivity) actionHandler;
                int i4=PdvDetailActivity.DEFAULT_DETAIL_STATE;
                pdvDetailActivity1.pdvDetailSection((PdvData) viewModel, (V0.q_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 3:
                TransferFormActivity transferFormActivity2=(TransferFormActivity) actionHandler;
                int i5=TransferFormActivity.DEFAULT_FLAGS;
                transferFormActivity2.transferFormContent((I7.c_2) viewModel, (ScanViewModel) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 4:
                // Kinds 4, 5, 7, 11, 13 and 15 share one shape: receiver is the data item,
                // argument1 a V0.q_2 and argument2 a Z7.c_2.
                CardsKt.BookingDetails((BookingListData) actionHandler, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 5:
                CardsKt.EventDetails((EventData) actionHandler, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 6:
                CardsKt.showItems((FilterState) actionHandler, (V0.q_2) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 7:
                CardsKt.SocialIconBar((NewsData) actionHandler, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 8:
                NewsData pageData = (NewsData) actionHandler;
                // Here argument2 is passed before argument1: ResultCard gets argument2 as its
                // ColorPalette and argument1 as its Z7.a_2.
                CardsKt.ResultCard(pageData, (ColorPalette) loginViewModel, (Z7.a_2) viewModel, composer, changedFlags);
                return q_2.a;
            case 9:
                NewsData newsData = (NewsData) actionHandler;
                CardsKt.Subtitle(newsData, (V0.q_2) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 10:
                ResultMessageData resultMessageData = (ResultMessageData) actionHandler;
                CardsKt.MessageDataCard(resultMessageData, (R0.a_2) viewModel, (Z7.a_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 11:
                PdvData pdvData = (PdvData) actionHandler;
                CardsKt.pdvItemCard(pdvData, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 12:
                Permission permission = (Permission) actionHandler;
                PermissionDialogs.PermissionRationale(permission, (V0.q_2) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 13:
                b0.d_2 item = (b0.d_2) actionHandler;
                l7_2.a(item, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 14:
                // Same swap as kind 8: argument2 supplies the ColorPalette and argument1 the
                // R0.a_2 that follows it.
                TooltipComponents.TextTooltip((SearchState) actionHandler, (ColorPalette) loginViewModel, (R0.a_2) viewModel, composer, changedFlags);
                return q_2.a;
            case 15:
                FormElementData formElementData = (FormElementData) actionHandler;
                FormComponents.formElement(formElementData, (V0.q_2) viewModel, (Z7.c_2) loginViewModel, composer, changedFlags);
                return q_2.a;
            case 16:
                ContactFormActivity contactFormActivity = (ContactFormActivity) actionHandler;
                int i6 = ContactFormActivity.STABILITY;
                // Kind 16 is the only branch that needs argument1 to be a String.
                contactFormActivity.contactFormContent((String) viewModel, (StepViewModel) loginViewModel, composer, changedFlags);
                return q_2.a;
            // Any kind outside 0 to 16, negative included, lands here and calls
            // EventDetailActivity.eventDetailBody.
            default:
                EventDetailActivity eventDetailActivity = (EventDetailActivity) actionHandler;
                int i7=EventDetailActivity.STABILITY;
                eventDetailActivity.eventDetailBody((EventDetailData) viewModel, (V0.q_2) loginViewModel, composer, changedFlags);
                return q_2.a;
        }
    }
}
