/*
 * Pager adapter for three tabs whose fragments and titles come from two parallel arrays indexed by
 * the same position.
 */
package com.evdenia.videocall.videochat.livevideocall.message.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.evdenia.videocall.videochat.livevideocall.R;

/**
 * The chat tabs: chats, contacts and requests, each a fragment showing its layout.
 */
public class TabsAccessorAdapter extends FragmentPagerAdapter {
    /**
     * LAYOUTS and TITLES must keep the same length and order. getCount uses only LAYOUTS.length,
     * while getPageTitle indexes TITLES with that same position.
     */
    private static final int[] LAYOUTS = {R.layout.fragment_chats, R.layout.fragment_contacts, R.layout.fragment_requests};
    private static final String[] TITLES = {"Chats", "Contacts", "Requests"};

    public TabsAccessorAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The Fragment(int) constructor inflates the given layout as the fragment's view; a new
        // fragment is made on each call and holds no data of its own.
        return new Fragment(LAYOUTS[position]);
    }

    @Override
    public int getCount() {
        return LAYOUTS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
