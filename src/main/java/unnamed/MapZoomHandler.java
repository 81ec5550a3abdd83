package unnamed;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;

/**
 * Moves the map camera to a coordinate pair whose first part is latitude and second is longitude.
 * kind 0 zooms to 13 and then asks for location permission; kind 1 zooms closer, to 16.
 */
public final class MapZoomHandler extends w.p.c.k implements w.p.b.l {
    public final int kind;
    public final Object target;

    public MapZoomHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // w.p.b.l
    public final Object j(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                w.e pairOfLatLong = (w.e) value;
                w.p.c.j.e(pairOfLatLong, "pairOfLatLong");
                MapFragment.animateCameraTo((MapFragment) this.target, ((Number) pairOfLatLong.e).doubleValue(), ((Number) pairOfLatLong.f).doubleValue(), 16);
                return w.j.a;
            }
            throw null;
        }
        w.e firstZoomPair = (w.e) value;
        w.p.c.j.e(firstZoomPair, "firstZoomPair");
        MapFragment.animateCameraTo((MapFragment) this.target, ((Number) firstZoomPair.e).doubleValue(), ((Number) firstZoomPair.f).doubleValue(), 13);
        // The permission request comes after the camera move and does not wait on it.
        MapFragment.requestLocationPermission((MapFragment) this.target);
        return w.j.a;
    }
}
