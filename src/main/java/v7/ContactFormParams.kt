package v7

import app.forms.ContactRecord
import it.nbf.galvebex.view.contactform.ContactFormActivity

/** The contact form's settings from its menu entry: its title (the entry's url field, else the activity's title). */
class ContactFormParams(record: ContactRecord, activity: ContactFormActivity) {
    val title: String = record.url.ifBlank { activity.title?.toString().orEmpty() }
}
