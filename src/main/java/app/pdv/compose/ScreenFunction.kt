/*
 * Implements a single three-argument function object whose integer kind selects one of a dozen
 * screen bodies. These are view builders for the web, card, contacts, info and preferences
 * layouts; composable bodies for a web view, list rows, a bitmap image, a check icon and a
 * confirm-button row; and one modifier factory. The meaning of the three arguments depends on the
 * kind. View-building kinds take a LayoutInflater, a parent ViewGroup and an attach flag, and
 * return a binding. Composable kinds take the Composer second, usually with a changed-flags number
 * third, and return Unit, while kind 6 takes a Modifier and returns one. The captured context is
 * cast to whatever type each kind expects, so a context of the wrong type fails with a
 * ClassCastException.
 */
package app.pdv.compose

import androidx.compose.material3.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.draw.clip
import androidx.viewbinding.ViewBindings
import app.scan.ScanUtils
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.ui.graphics.painter.BitmapPainter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import app.cards.CardAddContent
import app.flow2.Logger
import app.flow2.simpleClassName as tagOf
import app.flow3.CardPageClickListener
import app.flow3.CardTopBarAction
import app.flow3.ContactsContent
import app.flow3.InfoContent
import app.flow3.SubmitClickListener
import app.flow3.setTopBarAction
import androidx.compose.runtime.InternalComposeApi
import app.forms.ColorPalette
import app.forms.CardSettings as GridConfig
import app.forms.Showable as ItemData
import app.forms.ViewMode
import app.coroutine.LanguageSettings
import app.ui.bindings.CardBinding
import app.ui.bindings.FrameLayoutBinding
import app.ui.bindings.ImageRootBinding
import app.ui.bindings.LinearLayoutBinding
import app.ui.bindings.LinearRootBinding
import app.ui2.ClickableRow
import app.ui2.IconTextButton
import app.ui2.ItemRow
import app.ui2.localColors as LocalColorPalette
import app.web.AppWebViewClient
import app.web.JsBridge
import app.wrappers.ThemedContent
import app.compose.invokeComposable
import it.nbf.galvebex.R
import it.nbf.galvebex.util.EasyFlipView
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.ContactsActivity
import it.nbf.galvebex.view.InfoActivity
import it.nbf.galvebex.view.PreferenceActivity
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.webview.WebActivity
import kotlin.jvm.functions.Function3
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.LayoutNodes
import app.compose.applyNodeValue
import app.compose.composeValue
import app.compose.setNodeValue
import app.ui.bindings.RootViewBinding

/**
 * Three-argument lambda shared by several screens; [screenKind] selects which body runs
 * and [context] carries the captured value (an activity, a state or a plain value).
 */
