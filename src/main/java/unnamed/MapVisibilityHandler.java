package unnamed;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;

/**
 * Reacts to map events. kind 0 shows the "search this area" button and kind 1 clears the search
 * text. The value itself is not used.
 */
public final class MapVisibilityHandler extends w.p.c.k implements w.p.b.l {
    public final int kind;
    public final Object target;

    public MapVisibilityHandler(int kind, Object target) {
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
                ((MapFragment) this.target).setSearchText(null);
                return w.j.a;
            }
            throw null;
        }
        w.p.c.j.e(value, "it");
        ((MapFragment) this.target).getBtnSearchArea().setVisibility(0);
        return w.j.a;
    }
}
