// Stand-in for the app's backend server, the card operations (adding a card, transactions, transfers, references, referring a friend): registered with standin.Backend,
// answering from its data file backend-data.xml.
//   CLIENTECARDADD   v01 V/P, v02 card code, v03 PIN: adds a free card of <cards> to the user -> AD_esito, AD_messaggio, AD_immagine, AD_audio;
//                    a card that can't be added gets the envelope's error status and the reason
//   MOVLIST          nbloc, v01 R/P or one of v02..v06 = S (causale 01..05): the user's movements -> AD_ArrayOf_movlist
//   TRANSFERFORMLIST the transfer form's fields -> AD_ArrayOf_transferformlist
//   TRANSFERREQUEST  v01 keys, v02 values ('|'-joined; IDCARD = card to receive, PUNTI = points): moves points from the
//                    user's first card -> AD_messaggio01..03 and the user's cards (AD_CRD_num, AD_CRD_* as LOGIN gives them)
//   REFERENZELIST    nbloc, v01 card (blank: the user's first card), v02 A: the card's references -> AD_ArrayOf_referenzelist
//   PRESENTAUNAMICO  v01 EMAIL/SMS, v02 name, v03 surname, v04 e-mail, v05 phone -> AD_esito, AD_messaggio
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

final class Cards {
    private Cards() {}

    /** Movements made while the server runs (transfers), newest last. */
    private static final List<Element> movements = Collections.synchronizedList(new ArrayList<>());
    /** Invitations sent while the server runs (PRESENTAUNAMICO), one map each. */
    static final List<Map<String, String>> invitations = Collections.synchronizedList(new ArrayList<>());

    static void register(Backend b) {
        b.register("CLIENTECARDADD", f -> addCard(b, f));
        b.register("MOVLIST", f -> movList(b, f));
        b.register("TRANSFERFORMLIST", f -> transferForm(b, f));
        b.register("TRANSFERREQUEST", f -> transfer(b, f));
        b.register("REFERENZELIST", f -> references(b, f));
        b.register("PRESENTAUNAMICO", f -> invite(b, f));
    }

    private static Element section(Backend b) { return Backend.child(b.data(), "cards"); }

    /** The card element with this code among all users' cards, or null. */
    private static Element heldCard(Backend b, String code) {
        for (Element u : Backend.children(b.data(), "user"))
            for (Element c : Backend.children(u, "card"))
                if (c.getAttribute("idcard").equals(code)) return c;
        return null;
    }

    private static String addCard(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String type = f.getOrDefault("v01", ""), code = f.getOrDefault("v02", "").trim(), pin = f.getOrDefault("v03", "");
        if (!type.equals("V") && !type.equals("P")) return r.error("4", "CLIENTECARDADD: unknown card type '" + type + "' (V or P)");
        if (code.isEmpty()) return r.error("5", "CLIENTECARDADD: no card code");
        synchronized (b.data()) {
            // A card that can't be added is refused as the other refusals are: the envelope's error status and the reason.
            String refusal = null;
            Element free = null;
            for (Element c : Backend.children(section(b), "free"))
                if (c.getAttribute("idcard").equals(code)) free = c;
            if (heldCard(b, code) != null) refusal = "The card " + code + " is already registered";
            else if (free == null) refusal = "The card " + code + " does not exist";
            else if (!free.getAttribute("type").equals(type))
                refusal = "The card " + code + " is not a " + (type.equals("V") ? "virtual" : "physical") + " card";
            else if (type.equals("P") && !free.getAttribute("pin").isEmpty() && !free.getAttribute("pin").equals(pin))
                refusal = "Wrong PIN for the card " + code;
            if (refusal != null) return r.error("6", refusal);
            Element card = user.getOwnerDocument().createElement("card");
            card.setAttribute("idcard", code);
            card.setAttribute("pwd", free.getAttribute("pin"));
            card.setAttribute("statocard", "A");
            card.setAttribute("blacklist", "N");
            card.setAttribute("saldor", "0");
            card.setAttribute("saldop", free.getAttribute("saldop").isEmpty() ? "0" : free.getAttribute("saldop"));
            card.setAttribute("datalastr", "");
            card.setAttribute("datalastp", "");
            user.appendChild(card);
        }
        return outcome(r, "OK", "The card " + code + " has been added to your account");
    }

