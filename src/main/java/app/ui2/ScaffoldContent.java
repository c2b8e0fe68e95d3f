package app.ui2;

import app.config2.AppSettings;

import app.forms.ColorPalette;
import app.forms.ContactRecord;

import java.util.ArrayList;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fills the sheet with menuBg and draws DrawerSheetContent from the captured values. When the skip
 * test allows, it only calls skipToGroupEnd.
 */
public final class ScaffoldContent implements Function2 {
    public final ColorPalette modifier;
    public final ArrayList items;
    public final AppSettings painter;
    public final LazyListState colors;
    public final ContactRecord shape;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final CoroutineScope scope;
    public final DrawerState state;

    /**
     * The constructor order differs from the field order. drawer becomes state and typography
     * becomes colors.
     */
    public ScaffoldContent(DrawerState drawer, Function1 function1, Function1 function12, ArrayList arrayList, ColorPalette colorPalette, ContactRecord contactRecord, CoroutineScope coroutineScope, AppSettings appSettings, LazyListState typography) {
        this.modifier = colorPalette;
        this.items = arrayList;
        this.painter = appSettings;
        this.colors = typography;
        this.shape = contactRecord;
        this.onSelect = function1;
        this.onDismiss = function12;
        this.scope = coroutineScope;
        this.state = drawer;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            // menuBg is passed as both color arguments.
            // DrawerSheetContent takes its arguments in its own order, starting with state and the
            // two callbacks. Keep it in step with that function.
            DrawerSheetAdapter.menuDrawerSheet(this.modifier, DrawerSheetContentKt.drawerSheetContent(this.state, this.onSelect, this.onDismiss, this.items, this.modifier, this.shape, this.scope, this.painter, this.colors), composer);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
