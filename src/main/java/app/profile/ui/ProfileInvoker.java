package app.profile.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.booking.item.MovimentoData;

import app.scan.ColoredActionButtons;

import app.ui2.CardsKt;

import it.nbf.galvebex.view.profile.ProfileActivity;

import java.util.Collection;
import java.util.List;

public final class ProfileInvoker implements Function2 {
    // Selecciona qué función componible se invoca.
    private final int kind;

    // Argumento que se pasa a la función componible.
    private final Object target;
    // Banderas de cambio que se pasan a la función componible.
    private final int changedBits;

    /**
     * Arguments come as changedBits, kind, target; target must match the type the chosen kind
     * casts it to.
     */
    public ProfileInvoker(int changedBits, int kind, Object function) {
        this.kind = kind;
        this.target = function;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Every branch returns Unit.
        Unit unit = Unit.INSTANCE;
        Object targetObj = this.target;
        int changed = this.changedBits;
        int i = this.kind;

        // composerArg must be a Composer or this cast throws; changedArg is never read.
        Composer c = (Composer) composerArg;
        // Kinds 0 to 3 pick a specific call; any other value, negatives included, reaches
        // ActionButton.
        switch (i) {
            case 0:
                // Every branch sets bit 0 with changed | 1 before passing the result through
                // updateChangedFlags.
                int contentFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ((ProfileActivity) targetObj).renderContent(c, contentFlags);
                return unit;
            case 1:
                int listFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CardsKt.ActionList((List) targetObj, c, listFlags);
                return unit;
            case 2:
                int collectionFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CardsKt.CollectionCards((Collection) targetObj, c, collectionFlags);
                return unit;
            case 3:
                int movimentoFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CardsKt.MovimentoCard((MovimentoData) targetObj, c, movimentoFlags);
                return unit;
            default:
                int buttonFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ColoredActionButtons.INSTANCE.ActionButton((Function0) targetObj, c, buttonFlags);
                return unit;
        }
    }
}
