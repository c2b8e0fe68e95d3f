// Stand-in for the app's backend server, the sign-in operations beside LOGIN, LOGINLIST and PUSHREG (password recovery, help, Facebook and Google sign-in): registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class SignIn {
    private SignIn() {}

    static void register(Backend b) {
    }
}
