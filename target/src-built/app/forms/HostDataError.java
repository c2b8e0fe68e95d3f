package app.forms;

/** Errore restituito dal server */
public final class HostDataError extends results.ResultBody {
    /**
     * Carries HD_descr, or a fixed message when ApplicationData is absent.
     */
    public HostDataError(String message) {
        super(message);
    }
}
