package app.api

/** One-shot message a view model sends to its screen through its events channel. */
abstract class Event

/** Event for a point-of-sale action row (favourite, gallery, map, url, phone, email). */
abstract class UiEvent : Event()

/** Event sent on the home screen's channel. */
abstract class HomeEvent : Event()

/** Event carrying plain content for the screen. */
abstract class BaseEvent : Event()