    private static String outcome(Backend.Reply r, String esito, String message) {
        r.tag("AD_esito", esito);
        r.tag("AD_messaggio", message);
        r.tag("AD_immagine", "");
        r.tag("AD_audio", "");
        return r.ok();
    }

    private static String movList(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String kind = f.getOrDefault("v01", ""), causale = "";
        if (!kind.isEmpty() && !kind.equals("R") && !kind.equals("P"))
            return r.error("4", "MOVLIST: unknown movement type '" + kind + "' (R or P)");
        for (int i = 2; i <= 6; i++) {
            String v = f.getOrDefault(String.format("v%02d", i), "");
            if (v.equals("S")) causale = String.format("%02d", i - 1);
            else if (!v.isEmpty()) return r.error("5", "MOVLIST: v" + String.format("%02d", i) + " is '" + v + "' (S or nothing)");
        }
        List<String> cards = new ArrayList<>();
        for (Element c : Backend.children(user, "card")) cards.add(c.getAttribute("idcard"));
        List<Element> all = new ArrayList<>(Backend.children(section(b), "mov"));
        synchronized (movements) { all.addAll(movements); }
        List<Element> items = new ArrayList<>();
        for (Element m : all) {
            if (!cards.contains(m.getAttribute("card"))) continue;
            if (!kind.isEmpty() && !m.getAttribute("tipooperazione").equals(kind)) continue;
            if (!causale.isEmpty() && !m.getAttribute("idcausale").equals(causale)) continue;
            items.add(0, movement(m, user)); // newest first
        }
        r.tag("AD_ope", "MOVLIST");
        Backend.page(r, "AD_ArrayOf_movlist", items, f, 3);
        return r.ok();
    }

    /** One movement as the list shows it: its fields and the text rows computed from them. */
    private static Element movement(Element m, Element user) {
        Element e = m.getOwnerDocument().createElement("item");
        for (String a : new String[] {"idmov", "dataora", "idcausale", "causaledescr", "tipooperazione", "importo", "dareavere", "idpdv", "ragsoc"})
            e.setAttribute(a, m.getAttribute(a));
        long amount = Long.parseLong(m.getAttribute("importo"));
        boolean points = m.getAttribute("tipooperazione").equals("P");
        String sign = m.getAttribute("dareavere").equals("D") ? "-" : "+";
        String digits = points ? String.valueOf(amount) : String.format("%d,%02d", amount / 100, amount % 100);
        e.setAttribute("importodigit", sign + digits);
        e.setAttribute("idcard", m.getAttribute("card"));
        e.setAttribute("clientedescr", user.getAttribute("clientedescr"));
        e.setAttribute("rigatesto01", m.getAttribute("causaledescr"));
        e.setAttribute("rigatesto02", m.getAttribute("dataora") + " " + m.getAttribute("ragsoc"));
        e.setAttribute("rigatesto03", sign + digits + (points ? " points" : " €"));
        e.setAttribute("rigatesto04", "Card " + m.getAttribute("card"));
        e.setAttribute("rigatesto05", "");
        return e;
    }

