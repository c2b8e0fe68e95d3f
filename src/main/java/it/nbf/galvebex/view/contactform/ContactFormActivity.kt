/*
 * Builds a contact form screen whose content runs through a lazily created StepViewModel. onCreate
 * builds ContactFormParams from the extracted menu item, wraps ContactFormScreenContent in a
 * composable lambda and hands it with Screen.ContactForm to setupSwipeableContent.
 * ContactFormContent lays out a medium-weight header above ClientFormScreen, which receives the
 * theme colors, the view model's actions and a 250 ms animation duration.
 */
package it.nbf.galvebex.view.contactform

import androidx.lifecycle.ViewModelLazy
import app.coroutine.ScreenComposables
import app.pdv.compose.SwitchSupplier
import app.api.BaseEventViewModel
import app.api.StepViewModel
import Y4.ClientFormScreen
import Z6.SectionHeader
import android.os.Bundle
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import app.forms.Screen
import app.flow3.BaseActivity
import app.flow3.BaseComposeActivity
import v7.ContactFormFunction
import v7.ContactFormParams
import v7.ContactFormScreenContent

class ContactFormActivity : BaseComposeActivity(true) {

    /**
     * ViewModelLazy takes the store, factory and extras producers in that order, so the three
     * ContactFormFunction instances fill those roles; the view model is created on first read, not
     * when the activity is constructed.
     */
    override val viewModel: StepViewModel by ViewModelLazy(
        StepViewModel::class,
        ContactFormFunction(this, 1),
        ContactFormFunction(this, 0),
        ContactFormFunction(this, 2)
    )

    /**
     * Returns the same view model instance typed as BaseEventViewModel, for callers that work only
     * with the base type.
     */
    fun animateColorChanges(): BaseEventViewModel = viewModel

    @Composable
    fun ContactFormContent(
        title: String,
        stepViewModel: StepViewModel
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            SectionHeader(title, fontWeight = FontWeight.Medium)
            ClientFormScreen(
                getThemeColors(),
                stepViewModel.actions,
                animationDurationMillis = 250,
                content = rememberComposableLambda(
                    -216671633,
                    true,
                    ScreenComposables(stepViewModel, 28, this@ContactFormActivity)
                )
            )
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val params = ContactFormParams(extractMenuItem(), this)
        val screen = Screen.ContactForm
        val content = ContactFormScreenContent(this, params)
        val composable = composableLambdaInstance(688320243, true, content)
        setupSwipeableContent(screen, SwitchSupplier(19), composable)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
