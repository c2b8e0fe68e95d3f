package app.booking.flow;

import R0.a_2;

public abstract class EmptyLambdaHolder {
    /**
     * Built once when the class loads and then shared. It wraps the stateless
     * EmptyContent.INSTANCE.
     */
    public static final a_2 emptyLambda =
            new a_2(-1939653007, EmptyContent.INSTANCE, false);
}
