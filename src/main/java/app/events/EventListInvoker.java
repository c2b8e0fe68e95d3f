/*
 * Compose lambda that re-invokes the activity's EventListContent with every value captured at
 * construction. It passes along the composer it receives together with the captured flags. It
 * holds no mutable state, so each call repeats the same invocation.
 */
package app.events;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.forms.ItemListState;

import it.nbf.galvebex.view.events.EventListActivity;

public final class EventListInvoker implements Function2<Object, Object, Object> {

    public final EventListActivity activity;
    public final ItemListState items;
    public final Modifier modifier;
    public final String title;
    public final String subtitle;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Function0 onThird;
    public final Function0 onFourth;
    public final Function1 onFifth;
    /**
     * Changed mask captured from the original call; bit 0 is turned on before each replay.
     */
    public final int flags;

    /**
     * The order of the callback parameters here is the order invoke relies on when forwarding
     * them.
     */
    public EventListInvoker(EventListActivity eventListActivity, ItemListState items, Modifier modifier, String title, String subtitle, Function1 onFirst, Function1 onSecond, Function0 onThird, Function0 onFourth, Function1 onFifth, int flags) {
        this.activity = eventListActivity;
        this.items = items;
        this.modifier = modifier;
        this.title = title;
        this.subtitle = subtitle;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFifth = onFifth;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer is the only argument used; changedArg is ignored in favour of the captured
        // flags.
        Composer composer = (Composer) composerArg;
        // flags with bit 0 set, passed through updateChangedFlags as the last argument.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments are positional: the three Function1 and two Function0 callbacks must stay in
        // constructor order or handlers swap.
        this.activity.EventListContent(this.items, this.modifier, this.title, this.subtitle, this.onFirst, this.onSecond, this.onThird, this.onFourth, this.onFifth, composer, changed, 0);
        // Always returns Unit, whatever EventListContent composes.
        return Unit.INSTANCE;
    }
}
