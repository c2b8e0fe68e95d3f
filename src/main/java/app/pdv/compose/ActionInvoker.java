/*
 * Holds the arguments for one of four composable calls and replays them when Compose invokes it
 * with a Composer and an Integer. mode picks the call: 0 runs PdvDetailActivity.ActionItem, 1 runs
 * ItemListData.itemImage, 2 runs ItemListData.itemWithColor, and any other value runs
 * ComponentsKt.TwoLineItem. The three constructors fill the same six fields. The first fixes mode
 * 0, the third fixes mode 3, and the second takes mode from its caller for modes 1 and 2. Fields
 * are typed Object and cast back in invoke, so each mode needs the types its constructor stored.
 */
package app.pdv.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.booking.item.RowFormat;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.ui2.ComponentsKt;
import app.ui2.ItemListData;
import app.forms.ColorPalette;

import it.nbf.galvebex.view.pdv.PdvDetailActivity;

public final class ActionInvoker implements Function2 {
    public final int mode;
    public final Object target;
    public final int code;
    public final Object label;
    public final Object params;
    public final int flags;

    /**
     * Fixes mode 0; label is the String and params the ColorPalette that case 0 casts back.
     */
    public ActionInvoker(final PdvDetailActivity target, final int code, final String label, final ColorPalette params, final int flags) {
        this.mode = 0;
        this.target = target;
        this.code = code;
        this.label = label;
        this.params = params;
        this.flags = flags;
    }

    /**
     * o2 is only checked to be a non-null Integer, and its value is ignored. The change mask comes
     * from the stored flags or code. Every branch returns Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object o, final Object o2) {
        final int code = this.code;
        final Unit instance = Unit.INSTANCE;
        final Object label = this.label;
        final Object target = this.target;
        final Object params = this.params;
        switch (this.mode) {
            case 0: {
                // The casts throw ClassCastException unless o is a Composer and o2 an Integer. A
                // null o2 throws NullPointerException.
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final int defaultDetailState = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                // Mode 0 sets the lowest bit of flags before updateChangedFlags, so 4 becomes 5. Modes 1 to
                // 3 set it on code instead and pass flags through unchanged.
                final int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                ((PdvDetailActivity) target).ActionItem(this.code, (String) label, (ColorPalette) params, composer, changed);
                return instance;
            }
            case 1: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(code | 1);
                // In modes 1 to 3, flags is passed untouched as the callee's last argument, after
                // the change mask.
                ItemListData.itemImage((String) label, (Modifier) target, (String) params, composer, changed, this.flags);
                return instance;
            }
            case 2: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(code | 1);
                ItemListData.itemWithColor((String) label, (Modifier) target, (ColorPalette) params, composer, changed, this.flags);
                return instance;
            }
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                final int changed = RecomposeScopeImplKt.updateChangedFlags(code | 1);
                ComponentsKt.TwoLineItem((RowFormat) target, (RowFormat) label, (Function0) params, composer, changed, this.flags);
                return instance;
            }
        }
    }

    /**
     * mode is taken as given. invoke casts params to String in mode 1 and to ColorPalette in mode
     * 2. With mode 0 or 3 it would cast the Modifier target to PdvDetailActivity or RowFormat
     * instead.
     */
    public ActionInvoker(final String label, final Modifier target, final Object params, final int code, final int flags, final int mode) {
        this.mode = mode;
        this.label = label;
        this.target = target;
        this.params = params;
        this.code = code;
        this.flags = flags;
    }

    /**
     * Fixes mode 3, where target and label are both RowFormat and params is the Function0 handed
     * to TwoLineItem.
     */
    public ActionInvoker(final RowFormat target, final RowFormat label, final Function0 params, final int code, final int flags) {
        this.mode = 3;
        this.target = target;
        this.label = label;
        this.params = params;
        this.code = code;
        this.flags = flags;
    }
}
