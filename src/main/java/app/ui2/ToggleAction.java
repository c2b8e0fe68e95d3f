package app.ui2;

/**
 * Every branch passes the negation of the captured value to onChange. The result is relative to
 * the state at construction, not to the current state.
 */
public final class ToggleAction implements Z7.a_2 {
    public final int switching;
    public final Z7.c_2 onChange;
    public final boolean value;

    public ToggleAction(Z7.c_2 function1, boolean z, int i) {
        this.switching = i;
        this.onChange = function1;
        this.value = z;
    }

    @Override
    public final Object invoke() {
        switch (this.switching) {
            case 0:
                this.onChange.invoke(!this.value);
                return M7.q_2.a;
            case 1:
                this.onChange.invoke(!this.value);
                return M7.q_2.a;
            case 2:
                this.onChange.invoke(!this.value);
                return M7.q_2.a;
            default:
                this.onChange.invoke(!this.value);
                return M7.q_2.a;
        }
    }
}
