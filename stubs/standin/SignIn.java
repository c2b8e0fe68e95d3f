// Stand-in for the app's backend server, the sign-in operations beside LOGIN, LOGINLIST and PUSHREG (password recovery, help, Facebook and Google sign-in, the
// login with a code the camera reads): registered with standin.Backend,
// answering from its data file backend-data.xml.
package standin;

import java.util.List;
import java.util.Map;
import org.w3c.dom.Element;

final class SignIn {
    private SignIn() {}

    /** The login types (LOGIN v01) whose v02 is a sign-in service's token, and that service (<account service>): 03 and 07 hand the code read from a card. */
    private static final Map<String, String> SERVICES = Map.of("02", "facebook", "08", "google", "03", "card", "07", "card");

    static void register(Backend b) {
        b.register("FORGOTPWD", f -> forgotPassword(b, f));
        b.register("HELPLIST", f -> help(b, f));
    }

    /** Whether the LOGIN request logs in with a sign-in service's token (v01 its login type, v02 the token). */
    static boolean isTokenLogin(Map<String, String> f) {
        return SERVICES.containsKey(f.getOrDefault("v01", ""));
    }

    /** The user of the token the request carries, when this backend issued it for that service (<signin><account>); else null. */
    static Element tokenUser(Backend b, Map<String, String> f) {
        String service = SERVICES.get(f.getOrDefault("v01", "")), token = f.getOrDefault("v02", "");
        if (service == null || token.isBlank()) return null;
        for (Element a : Backend.children(section(b), "account"))
            if (a.getAttribute("service").equals(service) && a.getAttribute("token").equals(token)) return b.findUser(a.getAttribute("user"));
        return null;
    }

    /** The refusal of a token this backend did not issue. */
    static String refusal(Map<String, String> f) {
        return "The " + SERVICES.get(f.getOrDefault("v01", "")) + " sign-in was not accepted: unknown token";
    }

    /** Password recovery: v01 = the customer's login or e-mail; the answer's title and message tell where the instructions went. */
    private static String forgotPassword(Backend b, Map<String, String> f) {
        String id = f.getOrDefault("v01", "").trim();
        Backend.Reply r = b.reply();
        if (id.isEmpty()) return r.error("2", "FORGOTPWD: no login or e-mail given");
        Element user = null;
        for (Element u : Backend.children(b.data(), "user"))
            if (u.getAttribute("login").equalsIgnoreCase(id) || u.getAttribute("email").equalsIgnoreCase(id)) user = u;
        if (user == null) return r.error("3", "No customer is registered as '" + id + "'");
        Element text = Backend.child(section(b), "forgotpwd");
        r.tag("AD_ope", "FORGOTPWD");
        r.tag("AD_titolo", text.getAttribute("titolo"));
        r.tag("AD_messaggio", text.getAttribute("messaggio").replace("{email}", user.getAttribute("email")));
        return r.ok();
    }

    /** The help pages: each a title and an image this server serves (its address made absolute). */
    private static String help(Backend b, Map<String, String> f) {
        Backend.Reply r = b.reply();
        r.tag("AD_ope", "HELPLIST");
        List<Element> pages = Backend.children(Backend.child(section(b), "help"), "item");
        r.xml.append("<AD_ArrayOf_helplist>");
        for (Element page : pages) {
            r.xml.append("<AD_item>");
            r.tag("AD_titolo", page.getAttribute("titolo"));
            r.tag("AD_immagine", b.url() + page.getAttribute("immagine"));
            r.xml.append("</AD_item>");
        }
        r.xml.append("</AD_ArrayOf_helplist>");
        return r.ok();
    }

    private static Element section(Backend b) {
        return Backend.child(b.data(), "signin");
    }
}
