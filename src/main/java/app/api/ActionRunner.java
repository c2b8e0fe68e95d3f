/*
 * Runs one of GameViewModel's confirm actions, chosen by kind. Kinds 0 to 3 set confirmed to true,
 * and kind 4 or any unlisted kind sets it to false. Kind 5 also clears confirmed and then starts a
 * request through runAction. RetryContinuation handles that request's result, calling onStop on
 * success or navigating to a TextMessage on failure. Each call to invoke returns Unit.
 */
package app.api;

import app.coroutine.DispatchingSuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionRunner implements Function0 {
    public final int kind;
    public final GameViewModel owner;

    public ActionRunner(GameViewModel $receiver, int kind) {
        this.kind = kind;
        this.owner = $receiver;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                this.owner.setConfirmed(true);
                return Unit.INSTANCE;
            case 1:
                this.owner.setConfirmed(true);
                return Unit.INSTANCE;
            case 2:
                this.owner.setConfirmed(true);
                return Unit.INSTANCE;
            case 3:
                this.owner.setConfirmed(true);
                return Unit.INSTANCE;
            case 4:
                this.owner.setConfirmed(false);
                return Unit.INSTANCE;
            case 5:
                {
                    GameViewModel viewModel = this.owner;
                    // Confirmed is cleared before runAction is called, so it is already false
                    // while the new request is under way.
                    viewModel.setConfirmed(false);
                    // Runs the action again; a successful result triggers onStart
                    viewModel.runAction(new DispatchingSuspendLambda(viewModel, null, 4), true, new RetryContinuation(viewModel, null));
                    return Unit.INSTANCE;
                }
            default:
                this.owner.setConfirmed(false);
                return Unit.INSTANCE;
        }
    }
}
