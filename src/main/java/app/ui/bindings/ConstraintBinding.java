package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup root;
    public final Object payload;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    /**
     * kind must match the root. Kind 0 needs a ConstraintLayout, and any other value needs a
     * LinearLayout, or getRoot throws ClassCastException.
     */
    public ConstraintBinding(ViewGroup rootView, Object payload, View primaryView, View secondaryView, View tertiaryView, int kind) {
        this.kind = kind;
        this.root = rootView;
        this.payload = payload;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (ConstraintLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
