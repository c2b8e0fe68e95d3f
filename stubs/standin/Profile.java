// Stand-in for the app's backend server, the profile, contact form and custom operation operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Profile {
    private Profile() {}

    static void register(Backend b) {
    }
}
