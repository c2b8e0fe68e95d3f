/*
 * Closure over one MutableState whose mode picks the write. Modes 0, 4 and 10 flip a Boolean;
 * modes 2, 3, 5 and 9 set true; modes 1, 6, 7, 8, 13 and 14 set false; modes 11 and 12 write a
 * String. Any other mode, such as 15 or -1, reaches default and sets true. The state's value type
 * must fit the mode, since a flip unboxes the current value.
 */
package app.pdv.compose;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import it.nbf.galvebex.view.pdv.PdvDetailActivity;

/**
 * Writes one fixed value, or toggles, into the MutableState chosen by mode. Every case returns
 * Unit.INSTANCE.
 */
public final class StateSetter implements Function0 {
    /**
     * mode is fixed at construction, so each StateSetter always writes the same way to the same
     * state.
     */
    public final int mode;
    public final MutableState state;

    public StateSetter(final MutableState state, final int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final Unit instance = Unit.INSTANCE;
        final MutableState state = this.state;
        switch (this.mode) {
            // default is listed first, but Java matches by value, so it runs only when no case
            // below matches.
            default: {
                state.setValue(Boolean.TRUE);
                return instance;
            }
            case 0: {
                final int default_DETAIL_STATE = PdvDetailActivity.DEFAULT_DETAIL_STATE;
                // The current value is cast to Boolean and unboxed, so a null or non-Boolean value
                // throws. False becomes true and true becomes false.
                state.setValue(!(Boolean) state.getValue());
                return instance;
            }
            case 1: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                return instance;
            }
            case 3: {
                state.setValue(Boolean.TRUE);
                return instance;
            }
            case 4: {
                state.setValue(!(Boolean) state.getValue());
                return instance;
            }
            case 5: {
                state.setValue(Boolean.TRUE);
                return instance;
            }
            case 6: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
            case 7: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
            case 8: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
            case 9: {
                state.setValue(Boolean.TRUE);
                return instance;
            }
            case 10: {
                state.setValue(!(Boolean) state.getValue());
                return instance;
            }
            case 11: {
                // These two modes store a String, so the state they target must hold text, not a
                // Boolean.
                state.setValue("");
                return instance;
            }
            case 12: {
                state.setValue("");
                return instance;
            }
            case 13: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
            case 14: {
                state.setValue(Boolean.FALSE);
                return instance;
            }
        }
    }
}
