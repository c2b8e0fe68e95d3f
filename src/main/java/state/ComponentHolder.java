package state;

import android.os.Parcelable;

/** Mutable holder of the last component picked in a share chooser. */
public final class ComponentHolder {
    public Parcelable component;

    public ComponentHolder(int kind, boolean flag) {
    }
}
