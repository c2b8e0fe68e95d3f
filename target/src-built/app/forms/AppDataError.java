package app.forms;

/** Errore dell'applicazione */
public final class AppDataError extends results.ResultBody {
    /**
     * Carries the AD_descr text when ApplicationData reports a non-zero status.
     */
    public AppDataError(String message) {
        super(message);
    }
}
