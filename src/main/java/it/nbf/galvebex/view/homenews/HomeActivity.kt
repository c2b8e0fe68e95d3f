/*
 * Hosts the home news screen. It builds a HomeNewsConfig from the menu item and forwards selection
 * changes over the paired ids and extras to the ChannelViewModel. It also passes the view model's
 * effects to handleEffect, then shows HomeNewsScreen inside swipeable content.
 */
package it.nbf.galvebex.view.homenews

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.flow3.BaseComposeActivity
import common.zipToPairs
import core.observeSelection
import kotlinx.coroutines.launch
import app.api.ChannelViewModel
import app.coroutine.HomeNewsConfig

class HomeActivity : BaseComposeActivity(true) {

    override val viewModel: ChannelViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val homeConfig = HomeNewsConfig(extractMenuItem())
        val model = viewModel
        val pairs = zipToPairs(homeConfig.ids, homeConfig.extras)
        observeSelection(model.selection, pairs) { model.onSelectionChanged(it) }
        // Collection runs in lifecycleScope, so it ends when the activity is destroyed.
        lifecycleScope.launch {
            model.effects.collect { effect -> handleEffect(effect) }
        }
        setupSwipeableContent(homeConfig.type, { true }) {
            HomeNewsScreen(homeConfig, viewModel)
        }
    }
}
