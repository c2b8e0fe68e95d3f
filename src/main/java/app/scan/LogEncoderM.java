/*
 * Encoder object whose static block gives TextBuilder a single LogEvent level tagged FieldTag(1);
 * a always ends by throwing.
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderM implements R5.d_2 {
    public static final LogEncoderM INSTANCE = new LogEncoderM();

    static {
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class, new FieldTag(1))
        );
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
