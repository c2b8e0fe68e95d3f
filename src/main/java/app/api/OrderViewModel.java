/*
 * Drives a multi-step order flow. The step index is an int state starting at 0, stepped back by
 * advanceStep. There are item list queues for init, load, order, payment and refund, plus states
 * for the current product and order summary. There is also a rendezvous channel for payment URL
 * events and plain strings for the order and customer fields, all starting empty. The constructor
 * loads the order item list into initQueue at once, and refresh repeats that same load.
 */
package app.api;

import androidx.compose.runtime.SnapshotIntStateKt;
import kotlin.coroutines.Continuation;
import app.booking.item.OrderResponseData;
import app.booking.item.ProductData;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.BufferOverflow;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import app.config2.OrderFormSender;
import app.coroutine.SelectorDispatchFunction;
import app.forms.ItemListState;
import java.util.List;

public final class OrderViewModel extends BaseEventViewModel {
    public final Channel paymentUrlEvents;
    public final ItemListState initQueue;
    public final ItemListState loadQueue;
    public final MutableState orderState;
    public final ItemListState orderQueue;
    public final MutableState orderSummary;
    public final ItemListState paymentQueue;
    public final ItemListState refundQueue;
    public final MutableIntState step;
    public String orderId;
    public String customerName;
    public String address;
    public String phone;
    public String note;
    public String code;

    public OrderViewModel() {
        this.initQueue = new ItemListState();
        this.loadQueue = new ItemListState();
        this.orderQueue = new ItemListState();
        this.paymentQueue = new ItemListState();
        this.refundQueue = new ItemListState();
        this.step = SnapshotIntStateKt.mutableIntStateOf(0);
        this.orderState = SnapshotStateKt.mutableStateOf(new ProductData(), SnapshotStateKt.structuralEqualityPolicy());
        this.orderSummary = SnapshotStateKt.mutableStateOf(new OrderResponseData(), SnapshotStateKt.structuralEqualityPolicy());
        // Capacity 0 with SUSPEND makes a rendezvous channel, so each send waits until a collector
        // receives it.
        this.paymentUrlEvents = ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
        this.orderId = "";
        this.customerName = "";
        this.address = "";
        this.phone = "";
        this.note = "";
        this.code = "";
        // The first load is started in the constructor, so initQueue fills before any refresh is
        // called.
        runWithCallback(this.initQueue, true, new SelectorDispatchFunction(1, OrderFormSender.INSTANCE, OrderFormSender.class, "orderItemList", "orderItemList(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11));
    }

    /** Loads the order item list into initQueue again (the orders screen's refresh). */
    public final void refresh() {
        runWithCallback(this.initQueue, true, new SelectorDispatchFunction(1, OrderFormSender.INSTANCE, OrderFormSender.class, "orderItemList", "orderItemList(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 11));
    }

    public final OrderResponseData getOrderSummary() {
        // The cast assumes only OrderResponseData is stored in orderSummary, as its initial value
        // is.
        return (OrderResponseData) this.orderSummary.getValue();
    }

    /** The summary state itself, for callers that replace the summary. */
    public final MutableState getOrderSummaryState() {
        return this.orderSummary;
    }

    public final void setStep(int step2) {
        this.step.setValue(step2);
    }

    /** Checkout from the cart (step 0): on to the shipping method step, which steps back to the cart. */
    public final void onCheckoutClick() {
        setStep(2);
    }

    /** Goes back one screen (the back arrow and system back of the order steps). */
    public final void stepBack() {
        // The move is made by advanceStep, which always moves to an earlier or starting step.
        advanceStep();
    }

    public final void advanceStep() {
        // Steps 1 and 2 go to 0, 3 goes to 2, 5 goes to 4, and 4 goes to 2 or 3. Any other value,
        // including 0 and anything above 5, goes to 0.
        int step2 = this.step.getValue();
        if (step2 != 1 && step2 != 2) {
            switch (step2) {
                case 3:
                    setStep(2);
                    break;
                case 4:
                    // Step 3 is only shown when there is more than one order entry
                    if (((List) this.orderQueue.items.getValue()).size() <= 1) {
                        setStep(2);
                        break;
                    } else {
                        setStep(3);
                        break;
                    }
                case 5:
                    setStep(4);
                    break;
                default:
                    setStep(0);
                    break;
            }
        } else {
            setStep(0);
        }
    }
}
