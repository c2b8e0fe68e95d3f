package auth

import app.forms.ContactRecord
import app.ui2.ItemListData

/** The booking wizard's step texts, read once from its menu entry's parameter: the '|'-separated fields in step order (a missing field is blank). */
fun AuthState(menuItem: ContactRecord): ItemListData {
    val stepTexts = menuItem.address.split('|').let { fields -> List(13) { fields.getOrNull(it).orEmpty() } }
    return ItemListData(stepTexts[0], stepTexts[1], stepTexts[2], stepTexts[3], stepTexts[4], stepTexts[5], stepTexts[6], stepTexts[7], stepTexts[8], stepTexts[9], stepTexts[10], stepTexts[11], stepTexts[12])
}
