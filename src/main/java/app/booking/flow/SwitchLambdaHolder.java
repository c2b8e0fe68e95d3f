/*
 * Holds one ComposableLambdaImpl over SearchItemRenderer.SEPARATOR, built once at class
 * initialisation with a fixed key and tracked set to false.
 */
package app.booking.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SwitchLambdaHolder {
    public static final ComposableLambdaImpl switchLambda =
            new ComposableLambdaImpl(-445347260, false, SearchItemRenderer.SEPARATOR);
}
