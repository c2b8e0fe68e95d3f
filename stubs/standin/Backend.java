// Stand-in for the app's backend server: answers the app's form POSTs (ope=CODE, user, pwd, device
// fields, v01.., nbloc) with the HostData/ApplicationData XML envelope, computed from the request
// and the data file backend-data.xml. JDK only (com.sun.net.httpserver, org.w3c.dom).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class Backend {
    private final int requestedPort;
    private final Element data;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());
    /** Push tokens by user login, set by PUSHREG. */
    private final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Time of each user's last successful LOGIN, reported as AD_UTE_datalastacc by the next one. */
    private final Map<String, String> lastAccess = new ConcurrentHashMap<>();
    /** The operations of each area of the app (News, Cards, ...), each registered by its own file. */
    private final Map<String, Op> ops = new ConcurrentHashMap<>();
    /** The pages an area serves on a GET of its path (the orders' payment page), answering the query's fields. */
    private final Map<String, Op> pages = new ConcurrentHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    /** One operation: the answer to the request's fields. */
    interface Op { String answer(Map<String, String> f); }

    public Backend(int port) {
        this(port, Backend.class.getResourceAsStream("/standin/backend-data.xml"));
    }

    public Backend(int port, File dataFile) throws IOException {
        this(port, new FileInputStream(dataFile));
    }

    public Backend(int port, InputStream dataStream) {
        if (dataStream == null) throw new IllegalStateException("standin/backend-data.xml is not on the class path");
        try (InputStream in = dataStream) {
            this.data = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the stand-in backend data", e);
        }
        this.requestedPort = port;
        SignIn.register(this);
        Session.register(this);
        News.register(this);
        Cards.register(this);
        Rewards.register(this);
        Coupons.register(this);
        Bookings.register(this);
        Shops.register(this);
        Orders.register(this);
        Profile.register(this);
    }

    void register(String ope, Op op) { ops.put(ope, op); }

    void page(String path, Op op) { pages.put(path, op); }

    /** The data file's root element. */
    Element data() { return data; }

    public Backend start() {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + requestedPort, e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port() + "/"; }

    /** The decoded form fields of each request received, oldest first. */
    public List<Map<String, String>> requests() {
        synchronized (requests) { return new ArrayList<>(requests); }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = new Backend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println(backend.url());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Op page = ex.getRequestMethod().equals("GET") ? pages.get(ex.getRequestURI().getPath()) : null;
        if (page != null) {
            byte[] html = page.answer(decodeForm(Objects.toString(ex.getRequestURI().getRawQuery(), ""))).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            ex.sendResponseHeaders(200, html.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(html); }
            return;
        }
        if (ex.getRequestMethod().equals("GET") && ex.getRequestURI().getPath().length() > 1) { serveFile(ex); return; }
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (form.isEmpty() && ex.getRequestURI().getRawQuery() != null) form = ex.getRequestURI().getRawQuery();
        Map<String, String> fields = decodeForm(form);
        requests.add(Collections.unmodifiableMap(fields));
        byte[] body;
        try {
            body = answer(fields).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            body = new Reply().hostError("Server error on " + fields.get("ope") + ": " + e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A file the data names (an image): served from this server's own folder (standin/ on the class path). */
    private void serveFile(HttpExchange ex) throws IOException {
        byte[] body = null;
        InputStream in = Backend.class.getResourceAsStream("/standin" + ex.getRequestURI().getPath());
        if (in != null) try (in) { body = in.readAllBytes(); }
        ex.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        if (body == null) body = new byte[0];
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    static Map<String, String> decodeForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            fields.put(decode(name), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) { // a field that is not valid percent-encoding is taken as sent
            return s;
        }
    }

    // ---------------------------------------------------------------- operations

    private String answer(Map<String, String> f) {
        String ope = f.getOrDefault("ope", "").trim();
        if (ope.isEmpty()) return new Reply().hostError("Request without an operation (ope)");
        switch (ope) {
            case "LOGIN": return login(f);
            case "LOGINLIST": return loginList(f);
            case "PUSHREG": return pushReg(f);
            default:
                Op op = ops.get(ope);
                return op != null ? op.answer(f) : unknown(ope);
        }
    }

    /** Login + configuration: the user's settings, cards, company, graphics and the menu. */
    private String login(Map<String, String> f) {
        Reply r = new Reply();
        Element signedIn = SignIn.tokenUser(this, f); // a sign-in's token (v01 its login type, v02 the token) logs its user in
        if (signedIn == null && SignIn.isTokenLogin(f)) return loginOptions(r).error("4", SignIn.refusal(f));
        String login = signedIn != null ? signedIn.getAttribute("login") : f.getOrDefault("user", "").trim();
        if (login.isEmpty()) return loginOptions(r).error("1", ""); // blank message: the app opens its login screen
        Element user = findUser(login);
        if (user == null) return loginOptions(r).error("2", "User '" + login + "' is not registered");
        if (signedIn == null && !user.getAttribute("password").equals(f.getOrDefault("pwd", "")))
            return loginOptions(r).error("3", "Wrong password for user '" + login + "'");

        r.tag("AD_ope", "LOGIN");
        prefixed(r, child(data, "service"), "AD_SERV_");
        r.tag("AD_UTE_login", user.getAttribute("login"));
        r.tag("AD_UTE_pwd", user.getAttribute("password"));
        String now = new SimpleDateFormat("dd/MM/yyyy HH:mm").format(new Date());
        String previous = lastAccess.put(user.getAttribute("login"), now);
        r.tag("AD_UTE_datalastacc", previous != null ? previous : user.getAttribute("lastaccess"));
        for (Attr a : attrs(user))
            if (!a.getName().equals("login") && !a.getName().equals("password") && !a.getName().equals("lastaccess"))
                r.tag("AD_CLI_" + a.getName(), a.getValue());

        cardTags(r, user);
        prefixed(r, child(data, "cardadd"), "AD_CRD_");
        prefixed(r, child(data, "company"), "AD_AZI_");
        prefixed(r, child(data, "graphics"), "AD_GRAF_");

        List<Element> extras = children(data, "extra");
        r.tag("AD_PARAM_num", String.valueOf(extras.size()));
        for (int i = 0; i < extras.size(); i++)
            r.tag(String.format("AD_PARAM_extra%02d", i + 1), extras.get(i).getAttribute("value"));

        items(r, "AD_ArrayOf_menulist", child(data, "menu"));
        return r.ok();
    }

    /** Login-screen setup on its own: graphics, AD_LOG_* options and the login options list. */
    private String loginList(Map<String, String> f) {
        Reply r = new Reply();
        r.tag("AD_ope", "LOGINLIST");
        return loginOptions(r).ok();
    }

    /** Registers the device's push token (v01 = service, "GCM"; v02 = token) for the logged-in user. */
    private String pushReg(Map<String, String> f) {
        Reply r = new Reply();
        Element user = findUser(f.getOrDefault("user", "").trim());
        if (user == null || !user.getAttribute("password").equals(f.getOrDefault("pwd", "")))
            return r.error("3", "PUSHREG: user '" + f.getOrDefault("user", "") + "' is not logged in");
        String service = f.getOrDefault("v01", ""), token = f.getOrDefault("v02", "");
        if (!service.equals("GCM")) return r.error("4", "PUSHREG: unknown push service '" + service + "'");
        if (token.isBlank()) return r.error("5", "PUSHREG: empty push token");
        pushTokens.put(user.getAttribute("login"), token);
        r.tag("AD_ope", "PUSHREG");
        return r.ok();
    }

    private String unknown(String ope) {
        return new Reply().error("99", "Operation '" + ope + "' is not supported by this server");
    }

    // ---------------------------------------------------------------- answer pieces

    private Reply loginOptions(Reply r) {
        prefixed(r, child(data, "graphics"), "AD_GRAF_");
        prefixed(r, child(data, "login"), "AD_LOG_");
        items(r, "AD_ArrayOf_loginlist", child(data, "loginoptions"));
        return r;
    }

    /** The user the request's user and pwd fields log in, or null. */
    Element user(Map<String, String> f) {
        Element user = findUser(f.getOrDefault("user", "").trim());
        return user != null && user.getAttribute("password").equals(f.getOrDefault("pwd", "")) ? user : null;
    }

    /** The error answer to a request whose user and pwd fields log in no user. */
    String notLoggedIn(Map<String, String> f) {
        return new Reply().error("3", f.getOrDefault("ope", "") + ": user '" + f.getOrDefault("user", "") + "' is not logged in");
    }

    Reply reply() { return new Reply(); }

    Element findUser(String login) {
        for (Element u : children(data, "user"))
            if (!login.isEmpty() && u.getAttribute("login").equalsIgnoreCase(login)) return u;
        return null;
    }

    /** Each attribute of the element becomes one tag, its name prefixed. */
    static void prefixed(Reply r, Element e, String prefix) {
        if (e != null) for (Attr a : attrs(e)) r.tag(prefix + a.getName(), a.getValue());
    }

    /** A list: each item child becomes an AD_item whose tags are AD_ + the item's attribute names. */
    static void items(Reply r, String listTag, Element parent) {
        list(r, listTag, parent == null ? List.of() : children(parent, "item"));
    }

    /** A list of the given elements: each one an AD_item whose tags are AD_ + its attribute names. */
    static void list(Reply r, String listTag, List<Element> items) {
        r.xml.append('<').append(listTag).append('>');
        for (Element item : items) {
            r.xml.append("<AD_item>");
            for (Attr a : attrs(item)) r.tag("AD_" + a.getName(), a.getValue());
            r.xml.append("</AD_item>");
        }
        r.xml.append("</").append(listTag).append('>');
    }

    /** One block of a list: the request's nbloc (from 1) picks it, [size] items a block. */
    static void page(Reply r, String listTag, List<Element> items, Map<String, String> f, int size) {
        int blocks = Math.max(1, (items.size() + size - 1) / size);
        int block = 1;
        try { block = Math.max(1, Integer.parseInt(f.getOrDefault("nbloc", "1").trim())); } catch (NumberFormatException ignored) { }
        r.block = block;
        r.blocks = blocks;
        list(r, listTag, items.subList(Math.min(items.size(), (block - 1) * size), Math.min(items.size(), block * size)));
    }

    static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    /** Puts {@code points} on the user's first card, if the user has one. */
    void addPoints(Element user, long points) {
        List<Element> cards = children(user, "card");
        if (cards.isEmpty()) return;
        synchronized (data()) {
            cards.get(0).setAttribute("saldop", String.valueOf(Long.parseLong(cards.get(0).getAttribute("saldop")) + points));
        }
    }

    /** The user's cards as LOGIN gives them: AD_CRD_num, then one card's plain AD_CRD_* tags, or several suffixed 00, 01, ... */
    static void cardTags(Reply r, Element user) {
        List<Element> cards = children(user, "card");
        r.tag("AD_CRD_num", String.valueOf(cards.size()));
        for (int i = 0; i < cards.size(); i++)
            for (Attr a : attrs(cards.get(i)))
                r.tag("AD_CRD_" + a.getName() + (cards.size() > 1 ? String.format("%02d", i) : ""), a.getValue());
    }

    static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element && n.getNodeName().equals(name)) list.add((Element) n);
        return list;
    }

    static List<Attr> attrs(Element e) {
        NamedNodeMap map = e.getAttributes();
        List<Attr> list = new ArrayList<>();
        for (int i = 0; i < map.getLength(); i++) list.add((Attr) map.item(i));
        return list;
    }

    /** One answer: HostData (host status, db name, hosts url) and ApplicationData (status + data). */
    final class Reply {
        final StringBuilder xml = new StringBuilder();
        int block = 1, blocks = 1;

        void tag(String name, String value) {
            xml.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
        }

        String ok() { return envelope("0", "", "0", ""); }

        String error(String status, String message) { return envelope("0", "", status, message); }

        String hostError(String message) { return envelope("1", message, null, null); }

        private String envelope(String hdStato, String hdDescr, String adStato, String adDescr) {
            StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Response><HostData>");
            s.append("<HD_stato>").append(hdStato).append("</HD_stato><HD_descr>").append(escape(hdDescr))
                    .append("</HD_descr><HD_dbname>").append(escape(data.getAttribute("db")))
                    .append("</HD_dbname><HD_hostsurl></HD_hostsurl></HostData>");
            if (adStato != null)
                s.append("<ApplicationData><AD_stato>").append(adStato).append("</AD_stato><AD_descr>")
                        .append(escape(adDescr)).append("</AD_descr><AD_numblocco>").append(block).append("</AD_numblocco><AD_numblocchitot>")
                        .append(blocks).append("</AD_numblocchitot>").append(xml).append("</ApplicationData>");
            return s.append("</Response>").toString();
        }
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
