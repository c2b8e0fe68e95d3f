/*
 * Renders one of four composable bodies from a single two-argument function object, with caseIndex
 * choosing the body and state and activity holding the values that body casts to its own types.
 * The first argument is the Composer and the second is a change bitmask. Each case starts with the
 * same skip test, and otherwise emits groups, remembered callbacks and layout nodes directly
 * through the Composer. Within a case, every startReplaceGroup is paired with an endReplaceGroup
 * and every startReusableNode with an endNode, so the slot table stays balanced whichever branch
 * runs.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.events

import androidx.compose.material3.Text
import app.compose.LayoutNodes
import androidx.compose.runtime.Composer
import app.compose.CompositionScopes
import androidx.compose.ui.unit.sp
import com.google.maps.android.compose.Marker
import androidx.compose.foundation.verticalScroll
import app.compose.applyNodeValue
import com.google.android.gms.maps.model.LatLng
import app.booking.item.EventData
import it.nbf.galvebex.view.events.EventDetailActivity
import it.nbf.galvebex.view.events.EventListActivity
import it.nbf.galvebex.view.game.GameActivity
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import app.booking.item.EventDetailData
import app.compose.setNodeValue
import app.compose.invokeComposable
import state.GameUiState
import app.forms.ColorPalette
import app.compose.composeValue
import app.ui2.localColors
import ui.CommonUi
import ui.LoadingUi
import com.google.maps.android.compose.MarkerState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import eventlist.EventListParams

/**
 * The captured fields are untyped, and each case casts them. A state or activity that does not
 * match the chosen caseIndex throws ClassCastException during composition.
 */
