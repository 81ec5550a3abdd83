/*
 * Builds a new AnimatorSet on each call that morphs a circular progress button between its initial
 * and final shapes, with kind 0 going forward and kind 1 going back. Each set plays three
 * animators together, for corner radius, width and height, and passes presenter callbacks to a
 * MorphListener. The initial width comes from the button's stored initial state, so that state has
 * to be set before either kind is invoked. Nothing is cached, so every caller gets its own set.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;

import br.com.simplepass.loadingbutton.AnimationsUtilsKt;
import br.com.simplepass.loadingbutton.MorphListener;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CircularButtonAnimatorFactory extends Lambda<AnimatorSet> implements Function0<AnimatorSet> {
    public final int kind;
    public final Object target;

    public CircularButtonAnimatorFactory(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final AnimatorSet invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Kinds other than 0 and 1 throw a NullPointerException.
                throw null;
            }
            // Morph back from the final shape to the initial one
            AnimatorSet animatorSet = new AnimatorSet();
            // Slots 0, 1 and 2 hold the corner, width and height animators; playTogether is
            // reached only after all three are filled, which needs initialState.
            Animator[] animators = new Animator[3];
            animators[0] = AnimationsUtilsKt.cornerAnimator(((CircularProgressButton) this.target).getDrawableBackground(), ((CircularProgressButton) this.target).getFinalCorner(), ((CircularProgressButton) this.target).getInitialCorner());
            CircularProgressButton circularProgressButton = (CircularProgressButton) this.target;
            int finalWidth = circularProgressButton.getFinalWidth();
            CircularProgressButton.InitialState initialState = ((CircularProgressButton) this.target).initialState;
            // The stored initial state is needed for the width; without it the branch ends in an
            // UninitializedPropertyAccessException.
            if (initialState != null) {
                animators[1] = AnimationsUtilsKt.widthAnimator(circularProgressButton, finalWidth, initialState.initialWidth);
                CircularProgressButton button = (CircularProgressButton) this.target;
                // Each animator runs from the final value back to the initial one, the mirror of
                // kind 0's arguments.
                animators[2] = AnimationsUtilsKt.heightAnimator(button, button.getFinalHeight(), CircularProgressButton.initialHeight((CircularProgressButton) this.target));
                animatorSet.playTogether(animators);
                // Bound method references capture the presenter held at this moment, so a
                // presenter set on the button later is not called by this set.
                Runnable morphStart = circularProgressButton.presenter::morphRevertStart;
                Runnable morphEnd = circularProgressButton.presenter::morphRevertEnd;
                // The end callback goes first and the start callback second, the same order as in
                // kind 0.
                animatorSet.addListener(new MorphListener(morphEnd, morphStart));
                return animatorSet;
            }
            Intrinsics.throwUninitializedPropertyAccessException("initialState");
            throw null;
        }
        // Morph from the initial shape to the final one
        AnimatorSet animatorSet = new AnimatorSet();
        Animator[] animators = new Animator[3];
        animators[0] = AnimationsUtilsKt.cornerAnimator(((CircularProgressButton) this.target).getDrawableBackground(), ((CircularProgressButton) this.target).getInitialCorner(), ((CircularProgressButton) this.target).getFinalCorner());
        CircularProgressButton circularProgressButton = (CircularProgressButton) this.target;
        CircularProgressButton.InitialState initialState = circularProgressButton.initialState;
        if (initialState != null) {
            // Width grows from the stored initial width to the final width, and height from
            // CircularProgressButton.initialHeight(button) to the final height.
            animators[1] = AnimationsUtilsKt.widthAnimator(circularProgressButton, initialState.initialWidth, circularProgressButton.getFinalWidth());
            CircularProgressButton button = (CircularProgressButton) this.target;
            animators[2] = AnimationsUtilsKt.heightAnimator(button, CircularProgressButton.initialHeight(button), ((CircularProgressButton) this.target).getFinalHeight());
            animatorSet.playTogether(animators);
            // The presenter is read now, so a null presenter throws a NullPointerException here
            // rather than when the animation starts.
            Runnable morphStart = circularProgressButton.presenter::morphStart;
            Runnable morphEnd = circularProgressButton.presenter::morphEnd;
            animatorSet.addListener(new MorphListener(morphEnd, morphStart));
            return animatorSet;
        }
        // Without a stored initial state this ends in an UninitializedPropertyAccessException.
        Intrinsics.throwUninitializedPropertyAccessException("initialState");
        throw null;
    }
}
