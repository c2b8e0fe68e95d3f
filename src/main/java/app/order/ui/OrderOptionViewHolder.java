package app.order.ui;

import android.view.View;
import android.widget.TextView;

import app.recycler.RecyclerViewHolder;

public final class OrderOptionViewHolder extends RecyclerViewHolder {

    /**
     * Set by OrderItemAdapter right after construction and null until then.
     */
    public TextView label;

    public OrderOptionViewHolder(View view) {
        super(view);
    }
}
