/*
 * Carries one text string as an event. RetryContinuation navigates with it to show a failed
 * result's message.
 */
package app.api;

public final class TextMessage extends BaseEvent {
    public final String text;

    public TextMessage(String text2) {
        this.text = text2;
    }
}
