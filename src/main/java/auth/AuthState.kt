package auth

import app.forms.ContactRecord
import app.ui2.ItemListData

/** The booking wizard's step texts, read once from its menu entry's parameter: the '|'-separated fields in step order (a missing field is blank). */
fun AuthState(menuItem: ContactRecord): ItemListData {
    val f = menuItem.address.split('|').let { fields -> List(13) { fields.getOrNull(it).orEmpty() } }
    return ItemListData(f[0], f[1], f[2], f[3], f[4], f[5], f[6], f[7], f[8], f[9], f[10], f[11], f[12])
}
