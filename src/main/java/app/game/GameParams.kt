/*
 * Parses a ContactRecord into game settings. The title comes from the record's url, and every
 * other value comes from fields of its pipe-separated address. Blank or invalid fields get fixed
 * defaults or localized strings. Parse errors in numeric fields are logged and replaced, so
 * construction does not fail on bad numbers.
 */
package app.game

import app.flow2.getAppString
import app.flow2.Logger.logError
import app.forms.ContactRecord
import app.scan.ScanUtils

import it.nbf.galvebex.R

class GameParams(contactRecord: ContactRecord)
{
    val headline: String
    val subtitle: String
    val caption: String
    val hint: String
    val footer: String
    val description: String
    val imageUrl: String
    val thumbnailUrl: String
    val videoUrl: String
    var firstLimits: IntArray = IntArray(0)
    var secondLimits: IntArray = IntArray(0)
    val durationSeconds: String
    val choices: Array<String>
    val soundEnabled: Boolean
    val vibrationEnabled: Boolean
    val mode: String
    val title: String
    
    init
    {
        title = if (contactRecord.url.isBlank()) getAppString(R.string.TAG_GAME) else contactRecord.url
        val infoRow = ScanUtils.splitPadded(21, contactRecord.address, "\\|")
        val modeSym = infoRow[0]
        // Mode is "AUTO" or "MAN"; anything else, blank included, becomes "MAN".
        mode = when(modeSym)
        {
            "AUTO" -> infoRow[0]
            "MAN" -> infoRow[0]
            else -> "MAN"
        }
        
        val attrsSym = infoRow[1]
        // A blank field defaults to mask 3; a non-numeric value is logged and also yields 3.
        val mask = try
        {
            if (!attrsSym.isBlank()) attrsSym.toInt() else 3
        }
        catch (e: java.lang.Exception)
        {
            logError("GameParams", "2-", e)
            3
        }
        // Bit 1 enables sound and bit 2 vibration: mask 3 enables both, 1 only sound, 2 only
        // vibration, 0 neither.
        soundEnabled = (mask and 1) == 1
        vibrationEnabled = (mask and 2) == 2
        // An empty duration field is replaced by "15" before formatting.
        val durationSym = ScanUtils.formatCodeName(if (infoRow[2] == "") "15" else infoRow[2])
        durationSeconds = durationSym
        // Choices are '*'-separated: "a*b" gives ["a", "b"], and an empty field gives the single
        // entry "NONE".
        choices = if (infoRow[3] != "") Regex("\\*").split(infoRow[3], 0).toTypedArray() else arrayOf("NONE")
        val fineSym: String = infoRow[4]
        // Only the first '*'-separated entry is parsed and later slots stay 0: "30*60" gives [30,
        // 0], and an unparsable first entry gives -1. The same holds for secondLimits below.
        if (infoRow[5] != "")
        {
            val list = Regex("\\*").split(infoRow[5], 0).toTypedArray()
            firstLimits = IntArray(list.size)
            firstLimits[0] = -1
            try
            {
                firstLimits[0] = list[0].toInt()
            }
            catch (e: java.lang.Exception)
            {
                firstLimits[0] = -1
                logError("GameParams", "3-", e)
            }
        }
        if (infoRow[6] != "")
        {
            val list: Array<String> = Regex("\\*").split(infoRow[6], 0).toTypedArray()
            secondLimits = IntArray(list.size)
            secondLimits[0] = -1
            try
            {
                secondLimits[0] = list[0].toInt()
            }
            catch (e: java.lang.Exception)
            {
                secondLimits[0] = -1
                logError("GameParams", "4-", e)
            }
        }
        // Empty text fields fall back to localized defaults; subtitle and the three URLs stay
        // empty instead.
        headline = if (infoRow[7].length == 0) getAppString(R.string.TXT_WAITING_TITLE) else infoRow[7]
        subtitle = infoRow[8]
        caption = if (infoRow[9].length == 0) getAppString(R.string.TXT_WAITING_MSG) else infoRow[9]
        hint = if (infoRow[10].length == 0) getAppString(R.string.TXT_CHOOSE_HINT_MSG) else infoRow[10]
        footer = if (infoRow[11].length == 0) getAppString(R.string.TXT_FOOTER) else infoRow[11]
        description = if (infoRow[12].length == 0) getAppString(R.string.TXT_DESCRIPTION) else infoRow[12]
        imageUrl = infoRow[13]
        thumbnailUrl = infoRow[14]
        videoUrl = infoRow[15]
    }
}
