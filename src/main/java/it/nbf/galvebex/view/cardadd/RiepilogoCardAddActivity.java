/*
 * Shows a summary of a card about to be added, with confirm, detail and back buttons. onCreate
 * inflates the layout and colours every part from the default shared preferences, with
 * string-resource fallbacks. It gives the back button either a configured text or a tinted icon,
 * and gives the two body buttons tinted icons. It may swap the message for a preference text
 * chosen by the card type, formats the card code, and keeps the PIN only under one setting. The
 * buttons are then wired to click listeners that receive this activity; onResume clears
 * pendingRefresh each time the screen comes back.
 */
package it.nbf.galvebex.view.cardadd;

import app.premi.ClickHandler;

import app.scan.ButtonColorizer;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Locale;

import it.nbf.galvebex.R;

import app.config2.AppSettings;

import app.flow3.BaseActivity;

import app.cardadd.RiepilogoClickListener;

public class RiepilogoCardAddActivity extends BaseActivity {

    public SharedPreferences preferences3;
    public TextView titleText;
    public TextView messageText;
    public TextView codeText;
    public TextView detailText;
    public LinearLayout headerLayout;
    public LinearLayout bodyLayout;
    public Button primaryButton;
    public Button secondaryButton;
    public Button backButton;
    public Bitmap icon;
    /**
     * Reset to false on every resume.
     */
    public Boolean pendingRefresh = false;
    /**
     * The CODICECARD extra padded to seven digits, or empty when it cannot be parsed; it is shown
     * after the code label.
     */
    public String formattedCode = "";
    /**
     * Holds the PINCARD extra only when pref_clientecardphysaddpinparam is "S" and TIPOCARDADD is
     * "02"; otherwise it is empty.
     */
    public String pin = "";
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.riepilogocardadd_activity);
        preferences3 = PreferenceManager.getDefaultSharedPreferences(this);
        titleText = this.findViewById(R.id.riepilogocardadd_txttitle);
        messageText = this.findViewById(R.id.riepilogocardadd_txtmessaggio);
        codeText = this.findViewById(R.id.riepilogocardadd_txtcodice);
        detailText = this.findViewById(R.id.riepilogocardadd_txtdettaglio);

        bodyLayout = this.findViewById(R.id.riepilogocardadd_body);
        headerLayout = this.findViewById(R.id.riepilogocardadd_header);

        primaryButton = this.findViewById(R.id.riepilogocardadd_buttonpartecipa);
        secondaryButton = this.findViewById(R.id.riepilogocardadd_buttondettaglio);
        backButton = this.findViewById(R.id.riepilogocardadd_buttonindietro);

        getIntent().getStringExtra("TITOLO");

        titleText.setText(getResources().getString(R.string.cardaddriepilogo_title));
        ButtonColorizer.applyContainerColors(this, headerLayout, titleText, preferences3.getString("headerBgColor", this.getResources().getString(R.string.def_header_bg_color)), preferences3.getString("headerTextColor", this.getResources().getString(R.string.def_header_text_color)));
        ButtonColorizer.applyViewBackground(this, bodyLayout, preferences3.getString("bodyBgColor", this.getResources().getString(R.string.def_body_bg_color)));
        ButtonColorizer.applyFullButtonColors(this, primaryButton, preferences3.getString("bodyBgColor", this.getResources().getString(R.string.def_body_bg_color)), preferences3.getString("bodyButtonColor", this.getResources().getString(R.string.def_body_button_color)));
        ButtonColorizer.applyFullButtonColors(this, secondaryButton, preferences3.getString("bodyBgColor", this.getResources().getString(R.string.def_body_bg_color)), preferences3.getString("bodyButtonColor", this.getResources().getString(R.string.def_body_button_color)));
        ButtonColorizer.applyTextColor(this, messageText, preferences3.getString("bodyTextColor", this.getResources().getString(R.string.def_body_text_color)));
        ButtonColorizer.applyTextColor(this, codeText, preferences3.getString("bodyTextColor", this.getResources().getString(R.string.def_body_text_color)));
        ButtonColorizer.applyTextColor(this, detailText, preferences3.getString("bodyTextColor", this.getResources().getString(R.string.def_body_text_color)));
        // The back button sits on the header, so it takes the header background and
        // headerBackButtonColor rather than the body colours.
        ButtonColorizer.applyButtonColors(this, backButton, preferences3.getString("headerBgColor", this.getResources().getString(R.string.def_header_bg_color)), preferences3.getString("headerBackButtonColor", this.getResources().getString(R.string.def_header_back_button_color)));

        // A configured back-button text replaces the back icon
        if (!AppSettings.headerBackButtonText.get().equals(""))
            this.backButton.setText(AppSettings.headerBackButtonText.get());
        else {
            try {
                // The custom back icon is an app-private file named by pref_backicon, default
                // "ic_back". A missing file makes openFileInput throw, which sends control to the
                // fallback below.
                InputStream backIconStream = openFileInput(preferences3.getString("pref_backicon", "ic_back"));
                try {
                    icon = BitmapFactory.decodeStream(backIconStream);
                } finally {
                    // The stream is closed even when decoding throws.
                    backIconStream.close();
                }
                Bitmap d = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_back);
                // The custom icon is scaled to the size of the bundled ic_back, so any image file
                // matches the built-in icon's size. A file that does not decode gives a null
                // bitmap, and scaling it throws into the fallback.
                Bitmap bitmapOrig = Bitmap.createScaledBitmap(icon, d.getWidth(), d.getHeight(), true);
                BitmapDrawable backtextdrawable = new BitmapDrawable(this.getResources(), bitmapOrig);
                ButtonColorizer.applyDrawableTint(this, backtextdrawable, preferences3.getString("headerBackButtonColor", this.getString(R.string.def_header_back_button_color)));
                backButton.setCompoundDrawablesWithIntrinsicBounds(backtextdrawable, null, null, null);
            } catch (Exception exb) {
                // On any failure the bundled ic_back is used, tinted with the same back-button
                // colour.
                icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_back);
                backButton.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.getResources(), icon), null, null, null);
                BitmapDrawable backtextdrawable = new BitmapDrawable(this.getResources(), icon);
                ButtonColorizer.applyDrawableTint(this, backtextdrawable, preferences3.getString("headerBackButtonColor", this.getString(R.string.def_header_back_button_color)));
                backButton.setCompoundDrawablesWithIntrinsicBounds(backtextdrawable, null, null, null);
            }
        }

        try {
            // The icon is set untinted and then replaced by a tinted copy. Failures are ignored,
            // so the button keeps whatever was last set.
            icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_info_white);
            secondaryButton.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.getResources(), icon), null, null, null);
            BitmapDrawable infotextdrawable = new BitmapDrawable(this.getResources(), icon);
            ButtonColorizer.applyDrawableTint(this, infotextdrawable, preferences3.getString("bodyButtonColor", this.getString(R.string.def_body_button_color)));
            secondaryButton.setCompoundDrawablesWithIntrinsicBounds(infotextdrawable, null, null, null);
        } catch (Exception exb) {
        }

        try {
            // Same two-step icon setup as the info button, with the confirm icon and the body
            // button colour.
            icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_confirm);
            primaryButton.setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.getResources(), icon), null, null, null);
            BitmapDrawable confirmtextdrawable = new BitmapDrawable(this.getResources(), icon);
            ButtonColorizer.applyDrawableTint(this, confirmtextdrawable, preferences3.getString("bodyButtonColor", this.getString(R.string.def_body_button_color)));
            primaryButton.setCompoundDrawablesWithIntrinsicBounds(confirmtextdrawable, null, null, null);
        } catch (Exception exc) {
        }
        try {
            // TIPOCARDADD "01" or "02" picks which preference text replaces the layout's message,
            // and only when that text is not empty. If the extra is missing, equals throws and the
            // message stays as it was.
            if (this.getIntent().getStringExtra("TIPOCARDADD").equals("01") && !preferences3.getString("pref_clientecardvirtaddmessaggio02", "").equals(""))
                messageText.setText(preferences3.getString("pref_clientecardvirtaddmessaggio02", ""));
            else if (this.getIntent().getStringExtra("TIPOCARDADD").equals("02") && !preferences3.getString("pref_clientecardphysaddmessaggio02", "").equals(""))
                messageText.setText(preferences3.getString("pref_clientecardphysaddmessaggio02", ""));
        } catch (Exception exd) {
        }
        // Card code zero-padded to seven digits
        try {
            // For example, "4521" becomes "0004521", and longer numbers are not cut. A missing or
            // non-numeric code, or one out of long range, leaves the code empty.
            formattedCode = String.format(Locale.ITALY, "%07d", Long.parseLong(this.getIntent().getStringExtra("CODICECARD")));
        } catch (Exception exe) {
            // A missing, non-numeric or out-of-range code lands here.
            formattedCode = "";
        }
        // With an empty code the line shows only the label followed by ": ".
        codeText.setText(getResources().getString(R.string.label_code) + ": " + formattedCode);
        // The preference is checked first, so when it is not "S" the TIPOCARDADD extra is not read
        // here.
        if (preferences3.getString("pref_clientecardphysaddpinparam", "").equals("S") && this.getIntent().getStringExtra("TIPOCARDADD").equals("02")) {
            try {
                // getStringExtra returns null when the extra is absent, so pin may be null.
                pin = this.getIntent().getStringExtra("PINCARD");
            } catch (Exception exf) {
            }
        } else pin = "";

        // Back goes to ClickHandler with 5. Confirm and detail share RiepilogoClickListener, told
        // apart by 0 and 1.
        backButton.setOnClickListener(new ClickHandler(this, 5));
        primaryButton.setOnClickListener(new RiepilogoClickListener(this, 0));
        secondaryButton.setOnClickListener(new RiepilogoClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Clearing the flag on each return to the foreground means it only reflects what happens
        // during the current visible period.
        pendingRefresh = false;
    }

    public RiepilogoCardAddActivity() {
        // Passes false, like the card-add result screen.
        super(false);
    }
}
