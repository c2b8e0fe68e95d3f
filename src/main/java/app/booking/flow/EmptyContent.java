package app.booking.flow;

import J0.p_2;

import M7.Unit;

import Z7.Function2;

/**
 * Holds no state, so the one shared INSTANCE serves every caller. Nothing is ever drawn.
 */
public final class EmptyContent implements Function2 {
    public static final EmptyContent INSTANCE = new EmptyContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.O();
            return Unit.INSTANCE;
        }
        // Composable no-op
        return Unit.INSTANCE;
    }
}
