package app.ui2;

import app.config2.AppSettings;

import app.forms.ColorPalette;
import app.forms.ContactRecord;

import java.util.ArrayList;

/**
 * Replays a NewsDrawer call with the values captured at construction. The constructor order
 * differs from the field order, so match call sites to the parameter list, not to the fields.
 */
public final class ContentUpdateLambda implements Z7.e_2 {
    public final ContactRecord colors;
    public final ColorPalette style;
    public final R0.a_2 content;
    public final int changed;
    public final AppSettings source;
    public final G0.X_2 shape;
    public final ArrayList items;
    public final Z7.c_2 onClick;
    public final Z7.c_2 onLongClick;
    public final boolean enabled;
    public final s0.v_2 typography;

    public ContentUpdateLambda(AppSettings appSettings, G0.X_2 drawer, ContactRecord contactRecord, ArrayList arrayList, Z7.c_2 function1, Z7.c_2 function12, boolean z, s0.v_2 typography, ColorPalette colorPalette, R0.a_2 action, int i) {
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
        J0.p_2 composer = (J0.p_2) obj;
        ((Number) obj2).intValue();
        int changedFlags = this.changed;
        // OR with 1 sets the lowest bit of the stored flags, so 6 becomes 7.
        ItemListData.NewsDrawer(this.source, this.shape, this.colors, this.items, this.onClick, this.onLongClick, this.enabled, this.typography, this.style, this.content, composer, J0.d_2.b0(changedFlags | 1));
        return M7.q_2.a;
    }
}
