/*
 * Builds a fixed, local list screen: onCreateView inflates fragment_a, hands two in-memory lists
 * (price labels and drawable ids) to an EmojiAdapter on the RecyclerView, and then swaps the
 * shimmer placeholder for the list at once, because nothing here is loaded asynchronously.
 */
package com.evdenia.videocall.videochat.livevideocall.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.adapter.EmojiAdapter;

import java.util.ArrayList;
import java.util.Arrays;

public class FragmentA extends Fragment {
    RecyclerView list;
    ShimmerFrameLayout shimmer;
    /**
     * Thirteen price labels. personImages also has thirteen entries, and both lists go to the
     * adapter together, so keep their lengths in step when editing either one.
     */
    ArrayList<String> personNames = new ArrayList<>(Arrays.asList("20$", "25$", "35$", "20$", "25$", "30$", "20$", "20$", "25$", "20$","20$","20$","20$"));
    ArrayList<Integer> personImages = new ArrayList<>(Arrays.asList(
            R.drawable.a,
            R.drawable.b,
            R.drawable.c,
            R.drawable.d,
            R.drawable.e,
            R.drawable.f,
            R.drawable.g,
            R.drawable.h,
            R.drawable.i,
            R.drawable.j,
            R.drawable.k,
            R.drawable.l,
            R.drawable.m
    ));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_a, container, false);
        list = view.findViewById(R.id.list);
        shimmer = view.findViewById(R.id.shimmer);
        EmojiAdapter adapter = new EmojiAdapter(getContext(),personNames, personImages);
        list.setAdapter(adapter);
        shimmer.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        return view;
    }
}