@OptIn(InternalComposeApi::class)
class ScreenFunction(
    @JvmField val screenKind: Int,
    @JvmField val context: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Dispatches on screenKind. Every cast below assumes the caller passes arguments of the shape
     * that kind expects. The when has an else, so any kind outside 0 to 10 falls through to the
     * confirm-button row at the end.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?, third: Any?): Any? {
        // The Modifier companion is the empty starting chain for the branches that build a
        // modifier from nothing (kind 6 and the default row).
        val companionModifier: Modifier = Modifier
        // Sentinel that rememberedValue returns when nothing has been stored yet in the current
        // slot. Each remember step compares against it by identity to decide whether to create and
        // store a value.
        val emptyValue = Composer.Empty
        return when (screenKind) {
            // Composable web view: context is the URL string and the second argument is the
            // Composer; the first and third arguments are ignored.
            0 -> {
                val composer = second as Composer
                // The first group stores the WebView factory on the first composition and returns
                // the same instance afterwards, so AndroidView always receives one stable factory.
                composer.startReplaceGroup(1647378602)
                var factory = composer.rememberedValue()
                if (factory === emptyValue) {
                    factory = WebViewConstructor.webViewFactory
                    composer.updateRememberedValue(factory)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(1647379035)
                // The URL is read from the captured context, so a non-String context fails here.
                val url = context as String
                val urlChanged = composer.changed(url)
                var update = composer.rememberedValue()
                // The update callback is rebuilt only when composer.changed reports a URL
                // different from the last composition, or nothing is remembered yet. Otherwise
                // AndroidView keeps receiving the same WebIntentConfigurer instance.
                if (urlChanged || update === emptyValue) {
                    update = WebIntentConfigurer(url, 0)
                    composer.updateRememberedValue(update)
                }
                composer.endReplaceGroup()
                // Hands the remembered factory and update callback to AndroidView with a plain
                // Modifier.
                invokeComposable({ AndroidView(
                    factory as (android.content.Context) -> WebView, Modifier, update as (WebView) -> Unit) }, composer,
                )
                Unit
            }
            // Web screen builder: the first argument is the LayoutInflater, the second the parent
            // and the third whether to attach; context must be a WebActivity.
            1 -> {
                val inflater = first as LayoutInflater
                val parent = second as ViewGroup
                val attachToParent = third as Boolean
                // Inflates with attach false and adds the view by hand when asked, so the returned
                // root is always the inflated view and never the parent.
                val rootView = inflater.inflate(R.layout.layout_web, parent, false)
                if (attachToParent) {
                    parent.addView(rootView)
                }

                // Each required child is looked up by ID. A missing one throws a
                // NullPointerException naming the resource, which aborts the build before any
                // setup runs.
                val topBarView = ViewBindings.findChildViewById<View>(rootView, R.id.imageviewAppBar)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageviewAppBar))
                val topBar = FrameLayoutBinding.bind(topBarView)
                val rootLayout = rootView as LinearLayout
                val webView = ViewBindings.findChildViewById<View>(rootView, R.id.web_view) as WebView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.web_view))
                val binding = LinearRootBinding(rootLayout, topBar, webView)
                val activity = context as WebActivity
                // The title comes from the activity's current web page; the same page also
                // supplies the URL that is loaded and logged below.
                activity.applyTitleBar(topBar, activity.getWebPage().title)
                activity.getWebPage()
                // JavaScript is enabled and the app's WebViewClient is installed before loadUrl,
                // so the first load already runs with both.
                webView.settings.javaScriptEnabled = true
                webView.webViewClient = AppWebViewClient()
                webView.loadUrl(activity.getWebPage().url)
                Logger.logInfo(tagOf(binding), activity.getWebPage().url)
                // Exposes a JsBridge built on the activity to page scripts under the name
                // JSBridge.
                webView.addJavascriptInterface(JsBridge(activity), "JSBridge")
                binding
            }
            // Lazy-list row: the first argument is the LazyItemScope, the third the changed flags
            // and the context the click callback.
            2 -> {
                val scope = first as LazyItemScope
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // When the bits under mask 6 are clear, it asks the composer whether the scope
                // changed and records 4 (changed) or 2 (same). Example: changed 0 with an
                // unchanged scope gives dirty 2. Changed 18 already has 2 in those bits and stays
                // 18.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(scope)) 4 else 2) else changed
                // Skips only when dirty masked with 0x13 equals 18 and the composer allows
                // skipping. Dirty 2 gives 2, so the row is emitted; dirty 18 gives 18 and may be
                // skipped.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The row fills the width of its parent item with 8dp of top padding and calls
                    // the captured callback when clicked.
                    ClickableRow(
                        with(scope) { Modifier.fillParentMaxWidth() }.padding(top = 8.dp),
                        null,
                        context as () -> Unit,
                        composer,
                        0,
                    )
                }
                Unit
            }
            // Item row: the third argument is the changed flags and the context is the item to
            // show.
            3 -> {
                val composer = second as Composer
                val changed = (third as Number).toInt()
                // Skips when changed masked with 0x11 equals 16 and the composer is skipping.
                // Example: changed 16 may skip, while changed 17 gives 17 and always renders.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Renders the captured item with ItemRow, passing null for its two optional
                    // parameters.
                    ItemRow(context as ItemData, null, null, composer, 0)
                }
                Unit
            }
            // Bitmap image: the context is a MutableState holding an optional Bitmap.
            4 -> {
                val composer = second as Composer
                // Reading value here ties this body to later changes of the state. A null bitmap
                // emits nothing and returns Unit.
                val bitmap = (context as MutableState<*>).value as Bitmap?
                if (bitmap != null) {
                    val imageBitmap = bitmap.asImageBitmap()
                    val modifier = Modifier
                    val alignment = Alignment.Center
                    val contentScale = ContentScale.Fit
                    // The painter is remembered and recreated only when composer.changed reports a
                    // different ImageBitmap, and it draws with low filter quality.
                    val bitmapChanged = composer.changed(imageBitmap)
                    var painter = composer.rememberedValue()
                    if (bitmapChanged || painter === emptyValue) {
                        painter = BitmapPainter(imageBitmap, filterQuality = FilterQuality.Low)
                        composer.updateRememberedValue(painter)
                    }
                    // Draws the painter centered and scaled to fit, at full alpha, with no content
                    // description and no color filter.
                    invokeComposable({ Image(painter as Painter, null, modifier, alignment, contentScale, 1.0f, null) }, composer)
                }
                Unit
            }
            // Check icon tinted with the captured palette's bodyBg color; only the Composer
            // argument is used.
            5 -> {
                val composer = second as Composer
                invokeComposable({ Icon(painterResource(R.drawable.ic_check), null, Modifier, (context as ColorPalette).bodyBg) }, composer)
                Unit
            }
            // Modifier factory: the first argument is the incoming Modifier and the result is that
            // modifier followed by the table-cell styling; the context must be the grid settings.
            6 -> {
                val modifier = first as Modifier
                val composer = second as Composer
                composer.startReplaceGroup(1433862449)
                // The palette is read from the LocalColorPalette composition local, so the cell
                // follows whatever palette the surrounding tree provides.
                val palette = composer.consume(LocalColorPalette) as ColorPalette
                val baseModifier: Modifier =
                    if ((context as GridConfig).columns == 1 && palette.cellType == ViewMode.CARD) {
                        companionModifier.padding(horizontal = 8.dp)
                    } else {
                        companionModifier
                    }
                val background = palette.tableCell
                val viewMode = palette.cellType
                // The view mode's provider supplies the one shape used for the background, the
                // border and the clip, so all three share the same outline.
                val withBackground = baseModifier.background(background, viewMode.provider)
                val shape = viewMode.provider
                // then keeps the caller's modifier first, so its size and padding apply outside
                // the cell background and border.
                val result = modifier.then(
                    (
                        withBackground.border(1.dp, palette.tableCellBorder, shape).clip(shape)
                        .fillMaxWidth(1.0f)
                    ),
                )
                // Ends the replace group opened above and returns the Modifier, not Unit.
                composer.endReplaceGroup()
                result
            }
            // Card screen builder: the arguments are the inflater, the parent and the attach flag,
            // as in the other builders; the context must be a CardActivity.
            7 -> {
                val inflater = first as LayoutInflater
                val parent = second as ViewGroup
                val attachToParent = third as Boolean
                val rootView = inflater.inflate(R.layout.layout_card, parent, false)
                if (attachToParent) {
                    parent.addView(rootView)
                }

                val frontView = ViewBindings.findChildViewById<View>(rootView, R.id.card_front)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_front))
                // The card_front_content lookup, like the later card_row1 to card_row4 lookups,
                // only checks that the view exists; the views themselves are not kept.
                ViewBindings.findChildViewById<View>(frontView, R.id.card_front_content) as RelativeLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + frontView.resources.getResourceName(R.id.card_front_content))
                val frontLayout = frontView as RelativeLayout
                val frontImage = ViewBindings.findChildViewById<View>(frontView, R.id.card_side_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + frontView.resources.getResourceName(R.id.card_side_image))
                val addIcon = ViewBindings.findChildViewById<View>(frontView, R.id.card_add_button) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + frontView.resources.getResourceName(R.id.card_add_button))
                // The front side is bound with its image and add icon, and the back side below
                // with its image only; both become nested bindings inside CardBinding.
                val frontBinding = ImageRootBinding(frontLayout, frontImage, addIcon)
                val backView = ViewBindings.findChildViewById<View>(rootView, R.id.card_back)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_back))
                val backLayout = backView as RelativeLayout
                val backImage = ViewBindings.findChildViewById<View>(backView, R.id.card_side_image) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + backView.resources.getResourceName(R.id.card_side_image))
                val backBinding = RootViewBinding(backLayout, backImage)
                val navigationLayout = ViewBindings.findChildViewById<View>(rootView, R.id.card_navigation) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_navigation))
                val leftArrow = ViewBindings.findChildViewById<View>(rootView, R.id.card_arrow_left) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_arrow_left))
                val rightArrow = ViewBindings.findChildViewById<View>(rootView, R.id.card_arrow_right) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_arrow_right))
                val flipView = ViewBindings.findChildViewById<View>(rootView, R.id.card_flip) as EasyFlipView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_flip))
                val cardImage1 = ViewBindings.findChildViewById<View>(rootView, R.id.card_image1) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_image1))
                val cardImage2 = ViewBindings.findChildViewById<View>(rootView, R.id.card_image2) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_image2))
                val cardImage3 = ViewBindings.findChildViewById<View>(rootView, R.id.card_image3) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_image3))
                val rootLayout = rootView as LinearLayout
                ViewBindings.findChildViewById<View>(rootView, R.id.card_row1) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_row1))
                ViewBindings.findChildViewById<View>(rootView, R.id.card_row2) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_row2))
                val cardText1 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text1))
                val cardText2 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text2))
                val cardText3 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text3) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text3))
                val cardText4 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text4) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text4))
                val cardText5 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text5) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text5))
                val cardText6 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text6) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text6))
                ViewBindings.findChildViewById<View>(rootView, R.id.card_row3) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_row3))
                ViewBindings.findChildViewById<View>(rootView, R.id.card_row4) as LinearLayout?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_row4))
                val cardText7 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text7) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text7))
                val cardText8 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text8) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text8))
                val cardText9 = ViewBindings.findChildViewById<View>(rootView, R.id.card_text9) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.card_text9))
                val topBarView = ViewBindings.findChildViewById<View>(rootView, R.id.imageviewAppBar)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageviewAppBar))
                val topBar = FrameLayoutBinding.bind(topBarView)
                // Groups every looked-up view, the two side bindings and the top bar; the layout
                // root is passed in two positions.
                val binding = CardBinding(
                    rootLayout, frontBinding, backBinding, navigationLayout,
                    leftArrow, rightArrow, flipView, cardImage1, cardImage2,
                    cardImage3, rootLayout, cardText1, cardText2, cardText3,
                    cardText4, cardText5, cardText6, cardText7, cardText8,
                    cardText9, topBar,
                )
                val activity = context as CardActivity
                // The card is taken from the activity, and its address field is split into the
                // card texts.
                val card = activity.extractMenuItem()
                var items: List<String> = emptyList()
                try {
                    items = card.address.split(*charArrayOf()).dropLastWhile { it.isEmpty() }
                } catch (e: Exception) {
                    Logger.logError(tagOf(activity), "2-", e)
                }
                // The texts are stored before the images and title are bound; both of those calls
                // read the activity's current cardIndex.
                activity.cardTexts = items
                activity.bindCardImages(binding, activity.cardIndex)
                activity.bindCardTitle(binding, activity.cardIndex)
                binding.mainLayout.setBackgroundColor(activity.getAppTheme().bodyBg)
                val cardTopBar = binding.titleBar
                activity.setTopBarContent(cardTopBar, activity.backAction)
                // Installs top-bar action kind 0 first; the parameter block below may install kind
                // 1 over it or hide the action view.
                setTopBarAction(cardTopBar, CardTopBarAction(activity, binding, 0))
                // Every one of the nine card texts takes the theme's bodyText color.
                binding.cardText4.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText5.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText6.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText7.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText8.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText9.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText1.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText2.setTextColor(activity.getAppTheme().bodyText)
                binding.cardText3.setTextColor(activity.getAppTheme().bodyText)
                // The add-icon styling sits in a try because the icon background is cast to
                // GradientDrawable. Any failure is logged with prefix 3- and the rest of the setup
                // continues.
                try {
                    addIcon.setImageResource(R.drawable.ic_card_add)
                    addIcon.setColorFilter(activity.getAppTheme().bodyButton)
                    val background = addIcon.background
                    (background as GradientDrawable).setStroke(1, activity.getAppTheme().bodyButton)
                } catch (e: Exception) {
                    Logger.logError(tagOf(binding), "3-", e)
                }
                activity.applyTheme()
                // The add-card overlay is built only when the activity is online and
                // pref_clientecardadd equals S.
                val canAddCard = activity.online
                val preferences = activity.preferences
                if (canAddCard) {
                    if (preferences.get("pref_clientecardadd") == "S") {
                        // Entries are code and message pairs: 01 for the virtual card and 02 for
                        // the physical one, each added only when its own preference is S. Messages
                        // come from preferences, falling back to string resources. With both flags
                        // off, the list is empty but the overlay content is still set.
                        val entries = buildList<Pair<String, String>> {
                            if (preferences.get("pref_clientecardvirtadd") == "S") {
                                val defaultMessage = activity.getString(R.string.card_add_virtual_message)
                                val message = preferences.getString("pref_clientecardvirtaddmessaggio01", defaultMessage)
                                add(Pair("01", message))
                            }
                            if (preferences.get("pref_clientecardphysadd") == "S") {
                                val defaultMessage = activity.getString(R.string.card_add_physical_message)
                                val message = preferences.getString("pref_clientecardphysaddmessaggio01", defaultMessage)
                                add(Pair("02", message))
                            }
                        }
                        val addContent = CardAddContent(entries, activity, card, 11)
                        val themedContent = ThemedContent(9, addContent)
                        // The top bar's overlay ComposeView receives ThemedContent wrapping
                        // CardAddContent, built with the entries, the activity and the card.
                        cardTopBar.overlayView.setContent(composableLambdaInstance(-1386082352, true, themedContent) as @Composable () -> Unit)
                    }
                }
                // A non-blank postal code on the card selects the card's own parameter set, which
                // loadParams fills for the current index.
                val param04 = card.postalCode
                if (!param04.isBlank()) {
                    activity.loadParams(card, activity.cardIndex)
                    // Installs action kind 1 only when the loaded values join to an empty string;
                    // otherwise the action view is hidden. Either way, the postal code is then
                    // stored under PARAM04.
                    if (activity.paramValues.joinToString("") == "") {
                        setTopBarAction(cardTopBar, CardTopBarAction(activity, binding, 1))
                    } else {
                        cardTopBar.actionView.visibility = View.GONE
                    }
                    preferences.putString("PARAM04", param04)
                } else {
                    // Without a postal code, PARAM04 is cleared first. The service-type preference
                    // then picks a resource code list, the PARAM04 text and the maximum digit
                    // count, and each branch below requires both its hash test and its string test
                    // to pass.
                    preferences.putString("PARAM04", "")
                    val serviceType = preferences.getString("pref_servtipo", "")
                    val hashCode = serviceType.hashCode()
                    when {
                        hashCode == 84 && serviceType == "" -> {
                            val codesText = activity.getString(R.string.card_codes_type_t)
                            activity.paramValues = codesText.split(*charArrayOf())
                            preferences.putString("PARAM04", activity.getString(R.string.card_codes_type_t))
                            activity.maxDigits = 8
                        }
                        hashCode == 82 && serviceType == "" -> {
                            val codesText = activity.getString(R.string.card_codes_type_r)
                            activity.paramValues = codesText.split(*charArrayOf())
                            preferences.putString("PARAM04", activity.getString(R.string.card_codes_type_r))
                            activity.maxDigits = 10
                        }
                        hashCode == 69 && serviceType == "" -> {
                            val codesText = activity.getString(R.string.card_codes_type_e)
                            activity.paramValues = codesText.split(*charArrayOf())
                            preferences.putString("PARAM04", activity.getString(R.string.card_codes_type_e))
                            activity.maxDigits = 8
                        }
                        (hashCode == 66 || hashCode == 80) && serviceType == "" -> {
                            val codesText = activity.getString(R.string.card_codes_type_bp)
                            activity.paramValues = codesText.split(*charArrayOf())
                            preferences.putString("PARAM04", activity.getString(R.string.card_codes_type_bp))
                            activity.maxDigits = 10
                        }
                        else -> {
                            activity.paramValues = "".split(*charArrayOf())
                            preferences.putString("PARAM04", "")
                            activity.maxDigits = 10
                        }
                    }
                }
                // Card count: a missing preference reads "0", giving 0 and hiding navigation. A
                // non-numeric value falls back to 1 and also hides it, while "3" shows both
                // arrows.
                val cardCount = preferences.getString("pref_clientecardnum", "0").toIntOrNull() ?: 1
                val navigation = binding.navigationLayout
                if (cardCount > 1) {
                    navigation.visibility = View.VISIBLE
                    // The right arrow uses listener kind 0 and the left arrow kind 1; both share
                    // the card count, the binding and the current card.
                    binding.rightArrow.setOnClickListener(CardPageClickListener(activity, binding, cardCount, card, 0))
                    binding.leftArrow.setOnClickListener(CardPageClickListener(activity, binding, cardCount, card, 1))
                } else {
                    navigation.visibility = View.GONE
                }
                try {
                    // Client data is bound with whatever paramValues the branches above left. A
                    // failure is logged with prefix 22- and the binding is still returned.
                    activity.bindClientData(binding, activity.paramValues)
                } catch (e: Exception) {
                    Logger.logError(tagOf(binding), "22-", e)
                }
                binding
            }
            // Contacts screen builder: the inflater, parent and attach arguments work as above,
            // and the context must be a ContactsActivity.
            8 -> {
                val inflater = first as LayoutInflater
                val parent = second as ViewGroup
                val attachToParent = third as Boolean
                val rootView = inflater.inflate(R.layout.layout_contacts, parent, false)
                if (attachToParent) {
                    parent.addView(rootView)
                }

                val composeView = ViewBindings.findChildViewById<View>(rootView, R.id.contacts_compose) as ComposeView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contacts_compose))
                val rootLayout = rootView as LinearLayout
                val nameText = ViewBindings.findChildViewById<View>(rootView, R.id.contacts_name) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contacts_name))
                val addressText = ViewBindings.findChildViewById<View>(rootView, R.id.contacts_address) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contacts_address))
                val description1Text = ViewBindings.findChildViewById<View>(rootView, R.id.contacts_description1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contacts_description1))
                val description2Text = ViewBindings.findChildViewById<View>(rootView, R.id.contacts_description2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.contacts_description2))
                val topBarView = ViewBindings.findChildViewById<View>(rootView, R.id.imageviewAppBar)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageviewAppBar))
                val topBar = FrameLayoutBinding.bind(topBarView)
                // Bundles the compose view, the four texts and the top bar; the layout root fills
                // two positions, and the trailing 0 is passed as is.
                val binding = LinearRootBinding(
                    rootLayout, composeView, rootLayout, nameText, addressText,
                    description1Text, description2Text, topBar, 0,
                )
                val activity = context as ContactsActivity
                // The title comes from the TITOLO intent extra; a null or blank extra falls back
                // to the contacts string resource, so the !! below never meets null.
                var titolo = activity.intent.getStringExtra("TITOLO")
                if (titolo == null || titolo.isBlank()) {
                    titolo = activity.getString(R.string.ui_contacts)
                }
                activity.applyTitleBar(topBar, titolo!!)
                activity.setTopBarContent(topBar, activity.backAction)
                // Text takes the theme's bodyText color, and links inside the four texts take
                // bodyButton.
                rootLayout.setBackgroundColor(activity.getAppTheme().bodyBg)
                nameText.setTextColor(activity.getAppTheme().bodyText)
                addressText.setTextColor(activity.getAppTheme().bodyText)
                description1Text.setTextColor(activity.getAppTheme().bodyText)
                description2Text.setTextColor(activity.getAppTheme().bodyText)
                nameText.setLinkTextColor(activity.getAppTheme().bodyButton)
                addressText.setLinkTextColor(activity.getAppTheme().bodyButton)
                description1Text.setLinkTextColor(activity.getAppTheme().bodyButton)
                description2Text.setLinkTextColor(activity.getAppTheme().bodyButton)
                val preferences = activity.preferences
                if (preferences.getString("pref_aziendaragsoc", "") != "") {
                    nameText.text = preferences.getString("pref_aziendaragsoc", "")
                }
                // The address block is built only when the street preference is non-empty;
                // otherwise the address view keeps its layout text.
                if (preferences.getString("pref_aziendaindirizzo", "") != "") {
                    var address: String
                    // Uses the full form when postal code, city and province are all set: for
                    // street S, code C, city T and province P, the text is S, a newline, then C T
                    // (P).
                    if (preferences.getString("pref_aziendacap", "") != "" &&
                        preferences.getString("pref_aziendacitta", "") != "" &&
                        preferences.getString("pref_aziendaprov", "") != ""
                    ) {
                        address = preferences.getString("pref_aziendaindirizzo", "") + "\n" +
                            preferences.getString("pref_aziendacap", "") + " " +
                            preferences.getString("pref_aziendacitta", "") + " " + "(" +
                            preferences.getString("pref_aziendaprov", "") + ")"
                    } else if (preferences.getString("pref_aziendaindirizzo", "") == "" &&
                        preferences.getString("pref_aziendacap", "") == "" &&
                        preferences.getString("pref_aziendacitta", "") == "" &&
                        preferences.getString("pref_aziendaprov", "") == ""
                    ) {
                        address = ""
                    } else if (preferences.getString("pref_aziendaindirizzo", "") != "") {
                        address = "\n" + preferences.getString("pref_aziendaindirizzo", "") + "\n"
                    } else if (preferences.getString("pref_aziendacap", "") != "") {
                        address = "\n" + preferences.getString("pref_aziendacap", "")
                    } else if (preferences.getString("pref_aziendacitta", "") != "") {
                        address = "\n " + preferences.getString("pref_aziendacitta", "")
                    } else if (preferences.getString("pref_aziendaprov", "") != "") {
                        address = "\n (" + preferences.getString("pref_aziendaprov", "") + ")"
                    } else {
                        address = "\n"
                    }
                    // A non-empty nation is appended on its own line.
                    if (preferences.getString("pref_aziendanazione", "") != "") {
                        address = address + "\n" + preferences.getString("pref_aziendanazione", "")
                    }
                    // With both phone and fax set, both go on one line, each as its label, a
                    // space, the number and a trailing space. With only one set, just that entry
                    // is appended on its own line.
                    if (preferences.getString("pref_aziendatel", "") != "" &&
                        preferences.getString("pref_aziendafax", "") != ""
                    ) {
                        val phone = activity.resources.getString(R.string.label_tel) + " " +
                            preferences.getString("pref_aziendatel", "") + " "
                        val fax = activity.resources.getString(R.string.label_fax) + " " +
                            preferences.getString("pref_aziendafax", "") + " "
                        address = address + "\n" + phone + " " + fax
                    } else if (preferences.getString("pref_aziendatel", "") != "" ||
                        preferences.getString("pref_aziendafax", "") != ""
                    ) {
                        if (preferences.getString("pref_aziendatel", "") != "") {
                            val phone = activity.resources.getString(R.string.label_tel) + " " +
                                preferences.getString("pref_aziendatel", "") + " "
                            address = address + "\n" + phone
                        } else {
                            val fax = activity.resources.getString(R.string.label_fax) + " " +
                                preferences.getString("pref_aziendafax", "")
                            address = address + "\n" + fax
                        }
                    }
                    // A non-empty email is appended as the last line.
                    if (preferences.getString("pref_aziendaemail", "") != "") {
                        val email = preferences.getString("pref_aziendaemail", "")
                        address = address + "\n" + email
                    }
                    // An empty result hides the address view rather than showing blank text.
                    if (address == "") {
                        addressText.visibility = View.GONE
                    } else {
                        addressText.text = address
                    }
                }
                if (preferences.getString("pref_aziendadescr1", "") != "") {
                    description1Text.text = preferences.getString("pref_aziendadescr1", "")
                }
                if (preferences.getString("pref_aziendadescr2", "") != "") {
                    description2Text.text = preferences.getString("pref_aziendadescr2", "")
                }
                // The contactsdescr preferences are applied after the company fields, so any
                // non-empty one overrides the name, address or description text set above.
                if (preferences.getString("pref_contactsdescr1", "") != "") {
                    nameText.text = preferences.getString("pref_contactsdescr1", "")
                }
                if (preferences.getString("pref_contactsdescr2", "") != "") {
                    addressText.text = preferences.getString("pref_contactsdescr2", "")
                }
                if (preferences.getString("pref_contactsdescr3", "") != "") {
                    description1Text.text = preferences.getString("pref_contactsdescr3", "")
                }
                if (preferences.getString("pref_contactsdescr4", "") != "") {
                    description2Text.text = preferences.getString("pref_contactsdescr4", "")
                }
                activity.applyTheme()
                val content = ContactsContent(activity, 0)
                // After the theme is applied, the compose area is filled with ContactsContent for
                // this activity.
                composeView.setContent(composableLambdaInstance(-1251981882, true, content) as @Composable () -> Unit)
                binding
            }
            // Info screen builder: the inflater, parent and attach arguments work as above, and
            // the context must be an InfoActivity.
            9 -> {
                val inflater = first as LayoutInflater
                val parent = second as ViewGroup
                val attachToParent = third as Boolean
                val rootView = inflater.inflate(R.layout.layout_info, parent, false)
                if (attachToParent) {
                    parent.addView(rootView)
                }

                val topBarView = ViewBindings.findChildViewById<View>(rootView, R.id.imageviewAppBar)
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageviewAppBar))
                val topBar = FrameLayoutBinding.bind(topBarView)
                val rootLayout = rootView as LinearLayout
                val firstDescription = ViewBindings.findChildViewById<View>(rootView, R.id.info_description1) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.info_description1))
                val secondDescription = ViewBindings.findChildViewById<View>(rootView, R.id.info_description2) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.info_description2))
                val composeView = ViewBindings.findChildViewById<View>(rootView, R.id.info_compose) as ComposeView?
                    ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(R.id.info_compose))
                val binding = LinearRootBinding(rootLayout, topBar, rootLayout, firstDescription, secondDescription, composeView)
                val activity = context as InfoActivity
                // The title comes from the TITOLO extra, with the info string resource used when
                // the extra is null or blank.
                var titolo = activity.intent.getStringExtra("TITOLO")
                if (titolo == null || titolo.isBlank()) {
                    titolo = activity.getString(R.string.ui_info)
                }
                activity.applyTitleBar(topBar, titolo!!)
                activity.setTopBarContent(topBar, activity.backAction)
                // The resource texts set here are replaced further down, from preferences or from
                // the default resources.
                firstDescription.text = activity.resources.getString(R.string.info_text1)
                secondDescription.text = activity.resources.getString(R.string.info_text2)
                rootLayout.setBackgroundColor(activity.getAppTheme().bodyBg)
                firstDescription.setTextColor(activity.getAppTheme().bodyText)
                secondDescription.setTextColor(activity.getAppTheme().bodyText)
                firstDescription.setTextColor(activity.getAppTheme().bodyText)
                secondDescription.setLinkTextColor(activity.getAppTheme().bodyButton)
                activity.applyTheme()
                val content = InfoContent(activity, 0)
                // The compose area receives InfoContent before the description texts are
                // finalised.
                composeView.setContent(composableLambdaInstance(-982532164, true, content) as @Composable () -> Unit)
                val preferences = activity.preferences
                // A blank pref_infodescr1 shows the default resource text; otherwise the stored
                // text is read with that same default. The second description follows the same
                // rule below.
                if (preferences.get("pref_infodescr1").isBlank()) {
                    firstDescription.text = activity.getString(R.string.info_text1_default)
                } else {
                    val defaultText = activity.getString(R.string.info_text1_default)
                    firstDescription.text = preferences.getString("pref_infodescr1", defaultText)
                }
                if (preferences.get("pref_infodescr2").isBlank()) {
                    secondDescription.text = activity.getString(R.string.info_text2_default)
                } else {
                    val defaultText = activity.getString(R.string.info_text2_default)
                    secondDescription.text = preferences.getString("pref_infodescr2", defaultText)
                }
                binding
            }
            // The preferences screen is built by the private helper with the same three arguments.
            10 -> inflatePreferenceScreen(first as LayoutInflater, second as ViewGroup, third as Boolean)
            else -> {
                // Any other kind emits a full-width row with 10dp padding whose children are
                // placed at the end and aligned to the top, and which holds the confirm button.
                // The context must be a BookingFormActivity.
                val composer = second as Composer
                val arrangement = Arrangement.End
                val rowModifier = (
                    companionModifier.fillMaxWidth(1.0f)
                    .padding(10.dp)
                )
                // The row measure policy comes from the end arrangement and top alignment; the key
                // hash, locals and materialized modifier below are written to the layout node.
                val measurePolicy = LayoutNodes.rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val materialized = composer.materialize(rowModifier)
                val nodeFactory = LayoutNodes.CONSTRUCTOR
                // Creates the layout node when the composer is inserting and reuses the existing
                // one otherwise; the measure policy, composition locals and modifier are then
                // written into it.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                setNodeValue(composer, LayoutNodes.SET_LOCALS, localMap)
                val setKeyHash = LayoutNodes.SET_KEY_HASH
                // Writes the compound key hash only on insert, or when the remembered value
                // differs from the current hash.
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    applyNodeValue(composer, setKeyHash, keyHash)
                }
                setNodeValue(composer, LayoutNodes.SET_MODIFIER, materialized)
                // The button label is the confirm string resource, resolved inside the
                // composition.
                val label = composeValue({ stringResource(R.string.label_confirm) }, composer)
                val icon: Int? = R.drawable.ic_check
                val viewModel = (context as BookingFormActivity).viewModel
                // The view model's sendForm is remembered as the click handler and rebuilt only
                // when changedInstance sees a different view model. Recompositions therefore pass
                // the same function reference.
                composer.startReplaceGroup(-1510714129)
                val viewModelChanged = composer.changedInstance(viewModel)
                var onSubmit = composer.rememberedValue()
                if (viewModelChanged || onSubmit === emptyValue) {
                    val submit = viewModel::sendForm
                    composer.updateRememberedValue(submit)
                    onSubmit = submit
                }
                composer.endReplaceGroup()
                // Confirm button with the label, the check icon and the remembered submit handler;
                // the remaining arguments are passed as given.
                IconTextButton(label, null, icon, false, null, 0L, 0L, onSubmit as () -> Unit, composer, 0, 122)
                // endNode closes the node opened by startReusableNode, so the two calls must stay
                // paired.
                composer.endNode()
                Unit
            }
        }
    }

    /**
     * Builds the preferences screen the same way as the other builders; the captured context must
     * be a PreferenceActivity.
     */
    private fun inflatePreferenceScreen(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): Any {
        val view = inflater.inflate(R.layout.layout_preferences, parent, false)
        if (attachToParent) {
            parent.addView(view)
        }

        // Every required view is looked up by ID, and a missing one throws a NullPointerException
        // naming the resource.
        val topBarView = ViewBindings.findChildViewById<View>(view, R.id.imageviewAppBar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.imageviewAppBar))
        val topBar = FrameLayoutBinding.bind(topBarView)
        val firstButton = ViewBindings.findChildViewById<View>(view, R.id.prefs_button_first) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_button_first))
        val secondButton = ViewBindings.findChildViewById<View>(view, R.id.prefs_button_second) as Button?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_button_second))
        val rootLayout = view as LinearLayout
        val firstLabel = ViewBindings.findChildViewById<View>(view, R.id.prefs_label1) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_label1))
        val secondLabel = ViewBindings.findChildViewById<View>(view, R.id.prefs_label2) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_label2))
        val thirdLabel = ViewBindings.findChildViewById<View>(view, R.id.prefs_label3) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_label3))
        val fourthLabel = ViewBindings.findChildViewById<View>(view, R.id.prefs_label4) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_label4))
        val languageInput = ViewBindings.findChildViewById<View>(view, R.id.prefs_language) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_language))
        val loginInput = ViewBindings.findChildViewById<View>(view, R.id.prefs_login) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_login))
        val passwordInput = ViewBindings.findChildViewById<View>(view, R.id.prefs_password) as EditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.prefs_password))
        val binding = LinearLayoutBinding(
            rootLayout, topBar, firstButton, secondButton, rootLayout, firstLabel,
            secondLabel, thirdLabel, fourthLabel, languageInput, loginInput, passwordInput,
        )
        val activity = context as PreferenceActivity
        // The title comes from the TITOLO extra, with the preferences string resource used when
        // the extra is null or blank.
        var titolo = activity.intent.getStringExtra("TITOLO")
        if (titolo == null || titolo.isBlank()) {
            titolo = activity.getString(R.string.ui_preferences)
        }
        activity.applyTitleBar(topBar, titolo!!)
        activity.setTopBarContent(topBar, activity.backAction)
        passwordInput.typeface = Typeface.DEFAULT
        val preferences = activity.preferences
        // A stored language code is looked up in LanguageSettings.codes. When found, the name at
        // the same index is shown and the code is stored in activity.summary, so codes and names
        // must stay index-aligned. An unknown code leaves the field as inflated.
        if (preferences.getString("lang", "") != "") {
            val language = preferences.getString("lang", "")
            val codes = LanguageSettings.codes
            val index = codes.indexOf(language)
            if (index >= 0) {
                languageInput.setText(LanguageSettings.names[index])
                activity.summary = codes[index]
            }
        }

        rootLayout.setBackgroundColor(activity.getAppTheme().bodyBg)
        firstLabel.setTextColor(activity.getAppTheme().bodyText)
        secondLabel.setTextColor(activity.getAppTheme().bodyText)
        thirdLabel.setTextColor(activity.getAppTheme().bodyText)
        loginInput.setTextColor(activity.getAppTheme().bodyText)
        passwordInput.setTextColor(activity.getAppTheme().bodyText)
        languageInput.setTextColor(activity.getAppTheme().bodyText)
        fourthLabel.setTextColor(activity.getAppTheme().bodyText)
        // Both buttons are colored with the theme's bodyButton through ScanUtils.
        ScanUtils.setButtonColor(secondButton, activity.getAppTheme().bodyButton)
        ScanUtils.setButtonColor(firstButton, activity.getAppTheme().bodyButton)
        // The saved login and password are written into the inputs before the cursor is moved.
        val credentials = preferences.getLoginCredentials()
        loginInput.setText(credentials.login)
        passwordInput.setText(credentials.password)

        // Moves the cursor to the end of each restored value; a failure is logged with prefix 3-
        // and the setup continues.
        try {
            loginInput.setSelection(loginInput.text.toString().length)
            passwordInput.setSelection(passwordInput.text.toString().length)
        } catch (e: Exception) {
            Logger.logError("PreferenceActivity", "3-", e)
        }

        // Hides the extra row and the third input; the second button is also hidden after its
        // listener is set.
        binding.extraRow.visibility = View.GONE
        val inputThree = binding.inputThree
        inputThree.visibility = View.GONE
        // Both buttons get a SubmitClickListener, told apart only by argument order: activity then
        // binding for the first, binding then activity for the second.
        val firstListener = SubmitClickListener(activity, binding)
        binding.firstButton.setOnClickListener(firstListener)
        val secondListener = SubmitClickListener(binding, activity)
        val secondButtonView = binding.secondButton
        secondButtonView.setOnClickListener(secondListener)
        secondButtonView.visibility = View.GONE
        // Disables the root layout, the value view and the third input before the binding is
        // returned.
        binding.rootLayout.isEnabled = false
        binding.valueView.isEnabled = false
        inputThree.isEnabled = false
        return binding
    }
}
