/*
 * Builds the card screen from preferences keyed by a two-digit card suffix: front and back card
 * images, a barcode or QR code of the card's codes drawn over the front image, and up to three
 * data rows of balances and dates. bindCardImages fills cardTypes and cardValues and resets
 * cardStep, and showCardBarcode and showNextBarcode then draw the selected pair through
 * showBarcode. bindClientData rewrites or reads the private file offline_data depending on online,
 * then calls bindClientDataRows. The row-fitting check there uses maxDigits as last set by
 * loadParams.
 */
package it.nbf.galvebex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.callbacks.CardLambdas
import app.config2.AppSettings
import app.flow2.configureImageLoader
import app.flow2.formatTwoDigits
import app.flow2.Logger.logError
import app.flow2.Logger.logException
import app.flow2.Logger.logWarning
import app.flow2.rotateBitmap
import app.flow2.simpleClassName
import app.flow3.BaseActivity
import app.flow3.CardImageLoader
import app.flow3.ImageLoader
import app.flow3.SearchRequest
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.jvm.internal.Ref
import app.forms.CardRecord
import app.forms.ContactRecord
import app.forms.Screen
import app.graphics.ImageUtils
import app.images.CardImageTask
import app.loaders.CardBackLoader
import app.pdv.compose.SwitchSupplier
import app.ui.bindings.CardBinding
import it.nbf.galvebex.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.oned.Code128Writer
import com.google.zxing.oned.Code39Writer
import com.google.zxing.oned.EAN13Writer
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

/**
 * The card state in the fields below is filled by the bind and load methods, not by onCreate.
 */
class CardActivity : BaseActivity(true) {

    /**
     * Exclusive upper bound on a row value's length for the rows to count as eligible in
     * bindClientDataRows. It is 10 until loadParams sets it to 10, 8 or 4 from the number of
     * parameters.
     */
    var maxDigits: Int = 10
    /**
     * Position in cardTypes and cardValues of the code shown now. bindCardImages resets it to 0
     * and showNextBarcode advances it with wrap-around.
     */
    private var cardStep: Int = 0
    /**
     * Card number used by bindClientData, bindClientDataRows and showBarcode, turned into the key
     * suffix by formatTwoDigits.
     */
    var cardIndex = 0
    /**
     * Card id from the last bindClientData call. bindCardImages falls back to it when reading the
     * code lists fails, and reads the client id preference only if it is still empty.
     */
    private var cardId: String = ""
    /**
     * Code types, one per '*'-separated entry of the card's pref_cardtipocod key. Its size decides
     * whether setupNavigation shows the switch arrow, and where showNextBarcode wraps.
     */
    private var cardTypes: MutableList<String> = arrayListOf<String>()
    /**
     * Code values paired by position with cardTypes. A blank entry makes showCardBarcode use the
     * first value.
     */
    private var cardValues: MutableList<String> = arrayListOf<String>()

    // Digit images by character: configured image source and bundled fallback drawable.
    val images: Map<String, Pair<String, Int>> = mapOf(
        "" to Pair(preferences.getPref("pref_digiteuro"), R.drawable.digit_euro),
        "0" to Pair(preferences.getPref("pref_digit0"), R.drawable.digit_0),
        "1" to Pair(preferences.getPref("pref_digit1"), R.drawable.digit_1),
        "2" to Pair(preferences.getPref("pref_digit2"), R.drawable.digit_2),
        "3" to Pair(preferences.getPref("pref_digit3"), R.drawable.digit_3),
        "4" to Pair(preferences.getPref("pref_digit4"), R.drawable.digit_4),
        "5" to Pair(preferences.getPref("pref_digit5"), R.drawable.digit_5),
        "6" to Pair(preferences.getPref("pref_digit6"), R.drawable.digit_6),
        "7" to Pair(preferences.getPref("pref_digit7"), R.drawable.digit_7),
        "8" to Pair(preferences.getPref("pref_digit8"), R.drawable.digit_8),
        "9" to Pair(preferences.getPref("pref_digit9"), R.drawable.digit_9),
        "," to Pair(preferences.getPref("pref_digitcomma"), R.drawable.digit_comma),
        "." to Pair(preferences.getPref("pref_digitpoint"), R.drawable.digit_point),
        "-" to Pair(preferences.getPref("pref_digitminus"), R.drawable.digit_minus),
        "+" to Pair(preferences.getPref("pref_digitplus"), R.drawable.digit_plus)
    )

