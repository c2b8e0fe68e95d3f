package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared lambda over imageSlot with key -233363656, built once at class load.
 */
public abstract class DefaultContentHolder {
    public static final ComposableLambdaImpl lambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.imageSlot;
        lambda = new ComposableLambdaImpl(-233363656, false, composeLambdaSwitch);
    }
}
