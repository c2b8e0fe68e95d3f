package app.api;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.MutableState;
import kotlin.collections.EmptyList;

public final class ListViewModel extends BaseEventViewModel {
    /**
     * Starts empty. ListMapContinuation replaces it with image lists.
     */
    public final MutableState itemsState = SnapshotStateKt.mutableStateOf(EmptyList.INSTANCE, SnapshotStateKt.structuralEqualityPolicy());

    public ListViewModel() {
    }
}
