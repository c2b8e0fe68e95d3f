package app.ui2;

import app.config2.AppSettings;

import app.forms.ColorPalette;
import app.forms.ContactRecord;

import java.util.ArrayList;

/**
 * Fills the sheet with menuBg and draws DrawerSheetContent from the captured values. When the skip
 * test allows, it only calls O.
 */
public final class ScaffoldContent implements Z7.e_2 {
    public final ColorPalette modifier;
    public final ArrayList items;
    public final AppSettings painter;
    public final s0.v_2 colors;
    public final ContactRecord shape;
    public final Z7.c_2 onSelect;
    public final Z7.c_2 onDismiss;
    public final o8.e_2 scope;
    public final G0.X_2 state;

    /**
     * The constructor order differs from the field order. drawer becomes state and typography
     * becomes colors.
     */
    public ScaffoldContent(G0.X_2 drawer, Z7.c_2 function1, Z7.c_2 function12, ArrayList arrayList, ColorPalette colorPalette, ContactRecord contactRecord, o8.e_2 coroutineScope, AppSettings appSettings, s0.v_2 typography) {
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
        J0.p_2 composer = (J0.p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.A()) {
            // menuBg is passed as both color arguments.
            long j = this.modifier.menuBg;
            W5.f sheetShape = c1.K_2.a;
            V0.q_2 sheetModifier = androidx.compose.foundation.layout.c_2.m(300).e(androidx.compose.foundation.layout.c_2.b);
            // DrawerSheetContent takes its arguments in its own order, starting with state and the
            // two callbacks. Keep it in step with that constructor.
            G0.F1_2.b(0, 1597494, j, j, composer, R0.b_2.b(-1849350715, new DrawerSheetContent(this.state, this.onSelect, this.onDismiss, this.items, this.modifier, this.shape, this.scope, this.painter, this.colors), composer), sheetModifier, sheetShape, null);
        } else {
            composer.O();
        }
        return M7.q_2.a;
    }
}
