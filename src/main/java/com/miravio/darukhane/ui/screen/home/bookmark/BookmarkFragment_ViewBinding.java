/*
 * Fills the bookmark fragment's view pager and radio group fields from the layout by id. Both
 * lookups are required, so the constructor throws if either id is absent from `source` or has
 * another widget type.
 */
package com.miravio.darukhane.ui.screen.home.bookmark;

import android.view.View;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;

public final class BookmarkFragment_ViewBinding implements Unbinder {
  public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
    target.mViewPager = Utils.castView(Utils.findRequiredView(source, R.id.vpBookmark, "field 'mViewPager'"), R.id.vpBookmark, "field 'mViewPager'", ViewPager.class);
    target.mRadioGroup = Utils.castView(Utils.findRequiredView(source, R.id.rgBookmark, "field 'mRadioGroup'"), R.id.rgBookmark, "field 'mRadioGroup'", RadioGroup.class);
  }

  @Override
  public void unbind() {
  }
}
