package app.pdv.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import app.api.MatchViewModel
import app.api.ReferenzeViewModel
import app.config2.AppSettings
import app.forms.ItemListState
import it.nbf.galvebex.view.ChangePasswordActivity
import it.nbf.galvebex.view.pdv.PdvDetailActivity

// The names ScreenContentLambda reads its screens' members by.

/** The point-of-sale detail screen's settings. */
val PdvDetailActivity.settings: AppSettings get() = appSettings

/** The colour of a title text on the screen body: the body text colour of the stored palette. */
fun AppSettings.titleColor(): Color = createCellStyle().bodyText

/** The change-password screen's view model. */
fun ChangePasswordActivity.getViewModel(): MatchViewModel = viewModel

/** The new password being typed (the first of the two compared inputs). */
val MatchViewModel.newPassword: MutableState<*> get() = inputA

/** The repeated new password (the second compared input). */
val MatchViewModel.confirmNewPassword: MutableState<*> get() = inputB

/** SelectorDispatchFunction 26/27's names for the two compared inputs and the comparison (MatchViewModel.checkMatch). */
@Suppress("UNCHECKED_CAST")
val MatchViewModel.primaryQuery: MutableState<String> get() = inputA as MutableState<String>

@Suppress("UNCHECKED_CAST")
val MatchViewModel.secondaryQuery: MutableState<String> get() = inputB as MutableState<String>

/** Compares [primary] with [secondary]; each defaults to its current input. */
fun MatchViewModel.search(primary: String = inputA.value as String, secondary: String = inputB.value as String) =
    MatchViewModel.`checkMatch$default`(this, primary, secondary, 0)

/** True when both passwords are filled in and equal, so the new one can be saved. */
val MatchViewModel.canSave: MutableState<*> get() = matched

/** The referral list's paged items. */
val ReferenzeViewModel.items: ItemListState get() = itemListState

/** A Compose state holding any value, the way the compiled-style screens cast their remembered states. */
typealias AnyState = MutableState<Any?>
