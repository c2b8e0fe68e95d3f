// Stand-in for the app's backend server, the rewards operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Rewards {
    private Rewards() {}

    static void register(Backend b) {
    }
}
