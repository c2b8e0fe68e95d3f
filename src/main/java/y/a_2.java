/*
 * c ignores its size, direction and density arguments and wraps V, cast to i_2, in an F_2; the
 * no-argument constructor instead fills V with the ExtraSupportedSurfaceCombinationsQuirk looked
 * up through x.a_2.a.c.
 */
package y;

import Q1.b_2;
import Q1.k_2;

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;

import c1.F_2;
import c1.I_2;
import c1.P_2;
import c1.i_2;

public final class a_2 implements P_2
{
    public final Object V;
    
    public a_2(Object target) { this.V = target; }
    
    @Override
    public I_2 c(long size, k_2 layoutDirection, b_2 density)
    { return new F_2((i_2) V); }

    public a_2()
    {
        Object quirk;
        quirk = (ExtraSupportedSurfaceCombinationsQuirk) x.a_2.a.c(ExtraSupportedSurfaceCombinationsQuirk.class);
        V = quirk;
    }
}
