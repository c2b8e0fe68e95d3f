// Stand-in for the app's backend server, the session's operations beside LOGIN, LOGINLIST and PUSHREG (sign-up, settings, password change, logout): registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;

final class Session {
    private Session() {}

    /** Time of each user's last LOGOUT. */
    private static final Map<String, Long> loggedOut = new ConcurrentHashMap<>();

    static void register(Backend b) {
        b.register("SIGNUPLIST", f -> signupList(b, f));
        b.register("SIGNUPREG", f -> signupReg(b, f));
        b.register("PREFERENCES", f -> preferences(b, f));
        b.register("CHANGEPWD", f -> changePwd(b, f));
        b.register("LOGOUT", f -> logout(b, f));
    }

    /** The sign-up form named by v01 (the login option's title): its texts and colours, and its fields. */
    private static String signupList(Backend b, Map<String, String> f) {
        Backend.Reply r = b.reply();
        Element form = form(b, f.getOrDefault("v01", ""));
        if (form == null) return r.error("2", "SIGNUPLIST: sign-up form '" + f.getOrDefault("v01", "") + "' is not known");
        r.tag("AD_ope", "SIGNUPLIST");
        r.tag("AD_idserv", form.getAttribute("name"));
        for (Attr a : Backend.attrs(form))
            if (!a.getName().equals("name") && !a.getName().equals("autologin") && !a.getName().equals("t10") && !a.getName().equals("t11"))
                r.tag("AD_" + a.getName(), a.getValue());
        Backend.list(r, "AD_ArrayOf_signuplist", Backend.children(form, "item"));
        return r.ok();
    }

    /**
     * Registers a user from the form v01: v03 the field codes and v04 their values, each "|"-joined. The field coded
     * LOGIN gives the login, PASSWORD the password; the new user gets a card with no points.
     */
    private static String signupReg(Backend b, Map<String, String> f) {
        Backend.Reply r = b.reply();
        Element form = form(b, f.getOrDefault("v01", ""));
        if (form == null) return r.error("2", "SIGNUPREG: sign-up form '" + f.getOrDefault("v01", "") + "' is not known");
        String[] keys = f.getOrDefault("v03", "").split("\\|", -1), values = f.getOrDefault("v04", "").split("\\|", -1);
        if (keys.length != values.length) return r.error("4", "SIGNUPREG: " + keys.length + " fields but " + values.length + " values");
        Map<String, String> given = new ConcurrentHashMap<>();
        for (int i = 0; i < keys.length; i++) given.put(keys[i], values[i].trim());
        for (Element item : Backend.children(form, "item")) {
            if (item.getAttribute("param04").equals("S") && given.getOrDefault(item.getAttribute("codice"), "").isEmpty())
                return r.error("5", "SIGNUPREG: " + item.getAttribute("param10") + " is required");
        }
        for (String key : given.keySet())
            if (Backend.children(form, "item").stream().noneMatch(i -> i.getAttribute("codice").equals(key)))
                return r.error("6", "SIGNUPREG: unknown field '" + key + "'");
        String login = given.getOrDefault("LOGIN", ""), password = given.getOrDefault("PASSWORD", "");
        if (login.isEmpty() || password.isEmpty()) return r.error("5", "SIGNUPREG: login and password are required");
        Element root = b.data();
        synchronized (root) {
            if (b.findUser(login) != null) return r.error("7", "SIGNUPREG: user '" + login + "' is already registered");
            Element user = root.getOwnerDocument().createElement("user");
            user.setAttribute("login", login);
            user.setAttribute("password", password);
            user.setAttribute("lastaccess", "");
            user.setAttribute("mostra", "S");
            user.setAttribute("update", "S");
            user.setAttribute("clientedescr", given.getOrDefault("NAME", ""));
            user.setAttribute("email", login.contains("@") ? login : "");
            user.setAttribute("cell", given.getOrDefault("CELL", ""));
            Element card = root.getOwnerDocument().createElement("card");
            // The card read at the card sign-up (v02), else a new one.
            String read = f.getOrDefault("v02", "").trim();
            card.setAttribute("idcard", read.isEmpty() ? String.format("3%012d", Backend.children(root, "user").size() + 1) : read);
            card.setAttribute("pwd", "");
            card.setAttribute("statocard", "A");
            card.setAttribute("blacklist", "N");
            card.setAttribute("saldor", "0");
            card.setAttribute("saldop", "0");
            card.setAttribute("datalastr", "");
            card.setAttribute("datalastp", "");
            user.appendChild(card);
            root.appendChild(user);
        }
        r.tag("AD_ope", "SIGNUPREG");
        r.tag("AD_autologin", form.getAttribute("autologin"));
        r.tag("AD_t10", form.getAttribute("t10"));
        r.tag("AD_t11", form.getAttribute("t11"));
        r.tag("AD_UTE_login", login);
        r.tag("AD_UTE_pwd", password);
        return r.ok();
    }

    /** The settings screen's check before it stores new credentials or resets the app: the stored login must hold. */
    private static String preferences(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "PREFERENCES");
        r.tag("AD_UTE_login", user.getAttribute("login"));
        return r.ok();
    }

    /** Changes the logged-in user's password to v01, which v02 repeats. */
    private static String changePwd(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        String pwd = f.getOrDefault("v01", ""), repeat = f.getOrDefault("v02", "");
        if (pwd.isBlank()) return r.error("4", "CHANGEPWD: the new password is empty");
        if (!pwd.equals(repeat)) return r.error("5", "CHANGEPWD: the two passwords differ");
        synchronized (b.data()) { user.setAttribute("password", pwd); }
        r.tag("AD_ope", "CHANGEPWD");
        return r.ok();
    }

    /** Ends the logged-in user's session. */
    private static String logout(Backend b, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        loggedOut.put(user.getAttribute("login"), System.currentTimeMillis());
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "LOGOUT");
        return r.ok();
    }

    private static Element form(Backend b, String name) {
        Element session = Backend.child(b.data(), "session");
        if (session != null)
            for (Element form : Backend.children(session, "signupform"))
                if (!name.isEmpty() && form.getAttribute("name").equals(name)) return form;
        return null;
    }
}
