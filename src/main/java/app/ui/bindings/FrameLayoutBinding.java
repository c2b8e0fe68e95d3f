package app.ui.bindings;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import it.nbf.galvebex.R;

/**
 * Its constructor stores the root and five child views.
 */
public final class FrameLayoutBinding implements ViewBinding {

    public final FrameLayout cameraPreview;
    public final ComposeView compose1;
    public final LinearLayout composeView;
    public final ComposeView composeView2;
    public final ComposeView overlayView;
    public final TextView tvTitle;

    /**
     * Fields are assigned by position, not by matching names. For example, captureRegion ends up
     * in compose1.
     */
    public FrameLayoutBinding(FrameLayout rootView, ComposeView captureRegion, LinearLayout cameraView, ComposeView cameraPreview, ComposeView captureUiContainer, TextView cameraPreview2) {
        this.cameraPreview = rootView;
        this.compose1 = captureRegion;
        this.composeView = cameraView;
        this.composeView2 = cameraPreview;
        this.overlayView = captureUiContainer;
        this.tvTitle = cameraPreview2;
    }

    /**
     * Looks up six views in a fixed order and stops at the first missing one. i always holds the
     * id being looked up, so the error names that view.
     */
    public static FrameLayoutBinding bind(View rootView) {
        // The first view is only required to be present; it is not kept.
        int i = R.id.compose_1;
        ComposeView viewById4 = ViewBindings.findChildViewById(rootView, R.id.compose_1);
        if (viewById4 != null) {
            i = R.id.compose_2;
            ComposeView viewById5 = ViewBindings.findChildViewById(rootView, R.id.compose_2);
            if (viewById5 != null) {
                i = R.id.composeView;
                View viewById6 = ViewBindings.findChildViewById(rootView, R.id.composeView);
                if (viewById6 != null) {
                    i = R.id.composeView2;
                    ComposeView viewById7 = ViewBindings.findChildViewById(rootView, R.id.composeView2);
                    if (viewById7 != null) {
                        i = R.id.composeView3;
                        ComposeView viewById8 = ViewBindings.findChildViewById(rootView, R.id.composeView3);
                        if (viewById8 != null) {
                            i = R.id.tvTitle;
                            TextView viewById9 = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
                            if (viewById9 != null) {
                                // The found view for compose_2 is stored as compose1. The casts
                                // throw ClassCastException if the layout uses other view types.
                                return new FrameLayoutBinding((FrameLayout) rootView, viewById5, (LinearLayout) viewById6, viewById7, viewById8, viewById9);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.cameraPreview;
    }

    /** The title TextView (tvTitle). */
    public TextView getTitle() {
        return this.tvTitle;
    }

    /** The header row (composeView) whose background takes the bar colour. */
    public LinearLayout getHeader() {
        return this.composeView;
    }

    /** The ComposeView holding the bar's leading button (compose_2). */
    public ComposeView getSecondaryCompose() {
        return this.compose1;
    }

    /** The ComposeView holding the bar's trailing content (composeView2). */
    public ComposeView getFooterCompose() {
        return this.composeView2;
    }

    /** The ComposeView holding the bar's action button (composeView2); the card screen's online action. */
    public ComposeView getActionView() {
        return this.composeView2;
    }

    /** Same slot as {@link #getActionView()}, under the name the card screen uses. */
    public ComposeView getOnlineAction() {
        return this.composeView2;
    }
}
