/*
 * Shows one news item passed in the intent and reports where it was shared. launchShareChooser
 * opens the system chooser with a broadcast callback. When the user comes back, onResume reads the
 * component stored by NewsShareBroadcastReceiver and, if an item is loaded, calls
 * requestShareLink. That call shows any returned message or error.
 */
package it.nbf.galvebex.view.homenews

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.content.IntentCompat
import androidx.lifecycle.lifecycleScope
import app.config.ParamFactory.param as apiParam
import app.flow3.BaseActivity
import it.nbf.galvebex.datasource.NewsShareBroadcastReceiver
import kotlinx.coroutines.launch
import app.flow2.Logger
import app.flow2.simpleClassName
import app.booking.item.NewsDetailData
import app.booking.item.NewsReadData
import app.net.ServiceRequest

class NewsDetailActivity: BaseActivity(true) {


    /** Closes the screen. */
    val onClose: () -> Unit = { finish() }

    /**
     * Set in onCreate and read by onResume to build the share request.
     */
    private var newsItem: NewsDetailData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The item is required; a missing NEWSDETAIL_ITEM extra goes to Logger.logAndRethrow
        // instead of opening the screen.
        val item = IntentCompat.getParcelableExtra(intent, "NEWSDETAIL_ITEM", NewsDetailData::class.java)
            ?: Logger.logAndRethrow(
                IllegalArgumentException("Missing required param: NEWSDETAIL_ITEM"),
                intent.simpleClassName()
            )
        newsItem = item
        setComposeContent {
            NewsDetailScreen(item, this@NewsDetailActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        // The share receiver stores the component picked in the chooser; consume it once.
        val holder = NewsShareBroadcastReceiver.chosenComponent
        val chosen: Parcelable? = holder.component
        // Cleared before use so a later onResume, after returning from any other screen, does not
        // send the same share twice.
        holder.component = null
        if (chosen != null) {
            val senderComponent = chosen as ComponentName
            val item = newsItem
            if (item != null) {
                val tag = simpleClassName()
                Logger.logDebug(tag, "shared news $item using package: ${senderComponent.packageName}", null)
                lifecycleScope.launch {
                    requestShareLink(item.code, senderComponent.packageName)
                }
            }
        }
    }

    /**
     * Sends the news code as v01 and the target package as v02. On success only a non-blank
     * message is shown in a dialog; on failure the result message is shown as an error.
     */
    suspend fun requestShareLink(code: String, packageName: String) {
        ServiceRequest(
            "NEWSSHARE", arrayOf(
            apiParam("v01", code),
            apiParam("v02", packageName)),
        ).execute(::NewsReadData).also { result ->
            if (result.isSuccessful) {
                (result.value as NewsReadData?)?.message?.takeIf { it.isNotBlank() }?.let { showMessageDialog(it, null) }
            } else {
                showError(result.message)
            }
        }
    }

    /**
     * Each of text, subject and image is added only when present, so an empty link or targetId
     * just leaves that extra out.
     */
    fun launchShareChooser(
        picture: Uri?,
        link: String?,
        targetId: String) {
        val intent = Intent().setAction(Intent.ACTION_SEND).apply {
            if (!link.isNullOrEmpty()) {
                putExtra(
                    Intent.EXTRA_TEXT, link
                ).type = "text/plain"
            }
            if (targetId.isNotEmpty()) {
                putExtra(
                    Intent.EXTRA_SUBJECT, targetId)
            }
            // The image URI is set as both data and stream, and the grant flags let the receiving
            // app read it.
            if (picture != null ) {
                setDataAndType(picture, "image/jpeg")
                putExtra(Intent.EXTRA_STREAM, picture)
                addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
        // FLAG_MUTABLE lets the chooser fill in the picked component before the broadcast fires,
        // and request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent.
        val recipientPendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            Intent(this, NewsShareBroadcastReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE).intentSender
        startActivity(Intent.createChooser(
            intent,
            null,
            recipientPendingIntent))
    }
}
