// Stand-in for the app's backend server, the points-of-sale operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.w3c.dom.Element;

final class Shops {
    private Shops() {}

    /** Shops a block of a list. */
    static final int BLOCK = 4;

    static void register(Backend b) {
        // Each user's favourite shops (by login), first read from the data's pref elements, then kept as PDVPREF sets them.
        Map<String, Set<String>> prefs = new ConcurrentHashMap<>();
        b.register("STORECATEGORYLIST", f -> categoryList(b, f));
        b.register("PDVLIST", f -> shopList(b, prefs, f));
        b.register("PDVPREF", f -> preference(b, prefs, f));
    }

    private static Element section(Backend b) { return Backend.child(b.data(), "shops"); }

    /** The shop categories (nbloc), each with its count of shops (AD_numpdv). */
    private static String categoryList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        List<Element> out = new ArrayList<>();
        for (Element c : Backend.children(section(b), "category")) {
            Element item = (Element) c.cloneNode(false);
            item.setAttribute("numpdv", String.valueOf(shopsOf(b, c.getAttribute("codice")).size()));
            out.add(item);
        }
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "STORECATEGORYLIST");
        Backend.page(r, "AD_ArrayOf_storecategorylist", out, f, 10);
        return r.ok();
    }

    /**
     * The shops (nbloc): v10 a category (blank: all), v02 a search text (sign, name, address or city), and the
     * filter's column set to S: v01 all, v04 the user's favourites, v03 nearby (ordered by distance from the
     * request's lat/lon). Each shop's AD_pref is S when it is one of the user's favourites.
     */
    private static String shopList(Backend b, Map<String, Set<String>> prefs, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String category = f.getOrDefault("v10", "").trim();
        if (!category.isEmpty() && category(b, category) == null)
            return r.error("20", "Unknown shop category '" + category + "'");
        String filter = "";
        for (String column : new String[] {"v01", "v03", "v04", "v05", "v06", "v07", "v08", "v09"})
            if ("S".equals(f.get(column))) filter = column;
        if (!filter.isEmpty() && !filter.equals("v01") && !filter.equals("v03") && !filter.equals("v04"))
            return r.error("21", "Unknown shop filter " + filter);
        Set<String> favourites = favourites(b, prefs, user.getAttribute("login"));
        String search = f.getOrDefault("v02", "").trim().toLowerCase(Locale.ROOT);
        List<Element> out = new ArrayList<>();
        for (Element shop : category.isEmpty() ? Backend.children(section(b), "shop") : shopsOf(b, category)) {
            String id = shop.getAttribute("idpdv");
            if (filter.equals("v04") && !favourites.contains(id)) continue;
            String text = String.join(" ", shop.getAttribute("insegna"), shop.getAttribute("ragsoc"),
                    shop.getAttribute("indirizzo"), shop.getAttribute("citta")).toLowerCase(Locale.ROOT);
            if (!search.isEmpty() && !text.contains(search)) continue;
            Element item = (Element) shop.cloneNode(false);
            item.removeAttribute("categoria");
            item.setAttribute("pref", favourites.contains(id) ? "S" : "N");
            out.add(item);
        }
        if (filter.equals("v03")) {
            double lat, lon;
            try {
                lat = Double.parseDouble(f.getOrDefault("lat", "").trim());
                lon = Double.parseDouble(f.getOrDefault("lon", "").trim());
            } catch (NumberFormatException e) {
                return r.error("22", "The device's position is not known: nearby shops can't be listed");
            }
            out.sort(Comparator.comparingDouble(s -> distance(lat, lon, s)));
        }
        r.tag("AD_ope", "PDVLIST");
        Backend.page(r, "AD_ArrayOf_pdvlist", out, f, BLOCK);
        return r.ok();
    }

    /** Adds (v02 = A) or removes (D) the shop v01 to or from the user's favourites. */
    private static String preference(Backend b, Map<String, Set<String>> prefs, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String id = f.getOrDefault("v01", "").trim();
        if (shop(b, id) == null) return r.error("23", "Unknown shop '" + id + "'");
        String action = f.getOrDefault("v02", "").trim();
        Set<String> favourites = favourites(b, prefs, user.getAttribute("login"));
        if (action.equals("A")) favourites.add(id);
        else if (action.equals("D")) favourites.remove(id);
        else return r.error("24", "PDVPREF: unknown action '" + action + "' (A adds, D removes)");
        r.tag("AD_ope", "PDVPREF");
        return r.ok();
    }

    private static Set<String> favourites(Backend b, Map<String, Set<String>> prefs, String login) {
        return prefs.computeIfAbsent(login.toLowerCase(Locale.ROOT), key -> {
            Set<String> set = java.util.Collections.synchronizedSet(new LinkedHashSet<>());
            for (Element p : Backend.children(section(b), "pref"))
                if (p.getAttribute("user").equalsIgnoreCase(login)) set.add(p.getAttribute("shop"));
            return set;
        });
    }

    private static Element category(Backend b, String code) {
        for (Element c : Backend.children(section(b), "category")) if (c.getAttribute("codice").equals(code)) return c;
        return null;
    }

    private static Element shop(Backend b, String id) {
        for (Element s : Backend.children(section(b), "shop")) if (!id.isEmpty() && s.getAttribute("idpdv").equals(id)) return s;
        return null;
    }

    private static List<Element> shopsOf(Backend b, String category) {
        List<Element> list = new ArrayList<>();
        for (Element s : Backend.children(section(b), "shop")) if (s.getAttribute("categoria").equals(category)) list.add(s);
        return list;
    }

    /** Great-circle distance in km from (lat, lon) to the shop. */
    private static double distance(double lat, double lon, Element shop) {
        double lat2 = Double.parseDouble(shop.getAttribute("lat")), lon2 = Double.parseDouble(shop.getAttribute("lon"));
        double dLat = Math.toRadians(lat2 - lat), dLon = Math.toRadians(lon2 - lon);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
