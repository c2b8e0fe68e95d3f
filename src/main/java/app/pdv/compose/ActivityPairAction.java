/*
 * Compose content callback that draws one section of a PdvDetailActivity for a PdvData: mode 0
 * calls ContactIcons and any other mode calls PhotoSection. Both receive the Composer passed to
 * invoke and a change mask built from the stored flags. The incoming Integer never feeds that
 * mask; it is only unboxed. Every call returns Unit.INSTANCE.
 */
package app.pdv.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.booking.item.PdvData;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import it.nbf.galvebex.view.pdv.PdvDetailActivity;

public final class ActivityPairAction implements Function2 {
    public final int mode;
    public final PdvDetailActivity activity;
    public final PdvData data;
    public final int flags;

    /**
     * flags is the caller's change mask; invoke sets its lowest bit before each use.
     */
    public ActivityPairAction(final PdvDetailActivity activity, final PdvData data, final int flags, final int mode) {
        this.mode = mode;
        this.activity = activity;
        this.data = data;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, final Object o2) {
        final Unit instance = Unit.INSTANCE;
        final PdvData data = this.data;
        final PdvDetailActivity activity = this.activity;
        final int flags = this.flags;
        final int mode = this.mode;
        // Throws ClassCastException unless o is a Composer and o2 an Integer. A null o2 throws
        // NullPointerException.
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        final int default_DETAIL_STATE = PdvDetailActivity.DEFAULT_DETAIL_STATE;
        switch (mode) {
            case 0: {
                // The lowest bit of flags is set before updateChangedFlags, so 6 becomes 7.
                activity.ContactIcons(data, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return instance;
            }
            // Any mode except 0 lands here, so modes 1 and 5 both draw PhotoSection.
            default: {
                activity.PhotoSection(data, composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return instance;
            }
        }
    }
}
