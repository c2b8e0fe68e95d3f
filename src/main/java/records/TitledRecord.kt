package records

/** A screen's settings record that carries the screen's title. */
interface TitledRecord {
    val title: String
}