class ActivityContentLambda(
	val state: Any?,
	val caseIndex: Int,
	val activity: Any?
) : (Any?, Any?) -> Any {
	/**
	 * p1 must be a Composer and p2 a Number. Only the low two bits of that number are used, and
	 * only by the skip test.
	 */
	override fun invoke(p1: Any?, p2: Any?): Any {
		// Composer.Empty is the value rememberedValue returns for a slot never written. Each
		// remember block below compares against it by identity to detect its first pass.
		val empty = Composer.Empty
		val composer = p1 as Composer
		val changed = (p2 as Number).toInt()

		// caseIndex 0, 1 and 2 select fixed bodies. Any other value, including a negative one,
		// runs the GameActivity body.
		when (caseIndex) {
			0 -> { // map marker for a position
				// The body is skipped only when those bits equal 2 and composer.skipping also returns
				// true; every other combination runs it.
				if ((changed and 3) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val latlng = state as LatLng
					// The MarkerState is created anew on every run of this body rather than
					// remembered, so it always starts at latlng.
					val markerState = MarkerState(latlng)
					// In this case activity carries the EventDetailData that supplies the marker's
					// title and snippet, not an activity instance.
					val markerData = activity as EventDetailData
					val title = markerData.title
					invokeComposable({ Marker(markerState, snippet = markerData.snippet, title = title) }, composer)
				}
			}
			1 -> { // actions of EventDetailActivity
				// This is the same skip test as in case 0. With changed = 6, 6 and 3 is 2, so a
				// skipping composer jumps to the group end; with changed = 0 the result is 0 and
				// the body always runs.
				if ((changed and 3) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					composer.startReplaceGroup(-1459626567)
					// state must be a State whose value is a list of Pairs. Each pair's first
					// element becomes the key of one action button.
					val profiles = (state as State<*>).value as List<*>
					val list = profiles.map { item ->
						val profile = item as Pair<*, *>
						val key = profile.first
						// Each item's startReplaceGroup call is closed by the endReplaceGroup() in the same iteration, so
						// every item opens and closes once.
						composer.startReplaceGroup(-1714279896)
						val activity2 = activity as EventDetailActivity
						// Non-short-circuit or, so both composer.changedInstance and composer.changed run for every
						// item even when the first returns true.
						val profileChanged: Boolean = composer.changedInstance(activity2) or composer.changed(profile)
						var rememberedValue: Any? = composer.rememberedValue()
						// The callback is rebuilt when the activity instance or the pair has
						// changed, or on the first pass when the slot still holds empty. Otherwise
						// the stored lambda is reused.
						if (profileChanged || rememberedValue === empty) {
							rememberedValue = v7.a_2(activity2, 1, profile)
							composer.updateRememberedValue(rememberedValue)
						}
						val onClick = rememberedValue as () -> Any?
						composer.endReplaceGroup()
						// Each result keeps the original key beside the remembered callback, so
						// the list keeps the order and length of profiles.
						Pair(key, onClick)
					}
					composer.endReplaceGroup()
					// The list is fully built, with all of its groups closed, before ActionButtons
					// is called with 0 as its changed flags.
					CommonUi.ActionButtons(list, composer, 0)
				}
			}
			2 -> { // content of EventListActivity
				if ((changed and 3) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// state supplies only the list title. Every other input comes from the
					// activity's viewModel.
					val listTitle: String = (state as EventListParams).eventiListTitolo
					val activity2 = activity as EventListActivity
					val viewModel = activity2.viewModel
					// searchText.value must be a non-null String, or this cast throws.
					val pesquisa = activity2.viewModel.searchText.value as String
					val searchTextViewModel = activity2.viewModel
					// The four blocks below share one pattern: a function reference on the same
					// view model, rebuilt only when composer.changedInstance reports a change or the slot holds
					// empty.
					composer.startReplaceGroup(785225373)
					val searchChanged = composer.changedInstance(searchTextViewModel)
					var rememberedValue: Any? = composer.rememberedValue()
					if (searchChanged || rememberedValue === empty) {
						val functionReference = searchTextViewModel::updateSearchText
						rememberedValue = functionReference
						composer.updateRememberedValue(rememberedValue)
					}
					val setSearchText = rememberedValue as KFunction1<String, Unit>
					composer.endReplaceGroup()
					val eventListViewModel = activity2.viewModel
					composer.startReplaceGroup(785227164)
					val updateChanged = composer.changedInstance(eventListViewModel)
					var rememberedValue2: Any? = composer.rememberedValue()
					if (updateChanged || rememberedValue2 === empty) {
						val functionReference: (String) -> Unit = eventListViewModel::search
						rememberedValue2 = functionReference
						composer.updateRememberedValue(rememberedValue2)
					}
					val updateEventList = rememberedValue2 as (String) -> Unit
					composer.endReplaceGroup()
					val moreDataViewModel = activity2.viewModel
					composer.startReplaceGroup(785229276)
					val moreDataChanged = composer.changedInstance(moreDataViewModel)
					var rememberedValue3: Any? = composer.rememberedValue()
					if (moreDataChanged || rememberedValue3 === empty) {
						val functionReference = moreDataViewModel::requestMoreData
						rememberedValue3 = functionReference
						composer.updateRememberedValue(rememberedValue3)
					}
					val caricaAltriRisultati = rememberedValue3 as KFunction0<Unit>
					composer.endReplaceGroup()
					val detailViewModel = activity2.viewModel
					composer.startReplaceGroup(785231164)
					val detailChanged = composer.changedInstance(detailViewModel)
					var rememberedValue4: Any? = composer.rememberedValue()
					if (detailChanged || rememberedValue4 === empty) {
						val functionReference = detailViewModel::openEventDetail
						rememberedValue4 = functionReference
						composer.updateRememberedValue(rememberedValue4)
					}
					val dettaglioEvento = rememberedValue4 as KFunction1<EventData, Unit>
					composer.endReplaceGroup()

					// backAction is read directly on each run and is not remembered, unlike the
					// four callbacks above.
					val onBack = activity2.backAction

					// Arguments are positional: searchSignal, a null, the title, the current
					// search text, the search setter, the search function, the load-more
					// reference, onBack, and then the detail opener.
					activity2.EventListScreen(
						viewModel.searchSignal, null, listTitle, pesquisa, setSearchText, updateEventList,
						caricaAltriRisultati, onBack, dettaglioEvento, composer, 0
					)
				}
			}
			else -> { // content of GameActivity
				if ((changed and 3) == 2 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// A stored value is reused, and only an empty slot builds a new one from
					// createCompositionCoroutineScope(composer). Either way the result must be a CompositionScopedCoroutineScopeCanceller.
					val rememberedScope: Any? = composer.rememberedValue()
					val coroutineScope =
						CompositionScopes.rememberedScope(rememberedScope, composer)
					// localColors must hold a ColorPalette. Only its bodyText colour is used
					// below, for the heading text.
					val colors = composer.consume(localColors) as ColorPalette
					val modifier = Modifier
					val arrangement = Arrangement.Top
					val alignment = Alignment.Start
					// outer column node
					val columnPolicy = LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, 0)
					val compoundKey = composer.compoundKeyHash
					val localMap = composer.currentCompositionLocalMap
					val materialized = composer.materialize(modifier)
					val constructor = LayoutNodes.CONSTRUCTOR
					// The node is set up as startReusableNode, then create or reuse, then measure policy, local
					// map, compound key and modifier. The inner column repeats this sequence with
					// its own values.
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(constructor)
					} else {
						composer.useNode()
					}
					val setMeasurePolicy = LayoutNodes.SET_MEASURE_POLICY
					setNodeValue(composer, setMeasurePolicy, columnPolicy)
					val setLocalMap = LayoutNodes.SET_LOCALS
					setNodeValue(composer, setLocalMap, localMap)
					val setCompoundKey = LayoutNodes.SET_KEY_HASH
					// The key hash is written only while inserting or when the remembered value
					// differs, so an unchanged key skips the update on recomposition.
					if (composer.inserting || composer.rememberedValue() != compoundKey) {
						applyNodeValue(composer, setCompoundKey, compoundKey)
					}
					val setModifier = LayoutNodes.SET_MODIFIER
					setNodeValue(composer, setModifier, materialized)
					// In this case state is the GameUiState and activity is the GameActivity.
					val rowOnScreen = state as GameUiState
					val activity3 = activity as GameActivity
					val updateToolbarTitle = activity3.backAction

					// TopBar is emitted inside the outer column before the scrollable inner
					// column, with the UI state's title and the activity's backAction.
					CommonUi.TopBar(
						rowOnScreen.title, null, updateToolbarTitle, null, null, null, false, null, composer, 0, 250
					)
					// 20 is passed to the scroll column's modifier, the title's modifier and the
					// last Spacer call.
					val spacing = 20f
					// The modifier chain applies 20.dp horizontal padding, then full width, then
					// columnWeight with 1.0f, then vertical scrolling over a state built by
					// rememberScrollState.
					val scrollModifier = LayoutNodes.columnWeight(modifier.padding(horizontal = spacing.dp).fillMaxWidth(1.0f), 1.0f)
						.verticalScroll(composeValue({ rememberScrollState() }, composer))
					// inner scrollable column node
					val innerPolicy = LayoutNodes.columnMeasurePolicy(arrangement, alignment, composer, 0)
					val innerKey = composer.compoundKeyHash
					val innerLocalMap = composer.currentCompositionLocalMap
					val innerMaterialized = composer.materialize(scrollModifier)
					composer.startReusableNode()
					if (composer.inserting) {
						composer.createNode(constructor)
					} else {
						composer.useNode()
					}
					setNodeValue(composer, setMeasurePolicy, innerPolicy)
					setNodeValue(composer, setLocalMap, innerLocalMap)
					if (composer.inserting || composer.rememberedValue() != innerKey) {
						applyNodeValue(composer, setCompoundKey, innerKey)
					}
					setNodeValue(composer, setModifier, innerMaterialized)
					// The heading reads viewModel.gameParams.title, not the GameUiState title that
					// TopBar shows.
					val title = activity3.viewModel.gameParams.title
					val fontWeight = FontWeight.Bold
					val textColor = colors.bodyText
					val fontSize = 15.sp
					// The heading spans the full width, has 20.dp vertical padding and is at least
					// 70.dp tall, with bold, centred 15.sp text.
					invokeComposable({ Text(
						title,
						modifier.fillMaxWidth(1.0f).padding(vertical = spacing.dp).heightIn(min = 70.dp),
						textColor, fontSize, fontWeight = fontWeight, textAlign = TextAlign.Center
					) }, composer)
					invokeComposable({ Spacer(modifier.height(25.dp)) }, composer)
					// hasPlayed.value must be a non-null Boolean. Each branch opens its own startReplaceGroup
					// group and closes it with endReplaceGroup(), so both paths end in the same place.
					if ((activity3.viewModel.couponCode.value as String).isNotBlank()) {
						composer.startReplaceGroup(1045921320)
						// couponCode is read twice, once for the branch test and again here for
						// display, and both reads must yield a String.
						val value2 = activity3.viewModel.couponCode.value as String
						// The button is enabled only while inputCode holds non-blank text. For
						// example, "  " disables it and "A1" enables it.
						val isGiocataCodeButtonEnabled = !(activity3.viewModel.inputCode.value as String).isBlank()
						val gameViewModel = activity3.viewModel
						composer.startReplaceGroup(726484845)
						val giocaChanged: Boolean = composer.changedInstance(gameViewModel)
						var rememberedGioca: Any? = composer.rememberedValue()
						if (giocaChanged || rememberedGioca === empty) {
							rememberedGioca = gameViewModel::submit
							composer.updateRememberedValue(rememberedGioca)
						}
						val onGioca1 = rememberedGioca as KFunction0<Unit>
						composer.endReplaceGroup()
						// PlayedContent receives the coupon text, messageText, the enabled flag
						// and the remembered submit reference.
						activity3.PlayedContent(
							null, null, value2, rowOnScreen.messageText, isGiocataCodeButtonEnabled, onGioca1, composer, 0
						)
						composer.endReplaceGroup()
					} else {
						composer.startReplaceGroup(1046290282)
						// This branch runs when couponCode is blank. The input shows inputCode,
						// and edits go through setInputCode.
						val value4 = activity3.viewModel.inputCode.value as String
						val gameViewModel1 = activity3.viewModel
						composer.startReplaceGroup(726507931)
						val codeChanged: Boolean = composer.changedInstance(gameViewModel1)
						var rememberedCodeUpdate: Any? = composer.rememberedValue()
						if (codeChanged || rememberedCodeUpdate === empty) {
							rememberedCodeUpdate = gameViewModel1::setInputCode
							composer.updateRememberedValue(rememberedCodeUpdate)
						}
						val onGiocataCodeUpdate = rememberedCodeUpdate as KFunction1<String, Unit>
						composer.endReplaceGroup()
						val gameViewModel2 = activity3.viewModel
						composer.startReplaceGroup(726510477)
						val giocaChanged: Boolean = composer.changedInstance(gameViewModel2)
						var rememberedGioca: Any? = composer.rememberedValue()
						if (giocaChanged || rememberedGioca === empty) {
							rememberedGioca = gameViewModel2::submit
							composer.updateRememberedValue(rememberedGioca)
						}
						val onGioca = rememberedGioca as KFunction0<Unit>
						composer.endReplaceGroup()
						composer.startReplaceGroup(726512712)
						// The QR callback depends on both the activity and the remembered
						// coroutine scope, so a change in either one rebuilds it.
						val qrChanged: Boolean = composer.changedInstance(activity3) or composer.changedInstance(coroutineScope)
						var rememberedQrCode: Any? = composer.rememberedValue()
						if (qrChanged || rememberedQrCode === empty) {
							rememberedQrCode = v7.a_2(activity3, 2, coroutineScope)
							composer.updateRememberedValue(rememberedQrCode)
						}
						val onGiocaConQRCode = rememberedQrCode as () -> Any?
						composer.endReplaceGroup()
						val messageText = rowOnScreen.messageText
						// GameInputContent takes most of its texts from the GameUiState, the
						// current input from inputCode, and three remembered callbacks.
						activity3.GameInputContent(
							null, null, rowOnScreen.headerText, rowOnScreen.subtitleText, rowOnScreen.descriptionText,
							onGiocaConQRCode, rowOnScreen.infoText, rowOnScreen.hintText, value4, rowOnScreen.labelText,
							messageText, onGiocataCodeUpdate, onGioca, composer, 0, 0
						)
						composer.endReplaceGroup()
					}
					// This Spacer and the LoadingDialog after it are still emitted inside the
					// inner scroll column, because that column's endNode comes after them.
					invokeComposable({ Spacer(modifier.height(spacing.dp)) }, composer)
					// Only rowOnScreen.isLoading varies here. The other arguments are fixed
					// values.
					LoadingUi.LoadingDialog(rowOnScreen.isLoading, null, false, null, 0L, 0L, composer, 0, 62)
					// These two endNode() calls match the two composer.startReusableNode() calls, closing the inner
					// column first and then the outer one.
					composer.endNode()
					composer.endNode()
				}
			}
		}
		// Every path, including each skip path, returns Unit.
		return Unit
	}
}
