/*
 * Picks one of three renderings of a FormElementData by kind. Kinds 0 and 1 show its title through
 * BannerComponents.Banner, and any other kind shows its placeholder through
 * LabelComponents.SectionLabel. Each branch first applies the skip test on the low two bits of the
 * second invoke argument.
 */
package app.booking.flow;

import androidx.compose.runtime.Composer;

import kotlin.Unit;


import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.layout.SizeKt;

import app.booking.item.FormElementData;

import app.compose.ui.BannerComponents;
import app.compose.ui.LabelComponents;
import androidx.compose.ui.Modifier;

public final class SwitchedContent implements Function2 {
    /**
     * Set once by the constructor; only 0 and 1 have their own case, so 2, -1 or any other value
     * takes the default branch.
     */
    public final int kind;
    public final FormElementData state;

    public SwitchedContent(FormElementData state, int i10) {
        this.kind = i10;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        switch (this.kind) {
            case 0:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Passes null, 0L and 0 for the other arguments, with 0 and 62 as the trailing
                    // ints.
                    BannerComponents.Banner(this.state.title(), null, 0L, null, null, 0, composer, 0, 62);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Differs from case 0 only by the SizeKt.fillMaxWidth(Modifier.Companion, 0.47f) modifier and the
                    // trailing int arguments.
                    BannerComponents.Banner(this.state.title(),
                            SizeKt.fillMaxWidth(Modifier.Companion, 0.47f),
                            0L, null, null, 0, composer, 48, 60);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
            default:
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Uses getPlaceholder rather than title, so a placeholder that differs from
                    // the title shows different text here.
                    LabelComponents.SectionLabel(this.state.getPlaceholder(), composer, 0);
                    break;
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
        }
        // Every branch ends here and returns kotlin.Unit.
        return Unit.INSTANCE;
    }
}
