// Stand-in for the app's backend server, the points-of-sale operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Shops {
    private Shops() {}

    static void register(Backend b) {
    }
}
