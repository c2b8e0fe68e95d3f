/*
 * Holds a single function object whose behaviour is picked by an integer kind. Each invocation
 * casts the untyped argument to the type that kind expects, so the wrong type fails with a cast
 * exception. Some kinds validate text, some build lazy-grid spans, and some turn an XML element
 * into data. Kind 22 also writes styling and login preferences, commits them, and publishes a
 * fresh cell style before parsing rows.
 */
package app.api

import android.content.Intent
import app.booking.item.BookingListData
import app.booking.item.FormElementData
import app.booking.item.NewsReadData
import app.booking.item.ResultMessageData
import app.config2.AppSettings
import app.config2.SectionAdReader
import app.flow2.FieldValidators
import app.flow2.XmlUtils
import app.flow2.SaveClientPreferences as saveClientPreferences
import coil.compose.AsyncImagePainter.State as ImageState
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import kotlinx.coroutines.flow.MutableStateFlow
import org.w3c.dom.Element

/**
 * The kind is fixed at construction, so each instance always takes the same branch below for every
 * value it receives.
 */
class BlockFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * A kind with no branch of its own falls to the final else, which expects a String.
     */
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 1, 2 and 27 only check the argument's type and return Unit. A null or
                // mismatched argument throws.
                val intent = value as Intent
                Unit
            }
            1 -> {
                val data = value as BookingListData
                Unit
            }
            2 -> {
                val type = value as Int
                Unit
            }
            3 -> {
                val barcodeSize = value as Int
                barcodeSize
            }
            4 -> {
                // Kinds 4 through 11 all return a span equal to maxLineSpan, so the item fills a
                // whole row. For example, in a three-column grid the span is 3.
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            5 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            6 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            7 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            8 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            9 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            10 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            11 -> {
                value as LazyGridItemSpanScope
                GridItemSpan(value.maxLineSpan)
            }
            // Kinds 12, 13, 20 and 21 ignore the argument entirely and return Unit.
            12 -> Unit
            13 -> Unit
            14 -> {
                val text = value as String;
                // The blank check short-circuits, so for "   " the result is false and the phone
                // validator is never called.
                !value.isBlank() && FieldValidators.phone.isValid(value)
            }
            15 -> {
                val text = value as String;
                // The name must be non-blank, accepted by the name validator, and at most 100
                // characters long. A 101-character name returns false even if the validator
                // accepts it.
                !value.isBlank() && FieldValidators.name.isValid(value) && value.length <= 100
            }
            16 -> {
                val text = value as String
                // The result is true only for exactly 16 UTF-16 characters. Both "" and a
                // 17-character string give false.
                value.length == 16
            }
            17 -> {
                val text = value as String;
                !value.isBlank()
            }
            18 -> {
                val text = value as String
                // Kinds 18 and 28 return the string unchanged, after the cast has confirmed its
                // type.
                value
            }
            // The image state is returned as the same object.
            19 -> value as ImageState
            20 -> Unit
            21 -> Unit
            22 -> {
                val item = value as Element
                // Each pair maps a preference key, taken from the AppSettings entry's value or
                // given as a literal, to the text read from the element's attribute.
                val preferences = arrayOf(
                    AppSettings.headerBgColor.value to XmlUtils.readString(item, "AD_GRAF_c01", ""),
                    AppSettings.headerTextColor.value to XmlUtils.readString(item, "AD_GRAF_fc01", ""),
                    AppSettings.orderCheckoutLabelColor.value to XmlUtils.readString(item, "AD_GRAF_bc01", ""),
                    AppSettings.bodyBgColor.value to XmlUtils.readString(item, "AD_GRAF_c02", ""),
                    AppSettings.bodyTextColor.value to XmlUtils.readString(item, "AD_GRAF_fc02", ""),
                    AppSettings.bodyButtonColor.value to XmlUtils.readString(item, "AD_GRAF_bc02", ""),
                    AppSettings.menuTitleBgColor.value to XmlUtils.readString(item, "AD_GRAF_c03", ""),
                    AppSettings.menuTextColor.value to XmlUtils.readString(item, "AD_GRAF_fc03", ""),
                    AppSettings.menuBgColor.value to XmlUtils.readString(item, "AD_GRAF_cc03", ""),
                    AppSettings.menuIconColor.value to XmlUtils.readString(item, "AD_GRAF_cfc03", ""),
                    AppSettings.menuDividerColor.value to XmlUtils.readString(item, "AD_GRAF_cbc03", ""),
                    AppSettings.menuSelectionColor.value to XmlUtils.readString(item, "AD_GRAF_scc03", ""),
                    AppSettings.splashBgColor.value to XmlUtils.readString(item, "AD_GRAF_c04", ""),
                    AppSettings.loginBgColor.value to XmlUtils.readString(item, "AD_GRAF_c05", ""),
                    AppSettings.loginTextColor.value to XmlUtils.readString(item, "AD_GRAF_fc05", ""),
                    AppSettings.loginSelectionColor.value to XmlUtils.readString(item, "AD_GRAF_bc05", ""),
                    AppSettings.loginSectionBgColor.value to XmlUtils.readString(item, "AD_GRAF_cc05", ""),
                    AppSettings.loginSectionTextColor.value to XmlUtils.readString(item, "AD_GRAF_cfc05", ""),
                    AppSettings.loginButtonColor.value to XmlUtils.readString(item, "AD_GRAF_cbc05", ""),
                    AppSettings.headerMenuButtonColor.value to XmlUtils.readString(item, "AD_GRAF_cb06", ""),
                    AppSettings.headerBackButtonColor.value to XmlUtils.readString(item, "AD_GRAF_cb07", ""),
                    AppSettings.actionButtonColor.value to XmlUtils.readString(item, "AD_GRAF_cb08", ""),
                    AppSettings.refreshButtonColor.value to XmlUtils.readString(item, "AD_GRAF_cb09", ""),
                    AppSettings.tableColor.value to XmlUtils.readString(item, "AD_GRAF_tc02", ""),
                    AppSettings.tableSeparatorColor.value to XmlUtils.readString(item, "AD_GRAF_tsc02", ""),
                    AppSettings.tableCellType.value to XmlUtils.readString(item, "AD_GRAF_tct02", ""),
                    AppSettings.tableCellBorderColor.value to XmlUtils.readString(item, "AD_GRAF_tcbc02", ""),
                    AppSettings.tableCellColor.value to XmlUtils.readString(item, "AD_GRAF_tcc02", ""),
                    AppSettings.splashLogo.value to XmlUtils.readString(item, "AD_GRAF_bg04", ""),
                    AppSettings.headerIconRefresh.value to XmlUtils.readString(item, "AD_GRAF_bgb09", ""),
                    AppSettings.headerMenuButtonText.value to XmlUtils.readString(item, "AD_GRAF_tb06", ""),
                    AppSettings.headerBackButtonText.value to XmlUtils.readString(item, "AD_GRAF_tb07", ""),
                    AppSettings.headerActionButtonText.value to XmlUtils.readString(item, "AD_GRAF_tb08", ""),
                    AppSettings.headerRefreshButtonText.value to XmlUtils.readString(item, "AD_GRAF_tb09", ""),
                    "menuShowArrow" to XmlUtils.readString(item, "AD_GRAF_ca03", ""),
                    "menuAnimDuration" to XmlUtils.readString(item, "AD_GRAF_tad03", ""),
                    AppSettings.loginUsernameType.value to XmlUtils.readString(item, "AD_LOG_login_tipo", ""),
                    AppSettings.loginUsernamePlaceholder.value to XmlUtils.readString(item, "AD_LOG_login_placeholder", ""),
                    AppSettings.loginPasswordPlaceholder.value to XmlUtils.readString(item, "AD_LOG_password_placeholder", ""),
                    AppSettings.loginButtonText.value to XmlUtils.readString(item, "AD_LOG_accedi_titolo", ""),
                    AppSettings.enableRecoverPassword.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_attivo", ""),
                    AppSettings.recoverPasswordButtonText.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_titolo", ""),
                    AppSettings.recoverPasswordType.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_tipo", ""),
                    AppSettings.recoverPasswordDialogTitle.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_messaggio01", ""),
                    AppSettings.recoverPasswordDialogMessage.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_messaggio02", ""),
                    AppSettings.recoverPasswordDialogLabel.value to XmlUtils.readString(item, "AD_LOG_forgotpwd_placeholder", ""),
                )
                // Every pair is stored as a string. If getEditor() returns null, the write is
                // skipped without an error.
                for ((key, text) in preferences) {
                    AppSettings.getEditor()?.putString(key, text)
                }
                // The commit runs once, after all puts, so createCellStyle on the next line sees
                // the complete new set of values.
                AppSettings.getEditor()?.commit()
                // Publish the style built from the freshly stored preferences
                (AppSettings.adapterLazy.value as MutableStateFlow<Any?>).value = AppSettings.createCellStyle()
                // The value returned for kind 22 is the list that SectionAdReader's READER parses
                // from the element's AppText.ROW.tag children.
                XmlUtils.parseItemList(item, AppText.ROW.tag, SectionAdReader().READER)
            }
            23 -> {
                val item = value as Element
                // Kinds 23, 25 and 26 store the element's client preferences before wrapping it in
                // a data object. That data object is what they return.
                saveClientPreferences(item)
                NewsReadData(item)
            }
            24 -> {
                // A null list returns null. Otherwise each element is copied with isRequired set
                // true only when its code is "TBORDINE.PREZZOTOTALE", and the copy overwrites any
                // earlier flag. For example, codes [A, TBORDINE.PREZZOTOTALE] give [false, true].
                val list = value as List<FormElementData>?
                list?.map { item ->
                    item.copy(
                        isRequired = item.code == "TBORDINE.PREZZOTOTALE"
                    )
                }
            }
            25 -> {
                val item = value as Element
                saveClientPreferences(item)
                ResultMessageData(item)
            }
            26 -> {
                val item = value as Element
                saveClientPreferences(item)
                ResultMessageData(item)
            }
            27 -> {
                val param = value as String
                Unit
            }
            28 -> {
                val param = value as String
                value
            }
            else -> {
                // Any kind above 28 casts the argument to String and returns it unchanged.
                val param = value as String
                value
            }
        }
    }
}
