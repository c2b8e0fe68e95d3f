/*
 * Holds a volatile Handler slot and a lock object. The static a builds a Handler for a Looper,
 * taking the async constructor where possible and a plain Handler otherwise.
 */
package o;

import B.n_2;

import Z4.s3_2;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import d2.m_2;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.Executors;

public final class b_2 extends s3_2 {

    public volatile Handler b;

    public final Object a = new Object();

    public b_2() {
        // Creates a four-thread pool with n_2(3) as its ThreadFactory.
        Executors.newFixedThreadPool(4, new n_2(3));
    }

    public static Handler a(Looper looper) {
        // On API 28 and above the handler comes from m_2.b, with no reflection.
        if (Build.VERSION.SDK_INT >= 28) {
            return m_2.b(looper);
        }
        try {
            // older releases reach the async constructor only via reflection
            Class<?>[] parameterTypes = {Looper.class, Handler.Callback.class, boolean.class};
            // Calls the three-argument constructor with a null callback and Boolean.TRUE as the
            // flag.
            return (Handler) Handler.class.getDeclaredConstructor(parameterTypes).newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }
}
