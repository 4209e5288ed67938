/*
 * Shows a fixed list of fifteen price labels and fifteen drawables through an EmojiAdapter. The
 * view is inflated from fragment_b, the adapter is attached, and the shimmer placeholder is
 * replaced by the list within the same onCreateView call.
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

public class FragmentB extends Fragment {
    RecyclerView list;
    ShimmerFrameLayout shimmer;
    /**
     * Fifteen labels, matching the fifteen drawable ids below; both lists are handed to the
     * adapter together, so edit them in step.
     */
    ArrayList<String> personNames = new ArrayList<>(Arrays.asList("20$", "25$", "35$", "20$", "25$", "30$", "20$", "20$", "25$", "20$","20$","20$","20$","20$","20$"));
    ArrayList<Integer> personImages = new ArrayList<>(Arrays.asList(
            R.drawable.aa,
            R.drawable.bb,
            R.drawable.cc,
            R.drawable.dd,
            R.drawable.ee,
            R.drawable.ff,
            R.drawable.gg,
            R.drawable.hh,
            R.drawable.ii,
            R.drawable.jj,
            R.drawable.kk,
            R.drawable.ll,
            R.drawable.mm,
            R.drawable.nn,
            R.drawable.oo
    ));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b, container, false);
        list = view.findViewById(R.id.list);
        shimmer = view.findViewById(R.id.shimmer);
        EmojiAdapter adapter = new EmojiAdapter(getContext(),personNames, personImages);
        list.setAdapter(adapter);
        // Hiding the shimmer right after setting the adapter means it never appears as a loading
        // state; the data is already in memory.
        shimmer.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        return view;
    }
}