    private static String transferForm(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "TRANSFERFORMLIST");
        Backend.list(r, "AD_ArrayOf_transferformlist", Backend.children(section(b), "transferfield"));
        return r.ok();
    }

    private static String transfer(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String[] keys = f.getOrDefault("v01", "").split("\\|", -1), values = f.getOrDefault("v02", "").split("\\|", -1);
        String target = "", points = "";
        for (int i = 0; i < keys.length; i++) {
            String v = i < values.length ? values[i].trim() : "";
            if (keys[i].equals("IDCARD")) target = v;
            else if (keys[i].equals("PUNTI")) points = v;
        }
        if (target.isEmpty()) return r.error("4", "TRANSFERREQUEST: no card to transfer to (IDCARD)");
        long amount;
        try { amount = Long.parseLong(points); } catch (NumberFormatException e) { return r.error("5", "TRANSFERREQUEST: '" + points + "' is not a number of points"); }
        if (amount <= 0) return r.error("5", "The points to transfer must be more than 0");
        List<Element> own = Backend.children(user, "card");
        if (own.isEmpty()) return r.error("6", "You have no card to transfer points from");
        Element from = own.get(0);
        String today = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
        synchronized (b.data()) {
            // A transfer that can't be made is the answer's outcome: the form shows why.
            Element to = heldCard(b, target);
            long balance = Long.parseLong(from.getAttribute("saldop"));
            String refusal = to == null ? "The card " + target + " does not exist"
                    : to == from ? "The points can't go to the card they come from"
                    : amount > balance ? "You have " + balance + " points: you can't transfer " + amount : null;
            if (refusal != null) {
                r.tag("AD_messaggio01", "Transfer refused");
                r.tag("AD_messaggio02", refusal);
                r.tag("AD_messaggio03", "");
                Backend.cardTags(r, user);
                return r.ok();
            }
            from.setAttribute("saldop", String.valueOf(balance - amount));
            to.setAttribute("saldop", String.valueOf(Long.parseLong(to.getAttribute("saldop")) + amount));
            from.setAttribute("datalastp", today);
            to.setAttribute("datalastp", today);
            String now = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
            movements.add(transferMovement(from, "D", amount, now, "Points transferred to card " + target));
            movements.add(transferMovement(to, "A", amount, now, "Points received from card " + from.getAttribute("idcard")));
            r.tag("AD_messaggio01", "Transfer done");
            r.tag("AD_messaggio02", amount + " points transferred to the card " + target);
            r.tag("AD_messaggio03", "Your balance: " + from.getAttribute("saldop") + " points");
            Backend.cardTags(r, user);
        }
        return r.ok();
    }

    private static Element transferMovement(Element card, String dareAvere, long amount, String when, String text) {
        Element m = card.getOwnerDocument().createElement("mov");
        m.setAttribute("card", card.getAttribute("idcard"));
        m.setAttribute("idmov", "T" + (movements.size() + 1));
        m.setAttribute("dataora", when);
        m.setAttribute("idcausale", "05");
        m.setAttribute("causaledescr", text);
        m.setAttribute("tipooperazione", "P");
        m.setAttribute("importo", String.valueOf(amount));
        m.setAttribute("dareavere", dareAvere);
        m.setAttribute("idpdv", "");
        m.setAttribute("ragsoc", "App");
        return m;
    }

    private static String references(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        if (!f.getOrDefault("v02", "").equals("A")) return r.error("4", "REFERENZELIST: unknown list '" + f.getOrDefault("v02", "") + "' (A)");
        String card = f.getOrDefault("v01", "").trim();
        List<Element> own = Backend.children(user, "card");
        if (card.isEmpty()) {
            if (own.isEmpty()) return r.error("5", "You have no card");
            card = own.get(0).getAttribute("idcard");
        } else if (heldCard(b, card) == null) {
            return r.error("6", "The card " + card + " does not exist");
        }
        List<Element> items = new ArrayList<>();
        for (Element ref : Backend.children(section(b), "ref")) {
            if (!ref.getAttribute("card").equals(card)) continue;
            Element e = ref.getOwnerDocument().createElement("item");
            for (String a : new String[] {"idcard", "clientedescr", "cell", "email", "foglia"}) e.setAttribute(a, ref.getAttribute(a));
            items.add(e);
        }
        r.tag("AD_ope", "REFERENZELIST");
        Backend.page(r, "AD_ArrayOf_referenzelist", items, f, 10);
        return r.ok();
    }

    private static String invite(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String channel = f.getOrDefault("v01", ""), name = f.getOrDefault("v02", "").trim();
        String email = f.getOrDefault("v04", "").trim(), phone = f.getOrDefault("v05", "").trim();
        if (!channel.equals("EMAIL") && !channel.equals("SMS")) return r.error("4", "PRESENTAUNAMICO: unknown channel '" + channel + "' (EMAIL or SMS)");
        if (name.isEmpty()) return r.error("5", "Give your friend's name");
        String to = channel.equals("EMAIL") ? email : phone;
        if (to.isEmpty()) return r.error("6", channel.equals("EMAIL") ? "Give your friend's e-mail" : "Give your friend's phone number");
        for (Map<String, String> sent : invitations)
            if (sent.get("to").equalsIgnoreCase(to)) return r.error("7", to + " has already been invited");
        invitations.add(Map.of("user", user.getAttribute("login"), "channel", channel, "name", name,
                "surname", f.getOrDefault("v03", "").trim(), "to", to));
        r.tag("AD_esito", "OK");
        r.tag("AD_messaggio", "Invitation sent to " + name + " (" + to + ")");
        return r.ok();
    }
}
