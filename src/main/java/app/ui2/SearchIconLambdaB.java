/*
 * Wraps SearchIconPainter.alternateInstance, which calls ComponentsKt.IconImage, in one
 * ComposableLambdaImpl with a fixed key.
 */
package app.ui2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class SearchIconLambdaB {
    public static final ComposableLambdaImpl lambda;

    static {
        SearchIconPainter searchIconPainter = SearchIconPainter.alternateInstance;
        lambda = new ComposableLambdaImpl(1290632702, false, searchIconPainter);
    }
}
