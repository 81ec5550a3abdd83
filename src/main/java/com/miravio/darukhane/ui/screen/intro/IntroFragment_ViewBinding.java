/*
 * Connects the intro screen's next label and pager to the fragment and routes the next button to
 * the intro view model. A tap logs the pager position. It then either marks the intro as shown and
 * navigates home, or posts an event that carries the previous page index. The view model's page
 * count must be set before any tap.
 */
package com.miravio.darukhane.ui.screen.intro;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import androidx.navigation.ActionOnlyNavDirections;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.prefs.SharedPrefsHolder;
import app.ui.nav.Event;
import app.intro.IntroViewModel;

public final class IntroFragment_ViewBinding implements Unbinder {
    public IntroFragment_ViewBinding(final IntroFragment introFragment, View view) {
        introFragment.mTvNext = Utils.castView(Utils.findRequiredView(view, R.id.tvIntroNext, "field 'mTvNext'"), R.id.tvIntroNext, "field 'mTvNext'", TextView.class);
        introFragment.mViewPager = Utils.castView(Utils.findRequiredView(view, R.id.vpIntro, "field 'mViewPager'"), R.id.vpIntro, "field 'mViewPager'", ViewPager.class);
        Utils.findRequiredView(view, R.id.clIntroNext, "method 'onNextClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                IntroViewModel viewModel = introFragment.getViewModel();
                int currentItem = introFragment.getMViewPager().getCurrentItem();
                Log.d(viewModel.getTag(), "Position : " + currentItem);
                // This check runs before either branch, so a tap throws if the page count was never
                // set, even on page 0.
                if (viewModel.getPageCount() == null) {
                    throw new RuntimeException("Size not initialized. Call setSize() first.");
                }
                // Page 0 is treated as the last intro page
                if (currentItem == 0) {
                    Log.d(viewModel.getTag(), "Last Position");
                    SharedPrefsHolder.INSTANCE.putBoolean("is_intro_launched", true);
                    viewModel.navigate(new ActionOnlyNavDirections(R.id.action_introFragment_to_homeFragment));
                } else {
                    // Pages count down: on page 3 this posts 2, so repeated taps walk the pager
                    // toward page 0, and a tap on page 0 leaves the intro.
                    viewModel.getPageEvents().setValue(new Event<>(currentItem - 1));
                }
            }
        });
    }

    @Override
    public void unbind() {
    }
}
