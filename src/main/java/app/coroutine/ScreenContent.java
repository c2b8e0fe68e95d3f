/*
 * One Compose content lambda class whose type field picks which of seven bodies runs when invoke
 * is called with a Composer and a change mask; the four untyped slots hold that body's inputs.
 * Each body is skipped when the low two bits of the mask equal 2 and the composer allows skipping.
 * Otherwise it emits its UI: a share action for news detail, view-binding screens for three prize
 * activities, a transfer confirm dialog, a section whose visibility follows a loading flag, or a
 * permission label. Callbacks are cached with rememberedValue so that recompositions reuse them.
 */
package app.coroutine;

import it.nbf.galvebex.R;
import app.booking.item.NewsDetailData;
import app.booking.item.PremioData;
import app.booking.item.ResultMessageData;

import app.compose.ui.ConfirmDialogKt;

import app.forms.ColorPalette;
import app.forms.Permission;

import app.order.ui.ScreenRenderer;

import app.pdv.compose.StateSetterLambda;

import app.premi.PremioParam;

import app.transfer.TransferDialogState;

import app.ui2.CardsKt;
import app.ui2.NoOpCallback;

import app.api.PlayViewModel;
import app.api.ScanViewModel;

import it.nbf.galvebex.view.homenews.NewsDetailActivity;
import it.nbf.galvebex.view.premi.PremioEsitoActivity;
import it.nbf.galvebex.view.premi.PremioNotaActivity;
import it.nbf.galvebex.view.premi.PremioRiepilogoActivity;
import it.nbf.galvebex.view.transfer.TransferFormActivity;

import java.util.List;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import material.Texts;
import kotlin.reflect.KFunction;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.ui.viewinterop.AndroidViewBindingKt;
import app.references.MethodReference;
import app.ui2.PaletteRolesKt;
import app.forms.PaletteColorsKt;
import kotlin.jvm.functions.Function3;

