/*
 * Follows the same flow as ItemChooserDialog, but for Section07Data. It uses item_option_3 titles,
 * with the percent variant when param03 is "S", and a CaseLambda built with 2 as the row callback.
 */
package app.api

import app.booking.item.Section07Data
import app.flow2.getAppString
import app.media.PhotoCapture
import it.nbf.galvebex.R

public class OtherChooserDialog(
	private val host: PhotoCapture,
	private val option: Section07Data,
	private val callback: LoginViewModel
) {
	@Throws(Exception::class)
	public suspend fun run() {
		val choices = option.param01.split(',')
		val kind = option.param03
		val title = (if (kind == "S") getAppString(R.string.item_option_3_percent)
		else getAppString(R.string.item_option_3))
		val rows = CaseLambda(callback, 2, option)
		host.runWithOptions(choices, title, "", kind, "", rows as (Any?) -> Unit)
	}
}
