/*
 * Holds one composable lambda over the ContentLambda singleton, created once at class
 * initialisation.
 */
package app.galvebex.callbacks;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(-1194671311, false, ContentLambda.INSTANCE);
}
