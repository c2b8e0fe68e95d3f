package app.scan;

import app.forms.Ok;
import app.forms.Result;

/** Whether a server reply succeeded: its status is Ok. */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static boolean isSuccessful(Result result) {
        return result.getStatus() instanceof Ok;
    }
}
