// Stand-in for the app's backend server, the order operations: registered with standin.Backend,
// answering from its data file backend-data.xml; and the payment page a web payment opens (GET pay?order=N).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.w3c.dom.Element;

final class Orders {
    private Orders() {}

    /** The orders ORDERREQUEST placed, for the life of the server: number, user, total, payment, status. */
    static final List<Map<String, String>> ORDERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger NEXT = new AtomicInteger(1);

    static void register(Backend b) {
        b.register("ORDERITEMLIST", f -> productList(b, f));
        b.register("ORDERSHIPPINGLIST", f -> shippingList(b, f));
        b.register("ORDERDATELIST", f -> dateList(b, f));
        b.register("ORDERPAYMENTLIST", f -> paymentList(b, f));
        b.register("ORDERFORMLIST", f -> formList(b, f));
        b.register("ORDERREQUEST", f -> request(b, f));
        b.page("/pay", f -> pay(b, f));
    }

    private static Element section(Backend b) { return Backend.child(b.data(), "orders"); }

    /** A copy of the element holding only the named attributes (the tags the app reads). */
    private static Element only(Element e, String... names) {
        Element copy = (Element) e.cloneNode(false);
        Set<String> keep = Set.of(names);
        for (org.w3c.dom.Attr a : Backend.attrs(e)) if (!keep.contains(a.getName())) copy.removeAttribute(a.getName());
        return copy;
    }

    private static Element find(Backend b, String name, String code) {
        for (Element e : Backend.children(section(b), name)) if (e.getAttribute("codice").equals(code)) return e;
        return null;
    }

