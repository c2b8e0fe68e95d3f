package app.forms;

import graphics.ColorConverter;
import graphics.ShapeType;

/** Come presentare la lista */
public enum ViewMode {
    /**
     * Each mode pairs a two-digit code with a shape provider.
     */
    LIST("01", ColorConverter.INSTANCE),
    CARD("02", effects.StartActivityEffect.create(18));

    public static final FormListUtils lookup = new FormListUtils();
    /**
     * LIST is used when no mode is chosen.
     */
    public static final ViewMode DEFAULT = ViewMode.LIST;

    public final String code;
    public final ShapeType provider;

    ViewMode(String code, ShapeType provider) {
        this.code = code;
        this.provider = provider;
    }
}
