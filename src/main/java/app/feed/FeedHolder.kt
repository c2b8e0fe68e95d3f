package app.feed

import kotlinx.coroutines.flow.Flow

/** A screen's feed of view-model events, handed to the coroutine that collects it. */
class FeedHolder(val flow: Flow<Any?>)
