/*
 * Maps menu entry codes to the screens they open. fromCode looks up an entry by its code.
 * activityClass turns the stored short name into a class each time it is read, by prefixing
 * it.nbf.galvebex.view. and calling Class.forName. A wrong name therefore fails only on that
 * access, not when the enum loads. Some entries share a menu icon: PremioList and PremioCategory,
 * MovementList and Referenze, Amico and Contacts.
 */
package app.forms

import it.nbf.galvebex.R

/**
 * The screens a menu entry can open: the entry's code, the activity that shows it (by name, so that
 * the menu is read before a screen is loaded), its menu icon, and whether it is an external link.
 */
enum class Screen(val code: String, private val activityName: String?, val iconRes: Int, val isExternalLink: Boolean = false) {
    Home("HOME", "homenews.HomeActivity", R.drawable.menu_home),
    Card("CARD", "CardActivity", R.drawable.menu_card),
    MovementList("MOVLIST", "transaction_history.TransactionHistoryActivity", R.drawable.menu_movlist),
    PremioList("PREMILIST", "premi.PremioListActivity", R.drawable.menu_premi),
    PremioCategory("PREMICATEGORY", "premi.PremioCategoryActivity", R.drawable.menu_premi),
    CouponList("COUPONLIST", "coupon.CouponActivity", R.drawable.menu_coupon),
    Game("GAME", "game.GameActivity", R.drawable.menu_game),
    Transfer("TRANSFER", "transfer.TransferFormActivity", R.drawable.menu_transfer),
    Referenze("REFERENZE", "ReferenzeActivity", R.drawable.menu_movlist),
    Amico("AMICO", "AmicoActivity", R.drawable.menu_contacts),
    CustomTransaction("CUSTOMOPERATION", "custom_operation.CustomOperationActivity", R.drawable.menu_code),
    PDVList("PDVLIST", "pdv.PdvListActivity", R.drawable.menu_pdv),
    PDVCategory("PDVCATEGORY", "pdv.PdvCategoryActivity", R.drawable.menu_pdvcat),
    Map("MAP", "pdv.MapActivity", R.drawable.menu_map),
    Order("ORDER", "order.OrderListActivity", R.drawable.menu_order),
    Catalog("CATALOG", "CatalogActivity", R.drawable.menu_catalog),
    EventList("EVENTLIST", "events.EventListActivity", R.drawable.menu_events),
    Booking("BOOKING", "booking.BookingFormActivity", R.drawable.menu_booking),
    BookingList("BOOKINGLIST", "booking.BookingListActivity", R.drawable.menu_bookings),
    BookingServiceList("BOOKINGSERVICELIST", "booking.BookingServiceListActivity", R.drawable.menu_bookingservices),
    Profile("PROFILE", "profile.ProfileActivity", R.drawable.menu_profile),
    ContactForm("CONTACTFORM", "contactform.ContactFormActivity", R.drawable.menu_contactform),
    Contacts("CONTACTS", "ContactsActivity", R.drawable.menu_contacts),
    /**
     * The code "CREDITS" differs from the entry name, so fromCode("INFO") returns null.
     */
    Info("CREDITS", "InfoActivity", R.drawable.menu_info),
    Settings("SETTINGS", "PreferenceActivity", R.drawable.menu_settings),
    /**
     * Link has no activity name. Reading activityClass on it builds the name
     * it.nbf.galvebex.view.null and throws ClassNotFoundException.
     */
    Link("LINK", null, R.drawable.menu_link, true);

    /**
     * A plain name such as "CardActivity" resolves to it.nbf.galvebex.view.CardActivity. A dotted
     * one such as "pdv.MapActivity" resolves to it.nbf.galvebex.view.pdv.MapActivity.
     */
    val activityClass: Class<*>
        get() = Class.forName("it.nbf.galvebex.view." + activityName)

    companion object {
        // This is a linear, case-sensitive search over entries. "CREDITS" gives Info, while
        // "credits" or any unknown code gives null.
        fun fromCode(code: String): Screen? = entries.find { it.code == code }
    }
}

/** The menu screens under the name BaseActivity gives them. */
typealias ScreenType = Screen
