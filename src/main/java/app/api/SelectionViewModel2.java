package app.api;

import Z4.T2_2;
import android.os.Parcel;
import android.os.Parcelable;
import app.booking.item.FormElementData;
import app.config2.ProfileApi;
import app.forms.ItemListState;
import app.profile.ui.LinkType;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds form selection state. All boolean states start false, linkTypeState starts at NONE and the
 * text states start as empty strings. items holds the last raw list.
 */
public final class SelectionViewModel2 extends BaseEventViewModel {
    public final J0.i0_2 flagState;
    public final J0.i0_2 toggleState;
    public final J0.i0_2 switchState;
    public final J0.i0_2 checkState;
    public final J0.i0_2 linkTypeState;
    public final J0.i0_2 textState;
    public final J0.i0_2 labelState;
    public final J0.i0_2 valueState;
    public final J0.i0_2 inputState;
    public final J0.i0_2 optionState;
    public final ItemListState itemListState;
    public final ProfileApi profileApi;
    public List items;

    public SelectionViewModel2() {
        Boolean bool = Boolean.FALSE;
        J0.V_2 policy = J0.V_2.a0;
        this.flagState = J0.d_2.P(bool, policy);
        this.toggleState = J0.d_2.P(bool, policy);
        this.switchState = J0.d_2.P(bool, policy);
        this.checkState = J0.d_2.P(bool, policy);
        this.linkTypeState = J0.d_2.P(LinkType.NONE, policy);
        this.textState = J0.d_2.P("", policy);
        this.labelState = J0.d_2.P("", policy);
        this.valueState = J0.d_2.P("", policy);
        this.inputState = J0.d_2.P("", policy);
        this.optionState = J0.d_2.P(bool, policy);
        this.itemListState = new ItemListState();
        this.profileApi = ProfileApi.INSTANCE;
    }

    // Publishes a copy of the list, each element duplicated through a Parcel round trip.
    public final void setItems(List list) {
        Iterable iterable = list;
        ArrayList arrayList = new ArrayList(N7.o_2.l(iterable));
        for (Object obj : iterable) {
            // Each element is written out and read back, so the published items are separate
            // objects from the caller's.
            Parcel parcelObtain = Parcel.obtain();
            parcelObtain.writeParcelable((FormElementData) obj, 0);
            // Rewinds to the start, or the read would begin past the written data.
            parcelObtain.setDataPosition(0);
            Parcelable parcelable = T2_2.a(parcelObtain, FormElementData.class.getClassLoader(), FormElementData.class);
            // A failed read aborts the whole call before the flow is touched, so a partial list is
            // never published.
            if (parcelable == null) {
                throw new IllegalStateException("Required value was null.");
            }
            parcelObtain.recycle();
            arrayList.add((FormElementData) parcelable);
        }
        ItemListState itemListState = this.itemListState;
        m8.N_2 itemsFlow = itemListState.itemsFlow;
        itemsFlow.i(null, arrayList);
    }
}
