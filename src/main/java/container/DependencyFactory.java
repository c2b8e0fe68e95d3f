/*
 * Returns one of two objects when invoked, chosen by variant. Variant 0 returns r3.a_2.a() built
 * on the Context held in builder.W. Any other value returns an m3.i_2 cached in the static
 * x3.i_2.b. That cached object is created at most once, under the x3.i_2.a lock, from X7.a_2.a
 * applied to the app's cache directory.
 */
package container;

import A7.y_2;

import G8.x_2;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class DependencyFactory implements Z7.a_2 {
    public final int variant;
    public final y_2 builder;

    public DependencyFactory(y_2 builder, int variant) {
        this.variant = variant;
        this.builder = builder;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched, so every other variant, including negative values, takes the default
        // branch.
        switch (this.variant) {
            case 0:
                return new r3.a_2((Context) this.builder.W).a();
            default:
                {
                    x3.i_2 lock = x3.i_2.a;
                    Context context = (Context) this.builder.W;
                    m3.i_2 diskCache;
                    // the shared instance is created once, under the lock
                    synchronized (lock) {
                        diskCache = x3.i_2.b;
                        if (diskCache == null) {
                            m3.a_2 cacheBuilder = new m3.a_2();
                            Bitmap.Config config = x3.e_2.a;
                            File cacheDir = context.getCacheDir();
                            // A null cache directory stops creation with IllegalStateException;
                            // x3.i_2.b stays null, so the next call tries again.
                            if (cacheDir == null) {
                                throw new IllegalStateException("cacheDir == null");
                            }
                            // The result of mkdirs is ignored because it returns false both on
                            // failure and when the directory already exists.
                            cacheDir.mkdirs();
                            File file = X7.a_2.a(cacheDir);
                            String separator = x_2.W;
                            cacheBuilder.a = B6.a_2.t(file);
                            diskCache = cacheBuilder.a();
                            // Stored before the lock is released, so every later caller finds it
                            // non-null and reuses this one object.
                            x3.i_2.b = diskCache;
                        }
                    }
                    return diskCache;
                }
        }
    }
}
