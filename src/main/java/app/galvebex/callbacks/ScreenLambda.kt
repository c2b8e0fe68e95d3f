package app.galvebex.callbacks

import androidx.compose.foundation.layout.FillElement
import bookingui.BookingItemContent
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import composables.ActivityExtras
import composables.IconParts
import composables.MethodReference
import composables.SnackbarParts
import composition.ComposableContent
import composition.ComposableContents
import app.config2.AppSettings
import eventui.TopBarActions
import graphics.ColorValues
import graphics.Shapes
import input.GestureHandler
import input.PointerInputs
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
import lambdas.ViewFactoryLambda
import layout.Arrangements
import layout.ColumnPolicies
import layout.RowPolicies
import layout.RowWeights
import layout.Spacers
import layout.SystemPadding
import material.MaterialComposables
import material.MessageHostState
import material.TextComposables
import models.EventDetail
import modifiers.ContentModifiers
import node.NodeSetters
import painting.PainterLoader
import references.BoundReference
import remoteimage.RemoteImage
import resources.TextResources
import runtime.ComposerCompanion
import runtime.MutableStateValue
import runtime.RuntimeHelpers
import runtime.RuntimeMarker
import runtime.UiComposer
import scaling.ImageScales
import shared.BoundAction
import shared.HeaderAction
import text.FontWeights
import theme.AppColors
import theme.LayoutStyle
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import uikit.AppComposables
import uikit.ImageDefaults
import uikit.ImageStateWrapper
import uikit.SharedLambdas
import uikit.ThemeLocals
import viewmodels.ActionsViewModel
import viewmodels.BookingListViewModel
import viewmodels.EventDetailViewModel
import viewmodels.HelpViewModel
import visuals.ImageComposables
import visuals.Scrolling
import widgets.LogoutPrompt
import widgets.TextUnits

