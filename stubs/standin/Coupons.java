// Stand-in for the app's backend server, the coupon and contest game operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Coupons {
    private Coupons() {}

    static void register(Backend b) {
    }
}
