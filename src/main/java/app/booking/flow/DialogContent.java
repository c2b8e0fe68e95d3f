/*
 * Builds one of two dialog bodies, chosen by kind: kind 0 shows a search bar, and kind 1 shows
 * either a value selector or an error message, depending on a Result. Each body first applies the
 * skip test on the second invoke argument. Its callbacks are remembered through the Composer
 * inside keyed replace groups, so they are rebuilt only when a compared input changes. The
 * captured viewModel and three MutableState fields feed the callbacks in both kinds, while the
 * other Object fields are cast according to kind.
 */
package app.booking.flow;

import it.nbf.galvebex.R;
import androidx.compose.ui.res.StringResources_androidKt;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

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
 * One class serves two bodies, and the shared Object fields change type with kind. state is kotlinx.coroutines.CoroutineScope
 * or Result, data is SequenceCounter or FormElementData, format is ItemListState or
 * SimpleDateFormat, and extra is FilterState or MutableState. The casts in invoke rely on this pairing.
 */
public final class DialogContent implements Function2 {
    // 0: search bar content, 1: value selector dialog content
    public final int kind;
    public final Object state;
    /**
     * The only field with the same type and role in both kinds; every remembered callback compares
     * it with changedInstance.
     */
    public final ImagePicker viewModel;
    public final Object data;
    public final Object format;
    /**
     * titleState, messageState and dateState are set by both constructors and passed into the
     * callbacks, each in its own argument order.
     */
    public final MutableState titleState;
    public final MutableState messageState;
    public final MutableState dateState;
    public final Object extra;

