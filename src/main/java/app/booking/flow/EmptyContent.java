/*
 * Provides a single shared composable body that draws nothing; EmptyLambdaHolder wraps the one
 * INSTANCE, and invoke only applies the standard skip test.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class EmptyContent implements Function2 {
    /**
     * Stateless, so one instance serves every caller.
     */
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // Composable no-op
        return Unit.INSTANCE;
    }
}