public final class ScreenContent implements Function2 {
    /**
     * Selects the branch in invoke: 0 to 5 as passed to the first constructor, 6 from the second;
     * any value outside 0..5 falls into default.
     */
    public final int type;
    /**
     * The meaning and type of the four slots depend on type, and each case casts them, so a
     * mismatched slot throws ClassCastException when that case runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ScreenContent(Object first, Object second, Object third, Object fourth, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * obj is the Composer and obj2 is the change flags as a Number; every path returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Skips only when the low two bits equal 2 and the composer reports skipping; for
                // example, flags 6 (binary 110) can skip, while 7 (111) or 5 (101) always run the
                // body.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    NewsDetailData newsDetailData = (NewsDetailData) this.first;
                    // Slots here are data, palette, scope and activity. The share action is
                    // emitted only when canShare is true; otherwise this case draws nothing.
                    if (newsDetailData.canShare) {
                        long color = PaletteRolesKt.getIconTint((ColorPalette) this.second);
                        // The remembered click handler lives inside this replace group, which is
                        // closed before showLabeledAction so that the action's own groups stay
                        // outside it.
                        composer.startReplaceGroup(-90980821);
                        CoroutineScope scope = (CoroutineScope) this.third;
                        boolean zH = composer.changedInstance(scope);
                        NewsDetailActivity activity = (NewsDetailActivity) this.fourth;
                        // The click handler is rebuilt only when scope, activity or data changed,
                        // or when the slot holds Composer.Companion.getEmpty(). Otherwise the cached instance is reused
                        // across recompositions.
                        boolean changed = zH | composer.changedInstance(activity) | composer.changed(newsDetailData);
                        Object remembered = composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new ActionInvoker(scope, activity, newsDetailData, 0);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The same drawable is passed for both icon arguments, and the tint comes
                        // from the palette's icon tint role.
                        CardsKt.showLabeledAction(R.drawable.ic_news_share, R.drawable.ic_news_share, color, null, null, null, 0L, onClick, composer, 0, 120);
                    }
                }
                return unit;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    composer2.startReplaceGroup(1046715040);
                    Modifier.Companion modifier = Modifier.Companion;
                    composer2.startReplaceGroup(1072653110);
                    Object remembered2 = composer2.rememberedValue();
                    // The slot is filled only when it is empty, so the same
                    // NoOpCallback.ignoreOther instance is reused on every later recomposition.
                    if (remembered2 == Composer.Companion.getEmpty()) {
                        remembered2 = NoOpCallback.ignoreOther;
                        composer2.updateRememberedValue(remembered2);
                    }
                    Function1 update = (Function1) remembered2;
                    composer2.endReplaceGroup();
                    // Here first is the activity, second the PremioParam, third the result message
                    // and fourth the PremioData; they reach ScreenRenderer mode 1 in that slot
                    // order.
                    ResultMessageData resultMessageData = (ResultMessageData) this.third;
                    PremioParam premioParam = (PremioParam) this.second;
                    PremioEsitoActivity activity = (PremioEsitoActivity) this.first;
                    PremioData premioData = (PremioData) this.fourth;
                    // ScreenRenderer serves as the three-argument binding factory; with the no-op
                    // update, nothing is re-applied to the binding on recomposition.
                    AndroidViewBindingKt.AndroidViewBinding((Function3) new ScreenRenderer(activity, premioParam, resultMessageData, premioData, 1), modifier, update, composer2, 0, 0);
                    composer2.endReplaceGroup();
                }
                return unit;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    composer3.startReplaceGroup(1046715040);
                    Modifier.Companion modifier2 = Modifier.Companion;
                    composer3.startReplaceGroup(1072653110);
                    Object remembered3 = composer3.rememberedValue();
                    if (remembered3 == Composer.Companion.getEmpty()) {
                        remembered3 = NoOpCallback.ignoreOther;
                        composer3.updateRememberedValue(remembered3);
                    }
                    Function1 update2 = (Function1) remembered3;
                    composer3.endReplaceGroup();
                    // Unlike case 1, second holds a String and the PremioParam sits in fourth;
                    // ScreenRenderer mode 2 takes the activity, text, data and param.
                    PremioParam premioParam2 = (PremioParam) this.fourth;
                    PremioNotaActivity activity = (PremioNotaActivity) this.first;
                    String text = (String) this.second;
                    PremioData premioData2 = (PremioData) this.third;
                    AndroidViewBindingKt.AndroidViewBinding((Function3) new ScreenRenderer(activity, text, premioData2, premioParam2, 2), modifier2, update2, composer3, 0, 0);
                    composer3.endReplaceGroup();
                }
                return unit;
            }
            case 3: {
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    composer4.startReplaceGroup(1046715040);
                    Modifier.Companion modifier3 = Modifier.Companion;
                    composer4.startReplaceGroup(1072653110);
                    Object remembered4 = composer4.rememberedValue();
                    if (remembered4 == Composer.Companion.getEmpty()) {
                        remembered4 = NoOpCallback.ignoreOther;
                        composer4.updateRememberedValue(remembered4);
                    }
                    Function1 update3 = (Function1) remembered4;
                    composer4.endReplaceGroup();
                    // Same slot layout as case 2, but with a PremioRiepilogoActivity in first and
                    // ScreenRenderer mode 3.
                    PremioParam premioParam3 = (PremioParam) this.fourth;
                    String text2 = (String) this.second;
                    PremioRiepilogoActivity activity = (PremioRiepilogoActivity) this.first;
                    PremioData premioData3 = (PremioData) this.third;
                    AndroidViewBindingKt.AndroidViewBinding((Function3) new ScreenRenderer(activity, text2, premioData3, premioParam3, 3), modifier3, update3, composer4, 0, 0);
                    composer4.endReplaceGroup();
                }
                return unit;
            }
            case 4: {
                Composer composer5 = (Composer) obj;
                int iIntValue5 = ((Number) obj2).intValue();
                if ((iIntValue5 & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                } else {
                    // first is the dialog state supplying the message and button labels, second
                    // the TransferFormActivity, third the ScanViewModel, and fourth the list
                    // passed to the confirm action.
                    TransferDialogState dialogState = (TransferDialogState) this.first;
                    composer5.startReplaceGroup(-172359356);
                    TransferFormActivity activity = (TransferFormActivity) this.second;
                    boolean activityChanged = composer5.changedInstance(activity);
                    Object remembered5 = composer5.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // Rebuilt when the activity instance changes or the slot is empty; the
                    // reference targets dismissDialog on that activity.
                    if (activityChanged || remembered5 == empty) {
                        MethodReference reference = new MethodReference(0, activity, TransferFormActivity.class, "dismissDialog", "dismissDialog()V", 0, 22);
                        composer5.updateRememberedValue(reference);
                        remembered5 = reference;
                    }
                    KFunction callbackWrapper = (KFunction) remembered5;
                    composer5.endReplaceGroup();
                    composer5.startReplaceGroup(-172356508);
                    TransferFormActivity activity1 = (TransferFormActivity) this.second;
                    boolean activity1Changed = composer5.changedInstance(activity1);
                    Object remembered6 = composer5.rememberedValue();
                    if (activity1Changed || remembered6 == empty) {
                        // A second, separate reference to dismissDialog, built with final argument
                        // 23 instead of 22; it is cached in its own group and used as the cancel
                        // callback.
                        remembered6 = new MethodReference(0, activity1, TransferFormActivity.class, "dismissDialog", "dismissDialog()V", 0, 23);
                        composer5.updateRememberedValue(remembered6);
                    }
                    KFunction callbackWrapper2 = (KFunction) remembered6;
                    composer5.endReplaceGroup();
                    Function0 onDismiss = (Function0) callbackWrapper;
                    composer5.startReplaceGroup(-172353432);
                    TransferFormActivity activity2 = (TransferFormActivity) this.second;
                    boolean activity2Changed = composer5.changedInstance(activity2);
                    ScanViewModel scanViewModel = (ScanViewModel) this.third;
                    // Uses bitwise OR, not ||, so changedInstance runs for every input on every
                    // pass; each call reads its own slot, so all of them must run in the same
                    // order each time.
                    boolean activityOrViewModelChanged = activity2Changed | composer5.changedInstance(scanViewModel);
                    List list = (List) this.fourth;
                    boolean anyChanged = activityOrViewModelChanged | composer5.changedInstance(list);
                    Object remembered7 = composer5.rememberedValue();
                    if (anyChanged || remembered7 == empty) {
                        // The confirm action is ActionInvoker mode 6, built from the activity,
                        // view model and list, and recreated whenever any of those three instances
                        // changes.
                        remembered7 = new ActionInvoker(activity2, scanViewModel, list, 6);
                        composer5.updateRememberedValue(remembered7);
                    }
                    Function0 onConfirm = (Function0) remembered7;
                    composer5.endReplaceGroup();
                    Function0 onCancel = (Function0) callbackWrapper2;
                    // Dismiss and cancel both end in dismissDialog, while confirm runs the
                    // ActionInvoker.
                    ConfirmDialogKt.ConfirmDialog(dialogState.message, null, 0, 0, null, null, null, onDismiss, dialogState.confirmLabel, onConfirm, dialogState.cancelLabel, onCancel, composer5, 0, 0, 126);
                }
                return unit;
            }
            case 5: {
                Composer composer6 = (Composer) obj;
                int iIntValue6 = ((Number) obj2).intValue();
                // The condition is inverted relative to the other cases but equivalent: the body
                // renders unless the low bits equal 2 while skipping is allowed.
                if ((iIntValue6 & 3) != 2 || !composer6.getSkipping()) {
                    PlayViewModel playViewModel = (PlayViewModel) this.first;
                    // The current loading value decides visibility: true shows the content, and
                    // false hides it through AnimatedVisibility.
                    boolean zBooleanValue = ((Boolean) playViewModel.loading.getValue()).booleanValue();
                    String text3 = (String) this.second;
                    String text4 = (String) this.third;
                    MutableState state = (MutableState) this.fourth;
                    // rememberComposableLambda keeps one lambda under key 743465810 across
                    // recompositions and updates it with the fresh ScreenRenderer mode 4, built
                    // from the two texts, the view model and the state.
                    ComposableLambdaImpl content = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(743465810, true, new ScreenRenderer(text3, playViewModel, text4, state, 4), composer6, 54);
                    AnimatedVisibilityKt.AnimatedVisibility(ColumnScopeInstance.INSTANCE, zBooleanValue, null, null, null, null, (Function3) content, composer6, 1572864, 30);
                } else {
                    composer6.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer7 = (Composer) obj;
                int iIntValue7 = ((Number) obj2).intValue();
                if ((iIntValue7 & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                } else {
                    // Reached for type 6 and for any value outside 0..5; the slots hold the
                    // Permission, palette, expanded-flag state and layout state set by the second
                    // constructor.
                    ColorPalette colorPalette = (ColorPalette) this.second;
                    long jC = TextUnitKt.getSp(16);
                    FontWeight fontWeight = FontWeight.Companion.getMedium();
                    String text5 = StringResources_androidKt.stringResource(((Permission) this.first).getLabel(), composer7, 0);
                    // An expanded state of true lifts the line limit to Integer.MAX_VALUE; false
                    // caps the label at 1 line.
                    int maxLines = ((Boolean) ((MutableState) this.third).getValue()).booleanValue() ? Integer.MAX_VALUE : 1;
                    composer7.startReplaceGroup(-350354312);
                    Object remembered8 = composer7.rememberedValue();
                    // The setter bound to layoutState is created on first composition and never
                    // rebuilt here, so a later ScreenContent with a different layoutState keeps
                    // writing to the first one.
                    if (remembered8 == Composer.Companion.getEmpty()) {
                        MutableState layoutState = (MutableState) this.fourth;
                        remembered8 = new StateSetterLambda(layoutState, 6);
                        composer7.updateRememberedValue(remembered8);
                    }
                    Function1 onTextLayout = (Function1) remembered8;
                    composer7.endReplaceGroup();
                    // Draws the label at 16sp in medium weight with the palette text colour;
                    // onTextLayout hands layout results to the remembered setter.
                    Texts.INSTANCE.text(text5, null, PaletteColorsKt.getTextColor(colorPalette), jC, null, fontWeight, null, 0L, null, null, 0L, 2, false, maxLines, 0, onTextLayout, null, composer7, 199680, 196656, 88018);
                }
                return unit;
            }
        }
    }

    /**
     * Builds the permission-label variant and fixes type to 6 so that invoke takes the default
     * branch; the argument order differs from the slot order, with the palette going to second and
     * the permission to first.
     */
    public ScreenContent(ColorPalette colorPalette, Permission permission, MutableState expandedState, MutableState layoutState) {
        this.type = 6;
        this.second = colorPalette;
        this.first = permission;
        this.third = expandedState;
        this.fourth = layoutState;
    }
}
