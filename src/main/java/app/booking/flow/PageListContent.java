package app.booking.flow;

import J0.V_2;
import J0.b0_2;
import J0.p_2;

import M7.Unit;

import Z7.Function0;
import Z7.Function1;
import Z7.Function2;

import app.booking.item.FormElementData;
import app.booking.item.SelectItemData;

import app.compose.ui.SelectorPanels;

import app.flow3.ImagePicker;

import app.forms.ItemListState;

import app.orders.ReceiverDispatcher;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Builds a ValueSelector from state.selectParam, with a remembered dismiss action and a remembered
 * selection handler.
 */
public final class PageListContent implements Function2 {
    public final FormElementData state;
    public final ImagePicker viewModel;
    public final SimpleDateFormat format;
    public final b0_2 titleState;
    public final b0_2 messageState;
    public final b0_2 dateState;
    public final b0_2 extraState;

    public PageListContent(FormElementData state, ImagePicker imagePicker, SimpleDateFormat simpleDateFormat,
                           b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3,
                           b0_2 mutableState4) {
        this.state = state;
        this.viewModel = imagePicker;
        this.format = simpleDateFormat;
        this.titleState = mutableState;
        this.messageState = mutableState2;
        this.dateState = mutableState3;
        this.extraState = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // '|' is the only delimiter passed along with selectParam below.
        char[] delimiters = {'|'};
        // The skip check comes first, so selectParam is not processed on a skipped pass.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
            composer.O();
            return Unit.INSTANCE;
        }
        Iterable iterable = (Iterable) h8.h_2.N(this.state.selectParam, delimiters);
        // Only used as the initial ArrayList capacity; the loop adds every element regardless.
        int size = N7.o_2.l(iterable);
        Collection listData = new ArrayList(size);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            // Each element is cast to String and becomes one SelectItemData, in iteration order.
            listData.add(new SelectItemData((String) it.next()));
        }
        List listData2 = (List) listData;
        // The list and ItemListState are rebuilt on every pass that is not skipped.
        ItemListState itemListState = new ItemListState(listData2);
        composer.U(-1979194252);
        boolean changed = composer.h(this.viewModel);
        Object rememberedValue = composer.J();
        V_2 empty = J0.l_2.a;
        if (changed || rememberedValue == empty) {
            rememberedValue = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                    "dismissDialog()V", 0, 14);
            composer.e0(rememberedValue);
        }
        Function0 onDismiss = (Function0) rememberedValue;
        composer.p(false);
        composer.U(-1979191462);
        // Single | runs every h and f call on each pass, keeping their count and order fixed.
        boolean changed2 = composer.h(this.state) | composer.h(this.viewModel) | composer.h(
                this.format);
        boolean changed3 = changed2 | composer.f(this.titleState) | composer.f(this.messageState) | composer.f(this.dateState) | composer.f(
                this.extraState);
        Object rememberedValue2 = composer.J();
        if (changed3 || rememberedValue2 == empty) {
            // messageState goes last here too. The final 0 differs from the 1 passed by
            // DialogContent.
            rememberedValue2 = new AttendantInputHandler(this.state, this.viewModel, this.format, this.titleState,
                    this.dateState, this.extraState, this.messageState, 0);
            composer.e0(rememberedValue2);
        }
        Function1 callback = (Function1) rememberedValue2;
        composer.p(false);
        SelectorPanels.ValueSelector(this.state, itemListState, null, null, onDismiss, callback, composer, 0);
        return Unit.INSTANCE;
    }
}
