/*
 * Builds one shared k_2 on first request and returns that same object on every later call, using
 * double-checked locking on LOCK. Because instance is volatile, a thread that reads it as non-null
 * also sees the fully built container. If the application context implements e_2, the container
 * comes from the Application. Otherwise it comes from a new y_2 built with the given context.
 */
package container;

import A7.y_2;

import android.content.Context;

import it.nbf.galvebex.Application;

import container.e_2;
import container.k_2;

public final class AppContainer {
    public static final AppContainer LOCK = new AppContainer();

    public static volatile k_2 instance = null;

    public static final k_2 getContainer(Context context) {
        k_2 container = instance;
        if (container == null) {
            synchronized (LOCK) {
                // Read again under the lock so that a thread that waited does not build a second
                // container after another thread has already set one.
                container = instance;
                if (container == null) {
                    Context applicationContext = context.getApplicationContext();
                    e_2 imageLoaderScopeProvider = applicationContext instanceof e_2 ? (e_2) applicationContext : null;
                    if (imageLoaderScopeProvider != null) {
                        Application application = (Application) imageLoaderScopeProvider;
                        container = application.a();
                    } else {
                        container = new y_2(context).o();
                    }

                    instance = container;
                }
            }
        }

        return container;
    }
}
