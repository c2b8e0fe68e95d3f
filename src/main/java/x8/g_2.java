/*
 * Forwards calls of j on to d of the wrapped h_2 call.
 */
package x8;

public final class g_2 extends G8.e_2
{
    public final h_2 m;

    public g_2(h_2 call) { this.m = call; }
    
    @Override
    public final void j() { this.m.d(); }
}
