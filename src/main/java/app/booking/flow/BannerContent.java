package app.booking.flow;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import app.compose.ui.BannerComponents;

import app.ui2.FontSizeRange;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * Replays one BannerComponents.Banner call from the captured arguments. invoke needs a Composer as its
 * first argument and ignores the second.
 */
public final class BannerContent implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final long color;
    public final FontSizeRange shape;
    public final TextStyle style;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public BannerContent(String str, Modifier modifierChain, long j10, FontSizeRange shape, TextStyle textStyle,
                         int i10, int i11, int i12) {
        this.title = str;
        this.modifier = modifierChain;
        this.color = j10;
        this.shape = shape;
        this.style = textStyle;
        this.changedBits = i10;
        this.changedBits2 = i11;
        this.defaultBits = i12;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only changedBits2 gets bit 0 forced on before updateChangedFlags, e.g. 4 becomes 5. changedBits and
        // defaultBits pass unchanged.
        BannerComponents.Banner(this.title, this.modifier, this.color, this.shape, this.style, this.changedBits,
                (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits2 | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
