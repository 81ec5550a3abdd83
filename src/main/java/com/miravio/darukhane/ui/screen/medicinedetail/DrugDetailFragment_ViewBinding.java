package com.miravio.darukhane.ui.screen.medicinedetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import r.b.c;

public final class DrugDetailFragment_ViewBinding implements Unbinder {
    /**
     * Only fields are bound here; the bookmark checkbox gets no listener, so its check changes are
     * not handled in this class.
     */
    public DrugDetailFragment_ViewBinding(DrugDetailFragment drugDetailFragment, View view) {
        drugDetailFragment.mCheckBox = c.a(c.b(view, R.id.cbDrugDetailBookmark, "field 'mCheckBox'"), R.id.cbDrugDetailBookmark, "field 'mCheckBox'", CheckBox.class);
        drugDetailFragment.mTvLocalName = c.a(c.b(view, R.id.tvDrugDetailLocalName, "field 'mTvLocalName'"), R.id.tvDrugDetailLocalName, "field 'mTvLocalName'", TextView.class);
        drugDetailFragment.mTvEnglishName = c.a(c.b(view, R.id.tvDrugDetailEnName, "field 'mTvEnglishName'"), R.id.tvDrugDetailEnName, "field 'mTvEnglishName'", TextView.class);
        drugDetailFragment.mRecyclerView = c.a(c.b(view, R.id.rvDrugDetail, "field 'mRecyclerView'"), R.id.rvDrugDetail, "field 'mRecyclerView'", RecyclerView.class);
    }
}
