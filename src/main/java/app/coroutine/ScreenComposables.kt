/*
 * Draws one of many Compose screens or screen parts, chosen by the integer kind given at
 * construction, whenever it is invoked as a composable lambda with a Composer and a changed-flags
 * value. The constructor values captured and extra are untyped, and each branch casts them to the
 * activity, view model, record, palette or lambda it needs. A kind paired with the wrong payload
 * therefore fails with ClassCastException during composition. Each branch first tests whether the
 * group may be skipped. Otherwise it emits its layout nodes by hand and keeps its click and change
 * handlers in the composer's remembered slots, rebuilding a handler only when an input it captures
 * reports a change. Kinds 14 to 28 delegate to private render methods, while kinds 0 to 13 and the
 * fallback are written inline in invoke.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.coroutine

import it.nbf.galvebex.R
import app.pdv.compose.StateSetterLambda
import app.pdv.compose.ListParams
import app.pdv.compose.StateSetter
import android.content.pm.PackageManager
import app.flow3.ActivityConfigGetter
import app.flow3.ComposableContent
import base.AmicoLabels
import app.flow3.AmicoParams
import app.flow3.BaseActivity
import base.InteractionCollector
import app.flow3.AmicoActionRunner
import base.ShareClick
import app.flow3.ActionFunctionReference
import app.params.FormParams
import app.galvebex.callbacks.ActionRunner as CallbackAction
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import com.google.android.gms.maps.model.LatLng
import common.CommonViews
import common.FormControls
import common.MapNodeFactory
import common.NoOps
import common.StaticContents
import common.Theme
import common.ValueClick
import components.ActionButtons
import components.ActionDialogs
import components.HeaderViews
import components.MessageDialogs
import components.PickerDialogs
import components.RefreshContainers
import components.TextUnits
import app.forms.Permission
import app.forms.ContactRecord
import app.forms.ColorPalette
import androidx.compose.ui.text.font.FontWeight
import form.FormField
import androidx.compose.ui.graphics.RectangleShape
import history.HistoryLambdas
import home.HomeAction
import home.HomeHeader
import app.media.PermissionRequester
import app.handlers.ActivityHandler
import androidx.compose.foundation.interaction.MutableInteractionSource
import it.nbf.galvebex.view.AmicoActivity
import it.nbf.galvebex.view.CatalogActivity
import it.nbf.galvebex.view.booking.BookingFormActivity
import it.nbf.galvebex.view.contactform.ContactFormActivity
import it.nbf.galvebex.view.custom_operation.CustomOperationActivity
import it.nbf.galvebex.view.homenews.NewsDetailActivity
import it.nbf.galvebex.view.login.LoginActivity
import it.nbf.galvebex.view.pdv.PdvCategoryActivity
import it.nbf.galvebex.view.pdv.PdvListActivity
import it.nbf.galvebex.view.premi.PremioCategoryActivity
import it.nbf.galvebex.view.premi.PremioDetailActivity
import it.nbf.galvebex.view.profile.ProfileActivity
import it.nbf.galvebex.view.register.SignupActivity
import it.nbf.galvebex.view.register.SignupResultActivity
import it.nbf.galvebex.view.transaction_history.TransactionHistoryActivity
import java.util.Locale
import lambdas.ComposableLambdas
import androidx.compose.runtime.internal.ComposableLambda
import layout.ColumnLayout
import layout.ColumnScopeImpl
import layout.RowLayout
import layout.RowScopeImpl
import layout.Spacers
import mapcompose.CameraLocal
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapUpdaterState
import mapcompose.MapSetter
import mapcompose.MapSetters
import com.google.maps.android.compose.MarkerState
import material.CheckColors
import material.Checkboxes
import app.compose.MaterialLocals
import androidx.compose.material3.ColorScheme
import material.IconViews
import material.MaterialWidgets
import androidx.compose.material3.SnackbarHostState
import material.Texts
import androidx.compose.material3.Typography
import app.booking.item.NewsDetailData
import app.booking.item.NewsData
import app.booking.item.SignupListData
import model.StorePoint
import app.operation.OperationParams
import painting.PainterResources
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import app.profile.ui.ProfileContent
import records.TitledRecord
import app.orders.ReceiverDispatcher
import resources.StringResources
import app.premi.PremioParam
import app.premi.ScreenContent as PremiScreenContent
import runtime.ComposeRuntime
import androidx.compose.runtime.MutableState
import runtime.ScopeHolder
import androidx.compose.runtime.Composer
import app.ui.ScreenContent
import app.config2.AppSettings
import androidx.compose.foundation.text.KeyboardOptions
import textlayout.TextAlignment
import ui.Modifiers
import util.UiUtils
import app.api.ContactSendViewModel
import app.api.StepViewModel
import viewmodel.InputCallback
import app.api.OrderViewModel
import app.api.QueueViewModel
import app.api.ContactViewModel
import app.api.EventQueueViewModel
import app.api.CardDeckViewModel
import views.ViewHosts
import widgets.MapHooks
import widgets.Markers
import widgets.Scrolling
import widgets.Transitions
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import app.compose.LayoutNodes
import app.compose.applyNodeValue
import app.forms.accentColor
import app.forms.mutedColor
import app.forms.textColor
import app.forms.titleColor
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import android.content.Context
import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import app.compose.invokeComposable
import app.coroutine.ScreenContent as NewsTopBarContent
/**
 * Composable content of several screens; [kind] selects which one is drawn.
 */
