/*
 * Renders a composable screen body picked by index by driving the Compose Composer by hand. Each
 * branch casts the captured target to the activity, view model, state or callback it needs, then
 * either skips or emits content. Callbacks and state are cached in composer slots through
 * rememberedValue and updateRememberedValue, with Composer.Empty marking a slot that was never
 * written. Layout nodes are built through LayoutNodes setters between startReusableNode and
 * endNode. Every startReplaceGroup and startReusableNode must be matched by its end call in
 * reverse order, or the composition's slot table goes out of step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package app.galvebex.callbacks

import androidx.compose.foundation.layout.fillMaxSize
import bookingui.BookingItemContent
import app.compose.applyNodeValue
import app.compose.invokeComposable
import composables.IconParts
import app.compose.setNodeValue
import composables.SnackbarParts
import androidx.compose.ui.materialize
import composition.ComposableContents
import app.config2.AppSettings
import app.events.ActivityContentLambda
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.Alignment
import input.GestureHandler
import androidx.compose.ui.input.pointer.pointerInput
import interop.AndroidViews
import it.nbf.galvebex.view.CardActivity
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.HelpActivity
import it.nbf.galvebex.view.PreferenceActivity
import it.nbf.galvebex.view.booking.BookingListActivity
import it.nbf.galvebex.view.events.EventDetailActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.webview.WebActivity
import lambdas.StateToggleLambda
import lambdas.StateUpdateLambda
import app.pdv.compose.ScreenFunction
import androidx.compose.foundation.layout.Arrangement
import app.compose.LayoutNodes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.RowScopeInstance
import layout.Spacers
import androidx.compose.foundation.layout.navigationBarsPadding
import material.MaterialComposables
import androidx.compose.material3.SnackbarHostState
import material.TextComposables
import app.booking.item.EventDetailData
import app.flow2.applyZIndexModifier
import androidx.compose.foundation.verticalScroll
import painting.PainterLoader
import androidx.compose.foundation.background
import remoteimage.RemoteImage
import resources.TextResources
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.layout.ContentScale
import app.coroutine.DispatchAction
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import app.forms.ColorPalette
import app.forms.ViewMode
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.NoOpUpdate
import app.ui2.localColors
import uikit.AppComposables
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.unit.dp
import app.api.MainViewModel
import app.api.ListViewModel
import it.nbf.galvebex.view.booking.requestMoreData
import K7.EventDetailViewModel
import androidx.compose.material3.Text
import visuals.ImageComposables
import visuals.Scrolling
import widgets.LogoutPrompt
import androidx.compose.foundation.layout.RowScope
import it.nbf.galvebex.R

// Composable content for several screens, chosen by index; target is the captured activity or state.
class ScreenLambda(val index: Int, val target: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Composes the branch chosen by index, using composerValue as the Composer and changedFlags as
     * a Number. A wrong runtime type for either, or for target, throws ClassCastException when
     * that branch runs.
     */
    override fun invoke(composerValue: Any?, changedFlags: Any?): Any? {
        val rectangle = RectangleShape
        val emptyModifier = Modifier
        // Composer.Empty is what rememberedValue returns for a slot never written, so comparing
        // against it tells a first composition apart from a cached callback or state.
        val empty = Composer.Empty
        val captured = target
        when (index) {
            // Skip test shared by every branch: changedFlags 2 gives 2 and 3 = 2, so a skipping
            // composer jumps to the group end. Flags of 0, 1 or 3 always compose the body.
            0 -> {
                val composer = composerValue as Composer
                // Skip when the inputs are unchanged and the composer allows it
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as LoginActivity
                    invokeComposable({ activity.LoginScreen(activity.viewModel) }, composer)
                }
            }
            1 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer replace group wraps the whole mapping so the per-item groups below
                    // sit under one key. It must close after the map finishes and before menuItems
                    // is called.
                    composer.startReplaceGroup(-1950132876)
                    val activity = captured as PdvDetailActivity
                    // Messages are read as a list of Pairs. An empty list yields an empty menu,
                    // and an element that is not a Pair throws on the cast below.
                    val value = activity.viewModel.messages.value as List<*>
                    val list = value.map { item ->
                        val pair = item as Pair<*, *>
                        val first = pair.first
                        // Each item gets its own replace group, so its remembered click action
                        // occupies a separate slot for each position in the list.
                        composer.startReplaceGroup(-696286305)
                        // Uses or rather than ||, so both changed checks run and each records its
                        // input in the composer even when the first already reports a change.
                        val changed = composer.changedInstance(activity) or composer.changed(pair)
                        var action = composer.rememberedValue()
                        // The DispatchAction is rebuilt on first composition or when the activity
                        // instance or the pair changes. Otherwise the cached one is reused, so
                        // menuItems sees a stable callback.
                        if (changed || action === empty) {
                            action = DispatchAction(activity, 9, pair)
                            composer.updateRememberedValue(action)
                        }
                        val onClick = action as Function0<*>
                        composer.endReplaceGroup()
                        // Each message's first component is paired with its click action, which is
                        // the shape menuItems receives.
                        Pair(first, onClick)
                    }
                    composer.endReplaceGroup()
                    AppComposables.menuItems(list, composer, 0)
                }
            }
            2 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1082683894)
                    val activity = captured as SignupActivity
                    // The logout reference is replaced only when changedInstance reports a
                    // different SignupActivity, so recomposing with the same activity reuses the
                    // cached callback.
                    val changed = composer.changedInstance(activity)
                    var logout = composer.rememberedValue()
                    if (changed || logout === empty) {
                        logout = activity::logout
                        composer.updateRememberedValue(logout)
                    }
                    val onLogout = logout as Function0<*>
                    composer.endReplaceGroup()
                    LogoutPrompt.content(false, onLogout, composer, 0, 1)
                }
            }
            3 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Outer and inner replace groups bracket the cached update callback. The inner
                    // group closes before embed and the outer group closes after it.
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    // There is no changed check here: NoOpUpdate is stored on first composition
                    // and reused for as long as the slot lives.
                    if (update === empty) {
                        update = NoOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endReplaceGroup()
                    // Embeds the Android view built by ScreenFunction with selector 1 and the
                    // WebActivity, passing the cached no-op update.
                    AndroidViews.embed(ScreenFunction(1, captured as WebActivity), emptyModifier, onUpdate, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            4 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The target must be a Pair whose first element is a String. It is drawn as
                    // 17sp bold text, and a first element of any other type throws on the cast.
                    TextComposables.text((captured as Pair<*, *>).first as String, null, 0L, 17.sp, null,
                        FontWeight.Bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                        131030)
                }
            }
            5 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2133142679)
                    var toggle = composer.rememberedValue()
                    // The toggle is built only when the slot is empty, so it stays bound to the
                    // MutableState captured at first composition even if a later target differs.
                    if (toggle === empty) {
                        toggle = StateToggleLambda(captured as MutableState<*>, 2)
                        composer.updateRememberedValue(toggle)
                    }
                    val onClick = toggle as Function0<*>
                    composer.endReplaceGroup()
                    AppComposables.iconAction(null, onClick, composer, 48)
                }
            }
            6 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The target is the EventDetailViewModel, and its screenActions value must be
                    // a List or the cast throws.
                    AppComposables.menuItems((captured as EventDetailViewModel).screenActions.value as List<*>, composer, 0)
                }
            }
            7 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as (Composer, Int) -> Any?).invoke(composer, 0)
                }
            }
            8 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val snackbar = SnackbarParts.content
                    // Hosts snackbars from the captured SnackbarHostState and draws each one
                    // through SnackbarParts.content.
                    MaterialComposables.snackbarHost(captured as SnackbarHostState, null, snackbar, composer, 390)
                }
            }
            9 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Both icon arguments use the same close drawable. The header background comes
                    // from the palette read from localColors, and the target is passed as the
                    // click callback.
                    AppComposables.brandedHeader(R.drawable.ic_close_screen, R.drawable.ic_close_screen,
                        (composer.consume(localColors) as ColorPalette).headerBg, null, null, null, 0L,
                        captured as () -> Unit, composer, 0, 120)
                }
            }
            10 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    if (update === empty) {
                        update = NoOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endReplaceGroup()
                    // The card screen embeds its view through ScreenFunction with selector 7 and
                    // the CardActivity, using the same cached NoOpUpdate pattern.
                    AndroidViews.embed(ScreenFunction(7, captured as CardActivity), emptyModifier, onUpdate, composer, 0)
                    composer.endReplaceGroup()
                }
            }
            11 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Shows the ChangePasswordActivity view model's matchText, which must hold a
                    // String, in the palette's body text colour.
                    TextComposables.text((captured as ChangePasswordActivity).viewModel.matchText.value as String, null,
                        (composer.consume(localColors) as ColorPalette).bodyText, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                }
            }
            12 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Help screen: a full-size column on the palette's body background, containing
                    // a header row followed by the item list.
                    val fill: Modifier = Modifier.fillMaxSize()
                    val activity = captured as HelpActivity
                    val background = fill.background((composer.consume(localColors) as ColorPalette).bodyBg, rectangle)
                    val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(background)
                    val factory = LayoutNodes.CONSTRUCTOR
                    // Reusable node pattern: a node is created when the composer is inserting, and
                    // the existing one is reused otherwise. The setters that follow update it, and
                    // a matching endNode must close it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Setters run in this order for every node in this file: measure policy,
                    // composition locals, key hash, then modifier.
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = LayoutNodes.SET_LOCALS
                    setNodeValue(composer, setLocalMap, columnLocals)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    // The compound key hash is applied only on insertion or when the remembered
                    // value differs from the current hash. This avoids an update when nothing
                    // changed.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    setNodeValue(composer, setModifier, columnModifier)
                    // The header row spans the full width with 12dp padding. It is a child of the
                    // column because it starts before the column's endNode.
                    val rowBase = emptyModifier.fillMaxWidth()
                        .padding(12.dp)
                    val rowPolicy = LayoutNodes.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                    val rowHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    // materialize resolves the row modifier against the composer's current locals
                    // before it is set on the node.
                    val rowModifier = composer.materialize(rowBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, setMeasurePolicy, rowPolicy)
                    setNodeValue(composer, setLocalMap, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        applyNodeValue(composer, setCompositeKeyHash, rowHash)
                    }
                    setNodeValue(composer, setModifier, rowModifier)
                    ImageComposables.image(PainterLoader.load(R.drawable.help_header_logo, composer, 0), null, null, null, 0.0f, null,
                        composer, 48, 124)
                    // A spacer with weight 1.0 in the row scope takes the leftover width, which
                    // pushes the close button to the row's end.
                    Spacers.spacer(composer, with(RowScopeInstance) { emptyModifier.weight(1.0f) })
                    MaterialComposables.iconButton(activity.closeAction, null, false, null, null, IconParts.content,
                        composer, 196608, 30)
                    // Closes the header row, so the item list that follows is added to the outer
                    // column below the row.
                    composer.endNode()
                    val itemColor = (composer.consume(localColors) as ColorPalette).bodyText
                    // Items come from the ListViewModel in viewModelLazy, whose itemsState must
                    // hold a Collection. They are drawn in the palette's body text colour.
                    AppComposables.itemList((activity.viewModelLazy.value as ListViewModel).itemsState.value as Collection<*>,
                        null, 0.0f, null, null, 0L, 160, itemColor, null, composer, 14155776, 62)
                    // Closes the outer column started for the help screen.
                    composer.endNode()
                }
            }
            13 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val centered = Alignment.CenterHorizontally
                    val background = Modifier.fillMaxSize().background(
                        (composer.consume(localColors) as ColorPalette).bodyBg, rectangle)
                    // This column centres its children horizontally and holds only the header
                    // image.
                    val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, centered, composer, 48)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(background)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, columnPolicy)
                    setNodeValue(composer, LayoutNodes.SET_LOCALS, columnLocals)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnHash)
                    }
                    setNodeValue(composer, LayoutNodes.SET_MODIFIER, columnModifier)
                    val image = AppSettings.menuLogo.get()
                    // Fall back to the bundled drawable when no image is configured
                    val model: Any = if (image.isEmpty()) R.drawable.header_image_default else image
                    // The image sits in its own replace group and is cropped to fill the column's
                    // full width. Its model is either the configured value or the drawable id.
                    composer.startReplaceGroup(-1903084559)
                    val crop = ContentScale.Crop
                    RemoteImage.show(model, emptyModifier.fillMaxWidth(), crop, composer)
                    composer.endReplaceGroup()
                    // Ends the column node that holds the logo.
                    composer.endNode()
                }
            }
            14 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    if (update === empty) {
                        update = NoOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endReplaceGroup()
                    // Uses the same embedding pattern as the web and card screens, here with
                    // selector 10 and the PreferenceActivity.
                    AndroidViews.embed(ScreenFunction(10, captured as PreferenceActivity), emptyModifier, onUpdate,
                        composer, 0)
                    composer.endReplaceGroup()
                }
            }
            15 -> {
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Booking list: an unpadded column that holds the top bar and a paged list.
                    val columnPolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(emptyModifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    setNodeValue(composer, LayoutNodes.SET_MEASURE_POLICY, columnPolicy)
                    setNodeValue(composer, LayoutNodes.SET_LOCALS, columnLocals)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnHash)
                    }
                    setNodeValue(composer, LayoutNodes.SET_MODIFIER, columnModifier)
                    composer.startReplaceGroup(-1494744580)
                    val activity = captured as BookingListActivity
                    // The title comes from the TITOLO intent extra. orEmpty turns a missing extra
                    // into an empty string, and a blank value, for example "  ", falls back to the
                    // booking string resource.
                    val name = activity.intent.getStringExtra("TITOLO").orEmpty()
                    val title = if (name.isBlank()) TextResources.string(R.string.ui_booking, composer) else name
                    composer.endReplaceGroup()
                    AppComposables.topBar(title, null, activity.backAction, null, null, null, false, null, composer, 0, 250)
                    // viewModelLazy is read twice, into viewModel and referencedViewModel, and
                    // both casts must succeed as MainViewModel.
                    val lazyViewModel = activity.viewModelLazy
                    val viewModel = lazyViewModel.value as MainViewModel
                    val referencedViewModel = lazyViewModel.value as MainViewModel
                    composer.startReplaceGroup(-1494736764)
                    // The reference to requestMoreData is rebuilt only when the view model
                    // instance changes, which keeps the load-more callback stable across
                    // recompositions.
                    val changed = composer.changedInstance(referencedViewModel)
                    var loadMore = composer.rememberedValue()
                    if (changed || loadMore === empty) {
                        loadMore = referencedViewModel::requestMoreData
                        composer.updateRememberedValue(loadMore)
                    }
                    composer.endReplaceGroup()
                    // The list gets navigation bar padding so its content is inset from the system
                    // navigation bar.
                    val listModifier = emptyModifier.navigationBarsPadding()
                    val onLoadMore = loadMore as Function0<*>
                    val itemContent = BookingItemContent.content
                    // pagedList renders itemListState with BookingItemContent for each row and
                    // receives onLoadMore as its load-more callback.
                    AppComposables.pagedList(viewModel.itemListState, listModifier, null, null, null, null, null, null, null,
                        null, null, null, null, false, false, onLoadMore, itemContent, composer, 0, 1572864, 32764)
                    // Closes the booking column after the top bar and the list.
                    composer.endNode()
                }
            }
            else -> {
                // Any index not matched above, including negative ones, renders the event detail
                // screen for an EventDetailActivity target.
                val composer = composerValue as Composer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as EventDetailActivity
                    // selectedEvent and screenActions come from the same EventDetailViewModel. The
                    // event is read here for the title and read again below for the body.
                    val event = (activity.viewModelLazy.value as EventDetailViewModel).selectedEvent
                    val actionState = (activity.viewModelLazy.value as EventDetailViewModel).screenActions
                    val colors = composer.consume(localColors) as ColorPalette
                    val top = Arrangement.Top
                    val start = Alignment.Start
                    val columnPolicy = LayoutNodes.columnMeasurePolicy(top, start, composer, 0)
                    val columnHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnModifier = composer.materialize(emptyModifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = LayoutNodes.SET_LOCALS
                    setNodeValue(composer, setLocalMap, columnLocals)
                    val setCompositeKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        applyNodeValue(composer, setCompositeKeyHash, columnHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    setNodeValue(composer, setModifier, columnModifier)
                    // Title derivation: a null event, a null title or a blank title such as "" all
                    // fall back to the event detail string resource. Otherwise the event's own
                    // title is shown.
                    composer.startReplaceGroup(98496900)
                    val current = event.value as EventDetailData?
                    val title: String?
                    if (current != null) {
                        title = current.title
                    } else {
                        title = null
                    }
                    val heading = if (title == null || title.isBlank()) TextResources.string(R.string.ui_event_detail, composer) else title
                    composer.endReplaceGroup()
                    // The top bar uses the activity's closeAction and passes a remembered
                    // ActivityContentLambda over the screen actions as its composable slot
                    // content.
                    AppComposables.topBar(heading, null, null, activity.closeAction, null,
                        ComposableContents.remember(1728124733, ActivityContentLambda(actionState, 1, activity), composer), false,
                        null, composer, 196608, 214)
                    // The event is read again here. When it is null, the group below stays empty
                    // and only the top bar is shown.
                    val detail = event.value as EventDetailData?
                    composer.startReplaceGroup(98513023)
                    if (detail != null) {
                        composer.startReplaceGroup(-1459618354)
                        // The scroll flag is remembered once as a MutableState that starts at
                        // true. It enables verticalScroll and is also handed to the description's
                        // pointer handler.
                        var scrollEnabled = composer.rememberedValue()
                        if (scrollEnabled === empty) {
                            scrollEnabled = mutableStateOf(true, structuralEqualityPolicy())
                            composer.updateRememberedValue(scrollEnabled)
                        }
                        val scrollState = scrollEnabled as MutableState<Boolean>
                        composer.endReplaceGroup()
                        // Content column modifiers, applied in this order: body background,
                        // vertical scroll gated by the flag, z-index modifier, full width and
                        // navigation bar padding.
                        val contentBase = emptyModifier.background(colors.bodyBg, rectangle)
                            .verticalScroll(Scrolling.rememberState(composer), scrollState.value as Boolean)
                                .applyZIndexModifier()
                                .fillMaxWidth().navigationBarsPadding()
                        val contentPolicy = LayoutNodes.columnMeasurePolicy(top, start, composer, 0)
                        val contentHash = composer.compoundKeyHash
                        val contentLocals = composer.currentCompositionLocalMap
                        val contentModifier = composer.materialize(contentBase)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        setNodeValue(composer, setMeasurePolicy, contentPolicy)
                        setNodeValue(composer, setLocalMap, contentLocals)
                        if (composer.inserting || composer.rememberedValue() != contentHash) {
                            applyNodeValue(composer, setCompositeKeyHash, contentHash)
                        }
                        setNodeValue(composer, setModifier, contentModifier)
                        val imageColor = colors.bodyButton
                        val imageModifier = emptyModifier.fillMaxWidth()
                        // Event images fill the width and receive the palette's bodyButton colour.
                        AppComposables.eventImage(detail.sliderImages, imageModifier, 0.0f, null, imageColor, composer, 48, 12)
                        composer.startReplaceGroup(-1714251334)
                        val card = ViewMode.CARD
                        val style = colors.cellType
                        // When the palette's cellType is CARD, a divider is drawn and the section
                        // gets 8dp vertical padding. Any other mode gets neither.
                        if (style == card) {
                            MaterialComposables.divider(null, 0.0f, colors.tableSeparator, composer, 0, 3)
                        }
                        composer.endReplaceGroup()
                        val sectionBase = if (style == card) {
                            emptyModifier.padding(vertical = 8.dp)
                        } else {
                            emptyModifier
                        }
                        // The section column nests inside the content column and holds the header,
                        // info, actions and description sections, in that order.
                        val sectionPolicy = LayoutNodes.columnMeasurePolicy(top, start, composer, 0)
                        val sectionHash = composer.compoundKeyHash
                        val sectionLocals = composer.currentCompositionLocalMap
                        val sectionModifier = composer.materialize(sectionBase)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        setNodeValue(composer, setMeasurePolicy, sectionPolicy)
                        setNodeValue(composer, setLocalMap, sectionLocals)
                        if (composer.inserting || composer.rememberedValue() != sectionHash) {
                            applyNodeValue(composer, setCompositeKeyHash, sectionHash)
                        }
                        setNodeValue(composer, setModifier, sectionModifier)
                        activity.headerSection(detail, null, composer, 0)
                        activity.infoSection(detail, composer, 0)
                        activity.actionsSection(detail, null, composer, 0)
                        // The description fills the width and 90 percent of the available height.
                        val descriptionBase = emptyModifier.fillMaxWidth()
                            .fillMaxHeight(0.9f)
                        // The StateUpdateLambda over the scroll flag is created once and cached.
                        // It serves as both the pointerInput key and the GestureHandler's
                        // callback, so the key stays stable and pointer handling is not restarted
                        // on recomposition.
                        composer.startReplaceGroup(107770736)
                        var scrollUpdate = composer.rememberedValue()
                        if (scrollUpdate === empty) {
                            scrollUpdate = StateUpdateLambda(scrollState, 13)
                            composer.updateRememberedValue(scrollUpdate)
                        }
                        val onScrollUpdate = scrollUpdate as Function1<*, *>
                        composer.endReplaceGroup()
                        activity.descriptionSection(detail, descriptionBase.pointerInput(onScrollUpdate,
                            GestureHandler(onScrollUpdate, null)), composer, 0)
                        // The first endNode closes the section column and the second closes the
                        // content column. The replace group then ends in both the null and
                        // non-null cases, and the outer column closes last.
                        composer.endNode()
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
            }
        }
        // Every branch works only by emitting into the composer, and the return value is always
        // Unit.
        return Unit
    }
}
