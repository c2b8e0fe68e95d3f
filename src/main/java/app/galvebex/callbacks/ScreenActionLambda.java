package app.galvebex.callbacks;

import androidx.compose.runtime.Composer;

import K7.LoginViewModel;
import K7.ScanViewModel;
import K7.StepViewModel;

import kotlin.Unit;

import Y4.PermissionDialogs;
import Y4.TooltipComponents;
import Y4.l7_2;

import Z4.FormComponents;

import app.ui2.CardsKt;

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
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Same dispatch pattern as ActivityActionLambda, but it captures three values for composables that
 * take three parameters besides the composer and flags.
 */
public final class ScreenActionLambda implements Function2 {
    public final int kind;
    public final Object argument2;
    public final int changedBits;
    public final Object receiver;
    public final Object argument1;

    /**
     * Parameter order is receiver, argument1, argument2, then changedBits and kind.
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
     * Overload for captures typed ColorPalette and M7.c_2. argument2 comes before argument1 here,
     * the opposite of the general constructor, so callers must pass them in this order.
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
        Composer composer = (Composer) p0;
        // Bit 0 is always set before b0 adjusts the saved flags for the repeated call.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        // The local names do not match the contents: viewModel is argument1, actionHandler is
        // receiver, and loginViewModel is argument2.
        Object viewModel = this.argument1;
        Object actionHandler = this.receiver;
        Object loginViewModel = this.argument2;
        // kind runs from 0 to 16. Any other value reaches default and casts receiver to
        // EventDetailActivity, so a mismatched kind throws ClassCastException.
        switch (kind) {
            case 0:
                LoginActivity loginActivity = (LoginActivity) actionHandler;
                int i2=LoginActivity.NONE;
                loginActivity.loginForm((LoginViewModel) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return Unit.a;
            // Cases 1 and 2 share a receiver type but expect different types in argument2:
            // ColorPalette for case 1, Modifier for case 2.
            case 1:
                PdvDetailActivity pdvDetailActivity=(PdvDetailActivity) actionHandler;
                int i3=PdvDetailActivity.DEFAULT_DETAIL_STATE;
                pdvDetailActivity.pdvDetailContent((PdvData) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 2:
                PdvDetailActivity pdvDetailActivity1=(PdvDetailActivity) actionHandler;
                int i4=PdvDetailActivity.DEFAULT_DETAIL_STATE;
                pdvDetailActivity1.pdvDetailSection((PdvData) viewModel, (Modifier) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 3:
                TransferFormActivity transferFormActivity2=(TransferFormActivity) actionHandler;
                int i5=TransferFormActivity.DEFAULT_FLAGS;
                transferFormActivity2.transferFormContent((I7.c_2) viewModel, (ScanViewModel) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 4:
                CardsKt.BookingDetails((BookingListData) actionHandler, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 5:
                CardsKt.EventDetails((EventData) actionHandler, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 6:
                CardsKt.showItems((FilterState) actionHandler, (Modifier) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 7:
                CardsKt.SocialIconBar((NewsData) actionHandler, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 8:
                NewsData pageData = (NewsData) actionHandler;
                // ResultCard takes argument2 before argument1, unlike most cases. The captured
                // values must be typed for this order.
                CardsKt.ResultCard(pageData, (ColorPalette) loginViewModel, (Function0) viewModel, composer, changedFlags);
                return Unit.a;
            case 9:
                NewsData newsData = (NewsData) actionHandler;
                CardsKt.Subtitle(newsData, (Modifier) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 10:
                ResultMessageData resultMessageData = (ResultMessageData) actionHandler;
                CardsKt.MessageDataCard(resultMessageData, (ComposableLambdaImpl) viewModel, (Function0) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 11:
                PdvData pdvData = (PdvData) actionHandler;
                CardsKt.pdvItemCard(pdvData, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 12:
                Permission permission = (Permission) actionHandler;
                PermissionDialogs.PermissionRationale(permission, (Modifier) viewModel, (ColorPalette) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 13:
                b0.d_2 item = (b0.d_2) actionHandler;
                l7_2.a(item, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 14:
                // TextTooltip also takes argument2 before argument1.
                TooltipComponents.TextTooltip((SearchState) actionHandler, (ColorPalette) loginViewModel, (ComposableLambdaImpl) viewModel, composer, changedFlags);
                return Unit.a;
            case 15:
                FormElementData formElementData = (FormElementData) actionHandler;
                FormComponents.formElement(formElementData, (Modifier) viewModel, (Function1) loginViewModel, composer, changedFlags);
                return Unit.a;
            case 16:
                ContactFormActivity contactFormActivity = (ContactFormActivity) actionHandler;
                int i6 = ContactFormActivity.STABILITY;
                // Here argument1 must be a String rather than a data object.
                contactFormActivity.contactFormContent((String) viewModel, (StepViewModel) loginViewModel, composer, changedFlags);
                return Unit.a;
            default:
                EventDetailActivity eventDetailActivity = (EventDetailActivity) actionHandler;
                int i7=EventDetailActivity.STABILITY;
                eventDetailActivity.eventDetailBody((EventDetailData) viewModel, (Modifier) loginViewModel, composer, changedFlags);
                return Unit.a;
        }
    }
}
