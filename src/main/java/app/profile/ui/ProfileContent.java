/*
 * Composable content lambda: invoke receives a Composer and changed flags, and the kind fixed at
 * construction picks one of three bodies. Kind 0 shows an alert dialog built from the view model's
 * delete dialog text. That dialog uses a confirm ActionRunner naming deleteAccount and a dismiss
 * runner naming dismissDialog, both remembered in the composition. Kind 1 collects a label and
 * runner pair for each enabled option, change password then delete account, and hands them to
 * CardsKt.ActionList. Any other kind delegates to the activity's renderContent. Each body skips
 * its work when the composer reports it may skip.
 */
package app.profile.ui;

import androidx.compose.runtime.Composer;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.compose.ui.AlertDialogsKt;
import app.coroutine.ActionRunner;

import app.ui2.CardsKt;

import it.nbf.galvebex.view.profile.ProfileActivity;

public final class ProfileContent implements Function2 {
    // Selecciona qué contenido se compone.
    private final int kind;
    /**
     * Source of view model values and the receiver named in every ActionRunner built here.
     */
    private final ProfileActivity activity;

    /**
     * Kind 0 gives the dialog, 1 the action list, any other value the main content.
     */
    public ProfileContent(ProfileActivity p, int i) {
        this.kind = i;
        this.activity = p;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ProfileActivity activityWrapper = this.activity;
        Unit unit = Unit.INSTANCE;
        int i = this.kind;

        switch (i) {
            case 0:
                // Diálogo de confirmación para eliminar la cuenta.
                Composer c = (Composer) composerArg;
                // When the low two bits of changedArg equal 2 and c.getSkipping() is true, only c.skipToGroupEnd() runs
                // and the dialog is not built.
                if ((((Number) changedArg).intValue() & 3) == 2 && c.getSkipping()) {
                    c.skipToGroupEnd();
                } else {
                    String dialogText = (String) activityWrapper.getViewModel().deleteDialogText.getValue();
                    // Each remembered callback sits between its own c.startReplaceGroup key and c.endReplaceGroup(); the
                    // two keys differ.
                    c.startReplaceGroup(-974357878);
                    ProfileActivity pActivity = activityWrapper;
                    boolean changed = c.changedInstance(pActivity);
                    Object rememberedConfirm = c.rememberedValue();
                    // A new callback is built only if c.changedInstance reports the activity changed or the slot
                    // read through rememberedValue holds Composer.Empty; otherwise the stored one is reused.
                    if (changed || rememberedConfirm == Composer.Companion.getEmpty()) {
                        rememberedConfirm = new ActionRunner(0, pActivity, ProfileActivity.class, "deleteAccount", "deleteAccount()V", 0, 17);
                        c.updateRememberedValue(rememberedConfirm);
                    }
                    kotlin.reflect.KFunction onConfirmCallback = (kotlin.reflect.KFunction) rememberedConfirm;
                    c.endReplaceGroup();

                    c.startReplaceGroup(-974355926);
                    pActivity = activityWrapper;
                    boolean changed2 = c.changedInstance(pActivity);
                    Object rememberedDismiss = c.rememberedValue();
                    if (changed2 || rememberedDismiss == Composer.Companion.getEmpty()) {
                        rememberedDismiss = new ActionRunner(0, pActivity, ProfileActivity.class, "dismissDialog", "dismissDialog()V", 0, 18);
                        c.updateRememberedValue(rememberedDismiss);
                    }
                    kotlin.reflect.KFunction onDismissCallback = (kotlin.reflect.KFunction) rememberedDismiss;
                    c.endReplaceGroup();
                    // The dismiss runner fills the first two Function0 arguments and the confirm
                    // runner the third; the trailing 0 passes no changed flags.
                    AlertDialogsKt.showAlertDialog(dialogText, (Function0) onDismissCallback, (Function0) onDismissCallback, (Function0) onConfirmCallback, c, 0);
                }
                return unit;
            case 1:
                // Lista de acciones del perfil que están habilitadas.
                Composer c2 = (Composer) composerArg;
                // Same skip test as the dialog: low two bits equal to 2 plus a skipping composer
                // skips to the group end and leaves the list unbuilt.
                if ((((Number) changedArg).intValue() & 3) == 2 && c2.getSkipping()) {
                    c2.skipToGroupEnd();
                } else {
                    ProfileActivity pActivity = activityWrapper;
                    // Entries keep insertion order, change password before delete account; with
                    // both flags false ActionList receives an empty list.
                    List itemList = CollectionsKt.createListBuilder();
                    // The flag value is cast to Boolean and unboxed, so it must be a non-null
                    // Boolean.
                    if (((Boolean) pActivity.getViewModel().canChangePassword.getValue()).booleanValue()) {
                        String changePasswordLabel = (String) pActivity.getViewModel().changePasswordLabel.getValue();
                        // Unlike the dialog callbacks, these runners are not remembered and are
                        // rebuilt on every non-skipped composition.
                        ActionRunner changePasswordAction = new ActionRunner(0, pActivity, ProfileActivity.class, "onChangePassword", "onChangePassword()V", 0, 19);
                        itemList.add(new Pair(changePasswordLabel, changePasswordAction));
                    }
                    if (((Boolean) pActivity.getViewModel().canDeleteAccount.getValue()).booleanValue()) {
                        String deleteAccountLabel = (String) pActivity.getViewModel().deleteAccountLabel.getValue();
                        ActionRunner deleteAccountAction = new ActionRunner(0, pActivity, ProfileActivity.class, "askForAccountDeletion", "askForAccountDeletion()V", 0, 20);
                        itemList.add(new Pair(deleteAccountLabel, deleteAccountAction));
                    }
                    CardsKt.ActionList(CollectionsKt.build(itemList), c2, 0);
                }
                return unit;
            // Any kind other than 0 or 1, negatives included, lands here.
            default:
                // Contenido principal del perfil.
                Composer c3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c3.getSkipping()) {
                    c3.skipToGroupEnd();
                } else {
                    // renderContent receives 0 as its changed flags.
                    activityWrapper.renderContent(c3, 0);
                }
                return unit;
        }
    }
}
