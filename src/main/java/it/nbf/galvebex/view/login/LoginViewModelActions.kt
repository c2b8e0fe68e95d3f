package it.nbf.galvebex.view.login

import app.booking.item.LoginItemData
import app.booking.item.SectionData
import app.config2.AppSettings

// What the login screen reads of its options and settings under its own names (the view model's
// members are in app.api.LoginViewModel).

/** Group of a login option: the section code it was built with. */
val SectionData.group: String get() = title
/** Text of a login option: the section title it was built with. */
val SectionData.label: String get() = subtitle
val LoginItemData.group: String get() = sectionCode
val LoginItemData.label: String get() = sectionTitle

/** Whether the recover-password link is offered ("S" = yes). */
fun AppSettings.loginEnabled(): String = readSetting(enableRecoverPassword)
