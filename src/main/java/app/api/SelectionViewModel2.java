/*
 * Holds five boolean states, four string states and a LinkType state, all starting false, empty or
 * LinkType.NONE, plus an item list. setItems publishes deep copies of FormElementData to
 * itemListState.items, while items, set by FetchProfileBlock, keeps the list as received.
 */
package app.api;

import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.core.os.ParcelCompat;
import androidx.compose.runtime.SnapshotMutationPolicy;
import android.os.Parcel;
import android.os.Parcelable;
import app.booking.item.FormElementData;
import app.config2.ProfileApi;
import app.forms.ItemListState;
import app.profile.ui.LinkType;

import java.util.ArrayList;
import java.util.List;

public final class SelectionViewModel2 extends BaseEventViewModel {
    public final MutableState flagState;
    public final MutableState toggleState;
    public final MutableState switchState;
    public final MutableState checkState;
    public final MutableState linkTypeState;
    public final MutableState textState;
    public final MutableState labelState;
    public final MutableState valueState;
    public final MutableState inputState;
    public final MutableState optionState;
    public final ItemListState itemListState;
    public final ProfileApi profileApi;
    /**
     * Null until assigned; FetchProfileBlock sets it to the original list, not the Parcel copies.
     */
    public List items;

    public SelectionViewModel2() {
        Boolean bool = Boolean.FALSE;
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.flagState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.toggleState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.switchState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.checkState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.linkTypeState = SnapshotStateKt.mutableStateOf(LinkType.NONE, policy);
        this.textState = SnapshotStateKt.mutableStateOf("", policy);
        this.labelState = SnapshotStateKt.mutableStateOf("", policy);
        this.valueState = SnapshotStateKt.mutableStateOf("", policy);
        this.inputState = SnapshotStateKt.mutableStateOf("", policy);
        this.optionState = SnapshotStateKt.mutableStateOf(bool, policy);
        this.itemListState = new ItemListState();
        this.profileApi = ProfileApi.INSTANCE;
    }

    // Publishes a copy of the list, each element duplicated through a Parcel round trip.
    public final void setItems(List list) {
        Iterable iterable = list;
        // Presized to the input size; an empty list publishes an empty ArrayList, and a null list
        // fails here on size().
        ArrayList arrayList = new ArrayList(list.size());
        for (Object obj : iterable) {
            Parcel parcelObtain = Parcel.obtain();
            // Each element is cast to FormElementData, so any other element type fails with
            // ClassCastException.
            parcelObtain.writeParcelable((FormElementData) obj, 0);
            // Rewinds to the start so the read sees what was just written; without it the read
            // begins past the data.
            parcelObtain.setDataPosition(0);
            Parcelable parcelable = ParcelCompat.readParcelable(parcelObtain, FormElementData.class.getClassLoader(), FormElementData.class);
            if (parcelable == null) {
                // A null read ends the whole copy; nothing is published for that call.
                throw new IllegalStateException("Required value was null.");
            }
            parcelObtain.recycle();
            arrayList.add((FormElementData) parcelable);
        }
        ItemListState itemListState = this.itemListState;
        MutableStateFlow itemsFlow = itemListState.items;
        // Publishing the new list replaces the flow's value in one step, so collectors never see a
        // partial copy.
        itemsFlow.setValue(arrayList);
    }
}
