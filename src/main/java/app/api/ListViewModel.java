package app.api;

import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableState2;
import kotlin.collections.EmptyList;

public final class ListViewModel extends BaseEventViewModel {
    /**
     * Starts empty. ListMapContinuation replaces it with image lists.
     */
    public final MutableState2 itemsState = ComposeHelpers.createState(EmptyList.INSTANCE, ComposeStateKey.policy);

    public ListViewModel() {
    }
}
