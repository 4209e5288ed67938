/*
 * Supplies three fixed pages to a ViewPager through a FragmentManager. Positions 0, 1 and 2 map to
 * FragmentA, FragmentB and FragmentC, titled Emoji, Heart and Gift. getCount limits the positions
 * the pager asks for, so the null fallbacks in getItem and getPageTitle only apply outside 0..2.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdenia.videocall.videochat.livevideocall.fragments.FragmentA;
import com.evdenia.videocall.videochat.livevideocall.fragments.FragmentB;
import com.evdenia.videocall.videochat.livevideocall.fragments.FragmentC;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    public ViewPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built on each call, and FragmentPagerAdapter calls this only when its
        // FragmentManager holds no fragment for that position.
        if (position == 0)
            return new FragmentA();
        else if (position == 1)
            return new FragmentB();
        else if (position == 2)
            return new FragmentC();
        return null;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0)
            return "Emoji";
        else if (position == 1)
            return "Heart";
        else if (position == 2)
            return "Gift";
        return null;
    }

    @Override
    public int getCount() {
        // This must match the branches above, because raising it without adding a branch makes
        // getItem return null for the new position.
        return 3;
    }
}