    /**
     * Per-card titles indexed by card position. A missing or blank entry makes bindCardTitle build
     * the title from preferences.
     */
    var cardTexts: List<String> = emptyList()
    /**
     * The '|'-separated fields of one '#'-group chosen by loadParams. Only its size is used here,
     * to set maxDigits.
     */
    var paramValues: List<String> = emptyList()

    /**
     * Prints amounts with exactly two decimals and the Italian comma separator: 12.5 becomes
     * "12,50" and 1234.5 becomes "1234,50". The pattern has no grouping, so no thousands separator
     * appears.
     */
    private val euroFormat: DecimalFormat = (NumberFormat.getNumberInstance(Locale.ITALY) as DecimalFormat).apply { applyPattern("0.00") }

    /**
     * Sets the screen content through setupSwipeableContent with Screen.Card and a composable
     * built from CardLambdas. No card data is bound here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val screen = Screen.Card
        val content = CardLambdas(10, this)
        val landscapeMode = composableLambdaInstance(326694599, true, content)
        setupSwipeableContent(screen, SwitchSupplier(19), landscapeMode)
    }

    // Draws the value character by character, using the image of each known character side by side.
    suspend fun renderDigits(context: CardActivity, value: String): Bitmap? {
        // The euro digit drawable fixes the canvas size: its width times the character count with
        // spaces removed, by its height, so "12,50" gives five slots. Any exception here, a decode
        // failure included, makes the method return null.
        return try {
            var baseBitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.digit_euro)
            val resultBitmap = Bitmap.createBitmap(
                baseBitmap.width * (value.replace(oldValue = " ", newValue = "")).length,
                baseBitmap.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(resultBitmap)
            var xOffset = 0
            // Characters missing from images, spaces among them, are skipped without moving
            // xOffset. Later digits close the gap, and any unused width stays blank at the right
            // end.
            for (i in 0 until value.length) {
                val char = value.substring(i, i + 1)
                val image = context.images[char] ?: continue
                // A blank configured source means the bundled drawable is used. Otherwise
                // CardImageLoader loads the image on the IO dispatcher, keeping the previous
                // bitmap when load returns null.
                if (image.first.isBlank()) {
                    baseBitmap = BitmapFactory.decodeResource(context.resources, image.second)
                } else {
                    try {
                        baseBitmap = withContext(Dispatchers.IO) {
                            CardImageLoader(
                                activity = context,
                                source = image,
                                bitmapRef = Ref.ObjectRef<Bitmap>().apply { element = baseBitmap }
                            ).load() ?: baseBitmap
                        }
                    } catch (e: Exception) {
                        // A failed load is logged and the bundled drawable for that character is
                        // used instead, so one bad source does not drop the digit.
                        logException(simpleClassName(context), e)
                        baseBitmap = BitmapFactory.decodeResource(context.resources, image.second)
                    }
                }
                // Each image is placed at the running offset, and the offset grows by that image's
                // own width, so images of differing widths sit edge to edge.
                canvas.drawBitmap(baseBitmap, xOffset.toFloat(), 0f, null)
                xOffset += baseBitmap.width
            }
            resultBitmap
        } catch (e: java.lang.Exception) {
            logException(simpleClassName(context), e)
            null
        }
    }

    fun setupNavigation(
        context: CardActivity,
        textView: ImageView,
        textView2: ImageView,
        bitmap: Bitmap?
    ) {
        // The arrow is offered only when more than one code type is configured. Otherwise it is
        // hidden and disabled, so it takes no space and no taps.
        if (context.cardTypes.size > 1) {
            textView.visibility = View.VISIBLE
            textView.isClickable = true
            textView.isEnabled = true
            // SearchRequest receives the second view and the bitmap and handles the click.
            textView.setOnClickListener(SearchRequest(context, textView2, bitmap))
        } else {
            textView.visibility = View.GONE
            textView.isClickable = false
            textView.isEnabled = false
        }
    }

    // Replaces the first placeholder found in the value that has a non-blank replacement. A value
    // with none of the placeholders comes back as it is.
    fun replacePlaceholders(value: String, vararg replacements: Pair<String, String>): String? {
        // Replacements are tried in argument order, and the first key that is both present and has
        // a non-blank replacement wins. Later keys stay in place even if present: "[A] [B]" with
        // both filled has only [A] replaced.
        replacements.forEach { (key, replacement) ->
            if (!replacement.isBlank() && value.contains(key)) {
                return value.replace(key, replacement)
            }
        }
        // Null is returned when a key is present but every present key had a blank replacement.
        // The callers here turn that null into an empty string.
        return if (replacements.any { value.contains(it.first) }) null else value
    }

    fun showBarcode(
        imageView: ImageView,
        cardImageView: Bitmap,
        barcodeType: String?,
        message: String?
    ) {
        // Both a type and a message are needed. Otherwise the card image is only rotated and shown
        // without a code.
        if (barcodeType != null && barcodeType.isNotBlank() && message != null && message.isNotBlank()) {
            val showText = preferences
                .getPref(
                    "pref_cardmostraid" + cardIndex.formatTwoDigits()
                ) == ""
            var barcodeImage: Bitmap?
            try {
                // Code sizes come from the current display width in pixels.
                val displayMetrics = DisplayMetrics()
                val windowManager = (this@CardActivity).windowManager
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val screenWidth = displayMetrics.widthPixels.toDouble()

                val barcodeWidth: Int
                val barcodeHeight: Int
                val bitMatrix: BitMatrix
                when (barcodeType) {
                    "QRCODE" -> {
                        // QR codes are square at 39% of the width, for example 421 by 421 on a
                        // 1080-pixel display.
                        val qrSize = (displayMetrics.widthPixels * 0.39).toInt()
                        barcodeWidth = qrSize
                        barcodeHeight = qrSize
                        bitMatrix = QRCodeWriter()
                            .encode(
                                message, BarcodeFormat.QR_CODE,
                                barcodeWidth, barcodeHeight, null
                            )
                    }

                    "CODE39" -> {
                        // Linear codes get 58.3% by 21.4% of the width, for example 629 by 231 on
                        // 1080 pixels. The same size applies to Code 39, EAN-13 and Code 128.
                        barcodeWidth = (screenWidth * 0.583).toInt()
                        barcodeHeight = (screenWidth * 0.214).toInt()
                        bitMatrix = Code39Writer()
                            .encode(
                                message, BarcodeFormat.CODE_39,
                                barcodeWidth, barcodeHeight, null
                            )
                    }

                    "" -> {
                        barcodeWidth = (screenWidth * 0.583).toInt()
                        barcodeHeight = (screenWidth * 0.214).toInt()
                        // EAN-13 accepts only digits of the right count. Other content throws, and
                        // the catches below then leave no code image.
                        bitMatrix = EAN13Writer().encode(
                            message, BarcodeFormat.EAN_13,
                            barcodeWidth, barcodeHeight, null
                        )
                    }

                    else -> {
                        // Any other type, CODE128 included, is written as Code 128.
                        barcodeWidth = (screenWidth * 0.583).toInt()
                        barcodeHeight = (screenWidth * 0.214).toInt()
                        bitMatrix = Code128Writer().encode(
                            message, BarcodeFormat.CODE_128,
                            barcodeWidth, barcodeHeight, null
                        )
                    }
                }
                var barcode: Bitmap =
                    Bitmap.createBitmap(barcodeWidth, barcodeHeight, Bitmap.Config.ARGB_8888)
                // Every pixel of the matrix is copied, set bits black and clear bits white, so the
                // bitmap has no transparent areas.
                for (x in 0 until barcodeWidth) {
                    for (y in 0 until barcodeHeight) {
                        barcode.setPixel(
                            x,
                            y,
                            if (bitMatrix.get(x, y)) android.graphics.Color.BLACK else android.graphics.Color.WHITE
                        )
                    }
                }
                // With text enabled, the code is redrawn on a taller canvas with the message
                // centred under it.
                if (showText) {
                    val textPaint = Paint().apply {
                        color = android.graphics.Color.BLACK
                        textSize = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            15f,
                            resources.displayMetrics
                        ).toInt().toFloat()
                        isFakeBoldText = true
                        flags = Paint.ANTI_ALIAS_FLAG
                    }
                    try {
                        val textBounds = Rect()
                        textPaint.getTextBounds(message, 0, message.length, textBounds)
                        val textHeight: Int = textBounds.height()
                        val textWidth: Int = textBounds.width()
                        // Width is the larger of the code width and the text width plus 60 pixels
                        // of margin, and height adds the text height plus 15 pixels. A 629 by 231
                        // code with 200 by 20 text gives 629 by 266.
                        val resultBitmapWidth = Math.max(barcode.width, textWidth + 60)
                        val resultBitmapHeight = barcode.height + textHeight + 15
                        val resultBitmap = Bitmap.createBitmap(
                            resultBitmapWidth, resultBitmapHeight,
                            Bitmap.Config.ARGB_8888
                        )
                        resultBitmap.eraseColor(android.graphics.Color.WHITE)
                        // The code is centred horizontally, which matters when the text is the
                        // wider of the two.
                        val xPos = (resultBitmap.width - barcode.width) / 2f
                        val bmOverlay: Bitmap = Bitmap.createBitmap(
                            resultBitmap.width,
                            resultBitmap.height,
                            Bitmap.Config.ARGB_8888
                        )
                        val canvas = Canvas(bmOverlay)
                        // The white-filled bitmap is drawn first into the fresh one, so the area
                        // around the code and text is white rather than transparent.
                        canvas.drawBitmap(resultBitmap, 0f, 0f, null)
                        canvas.drawBitmap(barcode, xPos, 0f, null)
                        // The text baseline sits on the bottom edge, or 30 pixels higher for QR
                        // codes.
                        val textYPos =
                            if (barcodeType == "QRCODE") bmOverlay.height - 30 else bmOverlay.height
                        canvas.drawText(
                            message, (canvas.width - textWidth) / 2f,
                            textYPos.toFloat(), textPaint
                        )
                        barcode = bmOverlay
                    } catch (e: Exception) {
                        // A failure while adding the text keeps the plain code.
                        logWarning(
                            "GraphicUtility",
                            "generateBarcode error [0]",
                            e
                        )
                    }
                }

                // Linear codes are combined by ImageUtils.overlayBitmaps with a white bitmap 60
                // pixels taller. QR codes are used as drawn.
                barcodeImage = if (barcodeType == "QRCODE") barcode else {
                    val newBmp = Bitmap.createBitmap(
                        barcode.width,
                        barcode.height + 60,
                        Bitmap.Config.ARGB_8888
                    )
                    newBmp.eraseColor(android.graphics.Color.WHITE)
                    ImageUtils.overlayBitmaps(newBmp, barcode)
                }
            } catch (e: WriterException) {
                // Encoding errors leave barcodeImage null, and that null is still passed to
                // overlayBitmaps with the card image.
                logWarning("GraphicUtility", "generateBarcode error [1]", e)
                barcodeImage = null
            } catch (e: Exception) {
                logWarning("GraphicUtility", "generateBarcode error [2]", e)
                barcodeImage = null
            }
            // The code is combined with the card image and then passed to rotateBitmap with 270
            // degrees.
            val bmOverlay: Bitmap = ImageUtils.overlayBitmaps(cardImageView, barcodeImage)
            val backgroundBitmap = rotateBitmap(bmOverlay, 270f, false)
            // The first image is set directly. Later ones cross-fade from the current drawable to
            // the new one over 90 milliseconds.
            if (imageView.drawable == null) {
                imageView.setImageBitmap(backgroundBitmap)
            } else {
                val newImage = TransitionDrawable(arrayOf<Drawable>(
                    imageView.drawable,
                    BitmapDrawable(imageView.resources, backgroundBitmap)
                ))
                imageView.setImageDrawable(newImage)
                newImage.startTransition(90)
            }
        } else {
            // Without a code, the card image goes through the same rotation, so both paths give
            // the same orientation.
            val bitmap = rotateBitmap(cardImageView, 270f, false)
            imageView.setImageBitmap(bitmap)
        }
    }

    /**
     * Fills one data row. The label and note are always shown, and the value appears either as an
     * image loaded by ImageLoader when bindingBool is true, or as plain text.
     */
    fun bindRow(
        labelView: TextView,
        imageView: ImageView,
        valueView: TextView,
        noteView: TextView,
        label: String,
        value: String,
        note: String,
        bindingBool: Boolean
    ) {
        labelView.text = label
        noteView.text = note
        noteView.visibility = View.VISIBLE
        labelView.visibility = View.VISIBLE
        if (bindingBool) {
            imageView.visibility = View.VISIBLE
            valueView.visibility = View.GONE
            // The image is loaded in lifecycleScope, so the work is cancelled with the activity. A
            // thrown exception falls back to showing the value as text.
            lifecycleScope.launch {
                try {
                    ImageLoader(
                        activity = (this@CardActivity),
                        text = value,
                        imageView = imageView
                    ).load()
                } catch (e: Exception) {
                    logError(simpleClassName(this@CardActivity), "50-", e)
                    imageView.visibility = View.GONE
                    valueView.visibility = View.VISIBLE
                    valueView.text = value
                }
            }
        } else {
            imageView.visibility = View.GONE
            valueView.visibility = View.VISIBLE
            valueView.text = value
        }
    }

