// Stand-in for the app's backend server, the session's operations beside LOGIN, LOGINLIST and PUSHREG (sign-up, settings, password change, logout): registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Session {
    private Session() {}

    static void register(Backend b) {
    }
}
