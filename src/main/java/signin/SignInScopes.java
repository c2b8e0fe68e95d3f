/*
 * Holds DEFAULT_OPTIONS, a B4.b_2 made with 6; loading the class also creates profile and email
 * Scope objects that are not kept.
 */
package signin;

import com.google.android.gms.common.api.Scope;

public abstract class SignInScopes {
    public static final B4.b_2 DEFAULT_OPTIONS = new B4.b_2(6);

    static {
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
