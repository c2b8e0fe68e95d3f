/*
 * Result that carries only a status: the value is always null and hasMore is always false, while
 * message and success are read from that status.
 */
package app.forms;

import app.scan.ResultChecks;

/** Un risultato senza valore, con il solo stato */
public final class PlainResult implements Result {

    public PlainResult(results.ResultBody status) {
        this.status = status;
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public results.ResultBody getStatus() {
        return status;
    }

    public final results.ResultBody status;

    @Override
    public String getMessage() {
        return (String) getStatus().message;
    }

    @Override
    public boolean hasMore() {
        return false;
    }

    @Override
    public boolean isSuccessful() {
        return ResultChecks.isSuccessful(this);
    }

    /**
     * fn is called with null because getValue returns null; the new ServerResult copies this
     * status and hasMore.
     */
    @Override
    public ServerResult map(kotlin.jvm.functions.Function1 fn) {
        return new ServerResult(fn, this);
    }

}
