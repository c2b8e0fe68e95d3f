/*
 * Wraps SearchIconPainter.defaultInstance in one ComposableLambdaImpl with a fixed key and
 * tracking off, built at class load.
 */
package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SearchIconLambdaA {
    public static final ComposableLambdaImpl lambda;

    static {
        SearchIconPainter searchIconPainter = SearchIconPainter.defaultInstance;
        lambda = new ComposableLambdaImpl(1091790335, false, searchIconPainter);
    }
}
