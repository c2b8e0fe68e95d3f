/*
 * Shows a close button above a lazily composed column of images, whose sources are the strings in
 * the list view model's itemsState.
 */
package it.nbf.galvebex.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.api.ListViewModel
import app.flow3.BaseComposeActivity
import app.flow3.HelpAccessor
import coil.compose.AsyncImage

/** The help pages (HelpData images of the view model's list), one under the other, with a close button. */
class HelpActivity : BaseComposeActivity(false) {

    /**
     * The view model is created on first access from the store, factory and creation extras that
     * HelpAccessor yields for kinds 1, 0 and 2.
     */
    val viewModelLazy = ViewModelLazy(
        ListViewModel::class,
        { HelpAccessor(this, 1)() as ViewModelStore },
        { HelpAccessor(this, 0)() as ViewModelProvider.Factory },
        { HelpAccessor(this, 2)() as CreationExtras },
    )
    override val viewModel: ListViewModel by viewModelLazy

    val closeAction: () -> Unit = { finish() }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setScreenContent {
            Column(Modifier.fillMaxSize()) {
                Row(Modifier.fillMaxWidth().padding(12.dp)) {
                    // Closing finishes the activity.
                    IconButton(closeAction) { Icon(Icons.Filled.Close, contentDescription = null) }
                }
                @Suppress("UNCHECKED_CAST")
                val images = viewModel.itemsState.value as List<String>
                LazyColumn(Modifier.fillMaxSize()) {
                    // Only the images in view are composed and loaded, each filling the width with
                    // 8 dp of padding.
                    items(images) { image -> AsyncImage(image, null, Modifier.fillMaxWidth().padding(8.dp)) }
                }
            }
        }
    }
}
