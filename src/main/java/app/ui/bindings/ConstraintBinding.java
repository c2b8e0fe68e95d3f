/*
 * Holds one layout's root and up to three child views, and kind tells getRoot which layout class
 * the root is. Only the inflate path builds kind 0. The other getters return the stored fields
 * unchanged.
 */
package app.ui.bindings;

import it.nbf.galvebex.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintBinding implements ViewBinding {

    /**
     * 0 means the root is a ConstraintLayout, and any other value means a LinearLayout; getRoot
     * casts to match.
     */
    public final int kind;
    public final ViewGroup root;
    public final Object payload;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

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
                // The cast throws ClassCastException if a non-zero kind was built with a root that
                // is not a LinearLayout.
                return (LinearLayout) this.root;
        }
    }
    /** Inflates the variant row layout (a ConstraintLayout with an image and two texts) and binds it as kind 0. */
    public static ConstraintBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false returns the inflated row rather than the parent, so
        // the row stays the binding's root even when it is added by hand next.
        View view = inflater.inflate(R.layout.item_order_variant, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        int[] ids = {R.id.variant_image, R.id.variant_name, R.id.variant_detail};
        for (int id : ids) {
            // All three ids are checked before any cast, so a layout missing one fails with its
            // resource name instead of a null view.
            if (ViewBindings.findChildViewById(view, id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            }
        }
        ConstraintLayout layout = (ConstraintLayout) view;
        // The root is passed as both root and payload, so getHeader returns the root layout for
        // kind 0.
        return new ConstraintBinding(layout, layout, (ImageView) view.findViewById(ids[0]), (TextView) view.findViewById(ids[1]), (TextView) view.findViewById(ids[2]), 0);
    }

    /** Kind 1 (variant list screen): the confirm button, the header include, the container and the list. */
    public final View getConfirmButton() {
        return this.primaryView;
    }

    /**
     * Returns the payload untyped, and callers must cast it to what their kind stored.
     */
    public final Object getHeader() {
        return this.payload;
    }

    public final View getContainer() {
        return this.secondaryView;
    }

    public final View getList() {
        return this.tertiaryView;
    }

    /** The first bound view (read from Kotlin as view_one). */
    public final View getView_one() {
        // Returns the same field as getConfirmButton.
        return this.primaryView;
    }
}
