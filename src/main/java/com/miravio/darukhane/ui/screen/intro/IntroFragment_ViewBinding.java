package com.miravio.darukhane.ui.screen.intro;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.miravio.darukhane.R;

import java.util.Objects;

import p.v.a;

import r.b.b;
import r.b.c;

import app.prefs.SharedPrefsHolder;
import app.ui.nav.Event;
import app.intro.IntroViewModel;

import w.p.c.j;

public final class IntroFragment_ViewBinding implements Unbinder {
    public IntroFragment_ViewBinding(final IntroFragment introFragment, View view) {
        introFragment.mTvNext = c.a(c.b(view, R.id.tvIntroNext, "field 'mTvNext'"), R.id.tvIntroNext, "field 'mTvNext'", TextView.class);
        introFragment.mViewPager = c.a(c.b(view, R.id.vpIntro, "field 'mViewPager'"), R.id.vpIntro, "field 'mViewPager'", ViewPager.class);
        // Pages are walked from the current index down toward 0; page 0 ends the intro.
        c.b(view, R.id.clIntroNext, "method 'onNextClick'").setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                IntroFragment introFragment2 = introFragment;
                IntroViewModel viewModel = introFragment2.getViewModel();
                ViewPager viewPager = introFragment2.mViewPager;
                if (viewPager == null) {
                    j.l("mViewPager");
                    throw null;
                }
                int currentItem = viewPager.getCurrentItem();
                Log.d(viewModel.tag, "Position : " + currentItem);
                // This check runs before either branch, so a tap throws if setSize() was never
                // called, even on page 0.
                if (viewModel.size == null) {
                    throw new RuntimeException("Size not initialized. Call setSize() first.");
                }
                // Page 0 is treated as the last intro page
                if (currentItem == 0) {
                    Log.d(viewModel.tag, "Last Position");
                    Objects.requireNonNull(viewModel.preferences);
                    SharedPrefsHolder prefsHolder = SharedPrefsHolder.INSTANCE;
                    // The flag is saved before navigating, so the intro is marked as seen even if
                    // the navigation that follows fails.
                    SharedPrefsHolder.putBoolean("is_intro_launched", true);
                    viewModel.navigate(new a(R.id.action_introFragment_to_homeFragment));
                } else {
                    // Emits the previous page index; for example, a tap on page 2 requests page 1.
                    viewModel.pageEvent.j(new Event<>(currentItem - 1));
                }
            }
        });
    }
}
