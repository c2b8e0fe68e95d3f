// Stand-in for the app's backend server, the coupon and contest game operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

final class Coupons {
    private Coupons() {}

    /** Coupons shown a block at a time by COUPONLIST. */
    static final int BLOCK = 3;

    /** The codes of the requestable coupons each user (by login) was given by COUPONIMMEDIATE. */
    private final Map<String, Set<String>> claimed = new ConcurrentHashMap<>();
    /** The play codes already played (CONCORSOGIOCA). */
    private final Set<String> played = ConcurrentHashMap.newKeySet();

    static void register(Backend b) {
        Coupons c = new Coupons(); // what requests change, for the life of this server
        b.register("COUPONLIST", f -> c.couponList(b, f));
        b.register("COUPONGET", f -> c.couponGet(b, f));
        b.register("COUPONIMMEDIATE", f -> c.couponImmediate(b, f));
        b.register("CONCORSOGIOCA", f -> c.play(b, f));
        b.register("GIOCATALIST", f -> c.plays(b, f));
    }

    /** The user's coupons (v01 U) or the coupons the user can request (v01 R: those the user holds left out), one block by nbloc. */
    private String couponList(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String which = f.getOrDefault("v01", "");
        if (!which.equals("U") && !which.equals("R"))
            return b.reply().error("4", "COUPONLIST: unknown coupon list '" + which + "' (U: yours, R: to request)");
        List<Element> items = new ArrayList<>();
        Set<String> mine = claimed.getOrDefault(user.getAttribute("login"), Set.of());
        for (Element c : which.equals("U") ? owned(b, user) : requestable(b))
            if (which.equals("U") || !mine.contains(c.getAttribute("codice"))) items.add(shown(c));
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "COUPONLIST");
        Backend.page(r, "AD_ArrayOf_couponlist", items, f, BLOCK);
        return r.ok();
    }

    /** One coupon's detail (v01 = its code): the user's own, or a requestable one (without a code to show until given). */
    private String couponGet(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim();
        if (code.isEmpty()) return b.reply().error("4", "COUPONGET: no coupon code (v01)");
        Element coupon = find(owned(b, user), code);
        boolean own = coupon != null;
        if (!own) coupon = find(requestable(b), code);
        if (coupon == null) return b.reply().error("5", "Coupon '" + code + "' does not exist");
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "COUPONGET");
        for (Attr a : Backend.attrs(shown(coupon)))
            r.tag("AD_COUP_" + a.getName(), !own && a.getName().equals("barcode") ? "" : a.getValue());
        if (!own) r.tag("AD_COUP_statocoupon", "R");
        return r.ok();
    }

    /** Gives the user the requestable coupon v01; a coupon already given is refused. */
    private String couponImmediate(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim();
        if (code.isEmpty()) return b.reply().error("4", "COUPONIMMEDIATE: no coupon code (v01)");
        Element coupon = find(requestable(b), code);
        if (coupon == null) return b.reply().error("5", "Coupon '" + code + "' cannot be requested");
        Set<String> mine = claimed.computeIfAbsent(user.getAttribute("login"), k -> ConcurrentHashMap.newKeySet());
        if (!mine.add(code)) return b.reply().error("6", "You already have the coupon '" + coupon.getAttribute("titolo") + "'");
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "COUPONIMMEDIATE");
        r.tag("AD_messaggio", "The coupon '" + coupon.getAttribute("titolo") + "' is yours");
        return r.ok();
    }

    /** Plays the code v01: its outcome, message, image and sound; a code played before or unknown is refused. */
    private String play(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim();
        if (code.isEmpty()) return b.reply().error("4", "CONCORSOGIOCA: no play code (v01)");
        Element play = null;
        for (Element p : Backend.children(section(b), "play"))
            if (p.getAttribute("code").equals(code) && (p.getAttribute("user").isEmpty()
                    || p.getAttribute("user").equalsIgnoreCase(user.getAttribute("login")))) play = p;
        if (play == null) return b.reply().error("5", "The code " + code + " is not a valid play");
        if (!played.add(code)) return b.reply().error("6", "The code " + code + " has already been played");
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "CONCORSOGIOCA");
        r.tag("AD_esito", play.getAttribute("esito"));
        r.tag("AD_messaggio", play.getAttribute("messaggio"));
        r.tag("AD_immagine", file(b, play.getAttribute("immagine")));
        r.tag("AD_audio", file(b, play.getAttribute("audio")));
        return r.ok();
    }

    /** The user's next own play not played yet: its code and message (both empty when none is left). */
    private String plays(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "GIOCATALIST");
        String code = "", message = "";
        for (Element p : Backend.children(section(b), "play"))
            if (p.getAttribute("user").equalsIgnoreCase(user.getAttribute("login")) && !played.contains(p.getAttribute("code"))) {
                code = p.getAttribute("code");
                message = "You have a play to use: " + code;
                break;
            }
        r.tag("AD_codice", code);
        r.tag("AD_messaggio", message);
        return r.ok();
    }

    // ---------------------------------------------------------------- data

    private static Element section(Backend b) {
        return Backend.child(b.data(), "coupons");
    }

    /** The user's coupons: those the data gives the user, then those requested, in the order of the data. */
    private List<Element> owned(Backend b, Element user) {
        String login = user.getAttribute("login");
        Set<String> mine = claimed.getOrDefault(login, Set.of());
        List<Element> list = new ArrayList<>();
        for (Element c : Backend.children(section(b), "coupon"))
            if (c.getAttribute("list").equals("U") && c.getAttribute("user").equalsIgnoreCase(login)) list.add(c);
        for (Element c : requestable(b))
            if (mine.contains(c.getAttribute("codice"))) {
                Element given = (Element) c.cloneNode(false);
                given.removeAttribute("url"); // the link to request it goes once it is the user's
                list.add(given);
            }
        return list;
    }

    private static List<Element> requestable(Backend b) {
        List<Element> list = new ArrayList<>();
        for (Element c : Backend.children(section(b), "coupon"))
            if (c.getAttribute("list").equals("R")) list.add(c);
        return list;
    }

    private static Element find(List<Element> coupons, String code) {
        for (Element c : coupons) if (c.getAttribute("codice").equals(code)) return c;
        return null;
    }

    /** The coupon as the app gets it: without the data's own list and user attributes. */
    private static Element shown(Element c) {
        Element copy = (Element) c.cloneNode(false);
        copy.removeAttribute("list");
        copy.removeAttribute("user");
        return copy;
    }

    /** The address of a placeholder file the stand-in serves, or "" for none. */
    private static String file(Backend b, String name) {
        return name.isEmpty() ? "" : b.url() + name;
    }
}
