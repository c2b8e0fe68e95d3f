package common

import app.ui2.Filter

/** Pairs keys with values by position as filter options (the shorter list decides the count). */
fun zipToPairs(keys: Array<String>, values: Array<String>): List<Filter> = keys.zip(values) { key, value -> Filter(key, value) }
