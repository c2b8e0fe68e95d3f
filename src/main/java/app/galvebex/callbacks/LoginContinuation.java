/*
 * l stores the resumed value in result, sets the sign bit of stateBits and re-enters
 * LoginActivity.processLogin. It passes this object and null for the other two arguments, then
 * returns processLogin's result.
 */
package app.galvebex.callbacks;

import it.nbf.galvebex.view.login.LoginActivity;

public final class LoginContinuation extends S7.c_2 {
    public LoginActivity savedActivity;
    public Object result;
    public final LoginActivity activity;
    public int stateBits;

    public LoginContinuation(LoginActivity activity, S7.c_2 continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public final Object l(Object p0) {
        this.result = p0;
        // Mark the state machine as resumed through this continuation
        this.stateBits |= Integer.MIN_VALUE;
        return LoginActivity.processLogin(this.activity, null, null, this);
    }
}
