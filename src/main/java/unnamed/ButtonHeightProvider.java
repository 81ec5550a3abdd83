/*
 * Supplies one button dimension on demand as a no-argument Kotlin function, picked by kind and
 * read fresh from the target button on every call; a target that is not a CircularProgressButton
 * fails with ClassCastException only when invoked.
 */
package unnamed;

import android.graphics.Rect;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * kinds 0 and 2 both return the button's current height. kind 1 returns the final width: the final
 * height less the background's padding.
 */
public final class ButtonHeightProvider extends Lambda<Integer> implements Function0<Integer> {
    public final int kind;
    public final Object target;

    public ButtonHeightProvider(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function0
    public final Integer invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    return Integer.valueOf(((CircularProgressButton) this.target).getHeight());
                }
                // Any kind other than 0, 1 or 2 throws a NullPointerException through throw null.
                throw null;
            }
            Rect rect = new Rect();
            ((CircularProgressButton) this.target).getDrawableBackground().getPadding(rect);
            // Subtracts the gap between top and left padding, doubled: with final height 100, top
            // 10 and left 4 this returns 100 - 6*2 = 88, and equal top and left padding return the
            // final height unchanged.
            return Integer.valueOf(((CircularProgressButton) this.target).getFinalHeight() - (Math.abs(rect.top - rect.left) * 2));
        }
        return Integer.valueOf(((CircularProgressButton) this.target).getHeight());
    }
}
