package app.booking.flow;

import J1.z;

import M7.Unit;

import Q7.Continuation;

import S7.SuspendLambda;

import Z7.Function1;
import Z7.Function2;

import app.compose.ui.ResultUnwrapper;

import j8.CoroutineScope;

/**
 * Two-argument suspend block. The loader reads scope, and its String result is handed to
 * viewModel.updateQuery.
 */
public final class PageLoader extends SuspendLambda implements Function2 {
    public final SearchState viewModel;
    public final Function1 loader;
    public final z scope;

    public PageLoader(SearchState searchState, Function1 function1, z scopeHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchState;
        this.loader = function1;
        this.scope = scopeHolder;
    }

    @Override
    public final Continuation h(Continuation continuation, Object obj) {
        return new PageLoader(this.viewModel, this.loader, this.scope, continuation);
    }

    /**
     * obj is the scope and obj2 the continuation. The fresh copy runs at once, and Unit is always
     * returned.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PageLoader) h((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The resume result goes to ResultUnwrapper.unwrap first, and its return value is not
        // used.
        ResultUnwrapper.unwrap(result);
        // A loader result that is not a String throws ClassCastException here.
        String str = (String) this.loader.invoke(this.scope);
        this.viewModel.updateQuery(str);
        return Unit.INSTANCE;
    }
}
