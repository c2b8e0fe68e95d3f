package app.galvebex.callbacks;

import K7.AppEnvironment;
import K7.LoginViewModel;

import M7.q_2;

import Y4.m5_2;

/**
 * Suspend lambda with two bodies chosen by mode. Mode 0 passes a new AppEnvironment to
 * LoginViewModel.handle. Any other mode calls l0.d_2.b on the target.
 */
public final class SuspendWorker extends S7.i_2 implements Z7.c_2 {
    public final int mode;
    public final Object target;

    public SuspendWorker(Object target, Q7.e_2 continuation, int mode) {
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
                // Each call builds a fresh instance bound to the caller's continuation. Only
                // target and mode carry over.
                suspendWorker = new SuspendWorker((LoginViewModel)target, (Q7.e_2) p0, 0);
                q_2 unit = q_2.a;
                // Runs the body at once with unit. The value l returns is ignored and unit is
                // always returned.
                suspendWorker.l(unit);
                return unit;
            default:
                suspendWorker = new SuspendWorker((l0.d_2)target, (Q7.e_2) p0, 1);
                q_2 unit_default = q_2.a;
                suspendWorker.l(unit_default);
                return unit_default;
        }
    }

    @Override
    public final Object l(Object p0) {
        q_2 unit = q_2.a;
        switch (mode) {
            case 0:
                m5_2.b(p0);
                LoginViewModel loginViewModel = (LoginViewModel)((SuspendWorker)this).target;
                // Throws NullPointerException if target is null, before handle is reached.
                loginViewModel.getClass();
                loginViewModel.handle(new AppEnvironment(new LoginActionHandler(loginViewModel, 4)));
                return unit;
            default:
                m5_2.b(p0);
                l0.d_2.b((l0.d_2)target);
                return unit;
        }
    }
}
