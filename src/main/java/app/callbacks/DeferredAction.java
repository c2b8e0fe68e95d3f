package app.callbacks;

import app.flow2.FlipAnimatorListener;

/** Work posted to run later; kinds 17 and 18 (the two flip listeners) flip the card back to its other side. */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 17:
            case 18:
                ((FlipAnimatorListener) target).flipView.flipTheView();
                return;
            default:
                throw new IllegalArgumentException("DeferredAction kind " + kind);
        }
    }
}
