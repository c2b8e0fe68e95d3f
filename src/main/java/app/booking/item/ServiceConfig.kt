/*
 * Turns a service-parameters XML element into app settings. The AD_ope tag picks one of two paths.
 * A SIGNUPLIST element yields only a serviceId and a SignupListData. Any other element has
 * setServiceConfig copy its tags into params, gets its menu parsed through ActionDispatcher with
 * this instance, then commits params through AppSettings and publishes a fresh ColorPalette to the
 * AppSettings adapter flow. params is the shared state: setServiceConfig writes it first, the
 * dispatcher may add to it during the menu parse, and only afterwards is it saved, so the save
 * sees both.
 */
package app.booking.item

import app.coroutine.ActionDispatcher
import app.config2.AppSettings
import app.flow2.Logger
import app.flow2.XmlUtils
import app.flow2.formatTwoDigits
import app.flow2.getAppString
import app.flow2.simpleClassName
import app.forms.ColorPalette
import app.forms.ContactRecord
import kotlinx.coroutines.flow.MutableStateFlow
import it.nbf.galvebex.R
import org.w3c.dom.Element

// parametri di servizio: dati necessari alla app per costruire l'interfaccia grafica e funzionare correttamente
class ServiceConfig(element: Element) {
    /**
     * Holds the AD_idserv text for SIGNUPLIST elements and an empty string for every other
     * element.
     */
    val serviceId: String
    /**
     * Keys are preference names and values are raw tag texts. LinkedHashMap keeps first-insertion
     * order, and a repeated key keeps its place while its value is replaced. The map stays empty
     * on the SIGNUPLIST path.
     */
    val params: LinkedHashMap<String, String> = LinkedHashMap()
    /**
     * Exactly one of menuList and signupList is non-null, because each branch of init sets one and
     * nulls the other.
     */
    val menuList: List<ContactRecord>?
    val signupList: SignupListData?

    init {
        // A missing AD_ope tag falls back to an empty string, which takes the settings path.
        val operation = XmlUtils.getTagText(element, "AD_ope", "")
        // The comparison is exact and case-sensitive, so a value such as signuplist also takes the
        // settings path.
        if (operation == "SIGNUPLIST"){
            this.serviceId = XmlUtils.getTagText(element, "AD_idserv", "")
            this.menuList = null
            this.signupList = SignupListData(element)
        } else {
            this.serviceId = ""
            // Must run before the menu parse, because the dispatcher is handed this instance and
            // the saved map has to hold both the service tags and any entries added during that
            // parse.
            setServiceConfig(element)
            // Each menu item is read by ActionDispatcher kind 15, which also stores its settings in params.
            this.menuList = XmlUtils.parseItemList(element, "AD_ArrayOf_menulist", ActionDispatcher(15, this)).map { it as ContactRecord }
            // The menu mapping cast throws if the parser returns any item that is not a
            // ContactRecord, which stops construction before anything is saved. Saving and
            // publishing come after the parse so they see the complete params map.
            this.signupList = null

            // salva i parametri e pubblica le nuove impostazioni
            AppSettings.saveEntriesCommit(params)
            (AppSettings.adapterLazy.value as MutableStateFlow<ColorPalette>).value = AppSettings.createCellStyle()
        }
    }


