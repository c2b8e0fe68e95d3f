/*
 * Holds fields for a container, two requests, a target, a bitmap and a result, plus an int label.
 * Resuming through l hands this object back to k_2.a.
 */
package container;

import android.graphics.Bitmap;

import container.c_2;
import container.k_2;

public final class FetchImageContinuation extends S7.c_2 {
    public k_2 container;
    public t3.a_2 request;
    public t3.i_2 imageRequest;
    public c_2 target;
    public Bitmap bitmap;
    public Object result;
    public int label;
    public final k_2 owner;

    public FetchImageContinuation(k_2 owner, S7.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // Sets the top bit of label on each resume and leaves the lower bits unchanged.
        this.label |= 0x80000000;
        return k_2.a(this.owner, null, 0, this);
    }
}
