package app.ui2;

/**
 * Wraps the shared defaultInstance with key 1091790335, so it draws the search icon.
 */
public abstract class SearchIconLambdaA {
    public static final R0.a_2 lambda;

    static {
        SearchIconPainter searchIconPainter = SearchIconPainter.defaultInstance;
        lambda = new R0.a_2(1091790335, searchIconPainter, false);
    }
}
