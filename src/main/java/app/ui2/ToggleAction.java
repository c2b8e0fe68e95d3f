/*
 * Calls onChange with the negation of the captured boolean; every switching code runs the same
 * body.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ToggleAction implements Function0<Object> {
    public final int switching;
    public final Function1<Object, Object> onChange;
    /**
     * Fixed at construction, so repeated invokes send the same value: if value is true, false is
     * sent every time. The sent value never alternates unless a new instance is built.
     */
    public final boolean value;

    public ToggleAction(Function1<Object, Object> function1, boolean z, int i) {
        this.switching = i;
        this.onChange = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        switch (this.switching) {
            case 0:
                this.onChange.invoke(!this.value);
                return Unit.INSTANCE;
            case 1:
                this.onChange.invoke(!this.value);
                return Unit.INSTANCE;
            case 2:
                this.onChange.invoke(!this.value);
                return Unit.INSTANCE;
            default:
                this.onChange.invoke(!this.value);
                return Unit.INSTANCE;
        }
    }
}
