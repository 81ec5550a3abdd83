/*
 * Binds the drug detail screen's bookmark checkbox, its local and English name labels and its list
 * view to the fragment's fields, with no click handlers. The bookmark box gets no listener here,
 * so nothing in this binding reacts to checking it. A missing id, or a view of the wrong class,
 * makes the lookup or cast throw and name the field.
 */
package com.miravio.darukhane.ui.screen.medicinedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import butterknife.internal.Utils;

public final class DrugDetailFragment_ViewBinding implements Unbinder {
    public DrugDetailFragment_ViewBinding(DrugDetailFragment drugDetailFragment, View view) {
        drugDetailFragment.mCheckBox = Utils.castView(Utils.findRequiredView(view, R.id.cbDrugDetailBookmark, "field 'mCheckBox'"), R.id.cbDrugDetailBookmark, "field 'mCheckBox'", CheckBox.class);
        drugDetailFragment.mTvLocalName = Utils.castView(Utils.findRequiredView(view, R.id.tvDrugDetailLocalName, "field 'mTvLocalName'"), R.id.tvDrugDetailLocalName, "field 'mTvLocalName'", TextView.class);
        drugDetailFragment.mTvEnglishName = Utils.castView(Utils.findRequiredView(view, R.id.tvDrugDetailEnName, "field 'mTvEnglishName'"), R.id.tvDrugDetailEnName, "field 'mTvEnglishName'", TextView.class);
        drugDetailFragment.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.rvDrugDetail, "field 'mRecyclerView'"), R.id.rvDrugDetail, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
