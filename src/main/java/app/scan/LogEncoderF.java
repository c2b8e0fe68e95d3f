/*
 * Encoder object running a three-level TextBuilder nesting over LogEvent at class load; its a
 * method ends every call by throwing.
 */
package app.scan;

import app.text.TextBuilder;

public final class LogEncoderF implements R5.d_2 {
    public static final LogEncoderF INSTANCE = new LogEncoderF();

    static {
        // clsType and clsType2 both hold LogEvent.class; FieldTag(1) is innermost, withIndex adds
        // 2 then 3, and the outermost ofType uses the literal class.
        Class<LogEvent> clsType = LogEvent.class;
        Class<LogEvent> clsType2 = LogEvent.class;
        TextBuilder.build(
                TextBuilder.ofType(LogEvent.class,
                        TextBuilder.withIndex(
                                TextBuilder.ofType(clsType2,
                                        TextBuilder.withIndex(
                                                TextBuilder.ofType(clsType, new FieldTag(1)),
                                                2
                                        )
                                ),
                                3
                        )
                )
        );
    }

    @Override
    public final void a(Object obj, Object obj2) {
        throw com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.h(obj);
    }
}
