/*
 * Stores only a root and a kind for several screen layouts and drops every other constructor
 * argument. getRoot uses the kind to pick the root's cast.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class LinearRootBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup root;

    /**
     * Only this constructor takes kind from the caller, and it is the only way to get kind 0 or 2.
     * Its root is a LinearLayout, so the caller must pass 0 to 4 or getRoot will throw.
     */
    public LinearRootBinding(LinearLayout rootView, View composeView, View contentText2, TextView contentText1, TextView contentText, Object lottieView, View txtVersion, Object txtCopyright, int kind) {
        this.kind = kind;
        this.root = rootView;
    }

    public LinearRootBinding(LinearLayout linearLayout, FrameLayoutBinding frameLayout, LinearLayout platformComposeCleanupImpl, TextView capturedString, TextView listOfValues, ComposeView originalClass) {
        this.kind = 1;
        this.root = linearLayout;
    }

    public LinearRootBinding(LinearLayout linearLayout, FrameLayoutBinding frameLayout, Button button, LinearLayout layoutBackupWarning, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView authWarning) {
        this.kind = 3;
        this.root = linearLayout;
    }

    /**
     * Kind 5 is the only RelativeLayout root and reaches getRoot's default branch.
     */
    public LinearRootBinding(RelativeLayout topFrame, Button prefsContainer, LinearLayout rationale, LinearLayout lblContainer, TextView rationale2, TextView rationale3, TextView keysContainer) {
        this.kind = 5;
        this.root = topFrame;
    }

    public LinearRootBinding(LinearLayout linearLayout, FrameLayoutBinding frameLayout, WebView wv) {
        this.kind = 4;
        this.root = linearLayout;
    }

    @Override
    public final View getRoot() {
        // Kinds 0 to 4 cast to LinearLayout, and every other value casts to RelativeLayout.
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }
}
