/*
 * Third variant of the fixed emoji/price list, inflating fragment_c. It holds fifteen labels and
 * fifteen drawable ids in memory, passes them to an EmojiAdapter on the RecyclerView, and shows
 * the list in place of the shimmer as soon as the view is created.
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

public class FragmentC extends Fragment {

    RecyclerView list;
    ShimmerFrameLayout shimmer;
    /**
     * Fifteen entries, one per drawable id in personImages; both lists go to the adapter together,
     * so a change to one should be mirrored in the other.
     */
    ArrayList<String> personNames = new ArrayList<>(Arrays.asList("20$", "25$", "35$", "20$", "25$", "30$", "20$", "20$", "25$", "20$","20$","20$","20$","20$","20$"));
    ArrayList<Integer> personImages = new ArrayList<>(Arrays.asList(
            R.drawable.aaa,
            R.drawable.bbb,
            R.drawable.ccc,
            R.drawable.ddd,
            R.drawable.eee,
            R.drawable.fff,
            R.drawable.ggg,
            R.drawable.hhh,
            R.drawable.iii,
            R.drawable.jjj,
            R.drawable.kkk,
            R.drawable.lll,
            R.drawable.mmm,
            R.drawable.nnn,
            R.drawable.ooo
    ));

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false; the fragment host attaches the returned view to the container.
        View view = inflater.inflate(R.layout.fragment_c, container, false);
        list = view.findViewById(R.id.list);
        shimmer = view.findViewById(R.id.shimmer);
        EmojiAdapter adapter = new EmojiAdapter(getContext(),personNames, personImages);
        list.setAdapter(adapter);
        shimmer.setVisibility(View.GONE);
        list.setVisibility(View.VISIBLE);
        return view;
    }
}
