/*
 * Runs one coroutine body: it turns a captured TextFieldValue into a query string through loader
 * and hands the string to SearchState.updateQuery. create copies the three captured values into a
 * new instance for a given continuation. invoke builds that copy and runs its body straight away.
 */
package app.booking.flow;

import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlinx.coroutines.CoroutineScope;

public final class PageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchState viewModel;
    public final Function1 loader;
    public final TextFieldValue scope;

    public PageLoader(SearchState searchState, Function1 function1, TextFieldValue scopeHolder, Continuation continuation) {
        super(2, continuation);
        this.viewModel = searchState;
        this.loader = function1;
        this.scope = scopeHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PageLoader(this.viewModel, this.loader, this.scope, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((PageLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, before loader runs.
        ResultKt.throwOnFailure(result);
        // loader receives the TextFieldValue; a non-null result that is not a String throws
        // ClassCastException on this cast.
        String str = (String) this.loader.invoke(this.scope);
        this.viewModel.updateQuery(str);
        return Unit.INSTANCE;
    }
}
