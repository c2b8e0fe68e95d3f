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
		val choices = option.choices.split(',')
		val code = option.code
		val kind = option.kind
		// Code 2 has a scan title when detail is not blank; an unknown code leaves the title
		// empty.
		val title = when (code) {
			"1" -> getAppString(R.string.item_option_1)
			"2" -> if (!option.detail.isBlank()) (if (kind == "N") getAppString(R.string.item_option_2_scan)
			else getAppString(R.string.item_option_2_scan_percent))
			else (if (kind == "N") getAppString(R.string.item_option_2)
			else getAppString(
				R.string.item_option_2_percent
			))
			"3" -> if (kind == "N") getAppString(R.string.item_option_3)
			else getAppString(R.string.item_option_3_percent)
			else -> ""
		}
		val rows = RowFormat(option, 3, callback)
		host.runWithOptions(choices, title, null, kind, option.detail, rows)
	}
}
