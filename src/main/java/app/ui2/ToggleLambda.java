package app.ui2;

import material.ContentStyle;
import material.SwitchDefaults;
import runtime.Composer;
import functions.SuspendFunction2;
import app.feed.Transition;
import graphics.ShapeType;
import core.Unit;

public final class ToggleLambda implements SuspendFunction2 {

    public final ContentStyle colors;
    public final boolean enabled;
    public final Transition shape;
    public final ShapeType textColor;

    @Override
    public final Object invoke(Object p0, Object p1) {
        // When the low two bits of the flag word are exactly 2 and the composer reports it is
        // skipping, the group is skipped and Switch is not called.
        if ((((Number) p1).intValue() & 3) == 2 && ((Composer) p0).isSkipping()) {
            ((Composer) p0).skipToGroupEnd();
        } else {
            // The second argument is always false and the fourth always null here. shape carries
            // the Transition and colors the ContentStyle.
            SwitchDefaults.INSTANCE.Switch(this.enabled, false, this.shape, null, this.colors, this.textColor, 0.0f, 0.0f, (Composer) p0, 100663344, 200);
        }
        return Unit.INSTANCE;
    }

    public ToggleLambda(boolean z, Transition transition, ContentStyle contentStyle, ShapeType shapeType) {
        this.enabled = z;
        this.shape = transition;
        this.colors = contentStyle;
        this.textColor = shapeType;
    }
}
