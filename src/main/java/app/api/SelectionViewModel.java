/*
 * Holds a list and a selected item as mutable flows, each exposed as a read-only StateFlow.
 */
package app.api;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.collections.EmptyList;

public final class SelectionViewModel extends BaseEventViewModel {

    public final MutableStateFlow listState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
    /**
     * The read-only views follow their mutable flows. The list starts empty and the selection
     * starts as null.
     */
    public final StateFlow list = FlowKt.asStateFlow(this.listState);

    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(null);
    public final StateFlow selected = FlowKt.asStateFlow(this.selectedState);

    public SelectionViewModel() {
    }
}
