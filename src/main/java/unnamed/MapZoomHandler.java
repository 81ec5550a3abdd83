/*
 * One-argument Kotlin function that takes a Pair of coordinates and animates MapFragment's camera
 * to them: kind 0 passes 13 as the last animateCameraTo argument and then asks for location
 * permission, while kind 1 passes 16 and does nothing more.
 */
package unnamed;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.Pair;

public final class MapZoomHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public MapZoomHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Unit invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // Both Pair elements are cast to Number, so Integer or Double values both work,
                // e.g. Pair(35, 51.4) becomes 35.0 and 51.4; a non-Number element throws
                // ClassCastException and a null pair fails the not-null check.
                Pair pairOfLatLong = (Pair) value;
                Intrinsics.checkNotNullParameter(pairOfLatLong, "pairOfLatLong");
                ((MapFragment) this.target).animateCameraTo(((Number) pairOfLatLong.getFirst()).doubleValue(), ((Number) pairOfLatLong.getSecond()).doubleValue(), 16);
                return Unit.INSTANCE;
            }
            throw null;
        }
        Pair firstZoomPair = (Pair) value;
        Intrinsics.checkNotNullParameter(firstZoomPair, "firstZoomPair");
        ((MapFragment) this.target).animateCameraTo(((Number) firstZoomPair.getFirst()).doubleValue(), ((Number) firstZoomPair.getSecond()).doubleValue(), 13);
        ((MapFragment) this.target).requestLocationPermission();
        return Unit.INSTANCE;
    }
}
