/*
 * Exposes EmptyContent.INSTANCE as a ComposableLambdaImpl, created once at class initialisation
 * with a fixed key and tracked set to false.
 */
package app.booking.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class EmptyLambdaHolder {
    public static final ComposableLambdaImpl emptyLambda =
            new ComposableLambdaImpl(-1939653007, false, EmptyContent.INSTANCE);
}
