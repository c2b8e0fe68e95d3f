package app.booking.flow;

import G5.u0_2;

import J0.V_2;
import J0.b0_2;
import J0.p_2;

import M7.Unit;

import Z7.Function0;
import Z7.Function1;
import Z7.Function2;

import app.compose.ui.MessageComponents;
import app.compose.ui.SelectorPanels;

import app.booking.item.FormElementData;

import app.flow2.SequenceCounter;

import app.flow3.ImagePicker;

import app.forms.FilterState;
import app.forms.ItemListState;
import app.forms.Result;

import app.orders.ReceiverDispatcher;

import app.pdv.compose.StateSetterLambda;

import app.ui2.ComponentsKt;
import app.ui2.DrawerActionLambda;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * One class serves two bodies, and the shared Object fields change type with kind. state is o8.e_2
 * or Result, data is SequenceCounter or FormElementData, format is ItemListState or
 * SimpleDateFormat, and extra is FilterState or b0_2. The casts in invoke rely on this pairing.
 */
public final class DialogContent implements Function2 {
    // 0: search bar content, 1: value selector dialog content
    public final int kind;
    public final Object state;
    public final ImagePicker viewModel;
    public final Object data;
    public final Object format;
    public final b0_2 titleState;
    public final b0_2 messageState;
    public final b0_2 dateState;
    public final Object extra;

    public DialogContent(b0_2 mutableState, b0_2 mutableState2, b0_2 mutableState3,
                         FilterState filterState, ItemListState itemListState, o8.e_2 coroutineScope,
                         SequenceCounter sequenceCounter, ImagePicker imagePicker) {
        this.kind = 0;
        this.state = coroutineScope;
        this.viewModel = imagePicker;
        this.data = sequenceCounter;
        this.format = itemListState;
        this.titleState = mutableState;
        this.messageState = mutableState2;
        this.dateState = mutableState3;
        this.extra = filterState;
    }

    public DialogContent(Result result, FormElementData formElementData, ImagePicker imagePicker,
                         SimpleDateFormat simpleDateFormat, b0_2 mutableState, b0_2 mutableState2,
                         b0_2 mutableState3, b0_2 mutableState4) {
        this.kind = 1;
        this.state = result;
        this.data = formElementData;
        this.viewModel = imagePicker;
        this.format = simpleDateFormat;
        this.titleState = mutableState;
        this.messageState = mutableState2;
        this.dateState = mutableState3;
        this.extra = mutableState4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) obj;
                // The skip check comes first, so nothing below is read or remembered on a skipped
                // pass.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.A()) {
                    composer.O();
                } else {
                    b0_2 mutableState = this.titleState;
                    String query = (String) mutableState.getValue();
                    String string = u0_2.h(2131624198, composer);
                    composer.U(78775086);
                    Object obj3 = composer.J();
                    V_2 empty = J0.l_2.a;
                    // callback is built only when composer.J returns J0.l_2.a. No input is
                    // compared, so later passes reuse it.
                    if (obj3 == empty) {
                        obj3 = new StateSetterLambda(mutableState, 9);
                        composer.e0(obj3);
                    }
                    Function1 callback = (Function1) obj3;
                    composer.p(false);
                    composer.U(78777791);
                    // Single | evaluates every composer.h call, so the number and order of calls
                    // stay fixed on every pass; || would skip the later ones.
                    boolean z10 = composer.h(this.state) | composer.h(this.viewModel) | composer.h(
                            (SequenceCounter) this.data) | composer.h((ItemListState) this.format) | composer.h(
                            (FilterState) this.extra);
                    Object rememberedValue = composer.J();
                    // onSearch is rebuilt when any of the five checked inputs changed or nothing
                    // was stored yet.
                    if (z10 || rememberedValue == empty) {
                        rememberedValue = new DrawerActionLambda(this.messageState, this.titleState, this.dateState,
                                (FilterState) this.extra, (ItemListState) this.format, (o8.e_2) this.state,
                                (SequenceCounter) this.data, this.viewModel);
                        composer.e0(rememberedValue);
                    }
                    Function1 onSearch = (Function1) rememberedValue;
                    composer.p(false);
                    ComponentsKt.SearchBar(query, string, callback, onSearch, null, composer, 384);
                }
                return Unit.INSTANCE;
            }
            default: {
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.A()) {
                    composer2.O();
                    return Unit.INSTANCE;
                }
                // On success this shows a ValueSelector over the result list. Otherwise it shows
                // the getMessage text with only a dismiss action.
                if (((Result) this.state).isSuccessful()) {
                    // This outer U is closed by the p(false) after ValueSelector, and the inner
                    // U/p pairs nest inside it.
                    composer2.U(450281376);
                    Object value = ((Result) this.state).getValue();
                    // A null success value is replaced by N7.v_2.V. A non-null value that is not a
                    // List throws ClassCastException on the next line.
                    if (value == null) value = N7.v_2.V;
                    List listData = (List) value;
                    // Built fresh on every pass that is not skipped; it is not kept through
                    // composer.J.
                    ItemListState itemListState = new ItemListState(listData);
                    composer2.U(430175506);
                    boolean changed = composer2.h(this.viewModel);
                    Object rememberedValue = composer2.J();
                    V_2 empty = J0.l_2.a;
                    if (changed || rememberedValue == empty) {
                        rememberedValue = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                                "dismissDialog()V", 0, 15);
                        composer2.e0(rememberedValue);
                    }
                    Function0 onDismiss = (Function0) rememberedValue;
                    composer2.p(false);
                    composer2.U(430178592);
                    FormElementData formElementData = (FormElementData) this.data;
                    // As above, single | runs every h and f call. Objects go through h and the
                    // four b0_2 states through f.
                    boolean changed2 = composer2.h(formElementData) | composer2.h(this.viewModel) | composer2.h(
                            (SimpleDateFormat) this.format);
                    boolean changed3 = changed2 | composer2.f(this.titleState) | composer2.f(
                            this.messageState) | composer2.f(this.dateState) | composer2.f(
                            (b0_2) this.extra);
                    Object rememberedValue2 = composer2.J();
                    if (changed3 || rememberedValue2 == empty) {
                        // messageState is passed last, after extra, not in field order. The final
                        // 1 differs from PageListContent, which passes 0.
                        rememberedValue2 = new AttendantInputHandler(formElementData, this.viewModel,
                                (SimpleDateFormat) this.format, this.titleState, this.dateState,
                                (b0_2) this.extra, this.messageState, 1);
                        composer2.e0(rememberedValue2);
                    }
                    Function1 onSelect = (Function1) rememberedValue2;
                    composer2.p(false);
                    SelectorPanels.ValueSelector(formElementData, itemListState, null, null, onDismiss, onSelect, composer2, 0);
                    composer2.p(false);
                } else {
                    composer2.U(451071318);
                    String errorText = ((Result) this.state).getMessage();
                    composer2.U(430198866);
                    boolean changed4 = composer2.h(this.viewModel);
                    Object rememberedValue3 = composer2.J();
                    V_2 empty = J0.l_2.a;
                    if (changed4 || rememberedValue3 == empty) {
                        rememberedValue3 = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                                "dismissDialog()V", 0, 16);
                        composer2.e0(rememberedValue3);
                    }
                    Function0 onDismiss = (Function0) rememberedValue3;
                    composer2.p(false);
                    MessageComponents.Message(errorText, onDismiss, composer2, 0);
                    composer2.p(false);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
