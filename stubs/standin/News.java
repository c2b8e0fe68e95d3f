// Stand-in for the app's backend server, the home and news operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class News {
    private News() {}

    static void register(Backend b) {
    }
}
