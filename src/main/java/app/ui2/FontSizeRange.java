package app.ui2;

import helpers.TextUnitHelpers;
import units.FontSizeHelpers;
import units.SizeUnit;

/**
 * step is always DefaultStep, which is 1 sp. Only min and max come from the caller.
 */
public final class FontSizeRange {
    public static final long DefaultStep;
    public final long max;
    public final long min;
    public final long step;

    public FontSizeRange(long min, long max) {
        long defaultStep = FontSizeRange.DefaultStep;
        this.min = min;
        this.max = max;
        this.step = defaultStep;
        // Fields are assigned before the checks so the exception message, built from toString,
        // shows the rejected values.
        TextUnitHelpers.validate(min, max);
        // Rejects equal bounds as well as reversed ones, so 12 sp to 12 sp throws.
        if (!(Float.compare(FontSizeHelpers.toFloat(min), FontSizeHelpers.toFloat(max)) < 0)) {
            throw new IllegalArgumentException(("min should be less than max, " + this).toString());
        }
        // The step is always DefaultStep, so this check can only fail if DefaultStep is changed to
        // a non-positive size.
        if (!(FontSizeHelpers.toFloat(defaultStep) > 0.0f)) {
            throw new IllegalArgumentException(("step should be greater than 0, " + this).toString());
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FontSizeRange)) {
            return false;
        }
        FontSizeRange fontSizeRange = (FontSizeRange) o;
        // All three values must match. Equality goes through sameValue while hashCode hashes the
        // raw longs.
        return FontSizeHelpers.sameValue(this.min, fontSizeRange.min) && FontSizeHelpers.sameValue(this.max, fontSizeRange.max) && FontSizeHelpers.sameValue(this.step, fontSizeRange.step);
    }

    @Override
    public final int hashCode() {
        SizeUnit[] sizeUnitArr = FontSizeHelpers.unpacked;
        // Folds min, max and step with the multiplier 31.
        return Long.hashCode(this.step) + com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.c(Long.hashCode(this.min) * 31, 31, this.max);
    }

    @Override
    public final String toString() {
        return com.google.android.gms.internal.mlkit_vision_barcode_bundled.D0_2.m(new StringBuilder("FontSizeRange(min=").append(FontSizeHelpers.toText(this.min)).append(", max=").append(FontSizeHelpers.toText(this.max)).append(", step="), FontSizeHelpers.toText(this.step), ")");
    }

    static {
        DefaultStep = TextUnitHelpers.sp(1);
    }
}
