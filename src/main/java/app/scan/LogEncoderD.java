/*
 * Encoder object whose class initializer hands TextBuilder a ten-level nesting of LogEvent types
 * tagged with indexes 1 to 10. Its a method ignores the second argument and never returns
 * normally, throwing the value D0_2.h gives for the first.
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderD implements R5.d_2 {
    /**
     * Static initializers run top to bottom, so INSTANCE exists before the TextBuilder chain runs;
     * an exception in the chain fails class initialization and leaves INSTANCE unreachable.
     */
    public static final LogEncoderD INSTANCE = new LogEncoderD();

    static {
        // clsType through clsType9 are nine locals that all hold LogEvent.class; their numbers
        // follow nesting depth, with clsType at the bottom.
        Class<LogEvent> clsType = LogEvent.class;
        Class<LogEvent> clsType2 = LogEvent.class;
        Class<LogEvent> clsType3 = LogEvent.class;
        Class<LogEvent> clsType4 = LogEvent.class;
        Class<LogEvent> clsType5 = LogEvent.class;
        Class<LogEvent> clsType6 = LogEvent.class;
        Class<LogEvent> clsType7 = LogEvent.class;
        Class<LogEvent> clsType8 = LogEvent.class;
        // clsType9 feeds the ofType just inside the outermost call, which uses the literal
        // LogEvent.class instead, making ten ofType levels.
        Class<LogEvent> clsType9 = LogEvent.class;
        // Inside out: level 1 is ofType(clsType, FieldTag(1)); withIndex(level 1, 2) is wrapped by
        // ofType(clsType2, ...) as level 2, and so on, so withIndex always gets one more than the
        // depth it wraps, reaching 10 around the clsType9 level. That makes nine withIndex calls,
        // ten ofType calls and one build call, all run once during class initialization; the
        // result of build is not kept, so any effect lies inside TextBuilder.
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class,
                        TextBuilder.withIndex(
                                TextBuilder.ofType(clsType9,
                                        TextBuilder.withIndex(
                                                TextBuilder.ofType(clsType8,
                                                        TextBuilder.withIndex(
                                                                TextBuilder.ofType(clsType7,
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
                                                                ),
                                                                8
                                                        )
                                                ),
                                                9
                                        )
                                ),
                                10
                        )
                )
        );
    }

    /**
     * Implements the two-argument a of R5.d_2; obj2 is never read.
     */
    @Override
    public final void a(Object obj, Object obj2) {
        // Throwing the returned value means a null result would surface as NullPointerException
        // instead.
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
