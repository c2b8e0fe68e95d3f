// Stand-in for the app's backend server, the booking and event operations: registered with standin.Backend,
// answering from its data file backend-data.xml (section <bookings>). The bookings a user makes are kept for the
// life of the server, and a slot (service, attendant and day, or a form's date-and-time field) can be booked once.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import org.w3c.dom.Element;

final class Bookings {
    private Bookings() {}

    /** The bookings made through BOOKINGREQUEST, newest last; each an element like the data's <booking>. */
    private static final List<Element> made = Collections.synchronizedList(new ArrayList<>());

    static void register(Backend b) {
        Element data = Backend.child(b.data(), "bookings");
        b.register("BOOKINGLIST", f -> bookingList(b, data, f));
        b.register("BOOKINGSERVICELIST", f -> serviceList(b, data, f));
        b.register("BOOKINGATTENDANTLIST", f -> attendantList(b, data, f));
        b.register("BOOKINGATTENDANTDATELIST", f -> dateList(b, data, f));
        b.register("BOOKINGDATELIST", f -> slotList(b, data, f));
        b.register("BOOKINGFORMLIST", f -> formList(b, data, f));
        b.register("BOOKINGREQUEST", f -> request(b, data, f));
        b.register("EVENTLIST", f -> eventList(b, data, f));
        b.register("EVENTGET", f -> eventGet(b, data, f));
    }

    /** BOOKINGLIST (nbloc): the user's bookings, those of the data and those made since, newest first, 4 a block. */
    private static String bookingList(Backend b, Element data, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        List<Element> mine = new ArrayList<>();
        for (Element e : allBookings(data))
            if (e.getAttribute("user").equalsIgnoreCase(user.getAttribute("login"))) mine.add(0, e);
        Backend.Reply r = b.reply();
        Backend.page(r, "AD_ArrayOf_bookinglist", shown(mine, "user", "slot"), f, 4);
        return r.ok();
    }

