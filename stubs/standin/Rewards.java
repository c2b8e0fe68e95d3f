// Stand-in for the app's backend server, the rewards operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
//   AWARDCATEGORYLIST (nbloc): the reward categories, AD_ArrayOf_awardcategorylist (codice, icona, titolo01, titolo02,
//     param01, param02, numpdv = how many rewards the category holds).
//   PREMIOLIST (nbloc, one of v01..v06 = S: the filter tab, v07 = category code or blank for all):
//     AD_ArrayOf_premiolist (idpremio, descr, nrpunti, richiedi, richiedimessaggio, note, contributo, immagine,
//     immagini, descragg, categoria, ritiro, modalitaritiro); richiedi = S while the reward has pieces left.
//   RICHIEDIPREMIO (v01 = reward id, v02 = the option picked from its notes, v03 = the free note, v04 = the delivery
//     address, nine fields joined by '|', or nine empty fields and an e-mail): takes the reward's points off the
//     first card's points balance (saldor) and one piece off the reward; answers AD_messaggio01..03 and the user's
//     cards (AD_CRD_num, AD_CRD_* as LOGIN reports them).
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiPredicate;
import org.w3c.dom.Element;

final class Rewards {
    private Rewards() {}

    /** Pieces left of each reward that has a limited number (the data's "pezzi"), by reward id. */
    private static final Map<String, Integer> left = new ConcurrentHashMap<>();
    /** The requests made, by user login: the reward ids, oldest first. */
    private static final Map<String, List<String>> requests = new ConcurrentHashMap<>();

    /** The list filters by tab key (v01..v06): which rewards each shows to the user. */
    private static final Map<String, BiPredicate<Element, Element>> FILTERS = Map.of(
            "v01", (r, user) -> available(r) && points(r) <= balance(user), // within reach of the user's points
            "v02", (r, user) -> r.getAttribute("ritiro").equals("S"),       // sent to the user's address
            "v03", (r, user) -> true,                                       // all
            "v04", (r, user) -> available(r),                               // still available
            "v05", (r, user) -> !r.getAttribute("note").isEmpty(),          // with options to choose from
            "v06", (r, user) -> !available(r));                             // sold out

    static void register(Backend b) {
        b.register("AWARDCATEGORYLIST", f -> categories(b, f));
        b.register("PREMIOLIST", f -> rewards(b, f));
        b.register("RICHIEDIPREMIO", f -> request(b, f));
    }

    private static Element section(Backend b) { return Backend.child(b.data(), "rewards"); }

