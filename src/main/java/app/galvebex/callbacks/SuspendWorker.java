/*
 * Runs its body at once when invoked. invoke builds a fresh worker around the same target with p0
 * as its continuation, then calls invokeSuspend on that worker with Unit. It discards that result
 * and returns Unit. Mode 0 ends in LoginViewModel.navigate, and mode 1, which every nonzero mode
 * becomes, throws.
 */
package app.galvebex.callbacks;

import app.api.TypedBlock;
import app.auth.CredentialRepository;
import app.api.LoginViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import kotlin.ResultKt;

/**
 * Suspend lambda with two bodies chosen by mode. Mode 0 passes a new AppEnvironment to
 * LoginViewModel.handle. Any other mode has no body: no caller makes one, and its target's type is not known.
 */
public final class SuspendWorker extends SuspendLambda implements Function1<Object, Object> {
    /**
     * invoke's copy keeps mode 0 as 0 and turns any other value into 1.
     */
    public final int mode;
    public final Object target;

    public SuspendWorker(Object target, Continuation continuation, int mode) {
        super(1, continuation);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object p0) {
        int mode = this.mode;
        SuspendWorker suspendWorker;
        switch (mode) {
            case 0:
                // This cast fails before any body runs if target is not a LoginViewModel.
                suspendWorker = new SuspendWorker((LoginViewModel)target, (Continuation) p0, 0);
                Unit unit = Unit.INSTANCE;
                suspendWorker.invokeSuspend(unit);
                return unit;
            default:
                suspendWorker = new SuspendWorker(target, (Continuation) p0, 1);
                Unit unit_default = Unit.INSTANCE;
                suspendWorker.invokeSuspend(unit_default);
                return unit_default;
        }
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        Unit unit = Unit.INSTANCE;
        switch (mode) {
            case 0:
                // Rethrows any failure carried in p0 before target is touched.
                ResultKt.throwOnFailure(p0);
                LoginViewModel loginViewModel = (LoginViewModel)((SuspendWorker)this).target;
                // A null target throws NullPointerException here, before navigate is reached.
                loginViewModel.getClass();
                loginViewModel.navigate(new TypedBlock(CredentialRepository.class, new LoginActionHandler(loginViewModel, 4)));
                return unit;
            default:
                ResultKt.throwOnFailure(p0);
                throw new IllegalStateException("SuspendWorker mode " + mode + " has no body");
        }
    }
}
