// Stand-in for the app's backend server, the order operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Orders {
    private Orders() {}

    static void register(Backend b) {
    }
}
