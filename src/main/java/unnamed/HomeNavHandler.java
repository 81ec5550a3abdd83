package unnamed;

import com.miravio.darukhane.R;
import com.miravio.darukhane.ui.screen.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * kind 0 selects the map tab and kind 1 runs the fragment's cleanup. The value itself is not
 * used.
 */
public final class HomeNavHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public HomeNavHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Unit invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                Intrinsics.checkNotNullParameter(value, "it");
                ((HomeFragment) this.target).onViewCleanup();
                return Unit.INSTANCE;
            }
            throw null;
        }
        Intrinsics.checkNotNullParameter(value, "it");
        BottomNavigationView mBottomNavigationView = ((HomeFragment) this.target).mBottomNavigationView;
        // The navigation view must be bound before this runs; otherwise this ends in an
        // UninitializedPropertyAccessException.
        if (mBottomNavigationView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomNavigationView");
            throw null;
        }
        mBottomNavigationView.setSelectedItemId(R.id.home_tab_map);
        return Unit.INSTANCE;
    }
}
