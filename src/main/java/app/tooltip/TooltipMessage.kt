package app.tooltip

/** The text a tooltip bubble shows. */
class TooltipMessage(val text: String)
