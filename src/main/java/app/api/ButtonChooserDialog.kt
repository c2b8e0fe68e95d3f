/*
 * Opens an option chooser on the photo host, built from the comma-separated param01, with a title
 * chosen from param03 and param05.
 */
package app.api

import app.booking.item.Section05Data
import app.flow2.getAppString
import app.media.PhotoCapture
import it.nbf.galvebex.R

public class ButtonChooserDialog(
	private val host: PhotoCapture,
	private val option: Section05Data,
	private val callback: LoginViewModel
) {
	@Throws(Exception::class)
	public suspend fun run() {
		val choices = option.param01.split(',')
		val code = option.param03
		val kind = option.param05
		// Code "2" uses the scan strings when param04 is not blank. For codes "2" and "3", kind
		// "N" picks the plain string and any other kind the percent one. Unknown codes give an
		// empty title.
		val title = when (code) {
			"1" -> getAppString(R.string.item_option_1)
			"2" -> if (!option.param04.isBlank()) (if (kind == "N") getAppString(R.string.item_option_2_scan)
			else getAppString(R.string.item_option_2_scan_percent))
			else (if (kind == "N") getAppString(R.string.item_option_2)
			else getAppString(
				R.string.item_option_2_percent
			))
			"3" -> if (kind == "N") getAppString(R.string.item_option_3)
			else getAppString(R.string.item_option_3_percent)
			else -> ""
		}
		val rows = CaseLambda(option, 3, callback)
		host.runWithOptions(choices, title, "", kind, option.param04, rows as (Any?) -> Unit)
	}
}
