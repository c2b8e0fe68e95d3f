package app.pdv.compose;

/**
 * Builds a new state through v6.a_2.a() and runs block on it before returning it. Callers only see
 * the state after the block's setup.
 */
public final class StateBuilder implements Z7.a_2 {
    public final int mode;
    public final Z7.c_2 block;

    public StateBuilder(final int mode, final Z7.c_2 block) {
        this.mode = mode;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        final Z7.c_2 block = this.block;
        switch (this.mode) {
            case 0: {
                final B0.y_2 cameraKey = v6.g_2.h;
                final v6.g_2 cameraPositionState = v6.a_2.a();
                ((CameraPositionInitializer) block).invoke(cameraPositionState);
                return cameraPositionState;
            }
            default: {
                final B0.y_2 cameraKey = v6.g_2.h;
                final v6.g_2 cameraPositionState = v6.a_2.a();
                ((CameraPositionInitializer) block).invoke(cameraPositionState);
                return cameraPositionState;
            }
        }
    }
}
