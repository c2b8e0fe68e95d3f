/*
 * Sets up the screen for adding a card code. onCreate inflates activity_cardadd, then colors the
 * header, body, buttons and text through ButtonColorizer; each color comes from an AppSettings
 * preference, with a resource string as fallback. It installs the icons for the scan and manual
 * buttons, shows the back button either as a label or as an icon loaded from a file, and applies
 * the help and hint texts from preferences. The bitmask in "pref_tipoopecardadd" decides whether
 * scanning is enabled and whether the scan button appears. CardAddClickListener receives the
 * activity itself, so its public fields, such as the code field, error view, error text and
 * validity flag, are reachable from the button handlers.
 */
package it.nbf.galvebex.view.cardadd

import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.flow3.BaseActivity
import app.cardadd.CardAddClickListener
import app.config2.AppSettings
import it.nbf.galvebex.R
import java.text.SimpleDateFormat
import java.util.Date
import app.scan.ButtonColorizer
import app.flow2.Logger
import app.flow2.simpleClassName

class CardAddActivity : BaseActivity(true) {

    /* Oggetti user-interface */
    lateinit var o_txtCodiceCard: EditText
    /**
     * Set in onCreate to the ass_card text, or to "pref_messaggio02cardadd" when that preference
     * is non-empty. It is null before onCreate runs.
     */
    private var o_txtMessaggio02: String? = null
    /**
     * Stays null until onCreate looks the view up.
     */
    private var o_txtMessaggioHelp: TextView? = null

    /**
     * Takes bit 1 of "pref_tipoopecardadd". It stays true when that preference is empty or is not
     * a number.
     */
    private var mbAbilitaScansioneQR = true

    /** The layout's views are all present; the platform API marks the lookup nullable. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!
    /**
     * Starts as true and is not changed in onCreate; other code reads it through
     * primaryOptionEnabled.
     */
    private var mbAbilitaInserimentoManuale = true

    /** Shows why a scanned or typed code was refused (hidden until then). */
    lateinit var o_txtErrors: TextView
    /** The refusal text for a code; cleared once a code passes the format and length checks. */
    var s_errorecardadd: String = ""
    /** Whether the code being checked passes the current format's checks. */
    var isCodeValid = false
    /** The same flag under the name the manual-entry check uses. */
    var secondaryOptionEnabled: Boolean by ::isCodeValid
    /** Whether a typed code may be entered. */
    val primaryOptionEnabled get() = mbAbilitaInserimentoManuale
    /** Camera barcode scan of the scan button (CardAddClickListener 0). */
    val cameraManager by lazy { app.cardadd.CardScanManager(this) }

