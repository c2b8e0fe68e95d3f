/*
 * Applies a tap on one option row to the selection state of that option's group, then refreshes
 * the whole list. The group is found through the option's groupIndex in the adapter's order, and
 * options are matched by code rather than by identity. Every path ends the same way: rows are
 * rebuilt with flattenRows, then notifyDataSetChanged runs, then the adapter's clickListener is
 * called with null.
 */
package app.order.ui;

import android.view.View;

import java.util.Iterator;
import java.util.List;

import app.order.model.OptionGroup;
import app.order.model.OptionItem;

public final class OrderOptionClickListener implements View.OnClickListener {

    public final VariantViewHolder holder;

    public final OptionItem option;

    public OrderOptionClickListener(VariantViewHolder variantViewHolder, OptionItem optionItem) {
        this.holder = variantViewHolder;
        this.option = optionItem;
    }

    // maxSelect 1: single choice; below 1: free toggling; above 1: at most that many selected.
    @Override
    public final void onClick(View view) {
        VariantViewHolder variantViewHolder = this.holder;
        OrderItemAdapter orderItemAdapter = variantViewHolder.getAdapter();
        List list = orderItemAdapter.order.groups;
        OptionItem optionItem = this.option;
        OptionGroup optionGroup = (OptionGroup) list.get(optionItem.groupIndex);
        int i = optionGroup.maxSelect;
        List list2 = optionGroup.options;
        String str = optionItem.code;
        // Single choice: tapping the selected option clears it and stops. Otherwise the tapped
        // option is selected and any other selected one is cleared; with b selected, tapping c
        // leaves only c.
        if (i == 1) {
            Iterator it = list2.iterator();
            while (it.hasNext()) {
                OptionItem optionItem2 = (OptionItem) it.next();
                if (optionItem2.code.equals(str)) {
                    if (optionItem2.isSelected()) {
                        optionItem2.setSelected(false);
                        orderItemAdapter.rows = OrderItemAdapter.flattenRows(orderItemAdapter.order);
                        orderItemAdapter.notifyDataSetChanged();
                        // This early return skips the shared refresh at the end, so it repeats
                        // that refresh here.
                        orderItemAdapter.clickListener.onClick(null);
                        return;
                    }
                    optionItem2.setSelected(true);
                } else if (optionItem2.isSelected()) {
                    optionItem2.setSelected(false);
                }
            }
        } else if (i < 1) {
            Iterator it2 = list2.iterator();
            while (it2.hasNext()) {
                OptionItem optionItem3 = (OptionItem) it2.next();
                if (optionItem3.code.equals(str)) {
                    if (optionItem3.isSelected()) {
                        optionItem3.setSelected(false);
                        orderItemAdapter.rows = OrderItemAdapter.flattenRows(orderItemAdapter.order);
                        orderItemAdapter.notifyDataSetChanged();
                        orderItemAdapter.clickListener.onClick(null);
                        return;
                    }
                    optionItem3.setSelected(true);
                }
            }
        }
        // Only the branch for limits above 1 runs here; maxSelect 1 or below has already been
        // handled and falls straight through to the refresh.
        int maxSelect = optionGroup.maxSelect;
        if (maxSelect > 1) {
            int tappedIndex = -1;
            int otherSelected = 0;
            for (int index = 0; index < list2.size(); index++) {
                OptionItem optionItem4 = (OptionItem) list2.get(index);
                if (optionItem4.code.equals(str)) {
                    if (optionItem4.isSelected()) {
                        optionItem4.setSelected(false);
                        orderItemAdapter.rows = OrderItemAdapter.flattenRows(orderItemAdapter.order);
                        orderItemAdapter.notifyDataSetChanged();
                        orderItemAdapter.clickListener.onClick(null);
                        return;
                    }
                    tappedIndex = index;
                } else if (optionItem4.isSelected()) {
                    otherSelected++;
                }
            }
            // Only other selected items are counted. With maxSelect 3, a tap selects when two
            // others are selected and is ignored when three are, but the list still refreshes.
            if (otherSelected < maxSelect) {
                ((OptionItem) list2.get(tappedIndex)).setSelected(true);
            }
        }
        // Reached after any selection that did not return early, including a tap ignored by the
        // limit.
        orderItemAdapter.rows = OrderItemAdapter.flattenRows(orderItemAdapter.order);
        orderItemAdapter.notifyDataSetChanged();
        orderItemAdapter.clickListener.onClick(null);
    }
}
