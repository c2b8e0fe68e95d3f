/*
 * Captures every argument of ItemListData.NewsDrawer so the call can be replayed later with a
 * Composer. Each invoke rebuilds the call from the stored fields and returns Unit.
 */
package app.ui2;

import app.config2.AppSettings;

import app.forms.ColorPalette;
import app.forms.ContactRecord;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.material3.DrawerState;
import androidx.compose.foundation.lazy.LazyListState;

public final class ContentUpdateLambda implements Function2 {
    public final ContactRecord colors;
    public final ColorPalette style;
    public final ComposableLambdaImpl content;
    public final int changed;
    public final AppSettings source;
    public final DrawerState shape;
    public final ArrayList items;
    public final Function1 onClick;
    public final Function1 onLongClick;
    public final boolean enabled;
    public final LazyListState typography;

    /**
     * Field names do not follow the argument types: shape gets the DrawerState, colors the
     * ContactRecord, typography the LazyListState and style the ColorPalette, and invoke depends
     * on exactly this mapping.
     */
    public ContentUpdateLambda(AppSettings appSettings, DrawerState drawer, ContactRecord contactRecord, ArrayList arrayList, Function1 function1, Function1 function12, boolean z, LazyListState typography, ColorPalette colorPalette, ComposableLambdaImpl action, int i) {
        this.source = appSettings;
        this.shape = drawer;
        this.colors = contactRecord;
        this.items = arrayList;
        this.onClick = function1;
        this.onLongClick = function12;
        this.enabled = z;
        this.typography = typography;
        this.style = colorPalette;
        this.content = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The int passed as the second argument is unboxed and dropped, so only the stored flags
        // count. Bit 0 is set before updateChangedFlags, so a stored 6 becomes 7. The trailing 0
        // is NewsDrawer's last int argument.
        int changedFlags = this.changed;
        ItemListData.NewsDrawer(this.source, this.shape, this.colors, this.items, this.onClick, this.onLongClick, this.enabled, this.typography, this.style, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), 0);
        return Unit.INSTANCE;
    }
}
