/*
 * Passes u_2.V to the a_2 superclass and keeps the k_2 it is given; D receives a context and a
 * Throwable and calls getClass on that container.
 */
package container;

import Q7.a_2;
import Q7.j;

import container.k_2;

import j8.u_2;
import j8.v_2;

public final class ExceptionLogger extends a_2 implements v_2 {
    public final k_2 container;

    public ExceptionLogger(k_2 imageLoaderScope) {
        super(u_2.V);
        this.container = imageLoaderScope;
    }

    @Override
    public final void D(j context, Throwable th) {
        this.container.getClass();
    }
}
