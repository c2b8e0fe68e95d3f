package app.forms;

/**
 * Supplies the key, texts and icon used to display an item.
 */
public interface Showable {
    Object getKey();

    String getTitle();

    String getSubtitle();

    String getIconUrl();
}
