// Stand-in for the app's backend server, the booking and event operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Bookings {
    private Bookings() {}

    static void register(Backend b) {
    }
}
