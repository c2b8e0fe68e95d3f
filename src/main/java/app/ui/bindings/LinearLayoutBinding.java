package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Each field's type matches the parameter stored into it.
 */
public final class LinearLayoutBinding implements ViewBinding {

    public final Button btnImportContinue;
    public final Button btnImportWallet;
    public final EditText clrLogo;
    public final TextView clrTitle;
    public final LinearLayout mainLayout;
    public final EditText symbolCards;
    public final EditText symbolLabel;
    public final TextView txtwalletname;

    /**
     * Eight of the twelve arguments are kept. frameLayout, linearLayout2, mode and mode2 are
     * dropped. Fields are filled by position, not by matching names.
     */
    public LinearLayoutBinding(LinearLayout linearLayout, FrameLayoutBinding frameLayout, Button btnPaste, Button btnOpenCamera, LinearLayout linearLayout2, TextView preferencesList, TextView mode, TextView mode2, TextView tvPasteHint, EditText tvMode, EditText operatorList, EditText edValue) {
        this.mainLayout = linearLayout;
        this.btnImportContinue = btnPaste;
        this.btnImportWallet = btnOpenCamera;
        this.clrTitle = preferencesList;
        this.txtwalletname = tvPasteHint;
        this.clrLogo = tvMode;
        this.symbolLabel = operatorList;
        this.symbolCards = edValue;
    }

    /** The preference form's login field (SubmitClickListener, ActivityActionHandler 13). */
    public final EditText getInputTwo() {
        return this.symbolLabel;
    }

    /** The preference form's password field, which the settings screen hides and disables. */
    public final EditText getInputThree() {
        return this.symbolCards;
    }

    @Override
    public final View getRoot() {
        return this.mainLayout;
    }

    /** The root layout. */
    public LinearLayout getRootLayout() {
        return this.mainLayout;
    }

    /** The first button: resets the app (SubmitClickListener mode 0). */
    public Button getFirstButton() {
        return this.btnImportContinue;
    }

    /** The second button: saves the login and password (mode 1); the settings screen hides it. */
    public Button getSecondButton() {
        return this.btnImportWallet;
    }

    /** The first label (the password's), hidden with the password field. */
    public TextView getExtraRow() {
        return this.clrTitle;
    }

    /** The label that shows the form's message. */
    public TextView getValueView() {
        return this.txtwalletname;
    }
}
