package app.ui2;

/**
 * Wraps alternateInstance with key 1290632702, so it draws AlternateContent.
 */
public abstract class SearchIconLambdaB {
    public static final R0.a_2 lambda;

    static {
        SearchIconPainter searchIconPainter = SearchIconPainter.alternateInstance;
        lambda = new R0.a_2(1290632702, searchIconPainter, false);
    }
}
