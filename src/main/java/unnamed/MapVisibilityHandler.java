/*
 * One-argument Kotlin function that updates MapFragment's search controls: kind 0 shows the
 * search-area button and kind 1 clears the search text by passing null.
 */
package unnamed;

import android.view.View;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class MapVisibilityHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public MapVisibilityHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Unit invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The argument only has to be non-null; neither kind reads its value.
                Intrinsics.checkNotNullParameter(value, "it");
                ((MapFragment) this.target).setSearchText(null);
                return Unit.INSTANCE;
            }
            // Other kinds throw a NullPointerException.
            throw null;
        }
        Intrinsics.checkNotNullParameter(value, "it");
        ((MapFragment) this.target).mBtnSearchArea.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