class ScreenComposables(
    @JvmField val captured: Any?,
    @JvmField val kind: Int,
    @JvmField val extra: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * Shows a text button with the fixed label; a click passes the string in extra to the
     * one-argument callback in captured. The ValueClick wrapper is rebuilt only when the callback
     * or the string changes, so recomposing with the same pair hands textButton the very same
     * click object.
     */
    private fun renderTextButton(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        // The group is skipped only when the low two bits of the changed flags are exactly 2 and
        // the composer also allows skipping. For example, flags 6 give 6 and 3 = 2 and may skip,
        // while flags 1 or 3 never skip. Every branch in this class starts with this same test.
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The replace group brackets the remembered slot so that slot keeps a fixed position
            // between compositions. Each startReplaceGroup needs its matching endReplaceGroup, or
            // later slots would be read from the wrong place.
            composer.startReplaceGroup(-1683032010)
            val onValue = captured as Function1<*, *>
            val valueChanged = composer.changed(onValue)
            val value = extra as String
            // Both changed calls must run on every composition so that each value is recorded for
            // the next comparison. For that reason they are joined with the non-short-circuiting
            // or instead of the || operator.
            val invalid = valueChanged or composer.changed(value)
            var clickValue = composer.rememberedValue()
            // Composer.Empty means the slot has never been written, which is the case on first
            // composition. The handler is then built even though no input reports a change.
            if (invalid || clickValue === Composer.Empty) {
                clickValue = ValueClick(0, value, onValue)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as Function0<*>
            composer.endReplaceGroup()
            MaterialWidgets.textButton(onClick, null, false, null, null, StaticContents.BUTTON_LABEL, composer, 196608, 30)
        }
        return Unit
    }

    /**
     * Emits a column holding the title string from captured and, below it, the string in extra as
     * a subtitle when that string is not blank. The replace group around the optional subtitle is
     * opened and closed in both cases, so the slot layout is the same whether or not the subtitle
     * shows.
     */
    private fun renderTitleBlock(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = LayoutNodes.CONSTRUCTOR
            // This emits a hand-built layout node. On first composition (inserting) a new node is
            // created from the factory, and later compositions reuse it through useNode. The
            // measure policy, composition locals, key hash and modifier are then written to the
            // node. Every startReusableNode in this class has a matching endNode after its
            // children, and whatever is emitted in between becomes the node's content.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
            val setKeyHash = LayoutNodes.SET_KEY_HASH
            // The key hash is written only when the node is new or the remembered value differs
            // from the current compound key hash. This avoids a redundant write on ordinary
            // recompositions.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                applyNodeValue(composer, setKeyHash, keyHash)
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
            CommonViews.titleText(captured as String, composer, 0)
            composer.startReplaceGroup(-163698283)
            val subtitle = extra as String
            // isBlank is true for empty and whitespace-only strings, so a subtitle of "  " draws
            // nothing while "Info" draws a subtitle line.
            if (!subtitle.isBlank()) {
                CommonViews.subtitleText(subtitle, null, null, composer, 0, 6)
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
        return Unit
    }

    /**
     * Draws a 30 dp icon from the drawable id held by the Permission in captured, tinted with the
     * text color of the ColorPalette in extra.
     */
    private fun renderLogo(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val painter = PainterResources.painter((captured as Permission).icon, composer, 0)
            val palette = extra as ColorPalette
            IconViews.icon(painter, null, Modifier.size(30.dp),
                palette.textColor, composer, 432, 0)
        }
        return Unit
    }

    /**
     * Shows the current error message of the FormField in captured, using the color scheme's error
     * color and the typography's bodySmall style. The cast requires the error state to hold a
     * non-null String at the time this content composes.
     */
    private fun renderErrorText(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val message = (captured as FormField).error.value as String
            composer.startReplaceGroup(-316935919)
            // Consuming a composition local records a read, so a change of color scheme or
            // typography recomposes this text.
            val errorColor = (composer.consume(MaterialLocals.COLOR_SCHEME) as ColorScheme).error
            composer.endReplaceGroup()
            Texts.text(message, null, errorColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                (composer.consume(MaterialLocals.TYPOGRAPHY) as Typography).bodySmall, composer, 0, 0, 65530)
        }
        return Unit
    }

    /**
     * Row of two evenly spaced menu buttons. The first starts a new order on the view model, and
     * the second acts on the MutableState in extra.
     */
    private fun renderOrderMenu(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val arrangement = Arrangement.SpaceEvenly
            val rowModifier = Modifier.fillMaxWidth(1.0f).padding(
                10.dp)
            // SpaceEvenly gives the two buttons equal gaps before, between and after them, across
            // the full width inside 10 dp of padding on every side.
            val measurePolicy = LayoutNodes.rowMeasurePolicy(arrangement, Alignment.Top, composer, 6)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(rowModifier)
            val factory = LayoutNodes.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
            val setKeyHash = LayoutNodes.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                applyNodeValue(composer, setKeyHash, keyHash)
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
            val newOrderLabel = StringResources.string(R.string.label_cancel, composer)
            val newOrderIcon: Int? = R.drawable.ic_new_request
            composer.startReplaceGroup(-1346078395)
            val orderViewModel = captured as OrderViewModel
            val viewModelChanged = composer.changedInstance(orderViewModel)
            var newOrderValue = composer.rememberedValue()
            val empty = Composer.Empty
            // changedInstance compares by identity, so the reference to startNewOrder is kept
            // while the same OrderViewModel object is passed. A different view model instance
            // rebuilds the reference so that it binds to the new receiver.
            if (viewModelChanged || newOrderValue === empty) {
                val reference = ReceiverDispatcher(0, orderViewModel, OrderViewModel::class.java, "startNewOrder",
                    "startNewOrder()V", 0, 25)
                composer.updateRememberedValue(reference)
                newOrderValue = reference
            }
            composer.endReplaceGroup()
            FormControls.menuButton(newOrderLabel, null, newOrderIcon, false, null, 0L, 0L,
                newOrderValue as Function0<*>, composer, 0, 122)
            val secondLabel = StringResources.string(R.string.label_confirm, composer)
            val secondIcon: Int? = R.drawable.ic_check
            composer.startReplaceGroup(-1346070515)
            var secondValue = composer.rememberedValue()
            // No input is compared, so the StateSetter is built on first composition only and
            // reused afterwards.
            if (secondValue === empty) {
                secondValue = StateSetter(extra as MutableState<*>, 15)
                composer.updateRememberedValue(secondValue)
            }
            val onSecond = secondValue as Function0<*>
            composer.endReplaceGroup()
            FormControls.menuButton(secondLabel, null, secondIcon, false, null, 0L, 0L, onSecond, composer, 12582912, 122)
            composer.endNode()
        }
        return Unit
    }

    /**
     * Calls the three-argument composable in captured with a click handler built from the
     * ActivityHandler in extra, leaving it to that content to decide where the handler is used.
     * The handler is rebuilt only when a different ActivityHandler instance arrives. The changed
     * flags passed on are 0, so the inner content gets no change hints and compares its own
     * inputs.
     */
    private fun renderWrappedContent(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(674030079)
            val homeState = extra as ActivityHandler
            val stateChanged = composer.changedInstance(homeState)
            var clickValue = composer.rememberedValue()
            if (stateChanged || clickValue === Composer.Empty) {
                clickValue = CallbackAction(11, homeState)
                composer.updateRememberedValue(clickValue)
            }
            val onClick = clickValue as Function0<*>
            composer.endReplaceGroup()
            val flags = 0
            (captured as Function3<Function0<*>, Composer, Int, *>).invoke(onClick, composer, flags)
        }
        return Unit
    }

    /**
     * Draws the home header from the branding of the HomeHeader in captured. It wires a close
     * action built on the PermissionRequester in extra and a settings action that calls
     * openSettings on that requester's activity. The activity is cast to BaseActivity before
     * anything is remembered, so a requester holding another kind of activity fails here. Each
     * handler sits in its own replace group, keyed on the one instance it captures.
     */
    private fun renderHomeHeader(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val branding = (captured as HomeHeader).branding
            val screen = extra as PermissionRequester
            val activity = screen.activity as BaseActivity
            composer.startReplaceGroup(-1571759467)
            val activityChanged = composer.changedInstance(activity)
            var settingsValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (activityChanged || settingsValue === empty) {
                settingsValue = ReceiverDispatcher(0, activity, BaseActivity::class.java, "openSettings", "openSettings()V", 0, 27)
                composer.updateRememberedValue(settingsValue)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1571757354)
            val screenChanged = composer.changedInstance(screen)
            var closeValue = composer.rememberedValue()
            if (screenChanged || closeValue === empty) {
                closeValue = HomeAction(screen, 0)
                composer.updateRememberedValue(closeValue)
            }
            val onClose = closeValue as Function0<*>
            composer.endReplaceGroup()
            HeaderViews.header(branding, onClose, settingsValue as Function0<*>, null, null, composer, 0)
        }
        return Unit
    }

    /**
     * Shows an action dialog whose title is the Permission label resolved against the requester's
     * activity; this title is recomputed on every non-skipped composition. HomeAction variants 1
     * and 2 capture only the requester. The third action also captures the Permission, so it is
     * rebuilt when either of the two instances changes.
     */
    private fun renderHomeDialog(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val screen = extra as PermissionRequester
            val activity = screen.activity as BaseActivity
            val branding = captured as Permission
            val title = branding.getLabel(activity)
            composer.startReplaceGroup(1602509726)
            val firstChanged = composer.changedInstance(screen)
            var firstValue = composer.rememberedValue()
            val empty = Composer.Empty
            if (firstChanged || firstValue === empty) {
                firstValue = HomeAction(screen, 1)
                composer.updateRememberedValue(firstValue)
            }
            val firstAction = firstValue as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1602512863)
            val secondChanged = composer.changedInstance(screen)
            var secondValue = composer.rememberedValue()
            if (secondChanged || secondValue === empty) {
                secondValue = HomeAction(screen, 2)
                composer.updateRememberedValue(secondValue)
            }
            val secondAction = secondValue as Function0<*>
            composer.endReplaceGroup()
            composer.startReplaceGroup(1602516047)
            // Both changedInstance calls run every time through the non-short-circuiting or, so
            // both instances are recorded for the next comparison.
            val thirdChanged = composer.changedInstance(screen) or composer.changedInstance(branding)
            var thirdValue = composer.rememberedValue()
            if (thirdChanged || thirdValue === empty) {
                thirdValue = DispatchAction(screen, 29, branding)
                composer.updateRememberedValue(thirdValue)
            }
            val thirdAction = thirdValue as Function0<*>
            composer.endReplaceGroup()
            ActionDialogs.actionDialog(title, firstAction, secondAction, thirdAction, composer, 0)
        }
        return Unit
    }

    /**
     * Builds the referral form. It draws a top bar, then a centered form column with a name field,
     * an optional email field, an optional phone field and a row of send buttons, and finally at
     * most one suggestion picker. The AmicoParams flags in captured decide which fields and
     * buttons appear. Field values, errors, validity flags and suggestion lists are all read from
     * the view model of the AmicoActivity in extra, so a change in any of those states recomposes
     * this content.
     */
    private fun renderAmico(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = LayoutNodes.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
            ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, measurePolicy)
            val setLocals = LayoutNodes.SET_LOCALS
            ComposeRuntime.applyNodeProperty(composer, setLocals, locals)
            val setKeyHash = LayoutNodes.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                applyNodeValue(composer, setKeyHash, keyHash)
            }
            val setModifier = LayoutNodes.SET_MODIFIER
            ComposeRuntime.applyNodeProperty(composer, setModifier, materialized)
            // The string lookup is composable and runs on only one branch of the if, so it is
            // wrapped in a replace group to keep the slot positions the same whichever branch
            // runs. For example, a blank or "  " title gives the ui_amico text, while "Promo" is
            // used as it is.
            composer.startReplaceGroup(-24240493)
            val options = captured as AmicoParams
            val optionsTitle = options.title
            val title = if (optionsTitle.isBlank()) StringResources.string(R.string.ui_amico, composer) else optionsTitle
            composer.endReplaceGroup()
            val activity = extra as AmicoActivity
            CommonViews.topBar(title, null, activity.onBack, null, null, null, false, null, composer, 0, 250)
            val centerHorizontally = Alignment.CenterHorizontally
            val centered = Arrangement.Center
            // weight(1f) lets the form column take the height left under the top bar inside the
            // outer column. The modifier is built in the column scope because weight is a
            // column-scope extension.
            val formModifier = with(LayoutNodes.COLUMN_SCOPE) { modifier.fillMaxWidth(1.0f).padding(horizontal = 20.dp).weight(1f) }
            val formPolicy = LayoutNodes.columnMeasurePolicy(centered, centerHorizontally, composer, 54)
            val formKeyHash = composer.compoundKeyHash
            val formLocals = composer.currentCompositionLocalMap
            val formMaterialized = composer.materialize(formModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, formPolicy)
            ComposeRuntime.applyNodeProperty(composer, setLocals, formLocals)
            if (composer.inserting || composer.rememberedValue() != formKeyHash) {
                applyNodeValue(composer, setKeyHash, formKeyHash)
            }
            ComposeRuntime.applyNodeProperty(composer, setModifier, formMaterialized)
            val friendName = activity.viewModel.contactName.value as String
            val nameModifier = modifier.fillMaxWidth(1.0f)
            // optionalContent receives whether the name is blank together with the remembered
            // trailing content (ComposableContent variant 4 of the activity), and it decides from
            // that flag whether the trailing slot is used.
            val nameTrailing = UiUtils.optionalContent((activity.viewModel.contactName.value as String).isBlank(),
                ComposableLambdas.rememberLambda(228032780, ComposableContent(activity, 4), composer), composer)
            composer.startReplaceGroup(-1050819770)
            composer.startReplaceGroup(-1050821431)
            var interactionValue = composer.rememberedValue()
            val empty = Composer.Empty
            // The interaction source is created once and kept as long as this slot exists. The
            // name field and the collector effect share this one source, so the collector sees the
            // field's own interaction events.
            if (interactionValue === empty) {
                interactionValue = MutableInteractionSource()
                composer.updateRememberedValue(interactionValue)
            }
            val interactions = interactionValue as MutableInteractionSource
            composer.endReplaceGroup()
            composer.startReplaceGroup(-667575023)
            val collectorChanged = composer.changed(interactions) or composer.changedInstance(activity)
            var collectorValue = composer.rememberedValue()
            if (collectorChanged || collectorValue === empty) {
                collectorValue = InteractionCollector(interactions, activity, null)
                composer.updateRememberedValue(collectorValue)
            }
            val collector = collectorValue as Function2<*, *, *>
            composer.endReplaceGroup()
            // The effect is keyed on the interaction source, so the collector keeps running across
            // recompositions. It restarts only if the source changes, which does not happen while
            // its keyless slot is kept.
            ComposeRuntime.launchEffect(composer, collector, interactions)
            // This closes the group that was opened before the interaction source and opens the
            // group for the name-change callback. The calls must stay in this order so that every
            // start has its end.
            var nameChangeValue = run { composer.endReplaceGroup(); composer.startReplaceGroup(-1050836796); composer.rememberedValue() }
            if (nameChangeValue === empty) {
                // InputCallback(27) captures nothing from this composition, so it is built once
                // and then reused.
                nameChangeValue = InputCallback(27)
                composer.updateRememberedValue(nameChangeValue)
            }
            val onNameChange = nameChangeValue as Function1<*, *>
            composer.endReplaceGroup()
            FormControls.textField(friendName, onNameChange, nameModifier, false, true, null, AmicoLabels.NAME, null, null,
                nameTrailing, null, null, null, false, null, null, null, true, 0, 0, interactions, null, null, composer,
                1597872, 12582912, 0, 7208360)
            composer.startReplaceGroup(-1050804050)
            // One structural equality policy is shared by both focus states below. Writing the
            // same Boolean again is then not treated as a change and causes no recomposition.
            val policy = structuralEqualityPolicy<Any?>()
            val emailEnabled = options.isEmailEnabled
            // With email disabled, neither the email field nor the email send button is emitted.
            // The surrounding replace group keeps the slot layout valid when the flag flips
            // between compositions.
            if (emailEnabled) {
                composer.startReplaceGroup(-1050803132)
                var focusValue = composer.rememberedValue()
                if (focusValue === empty) {
                    // The focus state starts false and is updated only by the focus-change
                    // callback on this field. It feeds the flag that decides whether the trailing
                    // content is used.
                    focusValue = ComposeRuntime.stateOf(false, policy)
                    composer.updateRememberedValue(focusValue)
                }
                val emailFocused = focusValue as MutableState<Any?>
                composer.endReplaceGroup()
                val email = activity.viewModel.getEmail()
                val viewModel = activity.viewModel
                composer.startReplaceGroup(-1050797288)
                val viewModelChanged = composer.changedInstance(viewModel)
                var updateValue = composer.rememberedValue()
                if (viewModelChanged || updateValue === empty) {
                    updateValue = SelectorDispatchFunction(1, viewModel, ContactSendViewModel::class.java, "updateEmail",
                        "updateEmail(Ljava/lang/String;)V", 0, 19)
                    composer.updateRememberedValue(updateValue)
                }
                composer.endReplaceGroup()
                // Any non-blank error string sets the field's error flag, and the same string
                // decides whether the supporting content is used.
                val hasError = !(activity.viewModel.emailError.value as String).isBlank()
                val keyboard = KeyboardOptions(keyboardType = KeyboardType.Email)
                val emailTrailing = UiUtils.optionalContent(
                    !(emailFocused.value as Boolean) || activity.viewModel.getEmail().isBlank(),
                    ComposableLambdas.rememberLambda(838224727, ComposableContent(activity, 5), composer), composer)
                val emailSupporting = UiUtils.optionalContent((activity.viewModel.emailError.value as String).isBlank(),
                    ComposableLambdas.rememberLambda(166917421, ComposableContent(activity, 1), composer), composer)
                val emailWidth = modifier.fillMaxWidth(1.0f)
                composer.startReplaceGroup(-1050768834)
                var focusCallbackValue = composer.rememberedValue()
                if (focusCallbackValue === empty) {
                    // StateSetterLambda is bound to emailFocused. Because that state is itself
                    // remembered without keys, the callback needs no keys either and is built only
                    // once.
                    focusCallbackValue = StateSetterLambda(emailFocused, 11)
                    composer.updateRememberedValue(focusCallbackValue)
                }
                val onFocusChange = focusCallbackValue as Function1<*, *>
                composer.endReplaceGroup()
                // animateContentSize smooths height changes of the field, such as when the
                // supporting error content appears or goes away.
                val emailModifier = emailWidth.onFocusChanged(onFocusChange as (FocusState) -> Unit)
                    .padding(top = 8.dp).animateContentSize()
                val onEmailChange = updateValue as Function1<*, *>
                val emailLabel = AmicoLabels.EMAIL
                FormControls.textField(email, onEmailChange, emailModifier, false, false, null, emailLabel, null, null,
                    emailTrailing, null, null, emailSupporting, hasError, null, keyboard, null, true, 0, 0, null, null,
                    null, composer, 1572864, 12779520, 0, 8211896)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-1050760950)
            val whatsappEnabled = options.isWhatsappEnabled
            val smsEnabled = options.isSmsEnabled
            // The phone field serves both the SMS button and the messaging-app button, so it shows
            // when either flag is set. With SMS off and the messaging flag on, the field still
            // shows even if the app check further down hides that button.
            if (smsEnabled || whatsappEnabled) {
                composer.startReplaceGroup(-1050759260)
                var focusValue = composer.rememberedValue()
                if (focusValue === empty) {
                    focusValue = ComposeRuntime.stateOf(false, policy)
                    composer.updateRememberedValue(focusValue)
                }
                val phoneFocused = focusValue as MutableState<Any?>
                composer.endReplaceGroup()
                val phoneNumber = activity.viewModel.getPhone()
                val viewModel = activity.viewModel
                composer.startReplaceGroup(-1050753410)
                val viewModelChanged = composer.changedInstance(viewModel)
                var updateValue = composer.rememberedValue()
                // The reference to updatePhoneNumber is keyed on the view model instance, just
                // like updateEmail above, so each field always writes to the view model it was
                // built with.
                if (viewModelChanged || updateValue === empty) {
                    updateValue = SelectorDispatchFunction(1, viewModel, ContactSendViewModel::class.java, "updatePhoneNumber",
                        "updatePhoneNumber(Ljava/lang/String;)V", 0, 20)
                    composer.updateRememberedValue(updateValue)
                }
                composer.endReplaceGroup()
                val hasError = !(activity.viewModel.phoneError.value as String).isBlank()
                val keyboard = KeyboardOptions(keyboardType = KeyboardType.Phone)
                val phoneTrailing = UiUtils.optionalContent(
                    !(phoneFocused.value as Boolean) || activity.viewModel.getPhone().isBlank(),
                    ComposableLambdas.rememberLambda(-1302737904, ComposableContent(activity, 0), composer), composer)
                val phoneSupporting = UiUtils.optionalContent((activity.viewModel.phoneError.value as String).isBlank(),
                    ComposableLambdas.rememberLambda(836850790, ComposableContent(activity, 6), composer), composer)
                val phoneWidth = modifier.fillMaxWidth(1.0f)
                composer.startReplaceGroup(-1050723874)
                var focusCallbackValue = composer.rememberedValue()
                if (focusCallbackValue === empty) {
                    focusCallbackValue = StateSetterLambda(phoneFocused, 12)
                    composer.updateRememberedValue(focusCallbackValue)
                }
                val onFocusChange = focusCallbackValue as Function1<*, *>
                composer.endReplaceGroup()
                val phoneModifier = phoneWidth.onFocusChanged(onFocusChange as (FocusState) -> Unit)
                    .padding(top = 8.dp).animateContentSize()
                val onPhoneChange = updateValue as Function1<*, *>
                val phoneLabel = AmicoLabels.PHONE
                FormControls.textField(phoneNumber, onPhoneChange, phoneModifier, false, false, null, phoneLabel, null,
                    null, phoneTrailing, null, null, phoneSupporting, hasError, null, keyboard, null, true, 0, 0, null,
                    null, null, composer, 1572864, 12779520, 0, 8211896)
            }
            composer.endReplaceGroup()
            val rowArrangement = Arrangement.SpaceBetween
            val rowModifier = modifier.fillMaxWidth(1.0f)
                .padding(top = 8.dp)
            // SpaceBetween places the buttons at the edges of the full-width row. A single button
            // sits at the start, and two buttons sit at opposite ends.
            val rowPolicy = LayoutNodes.rowMeasurePolicy(rowArrangement, Alignment.Top, composer, 6)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val rowMaterialized = composer.materialize(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, rowPolicy)
            ComposeRuntime.applyNodeProperty(composer, setLocals, rowLocals)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                applyNodeValue(composer, setKeyHash, rowKeyHash)
            }
            ComposeRuntime.applyNodeProperty(composer, setModifier, rowMaterialized)
            composer.startReplaceGroup(-667465694)
            if (smsEnabled) {
                val smsLabel = StringResources.string(R.string.share_sms, composer)
                val smsIcon: Int? = R.drawable.ic_share_sms
                // Each button's fourth menuButton argument comes from its own view model flag:
                // isValidPhone for SMS, emailValid for email and canSend for the messaging app.
                val sendingSms = activity.viewModel.isValidPhone.value as Boolean
                composer.startReplaceGroup(-667456079)
                // ShareClick is keyed on options by equality and on the activity by identity. This
                // branch uses variant 0, while the email button below uses variant 1 with the same
                // keys.
                val smsChanged = composer.changed(options) or composer.changedInstance(activity)
                var smsValue = composer.rememberedValue()
                if (smsChanged || smsValue === empty) {
                    smsValue = ShareClick(options, activity, 0)
                    composer.updateRememberedValue(smsValue)
                }
                val onSms = smsValue as Function0<*>
                composer.endReplaceGroup()
                FormControls.menuButton(smsLabel, null, smsIcon, sendingSms, null, 0L, 0L, onSms, composer, 0, 114)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-667423897)
            if (emailEnabled) {
                val emailLabel = StringResources.string(R.string.label_email, composer)
                val emailIcon: Int? = R.drawable.ic_share_email
                val sendingEmail = activity.viewModel.emailValid.value as Boolean
                composer.startReplaceGroup(-667414251)
                val emailChanged = composer.changed(options) or composer.changedInstance(activity)
                var emailValue = composer.rememberedValue()
                if (emailChanged || emailValue === empty) {
                    emailValue = ShareClick(options, activity, 1)
                    composer.updateRememberedValue(emailValue)
                }
                val onEmail = emailValue as Function0<*>
                composer.endReplaceGroup()
                FormControls.menuButton(emailLabel, null, emailIcon, sendingEmail, null, 0L, 0L, onEmail, composer, 0, 114)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-667382763)
            if (whatsappEnabled) {
                var installed: Boolean
                // A missing package throws NameNotFoundException, which counts as not installed.
                // An installed but disabled app gives false through the enabled flag, so the
                // button is hidden in both cases. The lookup runs again on every non-skipped
                // composition.
                try {
                    installed = activity.packageManager.getApplicationInfo("com.whatsapp", 1).enabled
                } catch (e: PackageManager.NameNotFoundException) {
                    installed = false
                }
                if (installed) {
                    val whatsappLabel = StringResources.string(R.string.share_whatsapp, composer)
                    val whatsappIcon: Int? = R.drawable.ic_share_whatsapp
                    val sendingWhatsapp = activity.viewModel.canSend.value as Boolean
                    val viewModel = activity.viewModel
                    composer.startReplaceGroup(-667371163)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var whatsappValue = composer.rememberedValue()
                    if (viewModelChanged || whatsappValue === empty) {
                        val reference = ActionFunctionReference(0, viewModel, ContactSendViewModel::class.java,
                            "presentaUnAmicoByWhatsapp", "presentaUnAmicoByWhatsapp()V", 0, 2)
                        composer.updateRememberedValue(reference)
                        whatsappValue = reference
                    }
                    composer.endReplaceGroup()
                    FormControls.menuButton(whatsappLabel, null, whatsappIcon, sendingWhatsapp, null, 0L, 0L,
                        whatsappValue as Function0<*>, composer, 0, 114)
                }
            }
            composer.endReplaceGroup()
            // The first endNode closes the button row and the second closes the centered form
            // column. The outer column stays open for the pickers and is closed at the end of this
            // method.
            composer.endNode()
            composer.endNode()
            composer.startReplaceGroup(-23991772)
            if (!(activity.viewModel.emailOptions.value as List<*>).isEmpty()) {
                val pickerTitle = StringResources.string(R.string.pick_email_title, composer)
                val suggestions = activity.viewModel.emailOptions.value as List<*>
                val viewModel = activity.viewModel
                composer.startReplaceGroup(-23971941)
                val viewModelChanged = composer.changedInstance(viewModel)
                var pickedValue = composer.rememberedValue()
                if (viewModelChanged || pickedValue === empty) {
                    pickedValue = SelectorDispatchFunction(1, viewModel, ContactSendViewModel::class.java, "onEmailPicked",
                        "onEmailPicked(Ljava/lang/String;)V", 0, 21)
                    composer.updateRememberedValue(pickedValue)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-23976279)
                var labelValue = composer.rememberedValue()
                if (labelValue === empty) {
                    labelValue = InputCallback(28)
                    composer.updateRememberedValue(labelValue)
                }
                val itemLabel = labelValue as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-23974609)
                val activityChanged = composer.changedInstance(activity)
                var dismissValue = composer.rememberedValue()
                if (activityChanged || dismissValue === empty) {
                    // The dismiss action is AmicoActionRunner variant 0 here and variant 1 in the
                    // phone picker. Both are keyed on the activity instance.
                    dismissValue = AmicoActionRunner(activity, 0)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismiss = dismissValue as Function0<*>
                composer.endReplaceGroup()
                PickerDialogs.pickerDialog(suggestions, itemLabel, null, null, pickerTitle, onDismiss,
                    pickedValue as Function1<*, *>, composer, 48)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-23968869)
            // At most one picker shows at a time. The email picker shows whenever it has options,
            // and the phone picker shows only while the email list is empty. For example, two
            // emails and three phones show only the email picker, and zero emails with three
            // phones show the phone picker.
            if ((activity.viewModel.emailOptions.value as List<*>).isEmpty()
                && !(activity.viewModel.phoneNumbers.value as List<*>).isEmpty()) {
                val pickerTitle = StringResources.string(R.string.pick_phone_title, composer)
                val suggestions = activity.viewModel.phoneNumbers.value as List<*>
                val viewModel = activity.viewModel
                composer.startReplaceGroup(-23955455)
                val viewModelChanged = composer.changedInstance(viewModel)
                var pickedValue = composer.rememberedValue()
                if (viewModelChanged || pickedValue === empty) {
                    pickedValue = SelectorDispatchFunction(1, viewModel, ContactSendViewModel::class.java, "onPhoneNumberPicked",
                        "onPhoneNumberPicked(Ljava/lang/String;)V", 0, 22)
                    composer.updateRememberedValue(pickedValue)
                }
                composer.endReplaceGroup()
                composer.startReplaceGroup(-23959991)
                var labelValue = composer.rememberedValue()
                if (labelValue === empty) {
                    labelValue = InputCallback(29)
                    composer.updateRememberedValue(labelValue)
                }
                val itemLabel = labelValue as Function1<*, *>
                composer.endReplaceGroup()
                composer.startReplaceGroup(-23958315)
                val activityChanged = composer.changedInstance(activity)
                var dismissValue = composer.rememberedValue()
                if (activityChanged || dismissValue === empty) {
                    dismissValue = AmicoActionRunner(activity, 1)
                    composer.updateRememberedValue(dismissValue)
                }
                val onDismiss = dismissValue as Function0<*>
                composer.endReplaceGroup()
                PickerDialogs.pickerDialog(suggestions, itemLabel, null, null, pickerTitle, onDismiss,
                    pickedValue as Function1<*, *>, composer, 48)
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
        return Unit
    }

    /**
     * Collects the palette stream from the settings client and applies the current palette through
     * appTheme. Inside the theme it draws PremiScreenContent variant 7, built from a
     * SnackbarHostState, the BaseActivity in captured and the content lambda in extra. The host
     * state is remembered without keys, so the same host survives recompositions and palette
     * changes. Each new palette value recomposes this function and re-themes the content.
     */
    private fun renderThemedScreen(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val paletteState = ComposeRuntime.collect(AppSettings.clientLazy.value, composer)
            composer.startReplaceGroup(-959646143)
            var hostValue = composer.rememberedValue()
            if (hostValue === Composer.Empty) {
                hostValue = SnackbarHostState()
                composer.updateRememberedValue(hostValue)
            }
            val messageHost = hostValue as SnackbarHostState
            composer.endReplaceGroup()
            // The collected value is cast to ColorPalette, so the stream's current value must be a
            // non-null palette.
            val palette = paletteState.value as ColorPalette
            val content = extra as ComposableLambda
            val activity = captured as BaseActivity
            Theme.appTheme(palette,
                ComposableLambdas.rememberLambda(1780284630, PremiScreenContent(messageHost, activity, content, 7), composer),
                composer, 48)
        }
        return Unit
    }

    /**
     * Shows a message dialog with the text in captured. Its dismiss action is ActivityConfigGetter
     * variant 7 over the BaseActivity in extra, and it is rebuilt only when that activity instance
     * changes.
     */
    private fun renderMessageDialog(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(193246727)
            val activity = extra as BaseActivity
            val activityChanged = composer.changedInstance(activity)
            var dismissValue = composer.rememberedValue()
            if (activityChanged || dismissValue === Composer.Empty) {
                dismissValue = ActivityConfigGetter(activity, 7)
                composer.updateRememberedValue(dismissValue)
            }
            val onDismiss = dismissValue as Function0<*>
            composer.endReplaceGroup()
            MessageDialogs.messageDialog(captured as String, onDismiss, composer, 0)
        }
        return Unit
    }

    /**
     * Draws the catalog column: a top bar titled with the record's description, or with ui_info
     * when that is blank, followed by either a tag list or a call telling the activity the tags
     * are hidden. onContentShown is called on every non-skipped composition, not once, so the
     * activity sees repeated calls across recompositions.
     */
    private fun renderCatalog(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = Modifier
            val measurePolicy = LayoutNodes.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentCompositionLocalMap
            val materialized = composer.materialize(modifier)
            val factory = LayoutNodes.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
            val setKeyHash = LayoutNodes.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                applyNodeValue(composer, setKeyHash, keyHash)
            }
            ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
            val catalog = captured as ContactRecord
            var title = catalog.description
            val blank = title.isBlank()
            val activity = extra as CatalogActivity
            if (blank) {
                // getString reads the resource through the activity and is not a composable call,
                // so this branch needs no replace group.
                title = activity.getString(R.string.ui_info)
            }
            val onBack = activity.onBack
            CommonViews.topBar(title, null, onBack, null, null, null, false, null, composer, 0, 250)
            activity.onContentShown()
            composer.startReplaceGroup(1076359411)
            // The catalog's tags come in the menu entry's first parameter (AD_param01, the record's address).
            if (activity.tagsVisible && !catalog.address.isBlank()) {
                // Tags are split on '|', and empty segments are kept. For example, "red|blue"
                // gives two tags, while "red||blue" gives three entries with an empty middle one.
                val tagList = catalog.address.split('|')
                val fillSize = Modifier.fillMaxSize()
                CommonViews.tagList(tagList, fillSize, 2, null, null, 0L, 0.0f, 0L, 0L, composer, 432, 504)
            } else {
                // onTagsHidden runs whenever tags are turned off or the address is blank, and it
                // runs again on every non-skipped composition.
                activity.onTagsHidden()
            }
            composer.endReplaceGroup()
            composer.endNode()
        }
        return Unit
    }

    /**
     * Crossfades the booking form keyed on the view model counter, so each new counter value fades
     * the old content out and the new content in. The content is ScreenContent variant 3 over the
     * activity and the FormParams in extra, remembered under a fixed key.
     */
    private fun renderBookingForm(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val activity = captured as BookingFormActivity
            Transitions.crossfade(activity.viewModel.counter.intValue, null, null, "content",
                ComposableLambdas.rememberLambda(-210989374, ScreenContent(activity, 3, extra as FormParams), composer),
                composer, 27648)
        }
        return Unit
    }

    /**
     * Emits the single map node under the composition's MapApplier and pushes every property of
     * the MapUpdaterState in captured onto it. After the node is closed, the child content in
     * extra runs with the current camera position provided through CameraLocal.
     */
    private fun renderMap(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-2039993954)
            // The applier must be a MapApplier; the cast throws ClassCastException otherwise.
            val applier = composer.applier
            val mapApplier = applier as MapApplier
            val state = captured as MapUpdaterState
            if (state.hideFromAccessibility.value as Boolean) {
                // 4 hides the map view and its descendants from accessibility services
                mapApplier.mapView.setImportantForAccessibility(4)
            }
            // Density and layout direction are read from composition locals, so a change in either
            // recomposes the map node. Both are passed to the node factory and written to the
            // node.
            val density = composer.consume(LocalDensity)
            val layoutDirection = composer.consume(LocalLayoutDirection)
            composer.startReplaceGroup(-513396093)
            // The factory is rebuilt when the state, density or layout direction are no longer
            // equal, or when the map instance changes. A rebuilt factory only takes effect while a
            // node is being inserted, because an existing node is reused through useNode.
            val stateChanged = composer.changed(state)
            val map = mapApplier.map
            val invalid = stateChanged or composer.changedInstance(map) or composer.changed(density) or
                composer.changed(layoutDirection)
            var factoryValue = composer.rememberedValue()
            if (invalid || factoryValue === Composer.Empty) {
                val nodeFactory = MapNodeFactory(state, map, density, layoutDirection, 1)
                composer.updateRememberedValue(nodeFactory)
                factoryValue = nodeFactory
            }
            val nodeFactory = factoryValue as Function0<*>
            composer.endReplaceGroup()
            if (applier !is MapApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            // Each property is read from the state and written with its own setter, in a fixed
            // order, while the map node is the current node. Every MapSetter index is paired with
            // the value next to it, so changing an index sends that value to a different setting.
            ComposeRuntime.updateNodeProperty(composer, MapSetters.DENSITY, density)
            ComposeRuntime.updateNodeProperty(composer, MapSetters.LAYOUT_DIRECTION, layoutDirection)
            val contentDescription = state.contentDescription.value as String
            ComposeRuntime.updateNodeProperty(composer, MapSetters.CONTENT_DESCRIPTION, contentDescription)
            val contentPadding = state.contentPadding.value
            ComposeRuntime.updateNodeProperty(composer, MapSetter(map, 16), contentPadding)
            if (state.locationSource.value != null) {
                throw ClassCastException()
            }
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 17), null)
            val buildingEnabled = state.properties().isBuildingEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 18), buildingEnabled)
            val indoorEnabled = state.properties().isIndoorEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 19), indoorEnabled)
            val myLocationEnabled = state.properties().isMyLocationEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 20), myLocationEnabled)
            val trafficEnabled = state.properties().isTrafficEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 21), trafficEnabled)
            val cameraTargetBounds = state.properties().latLngBoundsForCameraTarget
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 0), cameraTargetBounds)
            val mapStyle = state.properties().mapStyleOptions
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 1), mapStyle)
            val mapType = state.properties().mapType
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 2), mapType)
            val maxZoom = state.properties().maxZoomPreference
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 3), maxZoom)
            val minZoom = state.properties().minZoomPreference
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 4), minZoom)
            val colorScheme = state.colorScheme.value
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 5), colorScheme)
            val compassEnabled = state.uiSettings().compassEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 6), compassEnabled)
            val indoorLevelPickerEnabled = state.uiSettings().indoorLevelPickerEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 7), indoorLevelPickerEnabled)
            val mapToolbarEnabled = state.uiSettings().mapToolbarEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 8), mapToolbarEnabled)
            val myLocationButtonEnabled = state.uiSettings().myLocationButtonEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 9), myLocationButtonEnabled)
            val rotationGesturesEnabled = state.uiSettings().rotationGesturesEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 10), rotationGesturesEnabled)
            val scrollGesturesEnabled = state.uiSettings().scrollGesturesEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 11), scrollGesturesEnabled)
            val scrollDuringRotateOrZoomEnabled = state.uiSettings().scrollGesturesEnabledDuringRotateOrZoom
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 12), scrollDuringRotateOrZoomEnabled)
            val tiltGesturesEnabled = state.uiSettings().tiltGesturesEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 13), tiltGesturesEnabled)
            val zoomControlsEnabled = state.uiSettings().zoomControlsEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 14), zoomControlsEnabled)
            val zoomGesturesEnabled = state.uiSettings().zoomGesturesEnabled
            ComposeRuntime.applyNodeProperty(composer, MapSetter(map, 15), zoomGesturesEnabled)
            // The camera state's value is read here for the node and again for CameraLocal below.
            // Both reads happen in the same composition.
            val cameraState = state.cameraState
            val camera = cameraState.value
            ComposeRuntime.updateNodeProperty(composer, MapSetters.CAMERA, camera)
            composer.endNode()
            composer.endReplaceGroup()
            MapHooks.attach(0, composer)
            // The child content from extra runs with CameraLocal set to the current camera
            // position, so markers and other children can read it without it being passed down.
            ComposeRuntime.provide(CameraLocal.CURRENT.provides(cameraState.value), extra as Function2<*, *, *>,
                composer, 8)
        }
        return Unit
    }

    /**
     * Shows the contact form content inside AnimatedVisibility, driven by the formVisible state of
     * the StepViewModel in captured. The content animates in when the state turns true and out
     * when it turns false. The content is ScreenContent variant 5 over the view model and the
     * ContactFormActivity in extra, and it is invoked with the animated scope and changed flags 0.
     */
    private fun renderContactForm(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as Composer
        if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val form = captured as StepViewModel
            val visible = form.formVisible.value as Boolean
            val content = ComposableLambdas.rememberLambda(-358720697,
                ScreenContent(form, 5, extra as ContactFormActivity), composer)
            invokeComposable({ with(ColumnScopeImpl.INSTANCE) { AnimatedVisibility(visible) { content(this, currentComposer, 0) } } },
                composer)
        }
        return Unit
    }

    /**
     * Dispatches on kind. Kinds 0 to 13 are written inline below, and kinds 14 to 28 call the
     * private render methods. Any other value, including a negative one, falls through to the
     * custom-operation host at the end. captured and extra are copied into first and second for
     * the inline branches.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val empty = Composer.Empty
        val modifier = Modifier
        val first = captured
        val second = extra
        return when (kind) {
            // News detail screen. A full-size column holds a top bar and a scrolling column, and
            // the scrolling column contains the header image, the title, an optional subtitle and
            // body, a web view, an optional open button and an optional read checkbox row. first
            // must be a NewsDetailData and second a NewsDetailActivity.
            0 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val remembered = composer.rememberedValue()
                    // Later compositions reuse the remembered value. Whichever path runs, the
                    // result must be a ScopeHolder, and its scope is handed to the top bar content
                    // and to the checkbox callback.
                    val scope = ((if (remembered === empty) {
                        D0_2.f(ComposeRuntime.createScope(composer), composer)
                    } else {
                        remembered
                    }) as ScopeHolder).scope
                    // The palette comes from the theme's composition local, so a palette change
                    // recomposes this whole screen.
                    val palette = composer.consume(Theme.localPalette()) as ColorPalette
                    val fillSize = Modifier.fillMaxSize()
                    val columnArrangement = Arrangement.Top
                    val start = Alignment.Start
                    val measurePolicy = ColumnLayout.measurePolicy(columnArrangement, start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, fillSize)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
                    ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, measurePolicy)
                    val setLocals = LayoutNodes.SET_LOCALS
                    ComposeRuntime.applyNodeProperty(composer, setLocals, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = LayoutNodes.SET_MODIFIER
                    ComposeRuntime.applyNodeProperty(composer, setModifier, materialized)
                    val news = first as NewsDetailData
                    val title = news.title
                    val activity = second as NewsDetailActivity
                    // The top bar's actions slot is NewsTopBarContent variant 0 over the news,
                    // palette, scope and activity. Its close handler is the activity's onClose.
                    CommonViews.topBar(title, null, null, activity.onClose, null,
                        ComposableLambdas.rememberLambda(-714301375, NewsTopBarContent(news, palette, scope, activity, 0),
                            composer), false, null, composer, 196608, 214)
                    // Only the inner column scrolls, so the top bar stays in place while the
                    // article content scrolls beneath it.
                    val scrollModifier = Scrolling.verticalScroll(modifier, Scrolling.rememberScroll(composer), false, 14)
                    val innerPolicy = ColumnLayout.measurePolicy(columnArrangement, start, composer, 0)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocals = composer.currentCompositionLocalMap
                    val innerMaterialized = Modifiers.materialize(composer, scrollModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, innerPolicy)
                    ComposeRuntime.applyNodeProperty(composer, setLocals, innerLocals)
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        D0_2.t(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, setModifier, innerMaterialized)
                    CommonViews.headerImage(news.imageURI, null, 4, null, 0L, composer, 384, 26)
                    val textColor = palette.textColor
                    val boldWeight = FontWeight.Bold
                    val titleSize = TextUnits.sp(15)
                    val fullWidth = modifier.fillMaxWidth(1.0f)
                    val horizontal = 20f.dp
                    val vertical = 5f.dp
                    // The title gets 20 dp of padding at start, top and end and 5 dp at the
                    // bottom. The subtitle and body below use 20 dp sides, 5 dp top and 0 dp
                    // bottom.
                    Texts.text(title, fullWidth.padding(horizontal, horizontal,
                        horizontal, vertical), textColor, titleSize, null, boldWeight, null, 0L, null, TextAlignment(3),
                        0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130512)
                    composer.startReplaceGroup(-90952040)
                    val subtitle = news.subtitle
                    // The subtitle is skipped when it is blank or exactly equal to the title. For
                    // example, a title "Offer" with a subtitle "Offer" shows only the title, while
                    // a subtitle "offer" still shows because the comparison is case-sensitive.
                    if (!subtitle.isBlank() && subtitle != title) {
                        val subtitleSize = TextUnits.sp(15)
                        val subtitleModifier = modifier.fillMaxWidth(1.0f).padding(
                            horizontal, vertical, horizontal,
                            0.0f.dp)
                        val subtitleAlign = TextAlignment(3)
                        Texts.text(subtitle, subtitleModifier, palette.textColor, subtitleSize, null, null, null, 0L, null,
                            subtitleAlign, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130544)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-90934607)
                    val body = news.desc
                    // The body uses a smaller 13 sp size and is left out entirely when the
                    // description is blank or whitespace only.
                    if (!body.isBlank()) {
                        val bodySize = TextUnits.sp(13)
                        val bodyModifier = modifier.fillMaxWidth(1.0f).padding(
                            horizontal, vertical, horizontal,
                            0.0f.dp)
                        val bodyAlign = TextAlignment(3)
                        Texts.text(body, bodyModifier, palette.textColor, bodySize, null, null, null, 0L, null, bodyAlign,
                            0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130544)
                    }
                    composer.endReplaceGroup()
                    Spacers.spacer(composer, modifier.height(40f.dp))
                    composer.startReplaceGroup(-90916172)
                    var viewFactoryValue = composer.rememberedValue()
                    if (viewFactoryValue === empty) {
                        // The web view factory is a shared constant stored in a keyless slot, so
                        // AndroidView receives the same factory on every composition.
                        viewFactoryValue = WebViewConstructor.WEB_VIEW_FACTORY
                        composer.updateRememberedValue(viewFactoryValue)
                    }
                    composer.endReplaceGroup()
                    val viewFactory = viewFactoryValue as Function1<*, *>
                    val viewModifier = modifier.fillMaxWidth(1.0f)
                    composer.startReplaceGroup(-90914571)
                    val newsChanged = composer.changed(news)
                    var viewUpdateValue = composer.rememberedValue()
                    // ActionDispatcher variant 0 over the news is the web view's update callback.
                    // It is rebuilt only when the news value is no longer equal, so AndroidView
                    // gets a new update callback for different news.
                    if (newsChanged || viewUpdateValue === empty) {
                        viewUpdateValue = ActionDispatcher(0, news)
                        composer.updateRememberedValue(viewUpdateValue)
                    }
                    val viewUpdate = viewUpdateValue as Function1<*, *>
                    composer.endReplaceGroup()
                    invokeComposable({ AndroidView(viewFactory as (Context) -> View, viewModifier, viewUpdate as (View) -> Unit) }, composer)
                    composer.startReplaceGroup(-90908986)
                    // The open button appears when either the attachment URL or the link URL is
                    // non-blank. Its label is always actionTitle, even when only the link is
                    // set.
                    if (!news.actionParam.isBlank() || !news.shareURI.isBlank()) {
                        val buttonModifier = modifier.padding(8f.dp)
                        composer.startReplaceGroup(-90899429)
                        val openChanged = composer.changed(news) or composer.changedInstance(activity)
                        var openValue = composer.rememberedValue()
                        // DispatchAction variant 0 is rebuilt when the news is no longer equal or
                        // the activity instance changes.
                        if (openChanged || openValue === empty) {
                            openValue = DispatchAction(news, 0, activity)
                            composer.updateRememberedValue(openValue)
                        }
                        val onOpen = openValue as Function0<*>
                        composer.endReplaceGroup()
                        CommonViews.labeledIconButton(news.actionTitle, R.drawable.ic_event_date, buttonModifier, null, onOpen,
                            composer, 384)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-90855619)
                    // The checkbox row needs both showReadCheckbox and a non-blank checkbox text;
                    // either one alone draws nothing.
                    if (news.showReadCheckbox) {
                        val checkboxText = news.readTitle
                        if (!checkboxText.isBlank()) {
                            val rowWidth = modifier.fillMaxWidth(1.0f)
                            val shape = RectangleShape
                            val accent = palette.accentColor
                            // The row background is the palette's accent color rebuilt as a Color
                            // from its raw value, drawn with a rectangle shape behind 8 dp of
                            // padding.
                            val rowModifier = rowWidth.background(Color(accent.toULong()), shape)
                                .padding(8f.dp)
                            val rowPolicy = RowLayout.measurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
                            val rowKeyHash = composer.compoundKeyHash
                            val rowLocals = composer.currentCompositionLocalMap
                            val rowMaterialized = Modifiers.materialize(composer, rowModifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(factory)
                            } else {
                                composer.useNode()
                            }
                            ComposeRuntime.applyNodeProperty(composer, setMeasurePolicy, rowPolicy)
                            ComposeRuntime.applyNodeProperty(composer, setLocals, rowLocals)
                            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                                D0_2.t(rowKeyHash, composer, rowKeyHash, setKeyHash)
                            }
                            ComposeRuntime.applyNodeProperty(composer, setModifier, rowMaterialized)
                            composer.startReplaceGroup(-447967118)
                            var checkedValue = composer.rememberedValue()
                            val policy = structuralEqualityPolicy<Any?>()
                            // The checked state is seeded from news.isRead on first
                            // composition only. No input is compared here, so a later news value
                            // with a different flag does not reset it. The text state below
                            // behaves the same way.
                            if (checkedValue === empty) {
                                checkedValue = ComposeRuntime.stateOf(news.isRead, policy)
                                composer.updateRememberedValue(checkedValue)
                            }
                            val checkedState = checkedValue as MutableState<Any?>
                            var textValue = D0_2.i(composer, false, -447964523)
                            if (textValue === empty) {
                                textValue = ComposeRuntime.stateOf(checkboxText, policy)
                                composer.updateRememberedValue(textValue)
                            }
                            val textState = textValue as MutableState<Any?>
                            composer.endReplaceGroup()
                            // The shown text is the value of textState, not readTitle itself, and
                            // the same state object is passed to the check callback below.
                            Texts.text(textState.value as String, RowScopeImpl.weight(modifier, 1.0f), palette.mutedColor,
                                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                                131064)
                            // The box is enabled only while it is unchecked, so a checked box
                            // cannot be unchecked here. For example, news with isRead true at
                            // first composition shows a checked and disabled box.
                            val checked = checkedState.value as Boolean
                            val enabled = !(checkedState.value as Boolean)
                            val disabledColor = Color.Gray.value.toLong()
                            val defaults = MaterialWidgets.checkboxColors(
                                composer.consume(MaterialLocals.COLOR_SCHEME) as ColorScheme)
                            val clearColor = Color.Transparent.value.toLong()
                            // 16L marks an unspecified color, which falls back to the default one
                            val checkedCheckmark: Long
                            if (accent != 16L) {
                                checkedCheckmark = accent
                            } else {
                                checkedCheckmark = defaults.checkedCheckmarkColor
                            }
                            // Each color slot uses its chosen color unless that color is the
                            // unspecified marker, in which case it falls back to the matching
                            // default. Checkmark, box and checked border use the accent, the
                            // unchecked parts are transparent, the disabled parts are gray, and
                            // the unchecked border is the palette's text color.
                            val uncheckedCheckmark = if (clearColor != 16L) clearColor else defaults.uncheckedCheckmarkColor
                            val checkedBox = if (accent != 16L) accent else defaults.checkedBoxColor
                            val uncheckedBox = if (clearColor != 16L) clearColor else defaults.uncheckedBoxColor
                            val disabledCheckedBox =
                                if (disabledColor != 16L) disabledColor else defaults.disabledCheckedBoxColor
                            val disabledUncheckedBox =
                                if (clearColor == 16L) defaults.disabledUncheckedBoxColor else clearColor
                            val disabledIndeterminateBox =
                                if (disabledColor != 16L) disabledColor else defaults.disabledIndeterminateBoxColor
                            val checkedBorder = if (accent != 16L) accent else defaults.checkedBorderColor
                            val borderColor = palette.textColor
                            val uncheckedBorder = if (borderColor == 16L) defaults.uncheckedBorderColor else borderColor
                            val disabledBorder = if (disabledColor != 16L) disabledColor else defaults.disabledBorderColor
                            val disabledUncheckedBorder =
                                if (disabledColor != 16L) disabledColor else defaults.disabledUncheckedBorderColor
                            val disabledIndeterminateBorder =
                                if (disabledColor == 16L) defaults.disabledIndeterminateBorderColor else disabledColor
                            val colors = CheckColors(checkedCheckmark, uncheckedCheckmark, checkedBox, uncheckedBox,
                                disabledCheckedBox, disabledUncheckedBox, disabledIndeterminateBox, checkedBorder,
                                uncheckedBorder, disabledBorder, disabledUncheckedBorder, disabledIndeterminateBorder)
                            composer.startReplaceGroup(-447938858)
                            // ScopedLaunchCallback is rebuilt when the scope or activity instance
                            // changes or the news is no longer equal. The two states are keyless
                            // remembered slots and are not compared.
                            val checkChanged = composer.changedInstance(scope) or composer.changedInstance(activity) or
                                composer.changed(news)
                            var onCheckedValue = composer.rememberedValue()
                            if (checkChanged || onCheckedValue === empty) {
                                onCheckedValue = ScopedLaunchCallback(scope, activity, news, checkedState, textState)
                                composer.updateRememberedValue(onCheckedValue)
                            }
                            val onChecked = onCheckedValue as Function1<*, *>
                            composer.endReplaceGroup()
                            Checkboxes.checkbox(checked, onChecked, null, enabled, colors, null, composer, 0, 36)
                            composer.endNode()
                        }
                    }
                    composer.endReplaceGroup()
                    // The two endNode calls close the scrolling column and then the outer
                    // full-size column, matching the two startReusableNode calls near the top. The
                    // checkbox row closed its own node inside its condition.
                    Spacers.spacer(composer, modifier.height(30f.dp))
                    composer.endNode()
                    composer.endNode()
                }
                Unit
            }
            // Login button labelled with login_button. A click dispatches to the LoginActivity in
            // first together with the callback in second. The activity is compared by identity and
            // the callback by equality, so a new but equal callback keeps the old handler.
            1 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = StringResources.string(R.string.login_button, composer)
                    val centered = Arrangement.Center
                    composer.startReplaceGroup(1479855595)
                    val activity = first as LoginActivity
                    val activityChanged = composer.changedInstance(activity)
                    val callback = second as CallbackAction
                    val invalid = activityChanged or composer.changed(callback)
                    var clickValue = composer.rememberedValue()
                    if (invalid || clickValue === empty) {
                        clickValue = DispatchAction(activity, 6, callback)
                        composer.updateRememberedValue(clickValue)
                    }
                    val onClick = clickValue as Function0<*>
                    composer.endReplaceGroup()
                    ActionButtons.actionButton(label, null, 0, 3, centered, null, null, null, null, null, null, onClick,
                        composer, 24576, 0, 2022)
                }
                Unit
            }
            // Store category list. The top bar uses first as its title when that is a non-null,
            // non-blank string, and ui_categories otherwise, so a null first also falls back to
            // the resource. Below it, the queue of the QueueViewModel currently in the activity's
            // screen state is shown, with each item drawn by ComposeContentRenderer variant 1.
            2 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
                    composer.startReplaceGroup(609107055)
                    val categoryTitle = first as String?
                    val title = if (categoryTitle != null && !categoryTitle.isBlank()) {
                        categoryTitle
                    } else {
                        StringResources.string(R.string.ui_categories, composer)
                    }
                    composer.endReplaceGroup()
                    val activity = second as PdvCategoryActivity
                    CommonViews.topBar(title, null, activity.onBack, null, null, null, false, null, composer, 0, 250)
                    // The screen state must hold a QueueViewModel at this moment, or the cast
                    // fails during composition.
                    val viewModel = activity.screenState.value as QueueViewModel
                    val listModifier = ColumnScopeImpl.weighted(UiUtils.screenPadding(modifier))
                    val itemContent = ComposableLambdas.rememberLambda(1076022680, ComposeContentRenderer(1, activity), composer)
                    CommonViews.itemList(viewModel.queue, listModifier, null, null, null, null, null, null, null,
                        null, null, null, null, false, false, null, itemContent, composer, 0, 1572864, 65532)
                    composer.endNode()
                }
                Unit
            }
            // Map marker at the LatLng in first, labelled with the StorePoint's title and snippet.
            // A new MarkerState is created on each non-skipped composition rather than being
            // remembered.
            3 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val position = first as LatLng
                    val markerState = MarkerState(position)
                    val point = second as StorePoint
                    Markers.marker(markerState, null, 0.0f, 0L, false, false, null, 0L, 0.0f, point.snippet, null,
                        point.title, false, 0.0f, null, null, null, null, composer, 0, 0)
                }
                Unit
            }
            // Search bar of the store list. Its text comes from the view model's searchText, and
            // its placeholder comes from ListParams, falling back to search_placeholder when
            // blank. Text changes go to updateSearchText through a reference keyed on the view
            // model instance, and the search action is ActionDispatcher variant 1 keyed on the
            // activity instance.
            4 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val activity = first as PdvListActivity
                    val searchText = activity.viewModel.searchText.value as String
                    composer.startReplaceGroup(-2102755449)
                    var placeholder = (second as ListParams).placeholder
                    if (placeholder.isBlank()) {
                        placeholder = StringResources.string(R.string.search_placeholder, composer)
                    }
                    composer.endReplaceGroup()
                    val viewModel = activity.viewModel
                    composer.startReplaceGroup(-2102752430)
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var updateValue = composer.rememberedValue()
                    if (viewModelChanged || updateValue === empty) {
                        updateValue = SelectorDispatchFunction(1, viewModel, ContactViewModel::class.java, "updateSearchText",
                            "updateSearchText(Ljava/lang/String;)V", 0, 6)
                        composer.updateRememberedValue(updateValue)
                    }
                    composer.endReplaceGroup()
                    val onSearchChange = updateValue as Function1<*, *>
                    composer.startReplaceGroup(-2102750252)
                    val activityChanged = composer.changedInstance(activity)
                    var searchValue = composer.rememberedValue()
                    if (activityChanged || searchValue === empty) {
                        searchValue = ActionDispatcher(1, activity)
                        composer.updateRememberedValue(searchValue)
                    }
                    val onSearch = searchValue as Function1<*, *>
                    composer.endReplaceGroup()
                    FormControls.searchBar(searchText, placeholder, onSearchChange, onSearch, null, composer, 0)
                }
                Unit
            }
            // Same layout as kind 2 but for prize categories. The screen state must hold an
            // EventQueueViewModel, and each item is drawn by ComposeContentRenderer variant 2.
            5 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
                    composer.startReplaceGroup(382193086)
                    val categoryTitle = first as String?
                    val title = if (categoryTitle != null && !categoryTitle.isBlank()) {
                        categoryTitle
                    } else {
                        StringResources.string(R.string.ui_categories, composer)
                    }
                    composer.endReplaceGroup()
                    val activity = second as PremioCategoryActivity
                    CommonViews.topBar(title, null, activity.onBack, null, null, null, false, null, composer, 0, 250)
                    val viewModel = activity.screenState.value as EventQueueViewModel
                    val listModifier = ColumnScopeImpl.weighted(UiUtils.screenPadding(modifier))
                    val itemContent = ComposableLambdas.rememberLambda(849597025, ComposeContentRenderer(2, activity), composer)
                    CommonViews.itemList(viewModel.queue, listModifier, null, null, null, null, null, null, null,
                        null, null, null, null, false, false, null, itemContent, composer, 0, 1572864, 65532)
                    composer.endNode()
                }
                Unit
            }
            // Prize detail screen. The top bar title is the prize description, or an empty string
            // when premio or its desc is null. The detail body and its item handler are emitted
            // only when premio is non-null. The handler is keyed on the PremioParam by identity
            // and on the activity by equality.
            6 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val fillSize = Modifier.fillMaxSize()
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, fillSize)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
                    val prize = first as PremioParam
                    val title = prize.premio?.desc.orEmpty()
                    val activity = second as PremioDetailActivity
                    CommonViews.topBar(title, null, null, activity.onClose, null, null, false, null, composer, 0, 246)
                    val detail = prize.premio
                    composer.startReplaceGroup(-1966153905)
                    if (detail != null) {
                        val detailModifier = UiUtils.screenPadding(modifier)
                        composer.startReplaceGroup(1755926143)
                        val itemChanged = composer.changedInstance(prize) or composer.changed(activity)
                        var itemValue = composer.rememberedValue()
                        if (itemChanged || itemValue === empty) {
                            itemValue = ActivityActionHandler(prize, 2, activity)
                            composer.updateRememberedValue(itemValue)
                        }
                        val onItem = itemValue as Function1<*, *>
                        composer.endReplaceGroup()
                        activity.prizeDetail(detail, detailModifier, null, onItem, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                }
                Unit
            }
            // Profile screen. The title is first, or ui_profile when first is empty. This check
            // tests length 0 rather than isBlank, so a name of "  " is kept as the title. Below
            // the top bar, with ProfileContent variant 1 as its actions, a refresh container shows
            // ProfileContent variant 2. It refreshes while isRefreshing is true and calls the view
            // model's onRefresh.
            7 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
                    composer.startReplaceGroup(589652319)
                    val name = first as String
                    val title = if (name.length == 0) StringResources.string(R.string.ui_profile, composer) else name
                    composer.endReplaceGroup()
                    val activity = second as ProfileActivity
                    CommonViews.topBar(title, null, activity.onBack, null, null,
                        ComposableLambdas.rememberLambda(577951907, ProfileContent(activity, 1), composer), false, null,
                        composer, 196608, 218)
                    val refreshState = activity.refreshState()
                    val viewModel = activity.viewModel
                    val refreshing = activity.viewModel.isRefreshing.value as Boolean
                    val containerModifier = UiUtils.screenPadding(modifier.fillMaxWidth(1.0f))
                    val content = ComposableLambdas.rememberLambda(-1235809606, ProfileContent(activity, 2), composer)
                    RefreshContainers.refreshContainer(refreshState, viewModel.onRefresh, containerModifier, null,
                        refreshing, 0.0f, 0, 0.0f, 0L, null, content, composer, 0, 6, 1000)
                    composer.endNode()
                }
                Unit
            }
            // Signup message dialog showing the text in first. Dismiss is CallbackAction variant 4
            // over the SignupActivity in second, rebuilt only when that instance changes.
            8 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1504673739)
                    val activity = second as SignupActivity
                    val activityChanged = composer.changedInstance(activity)
                    var dismissValue = composer.rememberedValue()
                    if (activityChanged || dismissValue === empty) {
                        dismissValue = CallbackAction(4, activity)
                        composer.updateRememberedValue(dismissValue)
                    }
                    val onDismiss = dismissValue as Function0<*>
                    composer.endReplaceGroup()
                    MessageDialogs.messageDialog(first as String, onDismiss, composer, 0)
                }
                Unit
            }
            // Hosts the signup result view through ViewHosts.host, using ScreenContent variant 0
            // over the activity and the SignupListData. The no-op update callback sits in a
            // keyless slot and is stored only once. The group structure and keys match the
            // fallback branch at the end.
            9 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var updateValue = composer.rememberedValue()
                    if (updateValue === empty) {
                        updateValue = NoOps.IGNORE
                        composer.updateRememberedValue(updateValue)
                    }
                    val onUpdate = updateValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val result = second as SignupListData
                    val activity = first as SignupResultActivity
                    ViewHosts.host(ScreenContent(activity, 0, result), modifier, onUpdate, composer, 0)
                    composer.endReplaceGroup()
                }
                Unit
            }
            // Transaction history screen. The title is the record's title, or ui_movements when
            // that is blank. Below it is the card deck queue, with the view model's pool as a
            // further list argument and a load-more callback that calls requestMoreData. The
            // screen state is read three times in one composition, and all three reads see the
            // same snapshot value.
            10 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val measurePolicy = ColumnLayout.measurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val keyHash = composer.compoundKeyHash
                    val locals = composer.currentCompositionLocalMap
                    val materialized = Modifiers.materialize(composer, modifier)
                    val factory = LayoutNodes.CONSTRUCTOR
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MEASURE_POLICY, measurePolicy)
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_LOCALS, locals)
                    val setKeyHash = LayoutNodes.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        D0_2.t(keyHash, composer, keyHash, setKeyHash)
                    }
                    ComposeRuntime.applyNodeProperty(composer, LayoutNodes.SET_MODIFIER, materialized)
                    composer.startReplaceGroup(-1356786777)
                    val recordTitle = (first as TitledRecord).title as String
                    val title = if (recordTitle.isBlank()) StringResources.string(R.string.ui_movements, composer) else recordTitle
                    composer.endReplaceGroup()
                    val activity = second as TransactionHistoryActivity
                    CommonViews.topBar(title, null, activity.onBack, null, null, null, false, null, composer, 0, 250)
                    val screenState = activity.screenState
                    val viewModel = screenState.value as CardDeckViewModel
                    val loadingViewModel = screenState.value as CardDeckViewModel
                    val listModifier = ColumnScopeImpl.weighted(modifier)
                    val pagingViewModel = screenState.value as CardDeckViewModel
                    composer.startReplaceGroup(-1356775091)
                    val pagingChanged = composer.changedInstance(pagingViewModel)
                    var moreValue = composer.rememberedValue()
                    if (pagingChanged || moreValue === empty) {
                        // The load-more reference is keyed on the view model instance, so a new
                        // view model in the screen state gets a new reference bound to it.
                        moreValue = ActionRunner(0, pagingViewModel, CardDeckViewModel::class.java,
                            "requestMoreData", "requestMoreData()V", 0, 21)
                        composer.updateRememberedValue(moreValue)
                    }
                    composer.endReplaceGroup()
                    val onLoadMore = moreValue as Function0<*>
                    val itemContent = HistoryLambdas.ITEM
                    CommonViews.itemList(viewModel.queue, listModifier, null, null, null, null,
                        loadingViewModel.pool, null, null, null, null, null, null, false, false, onLoadMore,
                        itemContent, composer, 0, 1572864, 32700)
                    composer.endNode()
                }
                Unit
            }
            // Provides the ColorPalette in first through the theme's local palette and draws the
            // content lambda in second under it. Reads of that local inside the content then
            // return this palette.
            11 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ComposeRuntime.provide(Theme.localPalette().provides(first as ColorPalette), second as ComposableLambda,
                        composer, 8)
                }
                Unit
            }
            // Title text: the ContactRecord name uppercased with Locale.ROOT, so the result does
            // not depend on the device locale. For example, "info" gives "INFO" on every device.
            // It is drawn in the palette's title color at 16 sp, semibold.
            12 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label = (first as ContactRecord).name.uppercase(Locale.ROOT)
                    val size = TextUnits.sp(16)
                    val weight = FontWeight.SemiBold
                    Texts.text(label, null, (second as ColorPalette).titleColor, size, null, weight, null, 0L, null, null, 0L,
                        0, false, 0, 0, null, null, composer, 199680, 0, 131026)
                }
                Unit
            }
            // Maps the news type's logo code to a drawable and tints the icon with the palette's
            // accent color. Each code from 10001 to 10005 has its own drawable, so for example
            // 10003 gives ic_news_web. Any other code throws IllegalArgumentException during
            // composition.
            13 -> {
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val logo: Int
                    when ((first as NewsData).newsType.logo) {
                        10001 -> logo = R.drawable.ic_news_facebook
                        10002 -> logo = R.drawable.ic_news_twitter
                        10003 -> logo = R.drawable.ic_news_web
                        10004 -> logo = R.drawable.ic_news_youtube
                        10005 -> logo = R.drawable.ic_news_instagram
                        else -> throw IllegalArgumentException("unsupported NewsType logo")
                    }
                    IconViews.icon(PainterResources.painter(logo, composer, 0), null, null, (second as ColorPalette).accentColor,
                        composer, 48, 4)
                }
                Unit
            }
            // Kinds 14 to 28 map one-to-one onto the private render methods. Each of those methods
            // repeats the skip test itself.
            14 -> renderTextButton(composerArg, changedArg)
            15 -> renderTitleBlock(composerArg, changedArg)
            16 -> renderLogo(composerArg, changedArg)
            17 -> renderErrorText(composerArg, changedArg)
            18 -> renderOrderMenu(composerArg, changedArg)
            19 -> renderWrappedContent(composerArg, changedArg)
            20 -> renderHomeHeader(composerArg, changedArg)
            21 -> renderHomeDialog(composerArg, changedArg)
            22 -> renderAmico(composerArg, changedArg)
            23 -> renderThemedScreen(composerArg, changedArg)
            24 -> renderMessageDialog(composerArg, changedArg)
            25 -> renderCatalog(composerArg, changedArg)
            26 -> renderBookingForm(composerArg, changedArg)
            27 -> renderMap(composerArg, changedArg)
            28 -> renderContactForm(composerArg, changedArg)
            else -> {
                // Fallback for every other kind: hosts the custom-operation view built from
                // ScreenContent variant 7 over the CustomOperationActivity in first and the
                // OperationParams in second. It uses the same no-op update callback and group keys
                // as kind 9.
                val composer = composerArg as Composer
                if (((changedArg as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(1046715040)
                    composer.startReplaceGroup(1072653110)
                    var updateValue = composer.rememberedValue()
                    if (updateValue === empty) {
                        updateValue = NoOps.IGNORE
                        composer.updateRememberedValue(updateValue)
                    }
                    val onUpdate = updateValue as Function1<*, *>
                    composer.endReplaceGroup()
                    val operation = second as OperationParams
                    val activity = first as CustomOperationActivity
                    ViewHosts.host(ScreenContent(activity, 7, operation), modifier, onUpdate, composer, 0)
                    composer.endReplaceGroup()
                }
                Unit
            }
        }
    }
}
