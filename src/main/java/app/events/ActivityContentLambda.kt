package app.events

import G0.A3_2
import J0.l_2
import J0.p_2
import J0.x_2
import Y4.X5_2
import Z4.C4_2
import Z4.b3_2
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2
import com.google.android.gms.maps.model.LatLng
import it.nbf.galvebex.model.itemdata.EventData
import it.nbf.galvebex.view.events.EventDetailActivity
import it.nbf.galvebex.view.events.EventListActivity
import it.nbf.galvebex.view.game.GameActivity
import kotlin.reflect.KFunction0
import kotlin.reflect.KFunction1
import model.MarkerData
import r0.w_2
import r0.y_2
import state.GameUiState
import theme.AppColors
import u1.j
import app.ui2.AppTheme
import ui.CommonUi
import ui.LoadingUi
import v6.b0_2

/**
 * One class serves four call sites. caseIndex picks the branch, and state and activity must have
 * the types that branch casts them to, or a ClassCastException is thrown.
 */
class ActivityContentLambda(
	val state: Any?,
	val caseIndex: Int,
	val activity: Any?
) : (Any?, Any?) -> Any {
	override fun invoke(p1: Any?, p2: Any?): Any {
		val empty = l_2.a
		val composer = p1 as p_2
		// p2 must be a Number. Only its low two bits are tested below; for example, changed = 6
		// gives 6 and 3 = 2.
		val changed = (p2 as Number).toInt()

		when (caseIndex) {
			0 -> { // map marker for a position
				// The body is skipped only when those bits equal 2 and composer.A() also returns
				// true; every other combination runs it.
				if ((changed and 3) == 2 && composer.A()) {
					composer.O()
				} else {
					val latlng = state as LatLng
					val markerState = b0_2(latlng)
					val markerData = activity as MarkerData
					val title = markerData.title
					C4_2.a(
						markerState, null, 0.0f, 0L, false, false, null, 0L, 0.0f, markerData.snippet, null, title,
						false, 0.0f, null, null, null, null, composer, 0, 0
					)
				}
			}
			1 -> { // actions of EventDetailActivity
				if ((changed and 3) == 2 && composer.A()) {
					composer.O()
				} else {
					composer.U(-1459626567)
					// state must hold a List whose items are all Pairs. An empty list yields no
					// buttons.
					val profiles = (state as J0.b0_2<*>).value as List<*>
					val list = profiles.map { item ->
						val profile = item as Pair<*, *>
						val key = profile.first
						// Each item's U call is closed by the p(false) in the same iteration, so
						// every item opens and closes once.
						composer.U(-1714279896)
						val activity2 = activity as EventDetailActivity
						// Non-short-circuit or, so both composer.h and composer.f run for every
						// item even when the first returns true.
						val profileChanged: Boolean = composer.h(activity2) or composer.f(profile)
						var rememberedValue: Any? = composer.J()
						// The click handler is rebuilt only when an input changed or the slot
						// still holds empty, compared by identity.
						if (profileChanged || rememberedValue === empty) {
							rememberedValue = v7.a_2(activity2, 1, profile)
							composer.e0(rememberedValue)
						}
						val onClick = rememberedValue as () -> Any?
						composer.p(false)
						Pair(key, onClick)
					}
					composer.p(false)
					CommonUi.ActionButtons(list, composer, 0)
				}
			}
			2 -> { // content of EventListActivity
				if ((changed and 3) == 2 && composer.A()) {
					composer.O()
				} else {
					val listTitle: String = (state as Labels).eventiListTitolo
					val activity2 = activity as EventListActivity
					val viewModel = activity2.viewModel
					// searchText.value must be a non-null String here.
					val pesquisa = activity2.viewModel.searchText.value as String
					val searchTextViewModel = activity2.viewModel
					// The four blocks below share one pattern: a function reference on the same
					// view model, rebuilt only when composer.h reports a change or the slot holds
					// empty.
					composer.U(785225373)
					val searchChanged = composer.h(searchTextViewModel)
					var rememberedValue: Any? = composer.J()
					if (searchChanged || rememberedValue === empty) {
						val functionReference = searchTextViewModel::updateSearchText
						rememberedValue = functionReference
						composer.e0(rememberedValue)
					}
					val setSearchText = rememberedValue as KFunction1<String, Unit>
					composer.p(false)
					val eventListViewModel = activity2.viewModel
					composer.U(785227164)
					val updateChanged = composer.h(eventListViewModel)
					var rememberedValue2: Any? = composer.J()
					if (updateChanged || rememberedValue2 === empty) {
						val functionReference: (String) -> Unit = eventListViewModel::updateEventList
						rememberedValue2 = functionReference
						composer.e0(rememberedValue2)
					}
					val updateEventList = rememberedValue2 as (String) -> Unit
					composer.p(false)
					val moreDataViewModel = activity2.viewModel
					composer.U(785229276)
					val moreDataChanged = composer.h(moreDataViewModel)
					var rememberedValue3: Any? = composer.J()
					if (moreDataChanged || rememberedValue3 === empty) {
						val functionReference = moreDataViewModel::requestMoreData
						rememberedValue3 = functionReference
						composer.e0(rememberedValue3)
					}
					val caricaAltriRisultati = rememberedValue3 as KFunction0<Unit>
					composer.p(false)
					val detailViewModel = activity2.viewModel
					composer.U(785231164)
					val detailChanged = composer.h(detailViewModel)
					var rememberedValue4: Any? = composer.J()
					if (detailChanged || rememberedValue4 === empty) {
						val functionReference = detailViewModel::openEventDetail
						rememberedValue4 = functionReference
						composer.e0(rememberedValue4)
					}
					val dettaglioEvento = rememberedValue4 as KFunction1<EventData, Unit>
					composer.p(false)

					val onBack = activity2.onBack

					activity2.EventListScreen(
						viewModel.events, null, listTitle, pesquisa, setSearchText, updateEventList,
						caricaAltriRisultati, onBack, dettaglioEvento, composer, 0
					)
				}
			}
			else -> { // content of GameActivity
				if ((changed and 3) == 2 && composer.A()) {
					composer.O()
				} else {
					// A stored value is reused, and only an empty slot builds a new one from
					// J0.d_2.B(composer). Either way the result must be an x_2.
					val rememberedScope: Any? = composer.J()
					val coroutineScope =
						((if (rememberedScope === empty) D0_2.f(J0.d_2.B(composer), composer) else rememberedScope) as x_2).V
					val colors = composer.k(AppTheme.getLocalColors()) as AppColors
					val modifier = V0.n_2.V
					val arrangement = r0.l_2.c
					val alignment = V0.b_2.h0
					// outer column node
					val columnPolicy = w_2.a(arrangement, alignment, composer, 0)
					val compoundKey = composer.P
					val localMap = composer.m()
					val materialized = V0.a_2.d(composer, modifier)
					val constructor = j.b
					// The node is set up as Y, then create or reuse, then measure policy, local
					// map, compound key and modifier. The inner column repeats this sequence with
					// its own values.
					composer.Y()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.h0()
					}
					val setMeasurePolicy = j.f
					J0.d_2.W(composer, setMeasurePolicy, columnPolicy)
					val setLocalMap = j.e
					J0.d_2.W(composer, setLocalMap, localMap)
					val setCompoundKey = j.g
					// The compound key is written only for a new node or when the stored value
					// differs.
					if (composer.O || composer.J() != compoundKey) {
						D0_2.t(compoundKey, composer, compoundKey, setCompoundKey)
					}
					val setModifier = j.d
					J0.d_2.W(composer, setModifier, materialized)
					val rowOnScreen = state as GameUiState
					val activity3 = activity as GameActivity
					val updateToolbarTitle = activity3.onBack

					CommonUi.TopBar(
						rowOnScreen.title, null, updateToolbarTitle, null, null, null, false, null, composer, 0, 250
					)
					// 20 is passed to the scroll column's modifier, the title's modifier and the
					// last r0.e_2.b call.
					val spacing = 20f
					val scrollModifier = b3_2.b(
						y_2.a(
							androidx.compose.foundation.layout.c_2.b(
								androidx.compose.foundation.layout.a_2.k(modifier, spacing, 0.0f, 2), 1.0f
							)
						), b3_2.a(composer), false, 14
					)
					// inner scrollable column node
					val innerPolicy = w_2.a(arrangement, alignment, composer, 0)
					val innerKey = composer.P
					val innerLocalMap = composer.m()
					val innerMaterialized = V0.a_2.d(composer, scrollModifier)
					composer.Y()
					if (composer.O) {
						composer.l(constructor)
					} else {
						composer.h0()
					}
					J0.d_2.W(composer, setMeasurePolicy, innerPolicy)
					J0.d_2.W(composer, setLocalMap, innerLocalMap)
					if (composer.O || composer.J() != innerKey) {
						D0_2.t(innerKey, composer, innerKey, setCompoundKey)
					}
					J0.d_2.W(composer, setModifier, innerMaterialized)
					val title = activity3.viewModel.title.value as String
					val fontWeight = I1.l_2.b0
					val textColor = colors.textPrimary
					val fontSize = X5_2.c(15)
					A3_2.b(
						title,
						androidx.compose.foundation.layout.c_2.f(
							androidx.compose.foundation.layout.a_2.k(
								androidx.compose.foundation.layout.c_2.b(modifier, 1.0f), 0.0f, spacing, 1
							), 70f, 0.0f, 2
						),
						textColor, fontSize, null, fontWeight, null, 0L, null, O1.i_2(3), 0L,
						0, false, 0, 0, null, null, composer, 199728, 0, 130512
					)
					r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, 25f))
					// hasPlayed.value must be a non-null Boolean. Each branch opens its own U
					// group and closes it with p(false), so both paths end in the same place.
					if (activity3.viewModel.hasPlayed.value as Boolean) {
						composer.U(1045921320)
						val value2 = activity3.viewModel.result.value as String
						val isGiocataCodeButtonEnabled = !h8.h_2.B(activity3.viewModel.giocataCode.value as String)
						val gameViewModel = activity3.viewModel
						composer.U(726484845)
						val giocaChanged: Boolean = composer.h(gameViewModel)
						var rememberedGioca: Any? = composer.J()
						if (giocaChanged || rememberedGioca === empty) {
							rememberedGioca = gameViewModel::gioca
							composer.e0(rememberedGioca)
						}
						val onGioca1 = rememberedGioca as KFunction0<Unit>
						composer.p(false)
						activity3.PlayedContent(
							null, null, value2, rowOnScreen.messageText, isGiocataCodeButtonEnabled, onGioca1, composer, 0
						)
						composer.p(false)
					} else {
						composer.U(1046290282)
						val value4 = activity3.viewModel.giocataCode.value as String
						val gameViewModel1 = activity3.viewModel
						composer.U(726507931)
						val codeChanged: Boolean = composer.h(gameViewModel1)
						var rememberedCodeUpdate: Any? = composer.J()
						if (codeChanged || rememberedCodeUpdate === empty) {
							rememberedCodeUpdate = gameViewModel1::onGiocataCodeUpdate
							composer.e0(rememberedCodeUpdate)
						}
						val onGiocataCodeUpdate = rememberedCodeUpdate as KFunction1<String, Unit>
						composer.p(false)
						val gameViewModel2 = activity3.viewModel
						composer.U(726510477)
						val giocaChanged: Boolean = composer.h(gameViewModel2)
						var rememberedGioca: Any? = composer.J()
						if (giocaChanged || rememberedGioca === empty) {
							rememberedGioca = gameViewModel2::gioca
							composer.e0(rememberedGioca)
						}
						val onGioca = rememberedGioca as KFunction0<Unit>
						composer.p(false)
						composer.U(726512712)
						// Rebuilt when activity3 or coroutineScope changes. The or evaluates both
						// checks every time.
						val qrChanged: Boolean = composer.h(activity3) or composer.h(coroutineScope)
						var rememberedQrCode: Any? = composer.J()
						if (qrChanged || rememberedQrCode === empty) {
							rememberedQrCode = v7.a_2(activity3, 2, coroutineScope)
							composer.e0(rememberedQrCode)
						}
						val onGiocaConQRCode = rememberedQrCode as () -> Any?
						composer.p(false)
						val messageText = rowOnScreen.messageText
						activity3.GameInputContent(
							null, null, rowOnScreen.headerText, rowOnScreen.subtitleText, rowOnScreen.descriptionText,
							onGiocaConQRCode, rowOnScreen.infoText, rowOnScreen.hintText, value4, rowOnScreen.labelText,
							messageText, onGiocataCodeUpdate, onGioca, composer, 0, 0
						)
						composer.p(false)
					}
					r0.e_2.b(composer, androidx.compose.foundation.layout.c_2.d(modifier, spacing))
					LoadingUi.LoadingDialog(rowOnScreen.isLoading, null, false, null, 0L, 0L, composer, 0, 62)
					// These two p(true) calls match the two composer.Y() calls, closing the inner
					// column first and then the outer one.
					composer.p(true)
					composer.p(true)
				}
			}
		}
		return Unit
	}
}