    /**
     * Loads the code lists for the given index and starts the front and back image loads. cardStep
     * returns to 0, so the first code is the next one shown.
     */
    fun bindCardImages(binding: CardBinding, index: Int) {
        // This local string shadows the cardIndex property, which this method neither reads nor
        // changes.
        val cardIndex = index.formatTwoDigits()
        cardStep = 0
        try {
            val cardTypes = "pref_cardtipocod" + cardIndex
            // Splitting on '*' always yields at least one element (an empty one for an empty
            // preference), so index 0 below exists. "QRCODE*CODE39" gives two types.
            this.cardTypes =
                preferences.getPref(cardTypes)
                    .split(*charArrayOf('*')).toMutableList()
            val cardValues = "pref_cardvaloricod" + cardIndex
            this.cardValues =
                preferences.getPref(cardValues)
                    .split(*charArrayOf('*')).toMutableList()
            // A blank first type defaults to CODE128 and a blank first value to the client id. The
            // first slot therefore always has a type, and has a value whenever the client id is
            // set.
            if (this.cardTypes[0].isBlank()) this.cardTypes[0] = "CODE128"
            if (this.cardValues[0].isBlank()) {
                val cardId = "pref_clienteidcard" + cardIndex
                this.cardValues[0] =
                    preferences.getPref(cardId)
            }
        } catch (e: Exception) {
            // On failure the lists shrink to one CODE128 entry holding cardId, or the client id
            // when cardId is still empty.
            logError(simpleClassName(binding), "23-", e)
            this.cardTypes = arrayListOf("CODE128")
            var idValue = cardId
            if (idValue.isEmpty()) {
                val cardId = "pref_clienteidcard" + cardIndex
                idValue =
                    preferences.getPref(cardId)
            }
            this.cardValues = arrayListOf(idValue)
        }
        // Front image: the view gets the theme body colour first, then CardImageTask loads the
        // image from the preference. A failure to start the load is only logged.
        var cardImageView =
            (binding.cardFront.contentView as ImageView)
        var cardOpacity = "" + cardIndex
        var cardImageUrl =
            preferences.getPref(cardOpacity)
        cardImageView.setBackgroundColor(
            themeColors.bodyBg
        )
        try {
            configureImageLoader(CardImageTask(cardImageUrl, this, cardImageView, 7))
        } catch (e: Exception) {
            logError(simpleClassName(this@CardActivity), "24-", e)
        }
        // Back image: the same steps with CardBackLoader, which also receives the overlay view.
        val cardBack = binding.cardBack
        cardImageView = cardBack.child as ImageView
        cardOpacity = "" + cardIndex
        cardImageUrl = preferences.getPref(cardOpacity)
        val overlayView = cardBack.overlay as ImageView
        cardImageView.setBackgroundColor(themeColors.bodyBg)
        try {
            configureImageLoader(CardBackLoader(cardImageUrl, this, cardImageView, overlayView))
        } catch (e: Exception) {
            logError(simpleClassName(this@CardActivity), "25-", e)
        }
    }

