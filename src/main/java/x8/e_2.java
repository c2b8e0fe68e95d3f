/*
 * Runs one h_2 request on the current thread and reports its outcome to a callback. run renames
 * the thread after the request, fetches the response with g and hands it to j8.g_2.j; IOExceptions
 * and other throwables become a failure passed to that same method. Whatever happens, the runnable
 * is passed to request.V.V.h and the thread gets its old name back.
 */
package x8;

import app.api.CaseLambda;

import Y4.k5_2;
import Y4.m5_2;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import t8.n_2;
import t8.u_2;

public final class e_2 implements Runnable {

    public final h_2 X;

    public final CaseLambda V;
    public volatile AtomicInteger W;

    public e_2(h_2 request, CaseLambda callback) {
        this.X = request;
        this.V = callback;
        this.W = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        // The name is built from the request while it runs; the outer finally restores the
        // previous name.
        String threadName = "OkHttp ".concat(((n_2) this.X.W.b).f());
        h_2 request = this.X;
        Thread currentThread = Thread.currentThread();
        String originalName = currentThread.getName();
        currentThread.setName(threadName);
        try {
            request.Y.h();
            try {
                boolean success = false;
                IOException failure = null;
                try {
                    try {
                        u_2 response = request.g();
                        // success is set before the callback runs, so an IOException thrown by the
                        // callback itself is logged below rather than reported as a request
                        // failure.
                        success = true;
                        ((j8.g_2) this.V.argument).j(response);
                    } catch (IOException exception) {
                        failure = exception;
                    }
                } catch (Throwable th) {
                    // On any other throwable d is called, the callback gets an IOException
                    // wrapping it unless a response was already delivered or request.h0 is set,
                    // and the throwable is rethrown.
                    request.d();
                    if (!success) {
                        IOException iOException = new IOException("canceled due to " + th);
                        k5_2.a(iOException, th);
                        CaseLambda caseLambda = this.V;
                        if (!request.h0) {
                            ((j8.g_2) caseLambda.argument).j(m5_2.a(iOException));
                        }
                    }
                    throw th;
                }
                // an I/O failure is logged once the response was delivered, otherwise reported to the callback
                if (failure != null) {
                    if (success) {
                        B8.n_2 platform = B8.n_2.a;
                        B8.n_2 platform2 = B8.n_2.a;
                        String message = "Callback failure for " + h_2.a(request);
                        platform2.getClass();
                        B8.n_2.i(4, message, failure);
                    } else {
                        CaseLambda caseLambda = this.V;
                        if (!request.h0) {
                            ((j8.g_2) caseLambda.argument).j(m5_2.a(failure));
                        }
                    }
                }
            } finally {
                request.V.V.h(this);
            }
        } finally {
            currentThread.setName(originalName);
        }
    }
}
