/*
 * Screen for a custom operation started with a typed code. onCreate builds OperationParams from
 * the extracted menu item and sets up swipeable content drawn by ScreenComposables. submitCode
 * wraps the typed code and the params' operationId in an OperationAction and runs it on the view
 * model. clearFieldsAndLaunch empties the binding's two text views before starting
 * OperationCoroutine in the activity's lifecycle scope.
 */
package it.nbf.galvebex.view.custom_operation

import app.coroutine.ActivityActionHandler
import androidx.lifecycle.ViewModelLazy
import app.coroutine.ScreenComposables
import app.pdv.compose.SwitchSupplier
import G0.OperationAction
import K7.CustomOperationViewModel
import app.api.ResultCallbackContinuation
import app.api.BaseEventViewModel
import android.os.Bundle
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.lifecycleScope
import app.ui.bindings.ImageRootBinding
import kotlinx.coroutines.launch
import app.forms.Screen
import app.flow3.BaseActivity
import app.flow3.BaseComposeActivity
import app.operation.CustomOperationFunction
import app.operation.OperationCoroutine
import app.operation.OperationParams
import app.api.RequestCallback
import android.widget.TextView

class CustomOperationActivity : BaseComposeActivity(true) {

    /**
     * Same ViewModelLazy pattern as the other screens: store, factory and extras producers in that
     * order, with the view model created on first read.
     */
    override val viewModel: CustomOperationViewModel by ViewModelLazy(
        CustomOperationViewModel::class,
        CustomOperationFunction(this, 1),
        CustomOperationFunction(this, 0),
        CustomOperationFunction(this, 2))

    fun animateColorChanges(): BaseEventViewModel = viewModel

    /**
     * Runs the operation for the typed code against the codice of these params. The result reaches
     * ActivityActionHandler through the callback continuation.
     */
    fun submitCode(
        operationParams: OperationParams,
        inputCode: String
    ) {
        val value: BaseEventViewModel = viewModel
        val codice = operationParams.operationId
        val onResult = ActivityActionHandler(operationParams, 15, this)
        val action = OperationAction(value, inputCode, codice, null, 3)
        // The cast succeeds only if ResultCallbackContinuation implements RequestCallback;
        // otherwise this line throws ClassCastException at run time.
        value.runAction(action, true, ResultCallbackContinuation(onResult, null) as RequestCallback)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val params = OperationParams(extractMenuItem(), this)
        val screen = Screen.CustomTransaction
        val content = ScreenComposables(this, 29, params)
        val composable = composableLambdaInstance(-696026670, true, content)
        setupSwipeableContent(screen, SwitchSupplier(19), composable)
    }

    companion object {
        const val DEFAULT_INDEX = 0

        fun clearFieldsAndLaunch(activity: CustomOperationActivity, binding: ImageRootBinding, operationParams: OperationParams) {
            (binding.contentView as TextView).setText("")
            (binding.labelView as TextView).setText("")
            // lifecycleScope cancels the coroutine when the activity is destroyed, so the
            // operation does not outlive the screen.
            activity.lifecycleScope.launch(
                block = OperationCoroutine(
                    activity,
                    operationParams,
                    binding,
                    null
                ))
        }
    }
}