    /**
     * Copies service, user, customer, card, company, graphic and extra-parameter tags into params
     * under fixed preference keys, each read with an empty default. The currency symbol is the one
     * exception: when its tag is blank, the app's currency_symbol string resource is stored
     * instead. The method returns nothing, and the filled map is its only output.
     */
    private fun setServiceConfig(item: Element) {
        // Parsed once to choose between the card branches below. A missing, blank or non-numeric
        // AD_CRD_num counts as one card; for example, "abc" gives 1 and "3" gives 3.
        val cardNum: Int = XmlUtils.getTagText(item, "AD_CRD_num", "").toIntOrNull() ?: 1

        //-----------------------------------------------------------
        // profilo posizione e tipo servizio
        //-----------------------------------------------------------
        params["pref_servtipo"] = XmlUtils.getTagText(item, "AD_SERV_tiposerv", "")
        params["pref_servnumpdv"] = XmlUtils.getTagText(item, "AD_SERV_numpdv", "")
        // simbolo valuta
        params[AppSettings.currencySymbol.key] = XmlUtils.getTagText(item, "AD_SERV_importovaluta", "").let { if (it.isBlank()) getAppString(R.string.currency_symbol) else it }
        params["pref_servformatpdvdescr"] = XmlUtils.getTagText(item, "AD_SERV_formatpdvdescr", "")
        //-----------------------------------------------------------
        // profilo utente
        //-----------------------------------------------------------
        params["login"] = XmlUtils.getTagText(item, "AD_UTE_login", "")
        params["password"] = XmlUtils.getTagText(item, "AD_UTE_pwd", "")
        params["pref_utentedatalastacc"] = XmlUtils.getTagText(item, "AD_UTE_datalastacc", "")

        //-----------------------------------------------------------
        // profilo cliente
        //-----------------------------------------------------------
        params["pref_clientemostra"] = XmlUtils.getTagText(item, "AD_CLI_mostra", "")
        //cliente - blocco dati
        params["pref_clientedescr"] = XmlUtils.getTagText(item, "AD_CLI_clientedescr", "")
        params["pref_clienteindirizzo"] = XmlUtils.getTagText(item, "AD_CLI_indirizzo", "")
        params["pref_clientecap"] = XmlUtils.getTagText(item, "AD_CLI_cap", "")
        params["pref_clientecitta"] = XmlUtils.getTagText(item, "AD_CLI_citta", "")
        params["pref_clienteprov"] = XmlUtils.getTagText(item, "AD_CLI_prov", "")
        params["pref_clientemail"] = XmlUtils.getTagText(item, "AD_CLI_email", "")
        params["pref_clientetel"] = XmlUtils.getTagText(item, "AD_CLI_tel", "")
        params["pref_clientefax"] = XmlUtils.getTagText(item, "AD_CLI_fax", "")
        params["pref_clientecell"] = XmlUtils.getTagText(item, "AD_CLI_cell", "")
        params["pref_clientenazione"] = XmlUtils.getTagText(item, "AD_CLI_nazione", "")
        // modifica dati cliente
        params["pref_clientemodificaprofilo"] = XmlUtils.getTagText(item, "AD_CLI_update", "")

        // The branch depends on the raw tag text, not on cardNum. Any non-blank AD_CRD_num takes
        // the suffixed-keys path, even one that does not parse; a blank one takes the unsuffixed
        // path further down.
        if (!XmlUtils.getTagText(item, "AD_CRD_num", "").isBlank()) {
            // Stores the tag text as sent, so a non-numeric value is kept unchanged even though
            // cardNum treated it as 1.
            params["pref_clientecardnum"] = XmlUtils.getTagText(item, "AD_CRD_num", "")
            // Only counts above one read per-card suffixed tags. A count of zero, a negative
            // count, one, or an unparseable value falls to the single-card branch, which still
            // writes suffixed keys.
            if (cardNum > 1) {
                // For a count of 3 this runs with i = 0, 1 and 2, so tag names and preference keys
                // both carry the formatTwoDigits text of a zero-based index.
                for (i in 0 until cardNum) {
                    val idx = formatTwoDigits(i)
                    // numero e password tessere cliente
                    params["pref_clienteidcard$idx"] = XmlUtils.getTagText(item, "AD_CRD_idcard$idx", "")
                    params["pref_clientecardpwd$idx"] = XmlUtils.getTagText(item, "AD_CRD_pwd$idx", "")
                    // dati tessera :: blacklist, stato, saldi, date ultima ricarica premio
                    params["pref_clienteblacklist$idx"] = XmlUtils.getTagText(item, "AD_CRD_blacklist$idx", "")
                    params["pref_clientesaldor$idx"] = XmlUtils.getTagText(item, "AD_CRD_saldor$idx", "")
                    params["pref_clientesaldop$idx"] = XmlUtils.getTagText(item, "AD_CRD_saldop$idx", "")
                    params["pref_clientedatalastr$idx"] = XmlUtils.getTagText(item, "AD_CRD_datalastr$idx", "")
                    params["pref_clientedatalastp$idx"] = XmlUtils.getTagText(item, "AD_CRD_datalastp$idx", "")
                    params["pref_clientestato$idx"] = XmlUtils.getTagText(item, "AD_CRD_statocard$idx", "")
                }
            } else {
                // A single card is read from unsuffixed tags but stored under keys ending in
                // FIRST_INDEX, giving keys such as pref_clienteidcard00.
                params["pref_clienteidcard" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_idcard", "")
                params["pref_clientecardpwd" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_pwd", "")
                // dati tessera :: blacklist, stato, saldi, date ultima ricarica premio
                params["pref_clienteblacklist" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_blacklist", "")
                params["pref_clientesaldor" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_saldor", "")
                params["pref_clientesaldop" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_saldop", "")
                params["pref_clientedatalastr" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_datalastr", "")
                params["pref_clientedatalastp" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_datalastp", "")
                params["pref_clientestato" + FIRST_INDEX] = XmlUtils.getTagText(item, "AD_CRD_statocard", "")
            }
            // The card-adding settings below are written whatever the card count, but only on this
            // branch; the blank-count branch writes none of them.
            params["pref_clientecardadd"] = XmlUtils.getTagText(item, "AD_CRD_add", "")
            params["pref_clientecardvirtadd"] = XmlUtils.getTagText(item, "AD_CRD_add_virt", "")
            params["pref_clientecardvirtaddmessaggio01"] = XmlUtils.getTagText(item, "AD_CRD_add_virt_messaggio01", "")
            params["pref_clientecardvirtaddmessaggio02"] = XmlUtils.getTagText(item, "AD_CRD_add_virt_messaggio02", "")
            params["pref_clientecardphysadd"] = XmlUtils.getTagText(item, "AD_CRD_add_phys", "")
            params["pref_clientecardphysaddmessaggio01"] = XmlUtils.getTagText(item, "AD_CRD_add_phys_messaggio01", "")
            params["pref_clientecardphysaddmessaggio02"] = XmlUtils.getTagText(item, "AD_CRD_add_phys_messaggio02", "")
            params["pref_clientecardphysaddparam"] = XmlUtils.getTagText(item, "AD_CRD_add_phys_param", "")
            params["pref_clientecardphysaddpinparam"] = XmlUtils.getTagText(item, "AD_CRD_add_phys_pin_param", "")

            // parametri per aggiunta nuova tessera
            val parseToken2 = XmlUtils.getTagText(item, "AD_CRD_add_phys_param", "")
            // The raw string is split on '|' into positional fields. For example, "A|B|C" gives
            // three parts, which fill the first three keys below and leave the other six empty.
            val cardParameters = parseToken2.split('|')

            // split always returns at least one element, so index 0 exists. An empty tag gives a
            // single empty part, and so an empty value here.
            params["pref_supportocardadd"] = if (cardParameters.size > 0) cardParameters[0] else ""
            // Each guard compares a position constant with the part count before indexing, so a
            // shorter string yields empty values instead of an index error. Parts past the ninth
            // are ignored. The literal index in each line equals its constant, and both must
            // change together.
            params["pref_tipoopecardadd"] = if (CARD_PARAMETER_TYPE < cardParameters.size) cardParameters[1] else ""
            params["pref_tipoformatocardadd"] = if (CARD_PARAMETER_FORMAT_TYPE < cardParameters.size) cardParameters[2] else ""
            params["pref_formatocardadd"] = if (CARD_PARAMETER_FORMAT < cardParameters.size) cardParameters[3] else ""
            params["pref_minlencardadd"] = if (CARD_PARAMETER_MIN < cardParameters.size) cardParameters[4] else ""
            params["pref_maxlencardadd"] = if (CARD_PARAMETER_MAX < cardParameters.size) cardParameters[5] else ""
            params["pref_messaggio01cardadd"] = if (CARD_PARAMETER_MESSAGE_01 < cardParameters.size) cardParameters[6] else ""
            params["pref_messaggio02cardadd"] = if (CARD_PARAMETER_MESSAGE_02 < cardParameters.size) cardParameters[7] else ""
            params["pref_messaggiohelpcardadd"] = if (CARD_PARAMETER_MESSAGE_HELP < cardParameters.size) cardParameters[8] else ""
        } else {
            // righe tessere
            params["pref_clienteidcard"] = XmlUtils.getTagText(item, "AD_CRD_idcard", "")
            // On this branch every card key is unsuffixed, unlike the keys of the branch above,
            // and pref_clientevirtuale is written only here.
            params["pref_clientecardpwd"] = XmlUtils.getTagText(item, "AD_CRD_pwd", "")
            // dati tessera :: blacklist, stato, saldi, date ultima ricarica premio
            params["pref_clientestato"] = XmlUtils.getTagText(item, "AD_CRD_statocard", "")
            params["pref_clienteblacklist"] = XmlUtils.getTagText(item, "AD_CRD_blacklist", "")
            params["pref_clientesaldor"] = XmlUtils.getTagText(item, "AD_CRD_saldor", "")
            params["pref_clientesaldop"] = XmlUtils.getTagText(item, "AD_CRD_saldop", "")
            params["pref_clientedatalastr"] = XmlUtils.getTagText(item, "AD_CRD_datalastr", "")
            params["pref_clientedatalastp"] = XmlUtils.getTagText(item, "AD_CRD_datalastp", "")
            params["pref_clientevirtuale"] = XmlUtils.getTagText(item, "AD_CRD_virtuale", "")
            // Reads the same AD_CRD_pwd tag as pref_clientecardpwd, so both keys hold the same
            // text.
            params["pref_clientepin"] = XmlUtils.getTagText(item, "AD_CRD_pwd", "")
        }

        //-----------------------------------------------------------
        // profilo azienda
        //-----------------------------------------------------------
        // anagrafica
        params["pref_aziendamostra"] = XmlUtils.getTagText(item, "AD_AZI_anag", "")
        //azienda - blocco dati
        params["pref_aziendaragsoc"] = XmlUtils.getTagText(item, "AD_AZI_ragsoc", "")
        params["pref_aziendaindirizzo"] = XmlUtils.getTagText(item, "AD_AZI_indirizzo", "")
        params["pref_aziendacap"] = XmlUtils.getTagText(item, "AD_AZI_cap", "")
        params["pref_aziendacitta"] = XmlUtils.getTagText(item, "AD_AZI_citta", "")
        params["pref_aziendaprov"] = XmlUtils.getTagText(item, "AD_AZI_prov", "")
        params["pref_aziendanazione"] = XmlUtils.getTagText(item, "AD_AZI_nazione", "")
        params["pref_aziendaemail"] = XmlUtils.getTagText(item, "AD_AZI_email", "")
        // Slashes become hyphens before storage; for example, 02/1234 becomes 02-1234. The fax
        // number on the next line gets the same treatment.
        params["pref_aziendatel"] = XmlUtils.getTagText(item, "AD_AZI_tel", "").replace("/", "-")
        params["pref_aziendafax"] = XmlUtils.getTagText(item, "AD_AZI_fax", "").replace("/", "-")
        params["pref_aziendadescr1"] = XmlUtils.getTagText(item, "AD_AZI_descr1", "")
        params["pref_aziendadescr2"] = XmlUtils.getTagText(item, "AD_AZI_descr2", "")
        //-----------------------------------------------------------
        // profilo grafico
        //-----------------------------------------------------------
        //digit keyboard
        params["pref_digit0"] = XmlUtils.getTagText(item, "AD_GRAF_digit_0", "")
        params["pref_digit1"] = XmlUtils.getTagText(item, "AD_GRAF_digit_1", "")
        params["pref_digit2"] = XmlUtils.getTagText(item, "AD_GRAF_digit_2", "")
        params["pref_digit3"] = XmlUtils.getTagText(item, "AD_GRAF_digit_3", "")
        params["pref_digit4"] = XmlUtils.getTagText(item, "AD_GRAF_digit_4", "")
        params["pref_digit5"] = XmlUtils.getTagText(item, "AD_GRAF_digit_5", "")
        params["pref_digit6"] = XmlUtils.getTagText(item, "AD_GRAF_digit_6", "")
        params["pref_digit7"] = XmlUtils.getTagText(item, "AD_GRAF_digit_7", "")
        params["pref_digit8"] = XmlUtils.getTagText(item, "AD_GRAF_digit_8", "")
        params["pref_digit9"] = XmlUtils.getTagText(item, "AD_GRAF_digit_9", "")
        params["pref_digitcomma"] = XmlUtils.getTagText(item, "AD_GRAF_digit_comma", "")
        params["pref_digiteuro"] = XmlUtils.getTagText(item, "AD_GRAF_digit_euro", "")
        params["pref_digitminus"] = XmlUtils.getTagText(item, "AD_GRAF_digit_minussign", "")
        params["pref_digitpoint"] = XmlUtils.getTagText(item, "AD_GRAF_digit_point", "")
        //immagini generali
        params[AppSettings.headerIconMenu.key] = XmlUtils.getTagText(item, "AD_GRAF_bgb06", "")
        // Keys for these graphic settings come from each AppSettings entry's key rather than
        // string literals, so changing an entry's key in AppSettings changes what is saved here
        // too.
        params[AppSettings.headerIconBack.key] = XmlUtils.getTagText(item, "AD_GRAF_bgb07", "")
        params[AppSettings.headerIconAction.key] = XmlUtils.getTagText(item, "AD_GRAF_bgb08", "")
        params[AppSettings.headerIconRefresh.key] = XmlUtils.getTagText(item, "AD_GRAF_bgb09", "")
        params[AppSettings.menuLogo.key] = XmlUtils.getTagText(item, "AD_GRAF_hbg03", "")
        params[AppSettings.splashLogo.key] = XmlUtils.getTagText(item, "AD_GRAF_bg04", "")
        // colori grafica
        params[AppSettings.headerBgColor.key] = XmlUtils.getTagText(item, "AD_GRAF_c01", "")
        params[AppSettings.headerTextColor.key] = XmlUtils.getTagText(item, "AD_GRAF_fc01", "")
        params[AppSettings.bodyBgColor.key] = XmlUtils.getTagText(item, "AD_GRAF_c02", "")
        params[AppSettings.bodyTextColor.key] = XmlUtils.getTagText(item, "AD_GRAF_fc02", "")
        params[AppSettings.orderCheckoutLabelColor.key] = XmlUtils.getTagText(item, "AD_GRAF_bc01", "")
        params[AppSettings.bodyButtonColor.key] = XmlUtils.getTagText(item, "AD_GRAF_bc02", "")
        //valori colori relativi al menu
        params[AppSettings.menuTitleBgColor.key] = XmlUtils.getTagText(item, "AD_GRAF_c03", "")
        params[AppSettings.menuTextColor.key] = XmlUtils.getTagText(item, "AD_GRAF_fc03", "")
        params[AppSettings.menuBgColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cc03", "")
        params[AppSettings.menuIconColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cfc03", "")
        params[AppSettings.menuDividerColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cbc03", "")

        params[AppSettings.headerMenuButtonColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cb06", "")
        params[AppSettings.headerBackButtonColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cb07", "")
        params[AppSettings.actionButtonColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cb08", "")
        params[AppSettings.refreshButtonColor.key] = XmlUtils.getTagText(item, "AD_GRAF_cb09", "")
        params[AppSettings.splashBgColor.key] = XmlUtils.getTagText(item, "AD_GRAF_c04", "")
        params[AppSettings.menuSelectionColor.key] = XmlUtils.getTagText(item, "AD_GRAF_scc03", "")

        // colori tabelle
        params[AppSettings.tableColor.key] = XmlUtils.getTagText(item, "AD_GRAF_tc02", "")
        params[AppSettings.tableSeparatorColor.key] = XmlUtils.getTagText(item, "AD_GRAF_tsc02", "")
        params[AppSettings.tableCellType.key] = XmlUtils.getTagText(item, "AD_GRAF_tct02", "")
        params[AppSettings.tableCellBorderColor.key] = XmlUtils.getTagText(item, "AD_GRAF_tcbc02", "")
        params[AppSettings.tableCellColor.key] = XmlUtils.getTagText(item, "AD_GRAF_tcc02", "")

        // colore testo bottoni
        params[AppSettings.headerMenuButtonText.key] = XmlUtils.getTagText(item, "AD_GRAF_tb06", "")
        params[AppSettings.headerBackButtonText.key] = XmlUtils.getTagText(item, "AD_GRAF_tb07", "")
        params[AppSettings.headerActionButtonText.key] = XmlUtils.getTagText(item, "AD_GRAF_tb08", "")
        params[AppSettings.headerRefreshButtonText.key] = XmlUtils.getTagText(item, "AD_GRAF_tb09", "")

        // Stored under a key without the pref_ prefix, as menuAnimDuration is on the next entry.
        params["menuShowArrow"] = XmlUtils.getTagText(item, "AD_GRAF_ca03", "")

        params["menuAnimDuration"] = XmlUtils.getTagText(item, "AD_GRAF_tad03", "")

        // The count text is saved as sent, while the loop parses it separately. A missing or
        // non-numeric value counts as zero extra parameters.
        params["pref_extranumparam"] = XmlUtils.getTagText(item, "AD_PARAM_num", "")
        val extraNumParam = XmlUtils.getTagText(item, "AD_PARAM_num", "").toIntOrNull() ?: 0
        // Extra parameters are numbered from one, so a count of 2 reads the tags built from
        // formatTwoDigits(1) and formatTwoDigits(2) into the matching pref_extraparam keys.
        for (i in 0 until extraNumParam) {
            // A failure on one index is logged and the loop moves on, so one bad entry leaves the
            // others stored.
            try {
                // The same formatted index is used for both the preference key and, after tag is
                // reassigned, the XML tag name, so each key is paired with its own tag.
                var tag = formatTwoDigits(i + 1)
                val prefKey = "pref_extraparam$tag"
                tag = "AD_PARAM_extra$tag"
                params[prefKey] = XmlUtils.getTagText(item, tag, "")
            } catch (e: Exception) {
                // Logs under this class's simple name with the exception attached, then lets the
                // loop continue.
                Logger.logError(simpleClassName(this), "5-", e)
            }

        }
    }

    /**
     * The position constants give each field's place in the '|'-separated AD_CRD_add_phys_param
     * string. Position 0 has no constant and is read directly.
     */
    companion object {
        /**
         * Suffix appended to the card keys when a non-blank card count is one or less.
         */
        private const val FIRST_INDEX = "00"

        // parametri tessere fedelta'
        private const val CARD_PARAMETER_TYPE = 1
        private const val CARD_PARAMETER_FORMAT_TYPE = 2
        private const val CARD_PARAMETER_FORMAT = 3
        private const val CARD_PARAMETER_MIN = 4
        private const val CARD_PARAMETER_MAX = 5
        private const val CARD_PARAMETER_MESSAGE_01 = 6
        private const val CARD_PARAMETER_MESSAGE_02 = 7
        private const val CARD_PARAMETER_MESSAGE_HELP = 8

    }


}
