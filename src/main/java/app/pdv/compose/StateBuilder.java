/*
 * Both mode branches run identical code: fetch the CameraPositionState saver, create a fresh state
 * and hand it to block, so mode never changes the result. block must be a
 * CameraPositionInitializer; any other Function1 makes invoke throw ClassCastException.
 */
package app.pdv.compose;

import androidx.compose.runtime.saveable.Saver;
import com.google.maps.android.compose.CameraPositionState;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds a new CameraPositionState and runs block on it before returning it. Callers only see
 * the state after the block's setup.
 */
public final class StateBuilder implements Function0 {
    public final int mode;
    public final Function1 block;

    /**
     * block is stored as a Function1 but cast to CameraPositionInitializer on each invoke, so its
     * type is only checked at call time.
     */
    public StateBuilder(final int mode, final Function1 block) {
        this.mode = mode;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        final Function1 block = this.block;
        switch (this.mode) {
            case 0: {
                final Saver cameraKey = CameraPositionState.Companion.getSaver();
                final CameraPositionState cameraPositionState = new CameraPositionState();
                ((CameraPositionInitializer) block).invoke(cameraPositionState);
                return cameraPositionState;
            }
            default: {
                final Saver cameraKey = CameraPositionState.Companion.getSaver();
                final CameraPositionState cameraPositionState = new CameraPositionState();
                ((CameraPositionInitializer) block).invoke(cameraPositionState);
                return cameraPositionState;
            }
        }
    }
}
