package app.forms

class ItemGroups(items: List<Showable>) {

    // First item of each subtitle group, keyed by subtitle
    val groups = items.groupBy { it.subtitle }.mapValues { it.value.first() }

    /**
     * True only for the item equal to its group's first, and only when the subtitle is non-blank.
     */
    fun matchesGroup(item: Showable): Boolean =
        item.subtitle?.isNotBlank() == true && item == groups[item.subtitle]
}
