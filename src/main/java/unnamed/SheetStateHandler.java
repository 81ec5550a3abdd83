/*
 * One-argument Kotlin function that hides one of MapFragment's bottom sheets when given true and
 * does nothing on false. Kind 0 hides the main sheet held in mSheetBehavior and logs a debug line
 * first even on false; kind 1 hides the rating sheet in mSheetBehaviorRate without logging.
 */
package unnamed;

import android.util.Log;
import android.view.ViewGroup;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SheetStateHandler extends Lambda<Unit> implements Function1<Object, Unit> {
    public final int kind;
    public final Object target;

    public SheetStateHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override // Function1
    public final Unit invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                // The value is cast to Boolean and unboxed, so a null or non-Boolean argument
                // throws instead of being treated as false.
                if ((Boolean) value) {
                    BottomSheetBehavior<ViewGroup> bottomSheetBehavior = ((MapFragment) this.target).mSheetBehaviorRate;
                    // An unset sheet behaviour fails only when true arrives; false returns before
                    // the field is read.
                    if (bottomSheetBehavior == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSheetBehaviorRate");
                        throw null;
                    }
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        // Unboxing happens before the log call, so a null value throws without logging.
        boolean booleanValue = (Boolean) value;
        Log.d(((MapFragment) this.target).TAG, "getPharmacyLiveData close");
        if (booleanValue) {
            BottomSheetBehavior<ViewGroup> bottomSheetBehavior = ((MapFragment) this.target).mSheetBehavior;
            if (bottomSheetBehavior == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mSheetBehavior");
                throw null;
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
        return Unit.INSTANCE;
    }
}