    /**
     * Refreshes the offline copy of card data for the card at cardIndex, then binds the rows.
     */
    fun bindClientData(
        binding: CardBinding,
        data: List<String>
    ) {
        val clientIndex = cardIndex.formatTwoDigits()
        val clientBalance = "pref_clientesaldop" + clientIndex
        // Balances are stored in cents, so "1250" becomes 12.5. A missing key counts as 0.
        val cardBalance =
            preferences.getPrefOrDefault(clientBalance, "0").toFloat() / 100.0f
        val clientScore = "pref_clientesaldor" + clientIndex
        val cardScore =
            preferences.getPrefOrDefault(clientScore, "0").toInt()
        val enabled = binding.cardFront.labelView
        // Online, the current values come from preferences and the file is rebuilt with one line
        // per card.
        if (online) {
            val clientId = "pref_clienteidcard" + clientIndex
            cardId =
                preferences.getPref(clientId)
            val clientPlafond = "pref_servtipo"
            val cardPlafond =
                preferences.getPref(clientPlafond)
            val customStatusKey = "" + clientIndex
            val cardActive =
                preferences.getPref(customStatusKey)

            val customDateKey = "" + clientIndex
            val cardExpiry =
                preferences.getPref(customDateKey)

            val cardActiveKey =
                "pref_clientevirtuale" + clientIndex
            enabled.isEnabled =
                preferences.getPrefOrDefault(
                    cardActiveKey, "") == ""
            val clientActive = "pref_clientedatalastr" + clientIndex
            val cardLast =
                preferences.getPref(clientActive)
            val clientPrevious = "pref_clientedatalastp" + clientIndex
            val cardPrevious =
                preferences.getPref(clientPrevious)
            try {
                try {
                    // The file is deleted before the loop so that the appends below, made with
                    // clearFirst false, start from empty.
                    deleteFile("offline_data")
                } catch (e: Exception) {
                    logError(simpleClassName(binding), "35-", e)
                }
                val clientNum = "pref_clientecardnum"
                // pref_clientecardnum gives the card count, and cards 0 to count minus 1 are
                // written in order. A count of 3 writes the suffixes for 0, 1 and 2.
                for (i3 in 0..<preferences
                    .getPrefOrDefault(clientNum, "0").toInt()) {
                    val index = i3.formatTwoDigits()
                    val cardId = "pref_clienteidcard" + index
                    val key = preferences.getPref(cardId)
                    val clientBalance = "pref_clientesaldop" + index
                    val winPoints = 100.0f
                    val cardBalance =
                        preferences.getPrefOrDefault(
                            clientBalance,
                            "0"
                        ).toFloat() / winPoints
                    val clientScore = "pref_clientesaldor" + index
                    val cardScore =
                        preferences.getPrefOrDefault(
                            clientScore, "0"
                        ).toInt()
                    val clientActive = "pref_clientedatalastr" + index
                    val cardLast =
                        preferences.getPref(clientActive)
                    val clientPrevious = "pref_clientedatalastp" + index
                    val cardPrevious =
                        preferences.getPref(clientPrevious)
                    val clientPlafond = "pref_servtipo" + index
                    val cardPlafond =
                        preferences.getPref(clientPlafond)
                    val clientRetro = "pref_cardretro" + index
                    val cardRetro =
                        preferences.getPref(clientRetro)
                    val customStatusKey = "" + index
                    val cardActive =
                        preferences.getPref(customStatusKey)

                    val customDateKey = "" + index
                    val cardExpiry =
                        preferences.getPref(customDateKey)
                    saveOfflineData(
                        CardRecord(
                            cardId = key,
                            balance = cardBalance,
                            score = cardScore,
                            previous = cardLast,
                            last = cardPrevious,
                            plafond = cardPlafond,
                            retro = cardRetro,
                            active = cardActive,
                            expiry = cardExpiry),
                        false
                    )
                }
            } catch (e: Exception) {
                // If anything in the loop fails, the file is replaced by the single record of the
                // current card.
                saveOfflineData(
                    CardRecord(
                        cardId,
                        cardBalance,
                        cardScore,
                        cardLast,
                        cardPrevious,
                        cardPlafond,
                        preferences.getPref("pref_cardretro" + clientIndex),
                        cardActive,
                        cardExpiry
                    ), true
                )
                logError(simpleClassName(binding), "36-", e)
            }
        } else {
            // Offline, the online action is hidden and the card data comes from the file.
            binding.titleBar.onlineAction.visibility = View.GONE
            var cardData: CardRecord? = null
            try {
                val inputStream = openFileInput("offline_data")
                if (inputStream != null) {
                    val bufferedReader = BufferedReader(InputStreamReader(inputStream), 8192)
                    // Each line is parsed but only the last one is kept, so with several cards the
                    // last written card is the one shown.
                    while (true) {
                        val line = bufferedReader.readLine() ?: break
                        cardData = CardRecord(
                            line
                                .split(*charArrayOf(';'))
                        )
                    }
                    bufferedReader.close()
                }
            } catch (e: Exception) {
                logError(simpleClassName(this@CardActivity), "error on loadFromFile", e)
            }
            // A missing or unreadable file yields an empty record with zero balances.
            if (cardData == null) {
                cardData = CardRecord("", 0.0f, 0, "", "", "", "", "", "")
            }
            cardId = cardData!!.cardId
            enabled.isEnabled = cardData!!.status == ""
            // The file is rewritten with only the shown record, so after an offline start it holds
            // one line.
            saveOfflineData(
                cardData!!, true
            )
        }
        // Rows are bound in both branches, after the file work.
        bindClientDataRows(binding, data)
    }

