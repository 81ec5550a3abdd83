/*
 * Binds one intro page's image, text and dot-indicator views to the item fragment's fields, with
 * no click handlers. Each id must exist in the page layout, or the required-view lookup throws and
 * names the missing field.
 */
package com.miravio.darukhane.ui.screen.intro;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import butterknife.internal.Utils;

public final class ItemFragment_ViewBinding implements Unbinder {
    public ItemFragment_ViewBinding(ItemFragment itemFragment, View view) {
        itemFragment.mIvImage = Utils.castView(Utils.findRequiredView(view, R.id.ivIntroImage, "field 'mIvImage'"), R.id.ivIntroImage, "field 'mIvImage'", ImageView.class);
        itemFragment.mTvText = Utils.castView(Utils.findRequiredView(view, R.id.tvIntroText, "field 'mTvText'"), R.id.tvIntroText, "field 'mTvText'", TextView.class);
        itemFragment.mIvDots = Utils.castView(Utils.findRequiredView(view, R.id.ivIntroDots, "field 'mIvDots'"), R.id.ivIntroDots, "field 'mIvDots'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
