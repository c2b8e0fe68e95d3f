package app.pdv.compose

// Java-style setters of ListParams, the form in which the recovered lambda groups fill it.

fun ListParams.setDetailTitle(value: String) { detailTitle = value }
fun ListParams.setSubtitle(value: String) { subtitle = value }
fun ListParams.setListTitle(value: String) { listTitle = value }
fun ListParams.setDescription(value: String) { description = value }
fun ListParams.setCategoryLabelsRaw(value: String) { categoryLabelsRaw = value }
