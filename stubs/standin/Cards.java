// Stand-in for the app's backend server, the card operations (adding a card, transactions, transfers, references, referring a friend): registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

final class Cards {
    private Cards() {}

    static void register(Backend b) {
    }
}
