package app.pdv.compose;

/**
 * Each call builds a new result through v6.a_2.a(); nothing is cached between calls.
 */
public final class StateSupplier implements Z7.a_2 {
    @Override
    public final Object invoke() {
        B0.y_2 cameraKey = v6.g_2.h;
        return v6.a_2.a();
    }
}
