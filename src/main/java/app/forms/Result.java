/*
 * Server reply contract: value, status, message, a more-blocks flag, and mapping.
 */
package app.forms;

public interface Result {

    Object getValue();

    ServerResult map(kotlin.jvm.functions.Function1 fn);

    results.ResultBody getStatus();

    String getMessage();

    boolean hasMore();

    boolean isSuccessful();
}
