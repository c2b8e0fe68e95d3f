package app.profile.ui;

import J0.l_2;
import J0.p_2;

import M7.i_2;
import M7.q_2;

import N7.n_2;

import O7.c_2;

import Z7.a_2;
import Z7.e_2;

import app.compose.ui.DialogsKt;
import app.coroutine.ActionRunner;

import app.ui2.CardsKt;

import it.nbf.galvebex.view.profile.ProfileActivity;

public final class ProfileContent implements e_2 {
    // Selecciona qué contenido se compone.
    private final int kind;
    private final ProfileActivity activity;

    /**
     * Argument order is activity then kind, unlike ProfileInvoker.
     */
    public ProfileContent(ProfileActivity p, int i) {
        this.kind = i;
        this.activity = p;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        ProfileActivity activityWrapper = this.activity;
        q_2 unit = q_2.a;
        int i = this.kind;

        // Kinds 0 and 1 are specific; any other value renders the main content.
        switch (i) {
            case 0:
                // Diálogo de confirmación para eliminar la cuenta.
                p_2 c = (p_2) composerArg;
                // When the low two bits of changedArg equal 2 and c.A() is true, only c.O() runs
                // and the dialog is not built.
                if ((((Number) changedArg).intValue() & 3) == 2 && c.A()) {
                    c.O();
                } else {
                    String str = (String) activityWrapper.getViewModel().deleteDialogText.getValue();
                    // Each remembered callback sits between its own c.U key and c.p(false); the
                    // two keys differ.
                    c.U(-974357878);
                    ProfileActivity pActivity = activityWrapper;
                    boolean changed = c.h(pActivity);
                    Object rememberedConfirm = c.J();
                    // A new callback is built only if c.h reports the activity changed or the slot
                    // read through J holds l_2.a; otherwise the stored one is reused.
                    if (changed || rememberedConfirm == l_2.a) {
                        rememberedConfirm = new ActionRunner(0, pActivity, ProfileActivity.class, "deleteAccount", "deleteAccount()V", 0, 17);
                        c.e0(rememberedConfirm);
                    }
                    f8.e_2 onConfirmCallback = (f8.e_2) rememberedConfirm;
                    c.p(false);

                    c.U(-974355926);
                    pActivity = activityWrapper;
                    boolean changed2 = c.h(pActivity);
                    Object rememberedDismiss = c.J();
                    if (changed2 || rememberedDismiss == l_2.a) {
                        rememberedDismiss = new ActionRunner(0, pActivity, ProfileActivity.class, "dismissDialog", "dismissDialog()V", 0, 18);
                        c.e0(rememberedDismiss);
                    }
                    f8.e_2 onDismissCallback = (f8.e_2) rememberedDismiss;
                    c.p(false);
                    DialogsKt.MessageDialog(str, null, 0, 0, null, null, null, null, null, (a_2) onConfirmCallback, null, (a_2) onDismissCallback, c, 0, 0, 1534);
                }
                return unit;
            case 1:
                // Lista de acciones del perfil que están habilitadas.
                p_2 c2 = (p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && c2.A()) {
                    c2.O();
                } else {
                    ProfileActivity pActivity = activityWrapper;
                    // Change password is added before delete account; with both flags false the
                    // list stays empty.
                    c_2 itemList = n_2.d();
                    if (((Boolean) pActivity.getViewModel().canChangePassword.getValue()).booleanValue()) {
                        String str2 = (String) pActivity.getViewModel().changePasswordLabel.getValue();
                        // Unlike the dialog callbacks, these ActionRunners are created again on
                        // every pass through this branch.
                        ActionRunner changePasswordAction = new ActionRunner(0, pActivity, ProfileActivity.class, "onChangePassword", "onChangePassword()V", 0, 19);
                        itemList.add(new i_2(str2, changePasswordAction));
                    }
                    if (((Boolean) pActivity.getViewModel().canDeleteAccount.getValue()).booleanValue()) {
                        String str3 = (String) pActivity.getViewModel().deleteAccountLabel.getValue();
                        ActionRunner deleteAccountAction = new ActionRunner(0, pActivity, ProfileActivity.class, "askForAccountDeletion", "askForAccountDeletion()V", 0, 20);
                        itemList.add(new i_2(str3, deleteAccountAction));
                    }
                    CardsKt.ActionList(n_2.c(itemList), c2, 0);
                }
                return unit;
            default:
                // Contenido principal del perfil.
                p_2 c3 = (p_2) composerArg;
                // Same skip condition as the other branches.
                if ((((Number) changedArg).intValue() & 3) == 2 && c3.A()) {
                    c3.O();
                } else {
                    activityWrapper.renderContent(0, c3);
                }
                return unit;
        }
    }
}
