package unnamed;

import com.miravio.darukhane.R;
import com.miravio.darukhane.ui.screen.home.HomeFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * kind 0 selects the map tab and kind 1 runs the view model's cleanup. The value itself is not
 * used.
 */
public final class HomeNavHandler extends w.p.c.k implements w.p.b.l {
    public final int kind;
    public final Object target;

    public HomeNavHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // w.p.b.l
    public final Object j(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                w.p.c.j.e(value, "it");
                ((HomeFragment) this.target).getViewModel().onViewCleanup();
                return w.j.a;
            }
            throw null;
        }
        w.p.c.j.e(value, "it");
        BottomNavigationView mBottomNavigationView = ((HomeFragment) this.target).mBottomNavigationView;
        // The navigation view must be bound before this runs; otherwise this ends in a
        // NullPointerException.
        if (mBottomNavigationView == null) {
            w.p.c.j.l("mBottomNavigationView");
            throw null;
        }
        mBottomNavigationView.setSelectedItemId(R.id.home_tab_map);
        return w.j.a;
    }
}
