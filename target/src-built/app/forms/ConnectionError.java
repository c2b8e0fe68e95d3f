package app.forms;

import app.R;
import app.flow2.UtilsKt;

/** Errore della connessione */
public final class ConnectionError extends results.ResultBody {
    /**
     * Every ConnectionError equals every other, whatever its message.
     */
    public static final ConnectionError INSTANCE = new ConnectionError(UtilsKt.getAppString(R.string.conn_err));

    public ConnectionError(String message) {
        super(message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ConnectionError)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Fixed constant, consistent with equals treating all instances as equal.
        return -153782199;
    }

    @Override
    public String toString() {
        return "ConnectionError";
    }
}
