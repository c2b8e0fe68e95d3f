/*
 * Opens a chooser from the comma-separated param01. Its title is the percent string when param03
 * is "S" and the plain item_option_2 string otherwise, and a CaseLambda built with 1 serves as the
 * row callback.
 */
package app.api

import app.booking.item.Section03Data
import app.flow2.getAppString
import app.media.PhotoCapture
import it.nbf.galvebex.R

public class ItemChooserDialog(
	private val host: PhotoCapture,
	private val option: Section03Data,
	private val callback: LoginViewModel
) {
	@Throws(Exception::class)
	public suspend fun run() {
		val choices = option.param01.split(',')
		val kind = option.param03
		val title = (if (kind == "S") getAppString(R.string.item_option_2_percent)
		else getAppString(R.string.item_option_2))
		val rows = CaseLambda(callback, 1, option)
		// Empty strings take the third and fifth argument slots.
		host.runWithOptions(choices, title, "", kind, "", rows as (Any?) -> Unit)
	}
}
