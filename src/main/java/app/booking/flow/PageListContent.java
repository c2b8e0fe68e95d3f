/*
 * Builds a value selector whose options come from the FormElementData select parameter, split on
 * '|'. invoke turns each piece into a SelectItemData and wraps the list in a new ItemListState. It
 * then remembers a dismiss callback keyed on viewModel, and a selection handler keyed on every
 * captured value. Both go to SelectorPanels.ValueSelector.
 */
package app.booking.flow;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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

public final class PageListContent implements Function2 {
    public final FormElementData state;
    public final ImagePicker viewModel;
    public final SimpleDateFormat format;
    public final MutableState titleState;
    public final MutableState messageState;
    public final MutableState dateState;
    public final MutableState extraState;

    public PageListContent(FormElementData state, ImagePicker imagePicker, SimpleDateFormat simpleDateFormat,
                           MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
                           MutableState mutableState4) {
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
        Composer composer = (Composer) obj;
        // The only delimiter; other characters stay inside the option text.
        char[] delimiters = {'|'};
        if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // ignoreCase is false and limit 0 means no limit, so "A|B|C" yields three pieces and ""
        // yields a single empty piece, which still becomes one SelectItemData.
        Iterable iterable = (Iterable) kotlin.text.StringsKt.split(this.state.getSelectParam(), delimiters, false, 0);
        // Only sizes the ArrayList in advance: it uses the collection's size if it has one, or
        // else 10.
        int size = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
        Collection listData = new ArrayList(size);
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            listData.add(new SelectItemData((String) it.next()));
        }
        List listData2 = (List) listData;
        // Built again on every pass that is not skipped, so it always reflects the current select
        // parameter.
        ItemListState itemListState = new ItemListState(listData2);
        composer.startReplaceGroup(-1979194252);
        boolean changed = composer.changedInstance(this.viewModel);
        Object rememberedValue = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // Rebuilt only when viewModel is a different instance or nothing is remembered yet; the
        // dispatcher's last argument is 14 here.
        if (changed || rememberedValue == empty) {
            rememberedValue = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                    "dismissDialog()V", 0, 14);
            composer.updateRememberedValue(rememberedValue);
        }
        Function0 onDismiss = (Function0) rememberedValue;
        composer.endReplaceGroup();
        composer.startReplaceGroup(-1979191462);
        // Single | runs all three comparisons each pass, so the Composer sees the same sequence of
        // calls every time.
        boolean changed2 = composer.changedInstance(this.state) | composer.changedInstance(this.viewModel) | composer.changedInstance(
                this.format);
        boolean changed3 = changed2 | composer.changed(this.titleState) | composer.changed(this.messageState) | composer.changed(this.dateState) | composer.changed(
                this.extraState);
        Object rememberedValue2 = composer.rememberedValue();
        if (changed3 || rememberedValue2 == empty) {
            // messageState goes last, after dateState and extraState, which differs from the field
            // order; the last argument, 0, sets this apart from DialogContent's use, which passes
            // 1.
            rememberedValue2 = new AttendantInputHandler(this.state, this.viewModel, this.format, this.titleState,
                    this.dateState, this.extraState, this.messageState, 0);
            composer.updateRememberedValue(rememberedValue2);
        }
        Function1 callback = (Function1) rememberedValue2;
        composer.endReplaceGroup();
        // The third and fourth arguments are null, and the selector gets the remembered callbacks.
        SelectorPanels.ValueSelector(this.state, itemListState, null, null, onDismiss, callback, composer, 0);
        return Unit.INSTANCE;
    }
}
