package app.ui2;

/**
 * One shared lambda over defaultSlot with key -1176718573, built once at class load.
 */
public abstract class ToolbarLambda {
    public static final R0.a_2 lambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.defaultSlot;
        lambda = new R0.a_2(-1176718573, composeLambdaSwitch, false);
    }
}
