package app.premi

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import app.ui2.localColors

/** Composable pieces of the premio screens, as compiled composable lambdas. */
object PremioComposables {
    /** The head of the premio note list: a divider in the table separator colour over the options. */
    val listHeader: ComposableLambda = composableLambdaInstance(-1589159501, false, ListHeader())

    private class ListHeader : (Composer, Int) -> Unit {
        override fun invoke(composer: Composer, changed: Int) = app.compose.invokeComposable({
            HorizontalDivider(color = localColors.current.tableSeparator)
        }, composer)
    }
}
