/*
 * Holds the image list for a list screen and fills it as soon as the view model is built. It calls
 * ListApi.list through runAction, and ListMapContinuation maps the result to images.
 */
package app.api;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import app.config2.ListApi;
import app.coroutine.SelectorDispatchFunction;
import kotlin.collections.EmptyList;

public final class ListViewModel extends BaseEventViewModel {
    public final MutableState itemsState = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());

    public ListViewModel() {
        runAction(new SelectorDispatchFunction(1, ListApi.INSTANCE, ListApi.class, "list", "list(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0, 9), true, new ListMapContinuation(this, null));
    }
}
