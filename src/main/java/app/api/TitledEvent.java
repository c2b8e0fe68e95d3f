package app.api;

import G0.h3_2;
import app.flow2.UtilsKt;

/**
 * Fixed-shape event. Only the text varies between instances.
 */
public final class TitledEvent extends Event implements h3_2 {
    public final String text;
    public final String subtitle;
    public final int count;
    public final boolean enabled;

    public TitledEvent(int textRes) {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.x("duration", 2);
        // The text is resolved from a string resource at construction. subtitle is always null,
        // count is 2 and enabled is true.
        this.text = UtilsKt.getAppString(textRes);
        this.subtitle = null;
        this.count = 2;
        this.enabled = true;
    }

    @Override
    public final String a() {
        return this.text;
    }

    @Override
    public final String b() {
        return this.subtitle;
    }

    @Override
    public final int c() {
        return this.count;
    }

    @Override
    public final boolean d() {
        return this.enabled;
    }
}
