package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Two shared lambdas built once at class load: placeholder over imageSlotAlt and error over
 * iconSlot.
 */
public abstract class AppBarLambdas {
    public static final ComposableLambdaImpl errorLambda;
    public static final ComposableLambdaImpl placeholderLambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.imageSlotAlt;
        placeholderLambda = new ComposableLambdaImpl(-1702377332, false, composeLambdaSwitch);
        ComposeLambdaSwitch composeLambdaSwitch2 = ComposeLambdaSwitch.iconSlot;
        errorLambda = new ComposableLambdaImpl(1853013186, false, composeLambdaSwitch2);
    }
}
