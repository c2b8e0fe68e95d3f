package app.api;

// Suspended state of BaseEventViewModel.runAndEmit.
public final class ContinuationState extends S7.c_2 {
    public Z7.c_2 next;
    public Object input;
    public Object result;
    public final BaseEventViewModel owner;
    public int flags;

    public ContinuationState(BaseEventViewModel owner, S7.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object l(Object state) {
        this.input = state;
        // The sign bit of flags is set on every resume, before runAndEmit is re-entered with this
        // state.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.runAndEmit(null, this);
    }
}