    /**
     * Sets kind 0. The parameter order differs from the field order, e.g. the coroutineScope
     * argument, sixth here, lands in state.
     */
    public DialogContent(MutableState mutableState, MutableState mutableState2, MutableState mutableState3,
                         FilterState filterState, ItemListState itemListState, kotlinx.coroutines.CoroutineScope coroutineScope,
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

    /**
     * Sets kind 1; the fourth MutableState goes into extra, which is why invoke casts extra to
     * MutableState in this kind.
     */
    public DialogContent(Result result, FormElementData formElementData, ImagePicker imagePicker,
                         SimpleDateFormat simpleDateFormat, MutableState mutableState, MutableState mutableState2,
                         MutableState mutableState3, MutableState mutableState4) {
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
        // Only the constructors set kind, to 0 or 1, so default handles exactly kind 1.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // The low two bits of the second argument decide skipping: 6 gives 2 and skips if
                // the composer allows it, while 7 gives 3 and always runs the body.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    MutableState mutableState = this.titleState;
                    // Reading the state's value during composition makes a later change to
                    // titleState recompose this body.
                    String query = (String) mutableState.getValue();
                    String hint = StringResources_androidKt.stringResource(R.string.search_placeholder, composer, 0);
                    // Each startReplaceGroup has a fixed key and is closed by the matching
                    // endReplaceGroup before the next group opens; the remembered slot read inside
                    // belongs to that group.
                    composer.startReplaceGroup(78775086);
                    Object rememberedCallback = composer.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    // callback is built only when composer.rememberedValue returns Composer.Companion.getEmpty(). No input is
                    // compared, so later passes reuse it.
                    if (rememberedCallback == empty) {
                        // The setter wraps titleState, the same state the query was read from, so
                        // typing writes back into the value shown.
                        rememberedCallback = new StateSetterLambda(mutableState, 9);
                        composer.updateRememberedValue(rememberedCallback);
                    }
                    Function1 callback = (Function1) rememberedCallback;
                    composer.endReplaceGroup();
                    composer.startReplaceGroup(78777791);
                    // Single | evaluates every composer.changedInstance call, so the number and order of calls
                    // stay fixed on every pass; || would skip the later ones.
                    boolean anyChanged = composer.changedInstance(this.state) | composer.changedInstance(this.viewModel) | composer.changedInstance(
                            (SequenceCounter) this.data) | composer.changedInstance((ItemListState) this.format) | composer.changedInstance(
                            (FilterState) this.extra);
                    Object rememberedValue = composer.rememberedValue();
                    // The search action is rebuilt if any of the five compared objects differs
                    // from the last pass, or if nothing has been remembered yet.
                    if (anyChanged || rememberedValue == empty) {
                        // The three states go in as messageState, titleState, dateState, unlike
                        // the field order; the casts here match the kind-0 constructor.
                        rememberedValue = new DrawerActionLambda(this.messageState, this.titleState, this.dateState,
                                (FilterState) this.extra, (ItemListState) this.format, (kotlinx.coroutines.CoroutineScope) this.state,
                                (SequenceCounter) this.data, this.viewModel);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    Function1 onSearch = (Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // The remembered callbacks are used here, so SearchBar gets the same instances
                    // on passes where nothing compared has changed.
                    ComponentsKt.SearchBar(query, hint, callback, onSearch, null, composer, 384);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                // Same skip test as kind 0, but it returns at once instead of falling through.
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Success and failure each open a replace group with a different key, which keeps
                // their remembered slots apart when the Result changes from one to the other.
                if (((Result) this.state).isSuccessful()) {
                    // This outer startReplaceGroup is closed by the endReplaceGroup() after ValueSelector, and the inner
                    // startReplaceGroup/endReplaceGroup pairs nest inside it.
                    composer2.startReplaceGroup(450281376);
                    Object value = ((Result) this.state).getValue();
                    // A null success value is replaced by kotlin.collections.CollectionsKt.emptyList(). A non-null value that is not a
                    // List throws ClassCastException on the next line.
                    if (value == null) value = kotlin.collections.CollectionsKt.emptyList();
                    // This list is the data source for the selector's ItemListState below.
                    List listData = (List) value;
                    // Built fresh on every pass that is not skipped; it is not kept through
                    // composer.rememberedValue.
                    ItemListState itemListState = new ItemListState(listData);
                    composer2.startReplaceGroup(430175506);
                    // onDismiss is keyed only on viewModel, so it survives changes to the list or
                    // the states.
                    boolean changed = composer2.changedInstance(this.viewModel);
                    Object rememberedValue = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed || rememberedValue == empty) {
                        // The dispatcher is tied to viewModel's dismissDialog; the last argument
                        // differs from the failure branch, which passes 16.
                        rememberedValue = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                                "dismissDialog()V", 0, 15);
                        composer2.updateRememberedValue(rememberedValue);
                    }
                    Function0 onDismiss = (Function0) rememberedValue;
                    composer2.endReplaceGroup();
                    composer2.startReplaceGroup(430178592);
                    // Cast once and reused for the comparison, the handler and ValueSelector.
                    FormElementData formElementData = (FormElementData) this.data;
                    // As above, single | runs every changedInstance and changed call. Objects go through changedInstance and the
                    // four MutableState states through changed.
                    boolean changed2 = composer2.changedInstance(formElementData) | composer2.changedInstance(this.viewModel) | composer2.changedInstance(
                            (SimpleDateFormat) this.format);
                    boolean changed3 = changed2 | composer2.changed(this.titleState) | composer2.changed(
                            this.messageState) | composer2.changed(this.dateState) | composer2.changed(
                            (MutableState) this.extra);
                    Object rememberedValue2 = composer2.rememberedValue();
                    if (changed3 || rememberedValue2 == empty) {
                        // The same handler type as in PageListContent, with the same argument
                        // order, but with 1 instead of 0 as its last argument.
                        rememberedValue2 = new AttendantInputHandler(formElementData, this.viewModel,
                                (SimpleDateFormat) this.format, this.titleState, this.dateState,
                                (MutableState) this.extra, this.messageState, 1);
                        composer2.updateRememberedValue(rememberedValue2);
                    }
                    Function1 onSelect = (Function1) rememberedValue2;
                    composer2.endReplaceGroup();
                    // The third and fourth arguments are passed as null; onDismiss and onSelect
                    // are the remembered instances.
                    SelectorPanels.ValueSelector(formElementData, itemListState, null, null, onDismiss, onSelect, composer2, 0);
                    // Closes the success group opened before the list was read; removing it would
                    // leave the groups unbalanced.
                    composer2.endReplaceGroup();
                } else {
                    composer2.startReplaceGroup(451071318);
                    // The failure text comes from the Result itself and is passed on without any
                    // check for null.
                    String errorText = ((Result) this.state).getMessage();
                    composer2.startReplaceGroup(430198866);
                    // The failure branch keeps its own remembered dismiss callback, keyed on
                    // viewModel, in a group separate from the success branch.
                    boolean changed4 = composer2.changedInstance(this.viewModel);
                    Object rememberedValue3 = composer2.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (changed4 || rememberedValue3 == empty) {
                        rememberedValue3 = new ReceiverDispatcher(0, this.viewModel, ImagePicker.class, "dismissDialog",
                                "dismissDialog()V", 0, 16);
                        composer2.updateRememberedValue(rememberedValue3);
                    }
                    Function0 onDismiss = (Function0) rememberedValue3;
                    composer2.endReplaceGroup();
                    // Message receives the error text and the dismiss callback, and nothing else
                    // from this object.
                    MessageComponents.Message(errorText, onDismiss, composer2, 0);
                    // Closes the failure group opened at the start of this branch.
                    composer2.endReplaceGroup();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
