/*
 * Shows the result of adding a card. onCreate inflates the layout, then colours the header, body,
 * confirm button and result text from the default shared preferences, falling back to string
 * resources when a key is unset. It gives the confirm button a tinted ok icon, fills the result
 * and message from the intent extras "ESITO" and "MESSAGGIO", and wires the button to a
 * ClickHandler. Any failure while setting the icon or the texts is logged instead of stopping the
 * screen.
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

import it.nbf.galvebex.R;

import app.flow2.Logger;

import app.flow3.BaseActivity;

public class EsitoCardAddActivity extends BaseActivity {

    public TextView titleText;
    public TextView resultText;
    public TextView messageText;
    public LinearLayout headerLayout;
    public LinearLayout bodyLayout;
    public Button confirmButton;
    public Bitmap icon;
    public SharedPreferences preferences2;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esitocardadd_activity);
        // Every colour below is read from this preference store.
        preferences2 = PreferenceManager.getDefaultSharedPreferences(this);
        messageText = this.findViewById(R.id.esitocardadd_txtmessaggio);
        TextView subtitleText = this.findViewById(R.id.esitocardadd_txtsubtitle);
        resultText = this.findViewById(R.id.esitocardadd_txtesito);
        titleText = this.findViewById(R.id.esitocardadd_txttitle);
        headerLayout = this.findViewById(R.id.esitocardadd_header);
        bodyLayout = this.findViewById(R.id.esitocardadd_body);
        confirmButton = this.findViewById(R.id.esitocardadd_button);
        titleText.setText(getResources().getString(R.string.cardaddesito_title));
        // Each colour is read under a fixed key, and the matching def_ string resource is used
        // when that key is unset; the title text colour is set together with the header
        // background.
        ButtonColorizer.applyContainerColors(this, headerLayout, titleText, preferences2.getString("headerBgColor", this.getResources().getString(R.string.def_header_bg_color)), preferences2.getString("headerTextColor", this.getResources().getString(R.string.def_header_text_color)));
        ButtonColorizer.applyViewBackground(this, bodyLayout, preferences2.getString("bodyBgColor", this.getResources().getString(R.string.def_body_bg_color)));
        ButtonColorizer.applyFullButtonColors(this, confirmButton, preferences2.getString("bodyBgColor", this.getResources().getString(R.string.def_body_bg_color)), preferences2.getString("bodyButtonColor", this.getResources().getString(R.string.def_body_button_color)));
        ButtonColorizer.applyTextColor(this, resultText, preferences2.getString("bodyTextColor", this.getResources().getString(R.string.def_body_text_color)));
        try {
            // The icon is set untinted first and then replaced by a tinted copy. If decoding or
            // tinting throws, the error is logged and the button keeps whatever icon was already
            // set.
            icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_ok);
            (confirmButton).setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(this.getResources(), icon), null, null, null);
            BitmapDrawable confirmtextdrawable = new BitmapDrawable(this.getResources(), icon);
            ButtonColorizer.applyDrawableTint(this, confirmtextdrawable, preferences2.getString("bodyButtonColor", this.getString(R.string.def_body_button_color)));
            (confirmButton).setCompoundDrawablesWithIntrinsicBounds(confirmtextdrawable, null, null, null);
        } catch (Exception ex) {
            Logger.logWithLevel("EsitoCardAddAct", ex, null, 12);
        }
        try {
            // The outcome and message come straight from the caller's intent extras.
            resultText.setText(this.getIntent().getStringExtra("ESITO"));
            messageText.setText(this.getIntent().getStringExtra("MESSAGGIO"));
        } catch (Exception ex) {
            Logger.logWithLevel("EsitoCardAddAct", ex, null, 12);
            // If filling the texts throws, the result shows the cardaddesito_ko string, and the
            // message is set again from the extra.
            resultText.setText(getResources().getString(R.string.cardaddesito_ko));
            messageText.setText(this.getIntent().getStringExtra("MESSAGGIO"));
        }
        // The confirm button's tap is handled by ClickHandler, given this activity and 4.
        confirmButton.setOnClickListener(new ClickHandler(this, 4));
    }

    public EsitoCardAddActivity() {
        // Passes false, unlike the composable screens, which pass true.
        super(false);
    }
}
