package app.api;

import app.state.DecimalFormatHelper;
import app.state.FilterStateBinding;
import app.state.FilterStateFlow;
import kotlin.collections.EmptyList;

public final class SelectionViewModel extends BaseEventViewModel {

    /**
     * list starts as an empty list and selected starts null. Each binding wraps its own flow.
     */
    public final FilterStateFlow listState = DecimalFormatHelper.createFilterStateFlow(EmptyList.INSTANCE);
    public final FilterStateBinding list = new FilterStateBinding(this.listState);

    public final FilterStateFlow selectedState = DecimalFormatHelper.createFilterStateFlow(null);
    public final FilterStateBinding selected = new FilterStateBinding(this.selectedState);

    public SelectionViewModel() {
    }
}
