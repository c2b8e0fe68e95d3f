package app.forms;

/** Risultato OK */
public final class Ok extends results.ResultBody {
    /**
     * Shared success value; every Ok instance compares equal.
     */
    public static final Ok INSTANCE = new Ok("");

    public Ok(String message) {
        super(message);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Ok)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 1781166333;
    }

    @Override
    public String toString() {
        return "Ok";
    }
}
