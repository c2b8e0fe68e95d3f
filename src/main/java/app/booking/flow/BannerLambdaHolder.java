/*
 * Holds one ComposableLambdaImpl over SearchItemRenderer.SECTION_HEADER, built once at class
 * initialisation with a fixed key and tracked set to false.
 */
package app.booking.flow;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class BannerLambdaHolder {
    public static final ComposableLambdaImpl bannerLambda =
            new ComposableLambdaImpl(1755769689, false, SearchItemRenderer.SECTION_HEADER);
}
