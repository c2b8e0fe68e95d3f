/*
 * A three-argument S7.i_2 whose kind Z selects the branch (0, 1 or any other value). Each branch
 * of b reads the second argument, builds a new N_2 of the same kind around the third argument,
 * runs its l and returns M7.q_2.a. O_2 keeps shared instances of kinds 0 and 1.
 */
package o0;

import Y4.m5_2;

public final class N_2 extends S7.i_2 implements Z7.f {
    public final int Z;

    public N_2(int arity, Q7.e_2 continuation, int kind) {
        super(arity, continuation);
        this.Z = kind;
    }

    @Override
    public final Object b(Object first, Object second, Object third) {
        switch (this.Z) {
            case 0:
                // Kind 0 and the default branch need a b1.c_2 as the second argument and read its
                // long field a; any other type throws ClassCastException.
                long packed = ((b1.c_2) second).a;
                Q7.e_2 continuation = (Q7.e_2) third;
                // b runs l on a new instance, never on this one, so the shared O_2 instances built
                // with a null continuation are only templates here.
                N_2 lambda = new N_2(3, continuation, 0);
                M7.q_2 unit = M7.q_2.a;
                lambda.l(unit);
                return unit;
            case 1:
                ((Number) second).floatValue();
                Q7.e_2 continuation2 = (Q7.e_2) third;
                N_2 lambda2 = new N_2(3, continuation2, 1);
                M7.q_2 unit2 = M7.q_2.a;
                lambda2.l(unit2);
                return unit2;
            default:
                long packed2 = ((b1.c_2) second).a;
                Q7.e_2 continuation3 = (Q7.e_2) third;
                N_2 lambda3 = new N_2(3, continuation3, 2);
                M7.q_2 unit3 = M7.q_2.a;
                lambda3.l(unit3);
                return unit3;
        }
    }

    @Override
    public final Object l(Object result) {
        M7.q_2 unit = M7.q_2.a;
        // All three branches do the same thing: each passes result to m5_2.b and returns M7.q_2.a.
        switch (this.Z) {
            case 0:
                m5_2.b(result);
                return unit;
            case 1:
                m5_2.b(result);
                return unit;
            default:
                m5_2.b(result);
                return unit;
        }
    }
}
