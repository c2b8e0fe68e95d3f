/*
 * Shows an order section's option groups as one RecyclerView list, where each group header is
 * followed by its options. flattenRows builds the flat rows list from order.groups and stamps each
 * option with its group's index. The row's view type decides whether a header holder or an option
 * holder is created and bound. Binding attaches an OrderOptionClickListener, which changes
 * selections inside order, rebuilds rows and calls clickListener. The order section is therefore
 * shared state that both the list and getSelectedVariant read.
 */
package app.order.ui;

import it.nbf.galvebex.R;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.config2.AppSettings;
import app.flow3.BaseActivity;
import app.ui.bindings.ConstraintBinding;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedList;
import java.util.List;

import kotlin.text.StringsKt;

import app.order.model.OptionGroup;
import app.order.model.OptionItem;
import app.order.model.OrderRow;
import app.order.model.OrderSection;

public final class OrderItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public BaseActivity activity;
    /**
     * Section whose groups are flattened into rows; option taps change selection on its items in
     * place.
     */
    public OrderSection order;
    /**
     * Flat mix of OptionGroup and OptionItem rows; while it is null the list shows nothing.
     */
    public LinkedList rows;
    /**
     * Called with a null view after every option tap, once rows are rebuilt.
     */
    public ClickListener clickListener;

    /** Flattens groups and their options into one row list, recording each option's group index. */
    public static LinkedList flattenRows(OrderSection orderSection) {
        // Example: group A with options a1 and a2, then group B with b1, gives rows A, a1, a2, B,
        // b1. Here a1 and a2 are stamped 0 and b1 is stamped 1.
        List list = orderSection.groups;
        LinkedList linkedList = new LinkedList();
        for (int i = 0; i < list.size(); i++) {
            linkedList.add((OrderRow) list.get(i));
            List list2 = ((OptionGroup) list.get(i)).options;
            for (int i2 = 0; i2 < list2.size(); i2++) {
                ((OptionItem) list2.get(i2)).groupIndex = i;
                linkedList.add((OrderRow) list2.get(i2));
            }
        }
        return linkedList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType returns 1 for group headers.
        if (i == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_option, viewGroup, false);
            OrderOptionViewHolder orderOptionViewHolder = new OrderOptionViewHolder(inflate);
            orderOptionViewHolder.label = (TextView) inflate.findViewById(R.id.option_label);
            return orderOptionViewHolder;
        }
        View variantView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_variant, viewGroup, false);
        ConstraintLayout constraintLayout = (ConstraintLayout) variantView;
        // missingId moves forward before each lookup, so the exception names the first child view
        // not found. For example, if the image is present but the name view is not, the message
        // names variant_name.
        int missingId = R.id.variant_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(variantView, R.id.variant_image);
        if (imageView != null) {
            missingId = R.id.variant_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(variantView, R.id.variant_name);
            if (textView != null) {
                missingId = R.id.variant_detail;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(variantView, R.id.variant_detail);
                if (textView2 != null) {
                    ConstraintBinding constraintBinding = new ConstraintBinding(constraintLayout, constraintLayout, imageView, textView, textView2, 0);
                    return new VariantViewHolder(this, constraintBinding);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(variantView.getResources().getResourceName(missingId)));
    }

    /** The section as currently picked; handed to the confirm callback. */
    public final OrderSection getSelectedVariant() {
        return this.order;
    }

    @Override
    public final int getItemCount() {
        return this.rows == null ? 0 : this.rows.size();
    }

    /** Group headers are type 1 (option layout), options type 0 (variant layout). */
    @Override
    public final int getItemViewType(int position) {
        return this.rows.get(position) instanceof OptionGroup ? 1 : 0;
    }

    /** Headers show the group title; options show title and extra price, with the check icon when selected. */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType having picked the holder from the same rows
        // list.
        Object row = this.rows.get(position);
        if (holder instanceof OrderOptionViewHolder) {
            ((OrderOptionViewHolder) holder).label.setText(((OptionGroup) row).title);
            return;
        }
        VariantViewHolder variantHolder = (VariantViewHolder) holder;
        OptionItem item = (OptionItem) row;
        ((TextView) variantHolder.getBinding().secondaryView).setText(item.title);
        // The extra price comes in hundredths and shows as the order's rows show a price, e.g. "€ 2,00"; a
        // non-numeric extra counts as zero, as in OrderSection.price.
        Double extra = StringsKt.toDoubleOrNull(item.extra);
        ((TextView) variantHolder.getBinding().tertiaryView).setText(String.format(AppSettings.currencySymbol.get() + " %.2f", (extra == null ? 0.0 : extra) / 100));
        // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when the
        // selection toggles.
        variantHolder.getBinding().primaryView.setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
        // A new listener on each bind captures this holder and the current item, so a recycled
        // holder acts on the row it last showed.
        variantHolder.itemView.setOnClickListener(new OrderOptionClickListener(variantHolder, item));
    }
}
