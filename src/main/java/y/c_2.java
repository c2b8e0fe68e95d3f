/*
 * Holds the RepeatingStreamConstraintForVideoRecordingQuirk returned by x.a_2.a.c at construction,
 * next to a shared 320 by 240 Size constant and a shared F.c_2 built with false.
 */
package y;

import android.util.Size;

import androidx.camera.camera2.internal.compat.quirk.RepeatingStreamConstraintForVideoRecordingQuirk;

public final class c_2
{
    public static final Size b = new Size(320,240);
    public static final F.c_2 c = new F.c_2(false);
    
    public final RepeatingStreamConstraintForVideoRecordingQuirk a;

    public c_2()
    {
        RepeatingStreamConstraintForVideoRecordingQuirk q = (RepeatingStreamConstraintForVideoRecordingQuirk) x.a_2.a.c(RepeatingStreamConstraintForVideoRecordingQuirk.class);
        this.a = q;
    }
}
