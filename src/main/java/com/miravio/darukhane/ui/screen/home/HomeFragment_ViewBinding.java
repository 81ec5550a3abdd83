/*
 * Fills the home fragment's pager and bottom navigation fields from the layout. The pager is cast
 * to the project's `NonSwipeableViewPager`, so the layout must declare that class at `vpHome` or
 * binding throws.
 */
package com.miravio.darukhane.ui.screen.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;
import com.miravio.darukhane.component.NonSwipeableViewPager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vpHome, "field 'mViewPager'"), R.id.vpHome, "field 'mViewPager'", NonSwipeableViewPager.class);
    target.mBottomNavigationView = Utils.castView(Utils.findRequiredView(source, R.id.bnvHome, "field 'mBottomNavigationView'"), R.id.bnvHome, "field 'mBottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
  }
}
