package lists

/** The content type of the item at an index of [items] ([kind] 23: itemsIndexed's default, which gives every item none). */
class IndexedContentType(val kind: Int, val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
