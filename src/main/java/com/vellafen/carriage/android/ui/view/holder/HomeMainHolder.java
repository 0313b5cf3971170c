/*
 * Inflates the home screen's content area with a bottom tab bar. Three tabs share one fragment
 * container, and a fourth button opens the activity's drawer. Each tab's index matches one entry
 * in TAGS and one fragment class. showTab recolours all three tabs, hides the fragments that are
 * not selected, and shows the selected one, creating it the first time. The constructor selects
 * the hall tab straight away.
 */
package com.vellafen.carriage.android.ui.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.androidybp.basics.entity.UserInfoEntity;
import com.vellafen.carriage.android.R;
import com.vellafen.carriage.android.ui.fragment.home.HomeDedicatedFragment;
import com.vellafen.carriage.android.ui.fragment.home.HomeFragment;
import com.vellafen.carriage.android.ui.fragment.home.HomeFragment1;

import java.util.Arrays;

/**
 * Main content of the home screen: the resource hall (HomeFragment1), the dedicated-line tab and the
 * nationwide find-goods page (HomeFragment) in one container, with a bottom bar whose "我的" opens
 * the drawer (R.id.dl_main) of the activity.
 */
public class HomeMainHolder extends LinearLayout implements View.OnClickListener {
    /**
     * The order here must match the tabs array and the fragment choice in showTab: 0 is the hall,
     * 1 the dedicated line, 2 the find-goods page.
     */
    private static final String[] TAGS = {"home_hall", "home_line", "home_find"};
    private final FragmentActivity activity;
    private final TextView[] tabs = new TextView[3];
    /** Latest user info of the home screen. */
    public UserInfoEntity userInfoEntity;

    /**
     * The fragment transactions use the activity's support fragment manager, so a FragmentActivity
     * is required.
     */
    public HomeMainHolder(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        inflate(activity, R.layout.view_home_main, this);
        tabs[0] = findViewById(R.id.tv_home_hall);
        tabs[1] = findViewById(R.id.tv_home_line);
        tabs[2] = findViewById(R.id.tv_home_find);
        // The mine button shares this listener, and onClick tells it apart by id.
        for (TextView tab : tabs) tab.setOnClickListener(this);
        findViewById(R.id.tv_home_mine).setOnClickListener(this);
        showHomeListFrag();
    }

    /** Shows the resource hall (goods list). */
    public void showHomeListFrag() {
        showTab(0);
    }

    /**
     * The user info is only stored; nothing in this class reads it.
     */
    public void updataUserInfo(UserInfoEntity userInfoEntity) {
        this.userInfoEntity = userInfoEntity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_home_mine) {
            ((DrawerLayout) activity.findViewById(R.id.dl_main)).openDrawer(GravityCompat.START);
        } else {
            // Only the three tabs reach this branch, so indexOf always finds a match from 0 to 2.
            showTab(Arrays.asList(tabs).indexOf(v));
        }
    }

    private void showTab(int index) {
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAGS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TAGS[i]);
            // The selected tab turns blue and the others turn grey, in the same pass that hides
            // and shows the fragments.
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_1A76FF : R.color.color33));
            if (i != index) {
                if (fragment != null) ft.hide(fragment);
            } else if (fragment != null) {
                ft.show(fragment);
            } else {
                // The first visit to a tab creates its fragment and adds it under that tab's tag,
                // so later lookups by tag find it.
                ft.add(R.id.fl_home_content, i == 0 ? new HomeFragment1() : i == 1 ? new HomeDedicatedFragment() : new HomeFragment(), TAGS[i]);
            }
        }
        // Committing while allowing state loss avoids an exception after the activity's state is
        // saved, but a tab change made then can be lost.
        ft.commitAllowingStateLoss();
    }
}
