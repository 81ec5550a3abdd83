/*
 * Fills the detail fragment's icon, title and list fields from the inflated layout, each found by
 * id and cast to its widget type. No click handlers are attached, and a missing or mistyped view
 * makes the constructor throw before any field after it is set.
 */
package com.miravio.darukhane.ui.screen.covid.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;

public final class CovidDetailFragment_ViewBinding implements Unbinder {
  public CovidDetailFragment_ViewBinding(CovidDetailFragment target, View source) {
    target.mIvIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivCovidDetailIcon, "field 'mIvIcon'"), R.id.ivCovidDetailIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tvCovidDetailTitle, "field 'mTvTitle'"), R.id.tvCovidDetailTitle, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvCovidDetail, "field 'mRecyclerView'"), R.id.rvCovidDetail, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