    /**
     * Binds data rows 2 to 4 in two passes. The first decides whether every row fits as an image,
     * and the second formats and binds each row.
     */
    fun bindClientDataRows(
        binding: CardBinding,
        data: List<String>
    ) {
        val clientIndex = cardIndex.formatTwoDigits()
        var isEligible = true
        // Each row is '*'-separated into four fields: a value with a balance placeholder, a label,
        // a note with a date placeholder, and a format (DEC or CUR).
        for (i in 2..<data.size) {
            val dataRow = data[i].split(*charArrayOf('*'))
            val firstValue = dataRow.getOrNull(0)
            val replaced = if (firstValue != null) {
                replacePlaceholders(
                    firstValue,
                    "[SALDOR]" to preferences.getPref("pref_clientesaldor" + clientIndex),
                    "[SALDOP]" to preferences.getPref("pref_clientesaldop" + clientIndex)
                )
            } else {
                null
            }
            val dataValue = replaced ?: ""
            // A blank value is logged but still takes part in the check below.
            if (dataValue.isBlank()) {
                logError(simpleClassName(binding), "501", null)
            }
            // Once false, eligibility stays false. A row fits when its raw replaced length, plus 3
            // for DEC, is below maxDigits and the currency symbol is the default one. For example,
            // "1250" with DEC gives 7, which is under 10.
            if (isEligible) {
                isEligible = (if (dataRow.getOrNull(3) == "DEC") dataValue.length + 3 else dataValue.length) < maxDigits &&
                    AppSettings.currencySymbol.get() == getString(R.string.defaultCurrency)
            }
        }

        for (i in 2..<data.size) {
            val dataRow = data[i].split(*charArrayOf('*'))
            val dataKey = dataRow.getOrNull(
                index = 1
            ) ?: ""
            val dateText = dataRow.getOrNull(2)
            val dataValue = (if (dateText != null) {
                replacePlaceholders(
                    dateText,
                    "[DATALASTR]" to preferences.getPref("pref_clientedatalastr" + clientIndex),
                    "[DATALASTP]" to preferences.getPref("pref_clientedatalastp" + clientIndex)
                )
            } else {
                null
            }) ?: ""
            val currency = dataRow.getOrNull(index = 3) ?: ""
            var value = dataRow[0]
            // Only one placeholder per value is handled, [SALDOR] before [SALDOP].
            val placeholder =
                if (value.contains(other = "[SALDOR]")) {
                    "[SALDOR]"
                } else if (value.contains("[SALDOP]")) {
                    "[SALDOP]"
                } else {
                    ""
                }
            if (placeholder.isNotEmpty()) {
                val balance = preferences.getPrefOrDefault(
                    if (placeholder == "[SALDOR]") "pref_clientesaldor" + clientIndex else "pref_clientesaldop" + clientIndex,
                    "0"
                )
                try {
                    // Cents become units. DEC prints "12,50" for "1250", CUR adds the currency
                    // symbol and a space in front, and any other format inserts the raw stored
                    // number.
                    val amount = balance.toDouble() / 100
                    value =
                        value.replace(oldValue = placeholder,
                            newValue =
                                if (currency == "DEC") {
                                    euroFormat.format(amount)
                                } else if (currency == "CUR") AppSettings.currencySymbol.get() + " " + euroFormat.format(
                                    amount
                                ) else balance
                        )
                } catch (e: Exception) {
                    // An unparsable balance is inserted exactly as stored.
                    logError(simpleClassName(this@CardActivity), "41-", e)
                    value = value.replace(oldValue = placeholder, newValue = balance)
                }
            }
            try {
                // Rows 2, 3 and 4 go to three fixed view groups. Rows past 4 are formatted but not
                // shown.
                when (i) {
                    2 -> bindRow(
                        binding.cardText1,
                        binding.rowImage1,
                        binding.cardText2,
                        binding.cardText3,
                        dataKey,
                        value,
                        dataValue,
                        isEligible
                    )

                    3 -> bindRow(
                        binding.cardText4,
                        binding.rowImage2,
                        binding.cardText5,
                        binding.cardText6,
                        dataKey,
                        value,
                        dataValue,
                        isEligible
                    )

                    4 -> bindRow(
                        binding.cardText7,
                        binding.rowImage3,
                        binding.cardText8,
                        binding.cardText9,
                        dataKey,
                        value,
                        dataValue,
                        isEligible
                    )
                }
            } catch (e: Exception) {
                logError(simpleClassName(binding), "45-", e)
            }
        }
    }

