package app.galvebex.callbacks;

public abstract class ComposeLambdas {
    /**
     * Built once, so every caller shares the same wrapped instance and key.
     */
    public static final R0.a_2 contentLambda = new R0.a_2(-1194671311, ContentLambda.INSTANCE, false);
}
