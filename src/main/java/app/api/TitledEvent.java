package app.api;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarVisuals;
import app.flow2.UtilsKt;

/**
 * Fixed-shape event. Only the text varies between instances.
 */
public final class TitledEvent extends Event implements SnackbarVisuals {
    public final String text;
    public final String subtitle;
    public final int count;
    public final boolean enabled;

    public TitledEvent(int textRes) {
        // The text is resolved from a string resource at construction. subtitle is always null,
        // count is 2 and enabled is true.
        this.text = UtilsKt.getAppString(textRes);
        this.subtitle = null;
        this.count = 2;
        this.enabled = true;
    }

    @Override
    public final String getMessage() {
        return this.text;
    }

    @Override
    public final String getActionLabel() {
        return this.subtitle;
    }

    @Override
    public final SnackbarDuration getDuration() {
        // count holds the duration as ordinal + 1 (2 = Long).
        return SnackbarDuration.getEntries().get(this.count - 1);
    }

    @Override
    public final boolean getWithDismissAction() {
        return this.enabled;
    }
}