    /**
     * Titles come from cardTexts when present. Otherwise the title is the card title preference
     * (or the default title string), then a space and the client id.
     */
    fun bindCardTitle(
        binding: CardBinding,
        index: Int
    ) {
        var value: String =
            cardTexts.getOrNull(
                index
            ) ?: ""
        if (value.isBlank()) {
            val cardIndex = index.formatTwoDigits()
            val cardTitle = "pref_cardtitle$cardIndex"
            val cardDefaultTitle =
                getString(R.string.pref_cardtitlevalue)
            val title = preferences.getPrefOrDefault(
                cardTitle, cardDefaultTitle
            )
            val clientId = "pref_clienteidcard$cardIndex"
            val clientIdValue =
                preferences.getPref(clientId)
            value = "$title $clientIdValue"
        }
        val title: String = value.toString()
        applyTitleBar(binding.titleBar, title)
    }

    /**
     * Picks the '#'-group at index from the contact's postalCode, or from PARAM04 when postalCode
     * is blank, and splits it on '|'. When both are blank, paramValues is left unchanged.
     */
    fun loadParams(appSettings: ContactRecord, index: Int) {
        val messagePart4 = appSettings.postalCode
        try {
            if (!messagePart4.isBlank()) {
                paramValues = messagePart4
                    .split(*charArrayOf('#'))[index].split(*charArrayOf('|'))
            } else {
                val params = preferences.getPref("PARAM04")
                if (!params.isBlank()) {
                    paramValues = params
                        .split(*charArrayOf('#'))[index].split(*charArrayOf('|'))
                }
            }
        } catch (e: java.lang.Exception) {
            // An index beyond the available groups lands here, and PARAM04 is tried with the same
            // index.
            logError(simpleClassName(this@CardActivity), "52-", e)
            try {
                paramValues =
                    preferences.getPref("PARAM04")
                        .split(*charArrayOf('#'))[index].split(*charArrayOf('|'))
            } catch (e1: java.lang.Exception) {
                logError(simpleClassName(this@CardActivity), "53-", e)
            }
        }
        try {
            // More parameters leave room for fewer digits: up to 3 gives 10, 4 gives 8, 5 gives 4,
            // and 6 or more keeps the current value.
            maxDigits =
                if (paramValues.size <= 3) {
                    10
                } else if (paramValues.size == 4) {
                    8
                } else if (paramValues.size == 5) {
                    4
                } else {
                    maxDigits
                }
        } catch (e: Exception) {
            maxDigits = 8
            logError(simpleClassName(this@CardActivity), "55-", e)
        }
    }

