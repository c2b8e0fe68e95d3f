package app.booking.flow;

import D1.S_2;

import J0.d_2;
import J0.p_2;

import M7.Unit;

import V0.q_2;

import Z7.Function2;

import app.compose.ui.BannerComponents;

import app.ui2.FontSizeRange;

/**
 * Replays one BannerComponents.Banner call from the captured arguments. invoke needs a p_2 as its
 * first argument and ignores the second.
 */
public final class BannerContent implements Function2 {
    public final String title;
    public final q_2 modifier;
    public final long color;
    public final FontSizeRange shape;
    public final S_2 style;
    public final int changedBits;
    public final int changedBits2;
    public final int defaultBits;

    public BannerContent(String str, q_2 modifierChain, long j10, FontSizeRange shape, S_2 textStyle,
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
        // Only changedBits2 gets bit 0 forced on before d_2.b0, e.g. 4 becomes 5. changedBits and
        // defaultBits pass unchanged.
        BannerComponents.Banner(this.title, this.modifier, this.color, this.shape, this.style, this.changedBits,
                (p_2) obj, d_2.b0(this.changedBits2 | 1), this.defaultBits);
        return Unit.INSTANCE;
    }
}
