package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * One shared lambda over defaultSlot with key -1176718573, built once at class load.
 */
public abstract class ToolbarLambda {
    public static final ComposableLambdaImpl lambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.defaultSlot;
        lambda = new ComposableLambdaImpl(-1176718573, false, composeLambdaSwitch);
    }
}