    /** The products of a new order, each with its option groups (AD_varianti: group##title##min##max##option##name##price, "||"-joined). */
    private static String productList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "ORDERITEMLIST");
        Backend.list(r, "AD_ArrayOf_orderitemlist", Backend.children(section(b), "product"));
        return r.ok();
    }

    /**
     * The cart the request describes (v01 product codes, v02 quantities, v03 each entry's options "##"-joined,
     * all '|'-joined): its total in hundredths and item count, or an error text in [error].
     */
    private static long[] cart(Backend b, Map<String, String> f, StringBuilder error) {
        String codes = f.getOrDefault("v01", "").trim();
        if (codes.isEmpty()) { error.append("The order has no products"); return null; }
        String[] code = codes.split("\\|", -1);
        String[] qty = f.getOrDefault("v02", "").split("\\|", -1);
        String[] variants = f.getOrDefault("v03", "").split("\\|", -1);
        if (qty.length != code.length) { error.append("The order has ").append(code.length).append(" products but ").append(qty.length).append(" quantities"); return null; }
        long total = 0, count = 0;
        for (int i = 0; i < code.length; i++) {
            Element p = find(b, "product", code[i]);
            if (p == null) { error.append("Unknown product '").append(code[i]).append("'"); return null; }
            int n;
            try { n = Integer.parseInt(qty[i].trim()); } catch (NumberFormatException e) { n = 0; }
            if (n <= 0) { error.append("Wrong quantity '").append(qty[i]).append("' of product '").append(code[i]).append("'"); return null; }
            long price = Long.parseLong(p.getAttribute("prezzo"));
            String chosen = variants.length == code.length ? variants[i] : "";
            Map<String, String> options = new ConcurrentHashMap<>(); // option code -> price
            for (String entry : p.getAttribute("varianti").split("\\|\\|"))
                if (!entry.isBlank()) { String[] v = entry.split("##", -1); options.put(v[4], v.length > 6 ? v[6] : "0"); }
            for (String option : chosen.split("##")) {
                if (option.isEmpty()) continue;
                String extra = options.get(option);
                if (extra == null) { error.append("Unknown option '").append(option).append("' of product '").append(code[i]).append("'"); return null; }
                price += extra.isEmpty() ? 0 : Long.parseLong(extra);
            }
            total += price * n;
            count += n;
        }
        return new long[] {total, count};
    }

    private static String money(long hundredths) { return String.format(Locale.ROOT, "%d.%02d", hundredths / 100, hundredths % 100); }

    /** The shipping methods for the cart (v01..v03). */
    private static String shippingList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        StringBuilder error = new StringBuilder();
        if (cart(b, f, error) == null) return r.error("30", error.toString());
        List<Element> out = new ArrayList<>();
        for (Element s : Backend.children(section(b), "shipping")) out.add(only(s, "codice", "rigatesto01", "rigatesto02"));
        r.tag("AD_ope", "ORDERSHIPPINGLIST");
        Backend.list(r, "AD_ArrayOf_ordershippinglist", out);
        return r.ok();
    }

    private static String checkShipping(Backend b, Map<String, String> f) {
        String code = f.getOrDefault("v04", "").trim();
        return find(b, "shipping", code) == null ? "Unknown shipping method '" + code + "'" : null;
    }

    private static Element date(Backend b, Map<String, String> f) {
        String shipping = f.getOrDefault("v04", "").trim(), code = f.getOrDefault("v05", "").trim();
        for (Element d : Backend.children(section(b), "date"))
            if (d.getAttribute("codice").equals(code) && d.getAttribute("shipping").equals(shipping)) return d;
        return null;
    }

    /** The delivery dates of the chosen shipping method (v04) for the cart (v01..v03). */
    private static String dateList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        StringBuilder error = new StringBuilder();
        if (cart(b, f, error) == null) return r.error("30", error.toString());
        String wrong = checkShipping(b, f);
        if (wrong != null) return r.error("31", wrong);
        List<Element> out = new ArrayList<>();
        for (Element d : Backend.children(section(b), "date"))
            if (d.getAttribute("shipping").equals(f.get("v04").trim())) out.add(only(d, "codice", "sezcodice", "seztitolo", "rigatesto01", "rigaparam01"));
        r.tag("AD_ope", "ORDERDATELIST");
        Backend.list(r, "AD_ArrayOf_orderdatelist", out);
        return r.ok();
    }

    /** The payment methods for the cart, shipping method (v04) and date (v05). */
    private static String paymentList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String wrong = checkUpTo(b, f, 5);
        if (wrong != null) return r.error("32", wrong);
        List<Element> out = new ArrayList<>();
        for (Element p : Backend.children(section(b), "payment")) out.add(only(p, "codice", "rigatesto01", "rigatesto02"));
        r.tag("AD_ope", "ORDERPAYMENTLIST");
        Backend.list(r, "AD_ArrayOf_orderpaymentlist", out);
        return r.ok();
    }

    /** The error text of the first wrong value among v01..v[upTo], or null. */
    private static String checkUpTo(Backend b, Map<String, String> f, int upTo) {
        StringBuilder error = new StringBuilder();
        if (cart(b, f, error) == null) return error.toString();
        String wrong = checkShipping(b, f);
        if (wrong != null) return wrong;
        if (date(b, f) == null) return "Unknown delivery date '" + f.getOrDefault("v05", "") + "'";
        if (upTo >= 6 && find(b, "payment", f.getOrDefault("v06", "").trim()) == null)
            return "Unknown payment method '" + f.getOrDefault("v06", "") + "'";
        return null;
    }

    /** The order's closing form (v01..v06): a summary paragraph with the total, then the data's form fields. */
    private static String formList(Backend b, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String wrong = checkUpTo(b, f, 6);
        if (wrong != null) return r.error("33", wrong);
        long[] cart = cart(b, f, new StringBuilder());
        long total = cart[0] + Long.parseLong(find(b, "shipping", f.get("v04").trim()).getAttribute("cost"));
        List<Element> out = new ArrayList<>();
        Element summary = section(b).getOwnerDocument().createElement("field");
        summary.setAttribute("sezcodice", "Your order");
        summary.setAttribute("seztitolo", "Order");
        summary.setAttribute("codice", "TBORDINE.PREZZOTOTALE");
        summary.setAttribute("titolo", "Total");
        summary.setAttribute("valore", cart[1] + " items, total " + money(total) + " (" + date(b, f).getAttribute("rigatesto01") + ")");
        summary.setAttribute("param01", "PARAGRAPH");
        out.add(summary);
        out.addAll(Backend.children(Backend.child(section(b), "form"), "field"));
        r.tag("AD_ope", "ORDERFORMLIST");
        Backend.list(r, "AD_ArrayOf_orderformlist", out);
        return r.ok();
    }

    /**
     * Places the order (v01..v06 as ORDERFORMLIST, v07 the form's keys and v08 its values, '|'-joined): it is kept
     * with its total; the answer's three messages tell its number and total, and a web payment method gives the
     * payment page's address (AD_url) on this server's loopback port.
     */
    private static String request(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String wrong = checkUpTo(b, f, 6);
        if (wrong != null) return r.error("34", wrong);
        String[] keys = f.getOrDefault("v07", "").split("\\|", -1), values = f.getOrDefault("v08", "").split("\\|", -1);
        Set<String> known = new HashSet<>();
        for (Element field : Backend.children(Backend.child(section(b), "form"), "field")) {
            known.add(field.getAttribute("codice"));
            boolean given = false;
            for (int i = 0; i < keys.length && i < values.length; i++) given |= keys[i].equals(field.getAttribute("codice")) && !values[i].isBlank();
            if ("S".equals(field.getAttribute("param04")) && !given) return r.error("35", "'" + field.getAttribute("titolo") + "' is required");
        }
        for (String key : keys) if (!key.isEmpty() && !known.contains(key)) return r.error("36", "Unknown form field '" + key + "'");
        long total = cart(b, f, new StringBuilder())[0] + Long.parseLong(find(b, "shipping", f.get("v04").trim()).getAttribute("cost"));
        Element payment = find(b, "payment", f.get("v06").trim());
        boolean web = "S".equals(payment.getAttribute("web"));
        String number = String.format(Locale.ROOT, "%04d", NEXT.getAndIncrement());
        Map<String, String> order = new ConcurrentHashMap<>();
        order.put("number", number);
        order.put("user", user.getAttribute("login"));
        order.put("total", money(total));
        order.put("payment", payment.getAttribute("codice"));
        order.put("status", web ? "WAITING" : "PLACED");
        ORDERS.add(order);
        r.tag("AD_ope", "ORDERREQUEST");
        r.tag("AD_messaggio01", "Order " + number + " received");
        r.tag("AD_messaggio02", "Total " + money(total));
        r.tag("AD_messaggio03", web ? "Waiting for the payment" : payment.getAttribute("rigatesto01"));
        r.tag("AD_url", web ? b.url() + "pay?order=" + number : "");
        return r.ok();
    }

    private static Map<String, String> order(String number) {
        for (Map<String, String> o : ORDERS) if (o.get("number").equals(number)) return o;
        return null;
    }

    private static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment</title></head><body>" + body + "</body></html>";
    }

    private static String json(String... pairs) {
        StringBuilder s = new StringBuilder("{");
        for (int i = 0; i < pairs.length; i += 2)
            s.append(i == 0 ? "" : ",").append('"').append(pairs[i]).append("\":\"").append(pairs[i + 1].replace("\"", "\\\"")).append('"');
        return s.append('}').toString();
    }

    /**
     * The payment page of an order ORDERREQUEST left waiting (GET pay?order=N): its number and total, a Pay and a
     * Cancel button. Each button asks this page again, with pay=S or pay=N, and hands the answer to the app's web
     * screen through its JSBridge: close(result, '') with the payment's result (JSON: the user's new balances and
     * their dates, status PROCESS, three messages), or close('', message) when cancelled. Paying marks the order paid
     * and puts one point a whole euro of its total on the user's first card; a cancelled order keeps waiting.
     */
    private static String pay(Backend b, Map<String, String> f) {
        String number = f.getOrDefault("order", "").trim(), answer = f.getOrDefault("pay", "");
        Map<String, String> order = order(number);
        String wrong = order == null ? "Unknown order '" + number + "'"
            : !order.get("status").equals("WAITING") ? "Order " + number + " is not waiting for a payment" : null;
        if (answer.equals("N")) return wrong != null ? wrong : "The payment of order " + number + " was cancelled";
        if (answer.equals("S")) {
            if (wrong != null) return json("status", "ERROR", "message1", wrong);
            order.put("status", "PAID");
            Element card = Backend.children(b.findUser(order.get("user")), "card").get(0);
            int points = Integer.parseInt(order.get("total").split("\\.")[0]);
            card.setAttribute("saldop", String.valueOf(Long.parseLong(card.getAttribute("saldop")) + points));
            card.setAttribute("datalastp", new SimpleDateFormat("dd/MM/yyyy").format(new Date()));
            return json("saldop", card.getAttribute("saldop"), "datalastp", card.getAttribute("datalastp"),
                "saldor", card.getAttribute("saldor"), "datalastr", card.getAttribute("datalastr"), "status", "PROCESS",
                "message1", "Order " + number + " paid", "message2", "Total " + order.get("total"),
                "message3", points + " points added to your card");
        }
        if (wrong != null) return html("<p>" + wrong + "</p><button onclick=\"JSBridge.close('', '" + wrong.replace("'", "\\'") + "')\">Close</button>");
        String self = "pay?order=" + number + "&pay=";
        return html("<h1>Order " + number + "</h1><p>Total " + order.get("total") + "</p>"
            + "<button onclick=\"answer('S')\">Pay</button> <button onclick=\"answer('N')\">Cancel</button>"
            + "<script>function answer(pay) { fetch('" + self + "' + pay).then(r => r.text())"
            + ".then(t => pay == 'S' ? JSBridge.close(t, '') : JSBridge.close('', t)); }</script>");
    }
}