    /** BOOKINGSERVICELIST: the services that can be booked. */
    private static String serviceList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Backend.Reply r = b.reply();
        Backend.list(r, "AD_ArrayOf_bookingservicelist", shown(Backend.children(data, "service"), "form"));
        return r.ok();
    }

    /** BOOKINGATTENDANTLIST (nbloc, v01 = service): who gives the service. */
    private static String attendantList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Element service = find(data, "service", f.getOrDefault("v01", ""));
        if (service == null) return b.reply().error("20", "Unknown service '" + f.getOrDefault("v01", "") + "'");
        Backend.Reply r = b.reply();
        Backend.page(r, "AD_ArrayOf_bookingattendantlist", shown(Backend.children(service, "attendant")), f, 10);
        return r.ok();
    }

    /** BOOKINGATTENDANTDATELIST (nbloc, v01 = service, v02 = attendant): the attendant's days, each with its state. */
    private static String dateList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Element attendant = attendant(data, f.getOrDefault("v01", ""), f.getOrDefault("v02", ""));
        if (attendant == null)
            return b.reply().error("21", "Unknown attendant '" + f.getOrDefault("v02", "") + "' for service '" + f.getOrDefault("v01", "") + "'");
        List<Element> days = new ArrayList<>();
        for (Element day : Backend.children(attendant, "date")) {
            Element row = (Element) day.cloneNode(false);
            String slot = f.get("v01") + "|" + f.get("v02") + "|" + day.getAttribute("codice");
            row.setAttribute("rigatesto02", taken(data, slot) ? "Booked" : "Free");
            days.add(row);
        }
        Backend.Reply r = b.reply();
        Backend.page(r, "AD_ArrayOf_bookingattendantdatelist", days, f, 10);
        return r.ok();
    }

    /** BOOKINGDATELIST: the date-and-time slots a form's slot field offers, those already booked left out. */
    private static String slotList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        List<Element> free = new ArrayList<>();
        for (Element slot : Backend.children(data, "slot"))
            if (!taken(data, slot.getAttribute("codice"))) free.add(slot);
        Backend.Reply r = b.reply();
        Backend.list(r, "AD_ArrayOf_bookingdatelist", free);
        return r.ok();
    }

    /**
     * BOOKINGFORMLIST: the wizard's form (v01 = service, v02 = attendant, v03 = day: the service's form) or a form by
     * its id (v01 alone; "" is the booking form of the menu), its fields in order.
     */
    private static String formList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        String id = f.getOrDefault("v01", "");
        if (!f.getOrDefault("v02", "").isEmpty()) {
            Element day = day(data, id, f.get("v02"), f.getOrDefault("v03", ""));
            if (day == null)
                return b.reply().error("22", "No day '" + f.getOrDefault("v03", "") + "' for attendant '" + f.get("v02") + "' of service '" + id + "'");
            id = find(data, "service", id).getAttribute("form");
        }
        Element form = form(data, id);
        if (form == null) return b.reply().error("23", "Unknown booking form '" + id + "'");
        Backend.Reply r = b.reply();
        Backend.page(r, "AD_ArrayOf_bookingformlist", Backend.children(form, "field"), f, 100);
        return r.ok();
    }

    /**
     * BOOKINGREQUEST: v01 the field codes and v02 their values ('|'-joined); then either v03 = form id (the booking
     * form) or v03 = service, v04 = attendant, v05 = day (the wizard). Checks the required fields, books the slot
     * unless it is taken, and answers AD_messaggio01..03.
     */
    private static String request(Backend b, Element data, Map<String, String> f) {
        Element user = b.user(f);
        if (user == null) return b.notLoggedIn(f);
        List<String> keys = Arrays.asList(f.getOrDefault("v01", "").split("\\|", -1));
        List<String> values = Arrays.asList(f.getOrDefault("v02", "").split("\\|", -1));
        if (keys.size() != values.size())
            return b.reply().error("30", "Booking request: " + keys.size() + " fields but " + values.size() + " values");
        String formId = f.getOrDefault("v03", ""), title = "", when, slot = null;
        boolean wizard = !f.getOrDefault("v04", "").isEmpty() || !f.getOrDefault("v05", "").isEmpty();
        if (wizard) {
            Element day = day(data, formId, f.getOrDefault("v04", ""), f.getOrDefault("v05", ""));
            if (day == null)
                return b.reply().error("31", "No day '" + f.getOrDefault("v05", "") + "' for attendant '" + f.getOrDefault("v04", "") + "' of service '" + formId + "'");
            Element service = find(data, "service", formId);
            title = service.getAttribute("rigatesto01");
            slot = formId + "|" + f.get("v04") + "|" + f.get("v05");
            formId = service.getAttribute("form");
        }
        Element form = form(data, formId);
        if (form == null) return b.reply().error("32", "Unknown booking form '" + formId + "'");
        if (!wizard) title = form.getAttribute("titolo");
        String details = "";
        for (Element field : Backend.children(form, "field")) {
            String code = field.getAttribute("codice");
            int i = keys.indexOf(code);
            String value = i < 0 ? "" : values.get(i);
            if (value.isBlank() && field.getAttribute("param04").equalsIgnoreCase("S"))
                return b.reply().error("33", "The field '" + field.getAttribute("param10") + "' is required");
            if (code.equals("TBPRENOTAZIONE.DATAORA") && !value.isBlank()) slot = value;
            if (!value.isBlank() && field.getAttribute("param02").equals("FILE")) value = "photo";
            if (!value.isBlank() && !field.getAttribute("param02").equals("HIDDEN") && !field.getAttribute("param01").equals("INVISIBLE"))
                details += (details.isEmpty() ? "" : ", ") + field.getAttribute("param10") + ": " + value;
        }
        when = wizard ? f.get("v05") + ", " + attendant(data, f.get("v03"), f.get("v04")).getAttribute("rigatesto01") : slot != null ? slot : "";
        synchronized (made) {
            if (slot != null && taken(data, slot))
                return b.reply().error("34", "The slot " + slot.replace('|', ' ') + " is already booked");
            Element booking = b.data().getOwnerDocument().createElement("booking");
            String code = String.format(Locale.ROOT, "BK%04d", allBookings(data).size() + 1);
            booking.setAttribute("user", user.getAttribute("login"));
            booking.setAttribute("codice", code);
            booking.setAttribute("titolo", title);
            booking.setAttribute("dataora", when);
            booking.setAttribute("stato", "Confirmed");
            booking.setAttribute("rigatesto01", when);
            booking.setAttribute("rigatesto02", details);
            booking.setAttribute("rigatesto03", "Confirmed");
            if (slot != null) booking.setAttribute("slot", slot);
            made.add(booking);
            Backend.Reply r = b.reply();
            r.tag("AD_messaggio01", "Booking " + code + " confirmed");
            r.tag("AD_messaggio02", title + (when.isEmpty() ? "" : ": " + when));
            r.tag("AD_messaggio03", details);
            return r.ok();
        }
    }

    /** EVENTLIST (nbloc, v01 = search text): the events whose title, place or rows hold the text, 3 a block. */
    private static String eventList(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        String q = f.getOrDefault("v01", "").trim().toLowerCase(Locale.ROOT);
        List<Element> found = new ArrayList<>();
        for (Element e : Backend.children(data, "event")) {
            String text = (e.getAttribute("titolo") + " " + e.getAttribute("luogo") + " " + e.getAttribute("rigatesto01")).toLowerCase(Locale.ROOT);
            if (text.contains(q)) found.add(e);
        }
        Backend.Reply r = b.reply();
        Backend.page(r, "AD_ArrayOf_eventlist", shown(found, "descr", "data", "ora", "lat", "lon", "url", "prezzo",
                "azionetipo", "azionetitolo", "azioneparam", "posti"), f, 3);
        return r.ok();
    }

    /** EVENTGET (v01 = event code): the event's detail as AD_EVT_ tags. */
    private static String eventGet(Backend b, Element data, Map<String, String> f) {
        if (b.user(f) == null) return b.notLoggedIn(f);
        Element e = find(data, "event", f.getOrDefault("v01", ""));
        if (e == null) return b.reply().error("40", "Unknown event '" + f.getOrDefault("v01", "") + "'");
        Backend.Reply r = b.reply();
        r.tag("AD_EVT_codice", e.getAttribute("codice"));
        for (String name : new String[] {"titolo", "immagini", "data", "ora", "descr", "luogo", "lat", "lon", "url", "prezzo",
                "azionetipo", "azionetitolo", "azioneparam", "adattoaibambini", "posti", "accompagnatori"})
            r.tag("AD_EVT_" + name, e.getAttribute(name));
        return r.ok();
    }

    // ---------------------------------------------------------------- data

    private static List<Element> allBookings(Element data) {
        List<Element> all = new ArrayList<>(Backend.children(data, "booking"));
        synchronized (made) { all.addAll(made); }
        return all;
    }

    private static boolean taken(Element data, String slot) {
        for (Element e : allBookings(data)) if (e.getAttribute("slot").equals(slot)) return true;
        return false;
    }

    private static Element find(Element parent, String name, String code) {
        for (Element e : Backend.children(parent, name)) if (e.getAttribute("codice").equals(code)) return e;
        return null;
    }

    private static Element form(Element data, String id) {
        for (Element e : Backend.children(data, "form")) if (e.getAttribute("id").equals(id)) return e;
        return null;
    }

    private static Element attendant(Element data, String service, String attendant) {
        Element s = find(data, "service", service);
        return s == null ? null : find(s, "attendant", attendant);
    }

    private static Element day(Element data, String service, String attendant, String day) {
        Element a = attendant(data, service, attendant);
        return a == null ? null : find(a, "date", day);
    }

    /** Copies of the elements without the attributes the app is not sent (and without child elements). */
    private static List<Element> shown(List<Element> elements, String... hidden) {
        List<Element> out = new ArrayList<>();
        for (Element e : elements) {
            Element copy = (Element) e.cloneNode(false);
            for (String name : hidden) copy.removeAttribute(name);
            out.add(copy);
        }
        return out;
    }
}
