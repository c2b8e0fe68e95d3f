/*
 * Holds a group header row whose label the adapter sets after inflating it.
 */
package app.order.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class OrderOptionViewHolder extends RecyclerView.ViewHolder {

    public TextView label;

    public OrderOptionViewHolder(View view) {
        super(view);
    }
}
