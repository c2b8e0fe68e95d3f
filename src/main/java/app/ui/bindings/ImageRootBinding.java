/*
 * Keeps a root plus one content view and one label view for three layout shapes. Each constructor
 * fixes the kind and drops the rest of its arguments. getRoot uses kind to cast the root, and the
 * getters cast the kept views to TextView.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ImageRootBinding implements ViewBinding {

    public final int kind;
    public final ViewGroup root;
    public final View contentView;
    public final View labelView;

    /**
     * Kind 0: of twelve arguments only the root, props and tabs are kept.
     */
    public ImageRootBinding(LinearLayout linearLayout, FrameLayoutBinding lottie, Button prefsRoot, LinearLayout prefsList, ImageView lblCategory, TextView lblMode, TextView rvProviders, TextView tvMode, TextView tvInfo, LinearLayout lblProvider, EditText props, TextView tabs) {
        this.kind = 0;
        this.root = linearLayout;
        this.contentView = props;
        this.labelView = tabs;
    }

    /**
     * Kind 1 keeps confirmationText as the label and backupErrors as the content.
     */
    public ImageRootBinding(LinearLayout linearLayout, FrameLayoutBinding frameLayout, Button backupButtons, LinearLayout backupWarningText, TextView backupLayout, TextView confirmationText, EditText backupErrors, TextView editText) {
        this.kind = 1;
        this.root = linearLayout;
        this.labelView = confirmationText;
        this.contentView = backupErrors;
    }

    /**
     * Kind 2 stores two ImageViews, so the TextView getters throw ClassCastException for this
     * kind.
     */
    public ImageRootBinding(RelativeLayout end, ImageView errorImage, ImageView errorText) {
        this.kind = 2;
        this.root = end;
        this.contentView = errorImage;
        this.labelView = errorText;
    }

    @Override
    public final View getRoot() {
        switch (this.kind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (LinearLayout) this.root;
            default:
                return (RelativeLayout) this.root;
        }
    }

    /** contentView as a TextView (kind 0: the remarks field). */
    public TextView getIcon() {
        // EditText extends TextView, so this cast succeeds for kinds 0 and 1.
        return (TextView) this.contentView;
    }

    /** labelView as a TextView (kind 0: the memo text). */
    public TextView getBadge() {
        return (TextView) this.labelView;
    }

    /** labelView as a TextView (kind 0: the memo text, where scan messages show). */
    public TextView getMessageView() {
        return (TextView) this.labelView;
    }
}
