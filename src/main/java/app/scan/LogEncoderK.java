/*
 * Encoder object that builds a four-level LogEvent nesting in TextBuilder when its class loads; a
 * never returns normally.
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderK implements R5.d_2 {
    public static final LogEncoderK INSTANCE = new LogEncoderK();

    static {
        // Each local holds LogEvent.class; clsType gets FieldTag(1) and clsType3 is wrapped last
        // before the outer literal.
        Class<LogEvent> clsType = LogEvent.class;
        Class<LogEvent> clsType2 = LogEvent.class;
        Class<LogEvent> clsType3 = LogEvent.class;
        // Indexes grow outward: FieldTag(1), then withIndex 2, 3 and 4, so four ofType calls and
        // three withIndex calls run once per class load.
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class,
                        TextBuilder.withIndex(
                                TextBuilder.ofType(clsType3,
                                        TextBuilder.withIndex(
                                                TextBuilder.ofType(clsType2,
                                                        TextBuilder.withIndex(
                                                                TextBuilder.ofType(clsType, new FieldTag(1)),
                                                                2
                                                        )
                                                ),
                                                3
                                        )
                                ),
                                4
                        )
                )
        );
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
