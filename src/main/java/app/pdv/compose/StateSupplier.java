package app.pdv.compose;

import androidx.compose.runtime.saveable.Saver;
import com.google.maps.android.compose.CameraPositionState;
import kotlin.jvm.functions.Function0;

/**
 * Each call builds a new CameraPositionState; nothing is cached between calls.
 */
public final class StateSupplier implements Function0 {
    @Override
    public final Object invoke() {
        Saver cameraKey = CameraPositionState.Companion.getSaver();
        return new CameraPositionState();
    }
}
