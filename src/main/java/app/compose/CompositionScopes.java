package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** rememberCoroutineScope's slot for compiled-style code that has already read the remembered value. */
public final class CompositionScopes {
    private CompositionScopes() {
    }

    /** The scope kept in the slot whose value is [remembered]; on an empty slot a new scope, cancelled when the slot is forgotten, is stored there. */
    public static CoroutineScope rememberedScope(Object remembered, Composer composer) {
        if (remembered == Composer.Companion.getEmpty()) {
            CompositionScopedCoroutineScopeCanceller canceller = new CompositionScopedCoroutineScopeCanceller(
                    EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
            composer.updateRememberedValue(canceller);
            return canceller.getCoroutineScope();
        }
        return ((CompositionScopedCoroutineScopeCanceller) remembered).getCoroutineScope();
    }
}
