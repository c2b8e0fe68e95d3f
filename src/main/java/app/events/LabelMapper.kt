package app.events

/** The label of a chooser option; kind 18 (photo sources) shows the option's own text. */
class LabelMapper(private val kind: Int) : (Any?) -> String {
    override fun invoke(option: Any?): String = option.toString()
}
