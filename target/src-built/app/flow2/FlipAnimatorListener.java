package app.flow2;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import app.callbacks.DeferredAction;

import it.nbf.galvebex.util.EasyFlipView;

/**
 * Only onAnimationEnd does any work; start, repeat and cancel just read variant.
 */
public final class FlipAnimatorListener implements Animator.AnimatorListener {
   public final int variant;
   public final EasyFlipView flipView;

   private final void onFirstCancel(Animator animator) {
   }

   private final void onSecondCancel(Animator animator) {
   }

   private final void onFirstRepeat(Animator animator) {
   }

   private final void onSecondRepeat(Animator animator) {
   }

   private final void onFirstStart(Animator animator) {
   }

   private final void onSecondStart(Animator animator) {
   }

   @Override
   public final void onAnimationStart(Animator animation) {
      int variant = this.variant;
   }

   @Override
   public final void onAnimationRepeat(Animator animation) {
      int variant = this.variant;
   }

   @Override
   public final void onAnimationCancel(Animator animation) {
      int variant = this.variant;
   }

   /**
    * The two branches differ only in the code passed to DeferredAction, 17 for variant 0 and 18
    * otherwise.
    */
   @Override
   public final void onAnimationEnd(Animator animator) {
      switch (this.variant) {
         case 0: {
            EasyFlipView view = this.flipView;
            // When flipState is 1 the front stays visible and no flip-back is scheduled.
            if (view.flipState == 1) {
               view.backLayout.setVisibility(View.GONE);
               view.frontLayout.setVisibility(View.VISIBLE);
            } else {
               // Any other flipState shows the back, and only this side can schedule an automatic
               // flip back.
               view.backLayout.setVisibility(View.VISIBLE);
               view.frontLayout.setVisibility(View.GONE);
               // Schedule the automatic flip back
               if (view.autoFlipBack) {
                  (new Handler()).postDelayed(new DeferredAction(17, this), view.autoFlipBackDelay);
               }
            }
            return;
         }
         default: {
            EasyFlipView view = this.flipView;
            if (view.flipState == 1) {
               view.backLayout.setVisibility(View.GONE);
               view.frontLayout.setVisibility(View.VISIBLE);
            } else {
               view.backLayout.setVisibility(View.VISIBLE);
               view.frontLayout.setVisibility(View.GONE);
               // Schedule the automatic flip back
               if (view.autoFlipBack) {
                  (new Handler()).postDelayed(new DeferredAction(18, this), view.autoFlipBackDelay);
               }
            }
            return;
         }
      }
   }

   public FlipAnimatorListener(EasyFlipView flipView, int variant) {
      this.variant = variant;
      this.flipView = flipView;
   }
}
