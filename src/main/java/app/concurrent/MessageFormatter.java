package app.concurrent;

abstract public class MessageFormatter {
    /** Concatenates the prefix, the first number, the separator and the second number. */
    public static String join(int padCount, int timeSpanToMillis, String prefix, String firstPartKey){
        // padCount comes before timeSpanToMillis despite parameter order: join(3, 500, "a", ":")
        // gives "a3:500".
        return prefix +
                padCount +
                firstPartKey +
                timeSpanToMillis;
    }
}
