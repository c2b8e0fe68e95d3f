package lists

/** The key of the item at an index of [items], as [key] (index, item) gives it ([kind] 23: itemsIndexed). */
class IndexedItemKey(val key: (Any?, Any?) -> Any?, val kind: Int, val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])!!
}
