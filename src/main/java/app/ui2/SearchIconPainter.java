package app.ui2;

import java.util.ArrayList;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * There are two shared instances. 0 draws the filled search icon, and any other value draws
 * AlternateContent.
 */
public final class SearchIconPainter implements Function2 {
    public static final SearchIconPainter defaultInstance = new SearchIconPainter(0);
    public static final SearchIconPainter alternateInstance = new SearchIconPainter(1);
    public final int switching;

    public SearchIconPainter(int i) {
        this.switching = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switching) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // The vector is kept in a static field, so every instance and call reuses one
                    // build. The check and store are not locked, so concurrent first calls may
                    // each build one and the last store wins.
                    i1.f imageVector = Y4.m0_2.a;
                    // Build the search icon once and cache it
                    if (imageVector == null) {
                        // The path coordinates below assume the 24 by 24 values passed here, so
                        // change them together.
                        i1.e_2 builder = new i1.e_2("Filled.Search", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                        int fillType = i1.H_2.a;
                        c1.S_2 fill = new c1.S_2(c1.t_2.b);
                        // 32 is only the initial capacity. The path below adds 20 commands.
                        ArrayList arrayList = new ArrayList<>(32);
                        arrayList.add(new i1.o_2(15.5f, 14.0f));
                        arrayList.add(new i1.u_2(-0.79f));
                        arrayList.add(new i1.v_2(-0.28f, -0.27f));
                        arrayList.add(new i1.l_2(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f));
                        arrayList.add(new i1.l_2(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f));
                        arrayList.add(new i1.q_2(3.0f, 5.91f, 3.0f, 9.5f));
                        arrayList.add(new i1.q_2(5.91f, 16.0f, 9.5f, 16.0f));
                        arrayList.add(new i1.t_2(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f));
                        arrayList.add(new i1.v_2(0.27f, 0.28f));
                        arrayList.add(new i1.A_2(0.79f));
                        arrayList.add(new i1.v_2(5.0f, 4.99f));
                        arrayList.add(new i1.n_2(20.49f, 19.0f));
                        arrayList.add(new i1.v_2(-4.99f, -5.0f));
                        // The path has two closed contours. The first is the outer shape, and the
                        // second starts at (9.5, 14).
                        i1.k_2 pathClose = i1.k_2.c;
                        arrayList.add(pathClose);
                        arrayList.add(new i1.o_2(9.5f, 14.0f));
                        arrayList.add(new i1.l_2(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f));
                        arrayList.add(new i1.q_2(7.01f, 5.0f, 9.5f, 5.0f));
                        arrayList.add(new i1.q_2(14.0f, 7.01f, 14.0f, 9.5f));
                        arrayList.add(new i1.q_2(11.99f, 14.0f, 9.5f, 14.0f));
                        arrayList.add(pathClose);
                        i1.e_2.a(builder, arrayList, fill);
                        imageVector = builder.b();
                        Y4.m0_2.a = imageVector;
                    }
                    G0.g0_2.b(imageVector, null, null, 0L, composer, 48);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Uses the same skip test as case 0.
                    ComponentsKt.AlternateContent(0, composer2);
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