    /**
     * setContentView must run before any findViewById. Otherwise the non-null override above turns
     * the missing views into a NullPointerException.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ***** Inizializza l'activity (grafica e funzionale) *****
        setContentView(R.layout.activity_cardadd)
        val o_btnAnnulla = findViewById<Button>(R.id.btnAnnulla)
        val o_btnScansioneQR = findViewById<Button>(R.id.btnScansioneQR)
        val o_btnManuale = findViewById<Button>(R.id.btnManuale)
        val o_txtTitolo = findViewById<TextView>(R.id.txtTitolo)
        this.o_txtMessaggioHelp = findViewById(R.id.txtMessaggioHelp)
        this.o_txtCodiceCard = findViewById(R.id.txtCodiceCard)
        val o_viewBottoni = findViewById<LinearLayout>(R.id.viewBottoni)
        val o_viewIntestazione = findViewById<LinearLayout>(R.id.viewIntestazione)
        val o_txtMessaggio01 = findViewById<TextView>(R.id.txtMessaggio01)
        // This is the default second message, which a preference can replace further down.
        o_txtMessaggio02 = resources.getString(R.string.ass_card)
        o_txtErrors = findViewById(R.id.txtErrors)
        // The refusal text starts as the cardaddbarcode string.
        s_errorecardadd = getString(R.string.cardaddbarcode)


        // Titolo e messaggi
        o_txtCodiceCard.setText("")
        // The title always comes from codice_predefinito, and no preference can change it.
        o_txtTitolo.text = resources.getString(R.string.codice_predefinito)

        // Each color lookup pairs a preference key with a resource default, so an unset preference
        // falls back to the app's built-in color string.
        ButtonColorizer.applyContainerColors(
            this,
            o_viewIntestazione,
            o_txtTitolo,
            AppSettings.getPrefOrDefault(
                "headerBgColor",
                resources.getString(R.string.header_bg_color)
            ),
            AppSettings.getPrefOrDefault(
                "headerTextColor",
                resources.getString(R.string.header_text_color)
            )
        )
        // Sfondo pulsanti
        ButtonColorizer.applyViewBackground(
            this,
            o_viewBottoni,
            AppSettings.getPrefOrDefault(
                "bodyBgColor",
                resources.getString(R.string.body_bg_color)
            )
        )
        ButtonColorizer.applyViewBackground(
            this,
            o_viewBottoni,
            AppSettings.getPrefOrDefault(
                "bodyBgColor",
                resources.getString(R.string.body_bg_color)
            )
        )
        // The cancel button takes the header palette (header background and menu button color),
        // while the scan and manual buttons below take the body palette.
        ButtonColorizer.applyButtonColors(
            this,
            o_btnAnnulla,
            AppSettings.getPrefOrDefault(
                "headerBgColor",
                resources.getString(R.string.header_bg_color)
            ),
            AppSettings.getPrefOrDefault(
                "headerMenuButtonColor",
                resources.getString(R.string.header_menu_button_color)
            )
        )
        ButtonColorizer.applyButtonColors(
            this,
            o_btnScansioneQR,
            AppSettings.getPrefOrDefault(
                "bodyBgColor",
                resources.getString(R.string.body_bg_color)
            ),
            AppSettings.getPrefOrDefault(
                "bodyButtonColor",
                resources.getString(R.string.body_button_color)
            )
        )
        ButtonColorizer.applyButtonColors(
            this,
            o_btnManuale,
            AppSettings.getPrefOrDefault(
                "bodyBgColor",
                resources.getString(R.string.body_bg_color)
            ),
            AppSettings.getPrefOrDefault(
                "bodyButtonColor",
                resources.getString(R.string.body_button_color)
            )
        )
        // The help text uses the body text color, and its links are colored separately below.
        ButtonColorizer.applyTextColor(
            this,
            o_txtMessaggio01,
            AppSettings.getPrefOrDefault(
                "bodyTextColor",
                resources.getString(R.string.body_text_color)
            )
        )
        // Links reuse the button color, so they match the body buttons.
        val sLinkColor = AppSettings.getPrefOrDefault(
            "bodyButtonColor",
            resources.getString(R.string.body_button_color)
        )
        // Stored colors lack the leading prefix, so char_hash is prepended before parsing.
        // Color.parseColor throws on a malformed value; in that case the error is logged with tag
        // "10-" and the links fall back to the body_text_color resource.
        try {
            o_txtMessaggio01.setLinkTextColor(Color.parseColor(getString(R.string.char_hash) + sLinkColor))
        } catch (e: Exception) {
            Logger.logError(simpleClassName(), "10-", e)
            o_txtMessaggio01.setLinkTextColor(
                Color.parseColor(
                    getString(R.string.char_hash) + getString(
                        R.string.body_text_color
                    )
                )
            )
        }

        // Immagine codice a barre
        try {
            // Any exception in this block is ignored, so the scan button keeps whatever icon was
            // set before the failure, possibly none.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_qrcode)
            o_btnScansioneQR.setCompoundDrawablesWithIntrinsicBounds(
                BitmapDrawable(
                    resources,
                    bitmap
                ), null, null, null
            )
            // A second drawable, built from the same bitmap, is passed to applyDrawableTint and
            // then replaces the untinted one set just above.
            val drawable = BitmapDrawable(resources, bitmap)
            ButtonColorizer.applyDrawableTint(
                this,
                drawable,
                AppSettings.getPrefOrDefault(
                    "bodyButtonColor",
                    getString(R.string.body_button_color)
                )
            )
            o_btnScansioneQR.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } catch (_: Exception) {
        }

        // Immegine pulsante inserimento manuale
        try {
            // This works the same way as the scan icon: failures are ignored and the tinted
            // drawable replaces the plain one.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_weblink)
            o_btnManuale.setCompoundDrawablesWithIntrinsicBounds(
                BitmapDrawable(
                    resources,
                    bitmap
                ), null, null, null
            )
            val drawable = BitmapDrawable(resources, bitmap)
            ButtonColorizer.applyDrawableTint(
                this,
                drawable,
                AppSettings.getPrefOrDefault(
                    "bodyButtonColor",
                    getString(R.string.body_button_color)
                )
            )
            o_btnManuale.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } catch (_: Exception) {
        }

        // ***** Text pulsanti *****
        val backButtonText = AppSettings.headerBackButtonText
        // An empty back-button text selects icon mode; any other value is shown as the button's
        // label instead.
        if (backButtonText.get() == "") {
            // ***** Immagine pulsante annulla *****
            try {
                // The icon file name comes from "pref_backicon", default "ic_back", and is opened
                // from the app's private files. A missing file throws, and the catch below handles
                // it.
                val streamFotoPage1 = openFileInput(
                    AppSettings.getPrefOrDefault(
                        "pref_backicon", "ic_back"
                    )
                )
                // use closes the stream after decoding. If decodeStream returns null,
                // createScaledBitmap fails below and the catch installs the built-in icon.
                val bitmap = streamFotoPage1.use { BitmapFactory.decodeStream(it) }
                o_btnAnnulla.setCompoundDrawablesWithIntrinsicBounds(
                    BitmapDrawable(
                        resources,
                        bitmap
                    ), null, null, null
                )
                // The custom icon is resized to the built-in ic_back size. For example, a 200×200
                // file with a 48×48 ic_back becomes 48×48, so any stored image fits the button
                // like the default.
                val scaledBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    BitmapFactory.decodeResource(resources, R.drawable.ic_back).width,
                    BitmapFactory.decodeResource(resources, R.drawable.ic_back).height,
                    true
                )
                val drawable = BitmapDrawable(resources, scaledBitmap)
                ButtonColorizer.applyDrawableTint(
                    this,
                    drawable,
                    AppSettings.getPrefOrDefault(
                        "headerBackButtonColor",
                        getString(R.string.header_back_button_color)
                    )
                )
                o_btnAnnulla.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } catch (e: Exception) {
                // The fallback is the bundled ic_back, tinted with the same back-button color as a
                // custom icon.
                val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_back)
                o_btnAnnulla.setCompoundDrawablesWithIntrinsicBounds(
                    BitmapDrawable(
                        resources,
                        bitmap
                    ), null, null, null
                )
                val drawable = BitmapDrawable(resources, bitmap)
                ButtonColorizer.applyDrawableTint(
                    this,
                    drawable,
                    AppSettings.getPrefOrDefault(
                        "headerBackButtonColor",
                        getString(R.string.header_back_button_color)
                    )
                )
                o_btnAnnulla.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            }
        } else {
            o_btnAnnulla.text = backButtonText.get()
        }

        // Messaggio help
        if (AppSettings.getPrefOrDefault("pref_messaggiohelpcardadd", "") != "") {
            o_txtMessaggio01.text = AppSettings.getPrefOrDefault("pref_messaggiohelpcardadd", "")
        }
        // Messaggio 01
        if (AppSettings.getPrefOrDefault("pref_messaggio01cardadd", "") != "") {
            // The hint is either the preference text or, when that is empty, the qrcode string.
            o_txtCodiceCard.hint = AppSettings.getPrefOrDefault("pref_messaggio01cardadd", "")
        } else {
            o_txtCodiceCard.hint = getString(R.string.qrcode)
        }
        // Messaggio 02
        if (AppSettings.getPrefOrDefault("pref_messaggio02cardadd", "") != "") {
            o_txtMessaggio02 = AppSettings.getPrefOrDefault("pref_messaggio02cardadd", "")
        }
        val dSdf = SimpleDateFormat("yyyyMMdd")
        dSdf.format(Date())

        // Operation flags from preferences
        var bMostraScansione = true
        // Bit 1 enables scanning and bit 2 shows the scan button. For example, "3" enables and
        // shows it, "2" shows it with scanning disabled, and "1" hides it. A non-numeric value
        // makes toInt throw, which leaves scanning enabled and the button shown; an empty
        // preference gives the same result.
        if (AppSettings.getPrefOrDefault("pref_tipoopecardadd", "") != "") {
            try {
                val iTo = AppSettings.getPrefOrDefault("pref_tipoopecardadd", "").toInt()
                mbAbilitaScansioneQR = (iTo and 1) == 1
                bMostraScansione = (iTo and 2) == 2
            } catch (e: Exception) {
                mbAbilitaScansioneQR = true
            }
        } else {
            mbAbilitaScansioneQR = true
        }
        // The scan button gets a listener only on devices with an autofocus camera and when bit 2
        // allows it. Otherwise it becomes INVISIBLE, which keeps its space in the layout.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS)) {
            if (bMostraScansione) {
                o_btnScansioneQR.setOnClickListener(CardAddClickListener(this, 0))
            } else {
                o_btnScansioneQR.visibility = Button.INVISIBLE
            }
        } else {
            o_btnScansioneQR.visibility = Button.INVISIBLE
        }

        // Each button gets its own listener index: 0 for scan (set above), 1 for cancel and 2 for
        // manual entry.
        o_btnAnnulla.setOnClickListener(CardAddClickListener(this, 1))
        o_btnManuale.setOnClickListener(CardAddClickListener(this, 2))
    }

}
