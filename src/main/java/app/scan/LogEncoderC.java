/*
 * Encoder object that, when its class is first loaded, feeds TextBuilder a seven-level nesting
 * over LogEvent; its a method never returns normally and instead throws what D0_2.h gives for obj.
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderC implements R5.d_2 {
    /**
     * INSTANCE is set before the static block, since static initializers run in textual order; if
     * the block throws, class loading fails and INSTANCE cannot be reached.
     */
    public static final LogEncoderC INSTANCE = new LogEncoderC();

    static {
        // The six locals all hold LogEvent.class; clsType is used innermost and clsType6 just
        // inside the outermost ofType.
        Class<LogEvent> clsType = LogEvent.class;
        Class<LogEvent> clsType2 = LogEvent.class;
        Class<LogEvent> clsType3 = LogEvent.class;
        Class<LogEvent> clsType4 = LogEvent.class;
        Class<LogEvent> clsType5 = LogEvent.class;
        Class<LogEvent> clsType6 = LogEvent.class;
        // Read from the inside out: ofType(clsType, FieldTag(1)), then each withIndex wraps the
        // level below with 2, 3, up to 7, and each ofType adds one more LogEvent level, giving
        // seven ofType calls and six withIndex calls. The value build returns is not stored.
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class,
                        TextBuilder.withIndex(
                                TextBuilder.ofType(clsType6,
                                        TextBuilder.withIndex(
                                                TextBuilder.ofType(clsType5,
                                                        TextBuilder.withIndex(
                                                                TextBuilder.ofType(clsType4,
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
                                                                ),
                                                                5
                                                        )
                                                ),
                                                6
                                        )
                                ),
                                7
                        )
                )
        );
    }

    @Override
    public final void a(Object obj, Object obj2) {
        // obj2 is not read; whatever D0_2.h(obj) returns is thrown, so every call to a ends in an
        // exception.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
