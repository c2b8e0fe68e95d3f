package app.api;

import app.compose.state.ComposeHelpers;
import app.compose.state.ComposeStateKey;
import app.compose.state.MutableState2;
import app.channel.EventChannel;
import app.channel.ChannelHelpers;
import app.pdv.compose.SwitchSupplier;
import app.compose.ui.LazyHelpers;
import kotlin.Lazy;
import kotlin.text.StringsKt;

/**
 * The inputs and matchText start empty and matched starts false. The success text is built on
 * first use.
 */
public final class MatchViewModel extends BaseEventViewModel {
    public final MutableState2 inputA;
    public final MutableState2 inputB;
    public final MutableState2 matchText;
    public final MutableState2 matched;
    public final EventChannel resultChannel;
    public final Lazy successText$delegate;

    public MatchViewModel() {
        ComposeStateKey composeStateKey = ComposeStateKey.policy;
        this.inputA = ComposeHelpers.createState("", composeStateKey);
        this.inputB = ComposeHelpers.createState("", composeStateKey);
        this.matchText = ComposeHelpers.createState("", composeStateKey);
        this.matched = ComposeHelpers.createState(Boolean.FALSE, composeStateKey);
        this.resultChannel = ChannelHelpers.createChannel(0, 7, null);
        this.successText$delegate = LazyHelpers.lazyNone(new SwitchSupplier(3));
    }

    // Bits 1 and 2 of the mask replace the given texts with the current inputs
    public static void checkMatch$default(MatchViewModel matchViewModel, String first, String second, int mask) {
        if ((mask & 1) != 0) {
            first = (String) matchViewModel.inputA.getValue();
        }
        if ((mask & 2) != 0) {
            second = (String) matchViewModel.inputB.getValue();
        }
        boolean matches = false;
        // If either text is blank, matched becomes false and matchText keeps its previous value.
        if (!StringsKt.isBlank(first) && !StringsKt.isBlank(second)) {
            // Texts that differ show the lazily built text. Equal texts clear matchText and set
            // matched. With mask 3 the two inputs are compared; with mask 0 the given texts are
            // compared.
            if (!first.equals(second)) {
                matchViewModel.matchText.setValue((String) matchViewModel.successText$delegate.getValue());
            } else {
                matchViewModel.matchText.setValue("");
                matches = true;
            }
        }
        matchViewModel.matched.setValue(Boolean.valueOf(matches));
    }
}
