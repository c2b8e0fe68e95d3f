package model

import app.booking.item.SectionData

/** Facebook login section (code "02") with its group and button label. */
class Section02Data(code: String, val group: String, val label: String) : SectionData(code, group, label)
