/*
 * Starts a web payment for an order once a string value arrives. create binds that value to a
 * fresh instance, invoke builds the instance and runs its body at once, and invokeSuspend passes
 * the order and the value to the activity's startWebPayment.
 */
package app.order.ui;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import it.nbf.galvebex.view.order.OrderListActivity;

public final class OrderSaveAction extends SuspendLambda implements Function2<Object, Object, Object> {

    public final OrderListActivity activity;

    public final OrderData order;

    /**
     * First lambda argument, stored by create and read as a String in invokeSuspend.
     */
    public Object value;

    public OrderSaveAction(OrderListActivity orderListActivity, OrderData orderData, Continuation continuation) {
        super(2, continuation);
        this.activity = orderListActivity;
        this.order = orderData;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OrderSaveAction orderSaveAction = new OrderSaveAction(this.activity, this.order, continuation);
        orderSaveAction.value = obj;
        return orderSaveAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        OrderSaveAction orderSaveAction = (OrderSaveAction) create((String) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The body runs directly and returns Unit, so invoke itself never suspends.
        orderSaveAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries an exception, before any payment starts.
        ResultKt.throwOnFailure(obj);
        String str = (String) this.value;
        this.activity.startWebPayment(this.order, str);
        return Unit.INSTANCE;
    }
}