    private static String categories(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        List<Element> items = new ArrayList<>();
        for (Element c : Backend.children(section(b), "category")) {
            Element item = (Element) c.cloneNode(false);
            item.setAttribute("numpdv", String.valueOf(inCategory(b, c.getAttribute("codice")).size()));
            items.add(item);
        }
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "AWARDCATEGORYLIST");
        Backend.page(r, "AD_ArrayOf_awardcategorylist", items, f, 10);
        return r.ok();
    }

    private static String rewards(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        BiPredicate<Element, Element> filter = null;
        for (String v : FILTERS.keySet()) if ("S".equals(f.get(v))) filter = FILTERS.get(v);
        if (filter == null) return b.reply().error("4", "PREMIOLIST: no filter chosen (one of v01 to v06 = S)");
        String category = f.getOrDefault("v07", "").trim();
        if (!category.isEmpty() && category(b, category) == null)
            return b.reply().error("5", "PREMIOLIST: unknown reward category '" + category + "'");
        List<Element> items = new ArrayList<>();
        for (Element reward : inCategory(b, category)) {
            if (!filter.test(reward, user)) continue;
            Element item = (Element) reward.cloneNode(false);
            item.removeAttribute("pezzi");
            item.setAttribute("richiedi", available(reward) ? "S" : "N");
            items.add(item);
        }
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "PREMIOLIST");
        Backend.page(r, "AD_ArrayOf_premiolist", items, f, 5);
        return r.ok();
    }

    private static String request(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String id = f.getOrDefault("v01", "").trim();
        if (id.isEmpty()) return b.reply().error("4", "RICHIEDIPREMIO: no reward given (v01)");
        Element reward = reward(b, id);
        if (reward == null) return b.reply().error("5", "RICHIEDIPREMIO: unknown reward '" + id + "'");
        String option = f.getOrDefault("v02", "").trim(), note = f.getOrDefault("v03", "").trim();
        List<String> options = Arrays.asList(reward.getAttribute("note").split("\\|"));
        if (!reward.getAttribute("note").isEmpty() && !options.contains(option))
            return b.reply().error("6", "Choose one of the options of '" + reward.getAttribute("descr") + "': " + String.join(", ", options));
        String[] address = (f.getOrDefault("v04", "") + " ").split("\\|");
        boolean shipped = reward.getAttribute("ritiro").equals("S");
        if (shipped && (address.length < 9 || address[0].isBlank() || address[2].isBlank() || address[4].isBlank()))
            return b.reply().error("7", "'" + reward.getAttribute("descr") + "' is sent to your address: name, street and city are needed");
        Element card = Backend.child(user, "card");
        synchronized (Rewards.class) {
            if (!available(reward))
                return b.reply().error("8", "'" + reward.getAttribute("descr") + "' is no longer available");
            int points = points(reward), balance = balance(user);
            if (card == null || balance < points)
                return b.reply().error("9", "Not enough points for '" + reward.getAttribute("descr") + "': it takes "
                        + points + ", your balance is " + balance);
            card.setAttribute("saldor", String.valueOf(balance - points));
            if (!reward.getAttribute("pezzi").isEmpty()) left.put(id, left(reward) - 1);
            requests.computeIfAbsent(user.getAttribute("login"), k -> new ArrayList<>()).add(id);
        }
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "RICHIEDIPREMIO");
        r.tag("AD_messaggio01", "Request sent");
        StringBuilder text = new StringBuilder("Your request for <b>").append(reward.getAttribute("descr")).append("</b> has been received.");
        if (!option.isEmpty()) text.append("\nOption: ").append(option);
        if (!note.isEmpty()) text.append("\nNote: ").append(note);
        if (shipped) text.append("\nIt will be sent to ").append(address[0]).append(", ").append(address[2]).append(", ")
                .append(address[3]).append(" ").append(address[4]);
        r.tag("AD_messaggio02", text.toString());
        r.tag("AD_messaggio03", "Request no. " + requests.get(user.getAttribute("login")).size() + ": "
                + reward.getAttribute("nrpunti") + " points taken from card " + card.getAttribute("idcard"));
        Backend.cardTags(r, user);
        return r.ok();
    }

    /** The rewards of the category {@code code}, or all of them for a blank code. */
    private static List<Element> inCategory(Backend b, String code) {
        List<Element> out = new ArrayList<>();
        for (Element r : Backend.children(section(b), "reward"))
            if (code.isEmpty() || r.getAttribute("categoria").equals(code)) out.add(r);
        return out;
    }

    private static Element category(Backend b, String code) {
        for (Element c : Backend.children(section(b), "category")) if (c.getAttribute("codice").equals(code)) return c;
        return null;
    }

    private static Element reward(Backend b, String id) {
        for (Element r : Backend.children(section(b), "reward")) if (r.getAttribute("idpremio").equals(id)) return r;
        return null;
    }

    private static int left(Element reward) {
        return left.getOrDefault(reward.getAttribute("idpremio"), Integer.parseInt(reward.getAttribute("pezzi")));
    }

    private static boolean available(Element reward) {
        return reward.getAttribute("pezzi").isEmpty() || left(reward) > 0;
    }

    private static int points(Element reward) { return Integer.parseInt(reward.getAttribute("nrpunti")); }

    /** The points balance of the user's first card. */
    private static int balance(Element user) {
        Element card = Backend.child(user, "card");
        return card == null ? 0 : Integer.parseInt(card.getAttribute("saldor"));
    }
}
