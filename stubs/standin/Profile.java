// Stand-in for the app's backend server, the profile, contact form and custom operation operations:
// registered with standin.Backend, answering from its data file backend-data.xml.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import org.w3c.dom.Element;

final class Profile {
    private Profile() {}

    /** The codes each user has already used with CUSTOMOPERATION. */
    private static final Map<String, Set<String>> usedCodes = new ConcurrentHashMap<>();

    static void register(Backend b) {
        Element section = Backend.child(b.data(), "profile");
        b.register("PROFILE", f -> profile(b, section, f));
        b.register("CLIENTEUPDATE", f -> update(b, section, f));
        b.register("CONTACTFORMLIST", f -> contactFormList(b, section, f));
        b.register("CONTACTFORM", f -> contactForm(b, section, f));
        b.register("CUSTOMOPERATION", f -> customOperation(b, section, f));
    }

    /** The user's profile as form fields: each field's value is the user's attribute of the field's code. */
    private static String profile(Backend b, Element section, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        List<Element> fields = new ArrayList<>();
        for (Element field : Backend.children(Backend.child(section, "fields"), "field")) {
            Element item = (Element) field.cloneNode(false);
            item.setAttribute("valore", user.getAttribute(field.getAttribute("codice")));
            fields.add(item);
        }
        Backend.Reply r = b.reply();
        Backend.list(r, "AD_ArrayOf_profile", fields);
        return r.ok();
    }

    /** Saves the profile: v01 the field codes, v02 their values, both '|'-joined. */
    private static String update(Backend b, Element section, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Map<String, String> values = form(f);
        if (values == null) return b.reply().error("6", "CLIENTEUPDATE: keys (v01) and values (v02) don't pair up");
        String error = check(Backend.children(Backend.child(section, "fields"), "field"), values);
        if (error != null) return b.reply().error("7", error);
        values.forEach(user::setAttribute);
        Backend.Reply r = b.reply();
        r.tag("AD_messaggio01", "Profile saved");
        return r.ok();
    }

    private static String contactFormList(Backend b, Element section, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        Backend.list(r, "AD_ArrayOf_contactformlist", Backend.children(Backend.child(section, "contactform"), "field"));
        return r.ok();
    }

    /** Takes a message written to us: v01 the field codes, v02 their values. */
    private static String contactForm(Backend b, Element section, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        Map<String, String> values = form(f);
        if (values == null) return b.reply().error("6", "CONTACTFORM: keys (v01) and values (v02) don't pair up");
        String error = check(Backend.children(Backend.child(section, "contactform"), "field"), values);
        if (error != null) return b.reply().error("7", error);
        Element message = section.getOwnerDocument().createElement("message");
        message.setAttribute("user", user.getAttribute("login"));
        values.forEach(message::setAttribute);
        section.appendChild(message);
        Backend.Reply r = b.reply();
        r.tag("AD_messaggio01", "Message received");
        r.tag("AD_messaggio02", "Thank you, " + user.getAttribute("clientedescr") + ": we will answer you soon.");
        return r.ok();
    }

    /** A code entered for the custom operation (v01): a code of the data file, once per user; its points go on the user's
     *  first card, and the reply carries the user's cards as LOGIN gives them. */
    private static String customOperation(Backend b, Element section, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        String code = f.getOrDefault("v01", "").trim();
        for (Element known : Backend.children(section, "code")) {
            if (!known.getAttribute("value").equalsIgnoreCase(code)) continue;
            if (!usedCodes.computeIfAbsent(user.getAttribute("login"), k -> ConcurrentHashMap.newKeySet()).add(code.toUpperCase()))
                return b.reply().error("8", "The code " + code + " has already been used");
            if (!known.getAttribute("points").isEmpty()) b.addPoints(user, Long.parseLong(known.getAttribute("points")));
            Backend.Reply r = b.reply();
            r.tag("AD_messaggio01", "OK");
            r.tag("AD_messaggio02", known.getAttribute("message"));
            r.tag("AD_messaggio03", code);
            Backend.cardTags(r, user);
            return r.ok();
        }
        return b.reply().error("9", "The code '" + code + "' is not valid");
    }

    /** The form's keys (v01) and values (v02), in order; null when they don't pair up. */
    private static Map<String, String> form(Map<String, String> f) {
        String[] keys = f.getOrDefault("v01", "").split("\\|", -1), values = f.getOrDefault("v02", "").split("\\|", -1);
        if (keys.length != values.length) return null;
        Map<String, String> form = new java.util.LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) if (!keys[i].isEmpty()) form.put(keys[i], values[i]);
        return form;
    }

    /** The first fault of the values against the fields: an unknown field, or a required one left blank. */
    private static String check(List<Element> fields, Map<String, String> values) {
        for (String key : values.keySet())
            if (fields.stream().noneMatch(field -> field.getAttribute("codice").equals(key))) return "Unknown field " + key;
        for (Element field : fields)
            if (field.getAttribute("param04").equals("S") && values.getOrDefault(field.getAttribute("codice"), "").isBlank())
                return field.getAttribute("titolo") + " is required";
        return null;
    }
}
