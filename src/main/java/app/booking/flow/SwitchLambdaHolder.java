package app.booking.flow;

import R0.a_2;

public abstract class SwitchLambdaHolder {
    /**
     * Built once when the class loads and then shared. It wraps
     * SearchItemRenderer.placeholderRenderer.
     */
    public static final a_2 switchLambda =
            new a_2(-445347260, SearchItemRenderer.placeholderRenderer, false);
}