// Composable content for several screens, chosen by index; target is the captured activity or state.
class ScreenLambda(val index: Int, val target: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * The composer and change flags arrive untyped; each branch casts them, so a wrong target type
     * for its index throws ClassCastException during composition.
     */
    override fun invoke(composerValue: Any?, changedFlags: Any?): Any? {
        val rectangle = Shapes.rectangle
        val emptyModifier = EmptyModifier.instance
        val empty = ComposerCompanion.empty
        val captured = target
        // Indexes 0 to 15 each pick one screen; any other index falls to the last branch, which
        // expects the target to be an EventDetailActivity.
        when (index) {
            0 -> {
                val composer = composerValue as UiComposer
                // Skip when the inputs are unchanged and the composer allows it
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as LoginActivity
                    activity.loginContent(activity.viewModel(), null, composer, 0)
                }
            }
            1 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1950132876)
                    val activity = captured as PdvDetailActivity
                    val value = activity.viewModel().actions.value as List<*>
                    val list = value.map { item ->
                        val pair = item as Pair<*, *>
                        val first = pair.first
                        // Each action gets its own group, so every item keeps its own remembered
                        // callback; an empty action list opens no groups and passes an empty list
                        // on.
                        composer.startReplaceGroup(-696286305)
                        // Kotlin `or` on Booleans does not short-circuit, so both `changed` checks
                        // always run and record their inputs; with `||` the pair check would be
                        // skipped whenever the activity changed, leaving the slots out of step.
                        val changed = composer.changedInstance(activity) or composer.changed(pair)
                        var action = composer.rememberedValue()
                        // `empty` is the composer's marker for a slot not written yet, so this
                        // branch runs on first composition and whenever the inputs above changed.
                        if (changed || action === empty) {
                            action = BoundAction(activity, 9, pair)
                            composer.updateRememberedValue(action)
                        }
                        val onClick = action as Function0<*>
                        composer.endGroup(false)
                        Pair(first, onClick)
                    }
                    composer.endGroup(false)
                    AppComposables.menuItems(list, composer, 0)
                }
            }
            2 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1082683894)
                    val activity = captured as SignupActivity
                    // The logout reference is rebuilt only when a different activity instance
                    // arrives; otherwise the stored one is reused.
                    val changed = composer.changedInstance(activity)
                    var logout = composer.rememberedValue()
                    if (changed || logout === empty) {
                        logout = BoundReference(0, activity, SignupActivity::class.java, "logout",
                            "logout(Ljava/lang/String;)V", 0, 1)
                        composer.updateRememberedValue(logout)
                    }
                    val onLogout = logout as Function0<*>
                    composer.endGroup(false)
                    LogoutPrompt.content(false, onLogout, composer, 0, 1)
                }
            }
            3 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    // The inner group holds only the remembered no-op update and is closed first;
                    // the second endGroup closes the outer group.
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    // No input is checked, so the shared no-op update is stored once on first
                    // composition and reused afterwards.
                    if (update === empty) {
                        update = SharedLambdas.noOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endGroup(false)
                    // The captured target must be a WebActivity; branches 10 and 14 follow the
                    // same pattern with CardActivity and PreferenceActivity.
                    AndroidViews.embed(ViewFactoryLambda(1, captured as WebActivity), emptyModifier, onUpdate, composer, 0)
                    composer.endGroup(false)
                }
            }
            4 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The captured pair must have a String as its first element; any other value
                    // fails the cast.
                    TextComposables.text((captured as Pair<*, *>).first as String, null, 0L, TextUnits.sp(17), null,
                        FontWeights.bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                        131030)
                }
            }
            5 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-2133142679)
                    var toggle = composer.rememberedValue()
                    if (toggle === empty) {
                        // No input is checked, so the toggle is created only on first composition
                        // and stays bound to the state object captured then.
                        toggle = StateToggleLambda(captured as MutableStateValue, 2)
                        composer.updateRememberedValue(toggle)
                    }
                    val onClick = toggle as Function0<*>
                    composer.endGroup(false)
                    AppComposables.iconAction(null, onClick, composer, 48)
                }
            }
            6 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The action list is read from the state value at composition time.
                    AppComposables.menuItems((captured as ActionsViewModel).actions.value as List<*>, composer, 0)
                }
            }
            7 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    (captured as ComposableContent).invoke(composer, 0)
                }
            }
            8 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val snackbar = SnackbarParts.content
                    MaterialComposables.snackbarHost(captured as MessageHostState, null, snackbar, composer, 390)
                }
            }
            9 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    AppComposables.brandedHeader(2131165397, 2131165397,
                        (composer.consume(ThemeLocals.colors()) as AppColors).headerColor, null, null, null, 0L,
                        captured as HeaderAction, composer, 0, 120)
                }
            }
            10 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    if (update === empty) {
                        update = SharedLambdas.noOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endGroup(false)
                    AndroidViews.embed(ViewFactoryLambda(7, captured as CardActivity), emptyModifier, onUpdate, composer, 0)
                    composer.endGroup(false)
                }
            }
            11 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    // The message state must hold a String; a null value fails the cast.
                    TextComposables.text((captured as ChangePasswordActivity).viewModel().message.value as String, null,
                        ColorValues.textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                        composer, 384, 0, 131066)
                }
            }
            12 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val fill: FillElement = androidx.compose.foundation.layout.c_2.c
                    val activity = captured as HelpActivity
                    val background = androidx.compose.foundation.a_2.b(fill, activity.backgroundColor, rectangle)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
                    val columnHash = composer.compositeKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, background)
                    val factory = NodeSetters.factory
                    // A node is created only while inserting; on recomposition the existing node
                    // is reused, and the setters below update it in place.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    RuntimeHelpers.setNodeValue(composer, setLocalMap, columnLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    // The hash is written on first insertion, or when the value stored in the slot
                    // differs from the current compositeKeyHash; the same check guards every node
                    // below.
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        D0_2.t(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.setNodeValue(composer, setModifier, columnModifier)
                    val rowBase = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.b(emptyModifier, 1.0f), 12f)
                    val rowPolicy = RowPolicies.rowPolicy(Arrangements.start, Alignments.verticalTop, composer, 0)
                    val rowHash = composer.compositeKeyHash
                    val rowLocals = composer.currentLocalMap()
                    val rowModifier = ModifierMaterializer.materialize(composer, rowBase)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, rowPolicy)
                    RuntimeHelpers.setNodeValue(composer, setLocalMap, rowLocals)
                    if (composer.inserting || composer.rememberedValue() != rowHash) {
                        D0_2.t(rowHash, composer, rowHash, setCompositeKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, setModifier, rowModifier)
                    ImageComposables.image(PainterLoader.load(2131165418, composer, 0), null, null, null, 0.0f, null,
                        composer, 48, 124)
                    // The spacer with weight 1 takes the free width, pushing the close button to
                    // the end of the row.
                    Spacers.spacer(composer, RowWeights.weight(emptyModifier, 1.0f))
                    MaterialComposables.iconButton(activity.closeAction, null, false, null, null, IconParts.content,
                        composer, 196608, 30)
                    // This closes the row node, so the item list that follows is a second child of
                    // the column, below the header row rather than inside it.
                    composer.endGroup(true)
                    val itemColor = ColorValues.itemColor
                    AppComposables.itemList((activity.viewModelLazy.value as HelpViewModel).items.value as Collection<*>,
                        null, 0.0f, null, null, 0L, 160, itemColor, activity.itemClickAction, composer, 14155776, 62)
                    // Closes the outer column that holds the header row and the item list.
                    composer.endGroup(true)
                }
            }
            13 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val centered = Alignments.horizontalCenter
                    val background = androidx.compose.foundation.a_2.b(androidx.compose.foundation.layout.c_2.c,
                        (composer.consume(ThemeLocals.colors()) as AppColors).screenBackground, rectangle)
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, centered, composer, 48)
                    val columnHash = composer.compositeKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, background)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setLocalMap, columnLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        D0_2.t(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setModifier, columnModifier)
                    // An empty setting selects the bundled drawable instead of a remote image.
                    val image = AppSettings.instance.headerImage()
                    // Fall back to the bundled drawable when no image is configured
                    val model: Any = if (image.isEmpty()) 2131165416 else image
                    composer.startReplaceGroup(-1903084559)
                    val resultHandler = SharedLambdas.resultHandler
                    val placeholderHandler = SharedLambdas.placeholderHandler
                    val crop = ImageScales.crop
                    RemoteImage.show(model, androidx.compose.foundation.layout.c_2.b(emptyModifier, 1.0f),
                        ImageDefaults.loader, null, ImageStateWrapper(0, placeholderHandler),
                        ImageStateWrapper(1, resultHandler), crop, composer, 24624, 127208)
                    composer.endGroup(false)
                    // Closes the column node holding the header image.
                    composer.endGroup(true)
                }
            }
            14 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var update = composer.rememberedValue()
                    if (update === empty) {
                        update = SharedLambdas.noOpUpdate
                        composer.updateRememberedValue(update)
                    }
                    val onUpdate = update as Function1<*, *>
                    composer.endGroup(false)
                    AndroidViews.embed(ViewFactoryLambda(10, captured as PreferenceActivity), emptyModifier, onUpdate,
                        composer, 0)
                    composer.endGroup(false)
                }
            }
            15 -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.top, Alignments.horizontalStart, composer, 0)
                    val columnHash = composer.compositeKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setMeasurePolicy, columnPolicy)
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setLocalMap, columnLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        D0_2.t(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    RuntimeHelpers.setNodeValue(composer, NodeSetters.setModifier, columnModifier)
                    composer.startReplaceGroup(-1494744580)
                    val activity = captured as BookingListActivity
                    val name = ActivityExtras.userOf(activity).displayName
                    // A blank name, whether empty or only whitespace, falls back to a string
                    // resource.
                    val title = if (name.isBlank()) TextResources.string(2131624343, composer) else name
                    composer.endGroup(false)
                    AppComposables.topBar(title, null, activity.backAction, null, null, null, false, null, composer, 0, 250)
                    val lazyViewModel = activity.viewModelLazy
                    // Both reads go through the same lazy holder, so they yield the same view
                    // model instance.
                    val viewModel = lazyViewModel.value as BookingListViewModel
                    val referencedViewModel = lazyViewModel.value as BookingListViewModel
                    composer.startReplaceGroup(-1494736764)
                    // The load-more reference is rebuilt when the view model instance changes, so
                    // it never points at a replaced view model.
                    val changed = composer.changedInstance(referencedViewModel)
                    var loadMore = composer.rememberedValue()
                    if (changed || loadMore === empty) {
                        loadMore = MethodReference(0, referencedViewModel, BookingListViewModel::class.java,
                            "requestMoreData", "requestMoreData()V", 0, 14)
                        composer.updateRememberedValue(loadMore)
                    }
                    composer.endGroup(false)
                    val listModifier = SystemPadding.apply(emptyModifier)
                    val onLoadMore = loadMore as Function0<*>
                    val itemContent = BookingItemContent.content
                    AppComposables.pagedList(viewModel.pages, listModifier, null, null, null, null, null, null, null,
                        null, null, null, null, false, false, onLoadMore, itemContent, composer, 0, 1572864, 32764)
                    // Closes the column node that holds the top bar and the paged list.
                    composer.endGroup(true)
                }
            }
            else -> {
                val composer = composerValue as UiComposer
                if (((changedFlags as Number).toInt() and 3) == 2 && composer.canSkip()) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = captured as EventDetailActivity
                    // Both flows are collected as state, so a new event or action state recomposes
                    // this screen.
                    val event = RuntimeHelpers.collectAsState(
                        (activity.viewModelLazy.value as EventDetailViewModel).event, composer)
                    val actionState = RuntimeHelpers.collectAsState(
                        (activity.viewModelLazy.value as EventDetailViewModel).actionState, composer)
                    val colors = composer.consume(ThemeLocals.colors()) as AppColors
                    val top = Arrangements.top
                    val start = Alignments.horizontalStart
                    val columnPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                    val columnHash = composer.compositeKeyHash
                    val columnLocals = composer.currentLocalMap()
                    val columnModifier = ModifierMaterializer.materialize(composer, emptyModifier)
                    val factory = NodeSetters.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    RuntimeHelpers.setNodeValue(composer, setLocalMap, columnLocals)
                    val setCompositeKeyHash = NodeSetters.setCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != columnHash) {
                        D0_2.t(columnHash, composer, columnHash, setCompositeKeyHash)
                    }
                    val setModifier = NodeSetters.setModifier
                    RuntimeHelpers.setNodeValue(composer, setModifier, columnModifier)
                    composer.startReplaceGroup(98496900)
                    val current = event.value as EventDetail?
                    val title: String?
                    if (current != null) {
                        title = current.title
                    } else {
                        title = null
                    }
                    // The fallback heading is used both while the event is null and when its title
                    // is blank.
                    val heading = if (title == null || title.isBlank()) TextResources.string(2131624353, composer) else title
                    composer.endGroup(false)
                    // The top bar's action content is remembered under a fixed key and gets the
                    // action state and the activity.
                    AppComposables.topBar(heading, null, null, activity.closeAction, null,
                        ComposableContents.remember(1728124733, TopBarActions(actionState, 1, activity), composer), false,
                        null, composer, 196608, 214)
                    val detail = event.value as EventDetail?
                    composer.startReplaceGroup(98513023)
                    // While the event is null only the top bar is shown; the scrolling content is
                    // built once a detail is present.
                    if (detail != null) {
                        composer.startReplaceGroup(-1459618354)
                        var scrollEnabled = composer.rememberedValue()
                        if (scrollEnabled === empty) {
                            // Scrolling starts enabled; the structural policy means writing an
                            // equal value does not trigger recomposition.
                            scrollEnabled = RuntimeHelpers.mutableStateOf(true, RuntimeMarker.structuralPolicy)
                            composer.updateRememberedValue(scrollEnabled)
                        }
                        val scrollState = scrollEnabled as MutableStateValue
                        composer.endGroup(false)
                        val contentBase = SystemPadding.apply(androidx.compose.foundation.layout.c_2.b(
                            ContentModifiers.prepare(Scrolling.scrollable(androidx.compose.foundation.a_2.b(emptyModifier,
                                colors.contentBackground, rectangle), Scrolling.rememberState(composer),
                                scrollState.value as Boolean, 12)), 1.0f))
                        val contentPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                        val contentHash = composer.compositeKeyHash
                        val contentLocals = composer.currentLocalMap()
                        val contentModifier = ModifierMaterializer.materialize(composer, contentBase)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, contentPolicy)
                        RuntimeHelpers.setNodeValue(composer, setLocalMap, contentLocals)
                        if (composer.inserting || composer.rememberedValue() != contentHash) {
                            D0_2.t(contentHash, composer, contentHash, setCompositeKeyHash)
                        }
                        RuntimeHelpers.setNodeValue(composer, setModifier, contentModifier)
                        val imageColor = activity.palette.accentColor()
                        val imageModifier = androidx.compose.foundation.layout.c_2.b(emptyModifier, 1.0f)
                        AppComposables.eventImage(detail.image, imageModifier, 0.0f, null, imageColor, composer, 48, 12)
                        composer.startReplaceGroup(-1714251334)
                        val card = LayoutStyle.CARD
                        val style = colors.layoutStyle
                        // The card style adds a divider under the image; other styles show none.
                        if (style == card) {
                            MaterialComposables.divider(null, 0.0f, colors.dividerColor, composer, 0, 3)
                        }
                        composer.endGroup(false)
                        // Only the card style gets the extra section modifier; other styles use
                        // the bare modifier.
                        val sectionBase = if (style == card) {
                            androidx.compose.foundation.layout.a_2.k(emptyModifier, 0.0f, 8f, 1)
                        } else {
                            emptyModifier
                        }
                        val sectionPolicy = ColumnPolicies.columnPolicy(top, start, composer, 0)
                        val sectionHash = composer.compositeKeyHash
                        val sectionLocals = composer.currentLocalMap()
                        val sectionModifier = ModifierMaterializer.materialize(composer, sectionBase)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        RuntimeHelpers.setNodeValue(composer, setMeasurePolicy, sectionPolicy)
                        RuntimeHelpers.setNodeValue(composer, setLocalMap, sectionLocals)
                        if (composer.inserting || composer.rememberedValue() != sectionHash) {
                            D0_2.t(sectionHash, composer, sectionHash, setCompositeKeyHash)
                        }
                        RuntimeHelpers.setNodeValue(composer, setModifier, sectionModifier)
                        activity.headerSection(detail, null, composer, 0)
                        activity.infoSection(detail, composer, 0)
                        activity.actionsSection(detail, null, composer, 0)
                        val descriptionBase = androidx.compose.foundation.layout.a_2.c(
                            androidx.compose.foundation.layout.c_2.b(emptyModifier, 1.0f), 0.9f)
                        composer.startReplaceGroup(107770736)
                        var scrollUpdate = composer.rememberedValue()
                        if (scrollUpdate === empty) {
                            // The description's pointer input writes to the same state that
                            // enables scrolling, so gestures inside the description can change
                            // whether the outer content scrolls.
                            scrollUpdate = StateUpdateLambda(scrollState, 13)
                            composer.updateRememberedValue(scrollUpdate)
                        }
                        val onScrollUpdate = scrollUpdate as Function1<*, *>
                        composer.endGroup(false)
                        activity.descriptionSection(detail, PointerInputs.pointerInput(descriptionBase, onScrollUpdate,
                            GestureHandler(onScrollUpdate, null)), composer, 0)
                        // The first endGroup closes the section column and the second closes the
                        // scrolling content column.
                        composer.endGroup(true)
                        composer.endGroup(true)
                    }
                    // Closes the group opened before the null check, on both paths.
                    composer.endGroup(false)
                    // Closes the outer column node.
                    composer.endGroup(true)
                }
            }
        }
        // Every branch only emits UI, so the result is always Unit.
        return Unit
    }
}
