/*
 * Stores the `RecyclerView` found at `rvBookmarkPharmacy` under the given root in the fragment's
 * list field. If that id is missing or the view has another class, the constructor throws.
 */
package com.miravio.darukhane.ui.screen.home.bookmark.pharmacy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;

public final class BookmarkPharmacyFragment_ViewBinding implements Unbinder {
  public BookmarkPharmacyFragment_ViewBinding(BookmarkPharmacyFragment target, View source) {
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvBookmarkPharmacy, "field 'mRecyclerView'"), R.id.rvBookmarkPharmacy, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
