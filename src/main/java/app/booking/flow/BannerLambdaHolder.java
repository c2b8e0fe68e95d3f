package app.booking.flow;

import R0.a_2;

public abstract class BannerLambdaHolder {
    /**
     * Built once when the class loads and then shared. It wraps SearchItemRenderer.itemRenderer.
     */
    public static final a_2 bannerLambda =
            new a_2(1755769689, SearchItemRenderer.itemRenderer, false);
}
