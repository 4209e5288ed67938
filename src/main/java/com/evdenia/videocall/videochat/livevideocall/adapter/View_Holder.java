/*
 * Caches one RecyclerView row's title and description TextViews, looked up by id once at
 * construction, so binding code can reuse them.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.R;

public class View_Holder extends RecyclerView.ViewHolder
{
    /**
     * These are package-private, so adapters in this package set them directly, and either is null
     * if the row layout lacks its id.
     */
    TextView title,description;
    public View_Holder(View itemView)
    {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
    }
}
