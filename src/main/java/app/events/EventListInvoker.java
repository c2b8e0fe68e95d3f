package app.events;

import J0.p_2;

import app.forms.ItemListState;

import it.nbf.galvebex.view.events.EventListActivity;

public final class EventListInvoker implements Z7.e_2 {

    public final EventListActivity activity;
    public final ItemListState adapter;
    public final V0.q_2 dates;
    public final String title;
    public final String subtitle;
    public final Z7.c_2 onFirst;
    public final Z7.c_2 onSecond;
    public final Z7.a_2 onThird;
    public final Z7.a_2 onFourth;
    public final Z7.c_2 onFifth;
    public final int flags;

    public EventListInvoker(EventListActivity eventListActivity, ItemListState adapter, V0.q_2 dates, String title, String subtitle, Z7.c_2 function1, Z7.c_2 function12, Z7.a_2 function0, Z7.a_2 function02, Z7.c_2 function13, int i) {
        this.activity = eventListActivity;
        this.adapter = adapter;
        this.dates = dates;
        this.title = title;
        this.subtitle = subtitle;
        this.onFirst = function1;
        this.onSecond = function12;
        this.onThird = function0;
        this.onFourth = function02;
        this.onFifth = function13;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // flags with bit 0 set, passed through J0.d_2.b0 as the last argument.
        int changed = J0.d_2.b0(this.flags | 1);
        // Arguments are positional: the three Z7.c_2 and two Z7.a_2 callbacks must stay in
        // constructor order or handlers swap.
        this.activity.EventListContent(this.adapter, this.dates, this.title, this.subtitle, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, composer, changed);
        return M7.q_2.a;
    }
}
