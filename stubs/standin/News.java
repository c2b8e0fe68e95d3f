// Stand-in for the app's backend server, the home and news operations: registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.w3c.dom.Element;

/**
 * NEWSLIST (nbloc, v01 = filter key): one block of the news list. NEWSGET (v01 = news code): one news item's detail,
 * with the user's read flag. NEWSREAD (v01 = news code): the user confirms reading it; the item's points go on the
 * user's first card and the reply carries the cards' balances. NEWSSHARE (v01 = news code, v02 = package name of the
 * app it was shared with): the share is recorded. The reads and shares are kept for the life of the server.
 */
final class News {
    private News() {}

    /** News codes read, by user login (besides the logins the data file's letto attribute names). */
    private static final Map<String, Set<String>> read = new ConcurrentHashMap<>();
    /** Package names each news item was shared with, by user login and news code. */
    private static final Map<String, List<String>> shares = new ConcurrentHashMap<>();

    private static final String[] LIST_TAGS = {"tipo", "codice", "titolo", "descrizione", "immagine", "width", "height", "url"};
    private static final String[] DETAIL_TAGS = {"codice", "data", "titolo", "sottotitolo", "descr", "immagine", "immagini",
            "lettotitolo", "azionetipo", "azionetitolo", "azioneparam", "condividi", "condividititolo", "condividiurl",
            "condividiimmagine"};
    private static final String[] IMAGE_TAGS = {"immagine", "condividiimmagine"};

    static void register(Backend b) {
        b.register("NEWSLIST", f -> newsList(b, f));
        b.register("NEWSGET", f -> newsGet(b, f));
        b.register("NEWSREAD", f -> newsRead(b, f));
        b.register("NEWSSHARE", f -> newsShare(b, f));
    }

    private static String newsList(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Element news = Backend.child(b.data(), "news");
        String filter = f.getOrDefault("v01", "").trim();
        List<Element> items = new ArrayList<>();
        boolean known = filter.isEmpty();
        for (Element item : Backend.children(news, "item")) {
            if (!filter.isEmpty() && !item.getAttribute("filtro").equals(filter)) continue;
            known = true;
            Element row = item.getOwnerDocument().createElement("item");
            for (String tag : LIST_TAGS) row.setAttribute(tag, value(b, item, tag));
            items.add(row);
        }
        Backend.Reply r = b.reply();
        if (!known) return r.error("11", "NEWSLIST: unknown news filter '" + filter + "'");
        r.tag("AD_ope", "NEWSLIST");
        Backend.page(r, "AD_ArrayOf_newslist", items, f, Integer.parseInt(news.getAttribute("block")));
        return r.ok();
    }

    private static String newsGet(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Element item = find(b, f.getOrDefault("v01", "").trim());
        Backend.Reply r = b.reply();
        if (item == null) return r.error("10", "NEWSGET: news '" + f.getOrDefault("v01", "") + "' does not exist");
        r.tag("AD_ope", "NEWSGET");
        for (String tag : DETAIL_TAGS) r.tag("AD_NEWS_" + tag, value(b, item, tag));
        // Read: "S"; not read yet: blank, which lets the app offer the read confirmation.
        r.tag("AD_NEWS_letto", hasRead(user, item) ? "S" : "");
        return r.ok();
    }

    private static String newsRead(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim();
        Element item = find(b, code);
        Backend.Reply r = b.reply();
        if (item == null) return r.error("10", "NEWSREAD: news '" + code + "' does not exist");
        if (hasRead(user, item)) return r.error("12", "You have already read '" + item.getAttribute("titolo") + "'");
        String until = item.getAttribute("lettofino");
        if (!until.isEmpty() && new Date().after(endOfDay(until)))
            return r.error("13", "Read confirmations for '" + item.getAttribute("titolo") + "' closed on " + until);
        String login = user.getAttribute("login");
        read.computeIfAbsent(login, k -> ConcurrentHashMap.newKeySet()).add(code);
        int added = item.getAttribute("punti").isEmpty() ? 0 : Integer.parseInt(item.getAttribute("punti"));
        b.addPoints(user, added);
        r.tag("AD_ope", "NEWSREAD");
        r.tag("AD_messaggio", added > 0 ? "Thank you for reading: " + added + " points added to your card" : "Thank you for reading");
        Backend.cardTags(r, user);
        return r.ok();
    }

    private static String newsShare(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim(), app = f.getOrDefault("v02", "").trim();
        Element item = find(b, code);
        Backend.Reply r = b.reply();
        if (item == null) return r.error("10", "NEWSSHARE: news '" + code + "' does not exist");
        if (!item.getAttribute("condividi").equalsIgnoreCase("S"))
            return r.error("14", "'" + item.getAttribute("titolo") + "' cannot be shared");
        if (app.isEmpty()) return r.error("15", "NEWSSHARE: the app the news was shared with is missing");
        shares.computeIfAbsent(user.getAttribute("login") + "|" + code, k -> new ArrayList<>()).add(app);
        r.tag("AD_ope", "NEWSSHARE");
        r.tag("AD_messaggio", "Thank you for sharing '" + item.getAttribute("titolo") + "' with " + app);
        return r.ok();
    }

    private static Element find(Backend b, String code) {
        if (code.isEmpty()) return null;
        for (Element item : Backend.children(Backend.child(b.data(), "news"), "item"))
            if (item.getAttribute("codice").equals(code)) return item;
        return null;
    }

    private static boolean hasRead(Element user, Element item) {
        String login = user.getAttribute("login");
        for (String reader : item.getAttribute("letto").split(" "))
            if (reader.equalsIgnoreCase(login)) return true;
        return read.getOrDefault(login, Set.of()).contains(item.getAttribute("codice"));
    }

    /** The item's value for a tag; an image file name becomes its address on this server. */
    private static String value(Backend b, Element item, String tag) {
        String value = item.getAttribute(tag);
        for (String image : IMAGE_TAGS)
            if (image.equals(tag) && !value.isEmpty()) return b.url() + value;
        return value;
    }

    private static Date endOfDay(String date) {
        try {
            return new Date(new SimpleDateFormat("dd/MM/yyyy").parse(date).getTime() + 24L * 3600 * 1000 - 1);
        } catch (ParseException e) {
            throw new IllegalStateException("news data: bad date " + date, e);
        }
    }
}
