package app.forms;

/**
 * A response status with an optional value and a flag for further pages.
 */
public interface Result {

    Object getValue();

    ServerResult map(Z7.c_2 fn);

    results.ResultBody getStatus();

    String getMessage();

    boolean hasMore();

    boolean isSuccessful();
}
