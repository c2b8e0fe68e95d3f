/*
 * Holds two shared R0.a_2 values built once at class load, each from a fixed int key, a
 * ComposeLambdaSwitch constant and false.
 */
package app.ui2;

public abstract class AppBarLambdas {
    public static final R0.a_2 errorLambda;
    public static final R0.a_2 placeholderLambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.imageSlotAlt;
        placeholderLambda = new R0.a_2(-1702377332, composeLambdaSwitch, false);
        ComposeLambdaSwitch composeLambdaSwitch2 = ComposeLambdaSwitch.iconSlot;
        errorLambda = new R0.a_2(1853013186, composeLambdaSwitch2, false);
    }
}
