/*
 * An Event that is also SnackbarVisuals: text comes from a string resource, with no action label,
 * duration ordinal 2 and a dismiss action. The interface getters read the fields through a() to
 * d().
 */
package app.api;

import androidx.compose.material3.SnackbarDuration;
import androidx.compose.material3.SnackbarVisuals;
import app.flow2.UtilsKt;

public final class TitledEvent extends Event implements SnackbarVisuals {
    public final String text;
    public final String subtitle;
    public final int count;
    public final boolean enabled;

    public TitledEvent(int textRes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(2, "duration");
        // getAppString turns the resource id into the message text once, at construction.
        this.text = UtilsKt.getAppString(textRes);
        this.subtitle = null;
        this.count = 2;
        this.enabled = true;
    }

    public final String a() {
        return this.text;
    }

    public final String b() {
        return this.subtitle;
    }

    public final int c() {
        return this.count;
    }

    public final boolean d() {
        return this.enabled;
    }

    @Override
    public String getMessage() {
        return a();
    }

    @Override
    public String getActionLabel() {
        return b();
    }

    /** The count is the SnackbarDuration ordinal. */
    @Override
    public SnackbarDuration getDuration() {
        // With count fixed at 2, this picks values()[2], SnackbarDuration.Indefinite.
        return SnackbarDuration.values()[c()];
    }

    @Override
    public boolean getWithDismissAction() {
        return d();
    }
}