    /**
     * Appends one serialized record plus a newline to offline_data as UTF-8. When clearFirst is
     * true the file is deleted first, so the call leaves just this record.
     */
    fun saveOfflineData(
        record: CardRecord,
        clearFirst: Boolean
    ) {
        if (clearFirst) deleteFile("offline_data")
        try {
            val stream = openFileOutput("offline_data", Context.MODE_APPEND)
            val bytes = (record.serialize() + "\n")
                .toByteArray(charset = Charsets.UTF_8)
            stream.write(bytes)
            stream.close()
        } catch (e: Exception) {
            // Write failures are logged and not rethrown.
            logError(simpleClassName(this@CardActivity), "error on 'saveFromFile' (saveFromFile)", e)
        }
    }

    /** Shows [cardImage] with the current code type and value drawn on it; the switch arrow appears when there are more. */
    fun showCardBarcode(imageView: ImageView, cardImage: Bitmap) {
        // A code type without a value of its own shows the card's code (the first value).
        showBarcode(imageView, cardImage, cardTypes.getOrNull(cardStep), cardValues.getOrNull(cardStep)?.ifBlank { null } ?: cardValues.getOrNull(0))
    }

    /** Moves to the next configured code type and value, wrapping round, and shows it on [cardImage]. */
    fun showNextBarcode(imageView: ImageView, cardImage: Bitmap) {
        // With three types, step 2 wraps to 0. An empty list leaves the step unchanged.
        if (cardTypes.isNotEmpty()) cardStep = (cardStep + 1) % cardTypes.size
        showCardBarcode(imageView, cardImage)
    }

    companion object {
        const val defaultCode = 0
    }
}

/** The card-index suffix of the card preference keys ("00", "01", …). */
private fun Int.formatTwoDigits(): String = app.flow2.formatTwoDigits(this)
