/*
 * Builds one shared R0.a_2 at class load from a fixed key and ComposeLambdaSwitch.imageSlot.
 */
package app.ui2;

public abstract class DefaultContentHolder {
    public static final R0.a_2 lambda;

    static {
        ComposeLambdaSwitch composeLambdaSwitch = ComposeLambdaSwitch.imageSlot;
        lambda = new R0.a_2(-233363656, composeLambdaSwitch, false);
    }
}
