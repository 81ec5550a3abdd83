/*
 * Click handler on MapFragment with two actions: kind 0 opens a fixed web page through an
 * ACTION_VIEW intent started from the fragment, and kind 1 expands the rating bottom sheet.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.miravio.darukhane.ui.screen.home.map.MapFragment;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import kotlin.jvm.internal.Intrinsics;

public final class PremiumClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PremiumClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                // Other kinds throw a NullPointerException.
                throw null;
            }
            BottomSheetBehavior<ViewGroup> bottomSheetBehavior = ((MapFragment) this.target).mSheetBehaviorRate;
            if (bottomSheetBehavior != null) {
                // The behaviour is read from the fragment on each click, so it may be created
                // after this listener, as long as that happens before the first click.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return;
            } else {
                // The rating sheet behaviour must be set up before clicks arrive; if it is missing
                // this ends in an UninitializedPropertyAccessException.
                Intrinsics.throwUninitializedPropertyAccessException("mSheetBehaviorRate");
                throw null;
            }
        } else {
            ((MapFragment) this.target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://pharmacy-app.example/premium")));
        }
    }
}
