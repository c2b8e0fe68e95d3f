/*
 * Wraps a root and one kept child for two layouts, with kind set by the chosen constructor and
 * used to cast the root.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class RootViewBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup root;
    public final View child;

    public RootViewBinding(RelativeLayout rootView, ImageView backIcon) {
        this.kind = 0;
        this.root = rootView;
        this.child = backIcon;
    }

    public RootViewBinding(LinearLayout linearLayout, FrameLayoutBinding linearLayout2, Button btnScanQr, Button btnCustomKey, TextView textView, LinearLayout headerLayout, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView corruptBackupWarning, TextView authWarning) {
        this.kind = 1;
        this.root = linearLayout;
        // For kind 1 the kept child is textView5, a TextView, and the other arguments are dropped.
        this.child = textView5;
    }

    /** The view the card code is drawn on: this side's one image. */
    public final View getOverlay() {
        // Kind 0 returns the back icon, and kind 1 returns textView5.
        return this.child;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (RelativeLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
