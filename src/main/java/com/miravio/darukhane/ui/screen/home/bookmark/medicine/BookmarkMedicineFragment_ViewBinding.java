/*
 * Stores the `RecyclerView` found at `rvBookmarkDrug` under the given root in the fragment's list
 * field. If the id is missing or the view has another class, the constructor throws.
 */
package com.miravio.darukhane.ui.screen.home.bookmark.medicine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miravio.darukhane.R;

public final class BookmarkMedicineFragment_ViewBinding implements Unbinder {
  public BookmarkMedicineFragment_ViewBinding(BookmarkMedicineFragment target, View source) {
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.rvBookmarkDrug, "field 'mRecyclerView'"), R.id.rvBookmarkDrug, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
