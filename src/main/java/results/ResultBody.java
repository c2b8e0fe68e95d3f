package results;

/** The status of a server reply: Ok or one of the errors, with the message the app shows. */
public abstract class ResultBody {
    public final String message;

    protected ResultBody(String message) {
        this.message = message;
    }
}
