/*
 * Fills two view fields of MainActivity: the constructor finds each required view in the source
 * view by id, casts it to the field's type and stores it on the target.
 */
package com.miravio.darukhane.ui.screen;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import butterknife.internal.Utils;

public final class MainActivity_ViewBinding implements Unbinder {
   public MainActivity_ViewBinding(MainActivity target, View source) {
      // findRequiredView fails with the quoted field description if the id is absent, and castView
      // fails if the view has another type.
      target.mBottomSheet = Utils.castView(Utils.findRequiredView(source,R.id.bottom_sheet, "field 'mBottomSheet'"), R.id.bottom_sheet, "field 'mBottomSheet'",ConstraintLayout.class);
      target.mSearchContainer = Utils.castView(Utils.findRequiredView(source,R.id.search_container_view, "field 'mSearchContainer'"), R.id.search_container_view, "field 'mSearchContainer'",FragmentContainerView.class);
   }

    /**
     * Clears nothing, so the activity keeps both view references.
     */
    @Override
    public void unbind() {
    }
}
