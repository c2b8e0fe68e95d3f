/*
 * Encoder object whose class initializer builds a two-level LogEvent nesting; a throws the result
 * of D0_2.h(obj).
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderJ implements R5.d_2 {
    public static final LogEncoderJ INSTANCE = new LogEncoderJ();

    static {
        // FieldTag(1) sits inside ofType(clsType), which withIndex tags 2 before the outer
        // LogEvent level wraps it.
        Class<LogEvent> clsType = LogEvent.class;
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class,
                        TextBuilder.withIndex(
                                TextBuilder.ofType(clsType, new FieldTag(1)),
                                2
                        )
                )
        );
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
