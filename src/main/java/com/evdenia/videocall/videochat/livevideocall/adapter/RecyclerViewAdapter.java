/*
 * Binds a list of Data items to card rows that show a title and a description, and plays a bounce
 * animation again on every bind. insert and remove change the shared list first and then notify
 * RecyclerView. The list and the displayed rows stay in step as long as no other code edits the
 * list without notifying.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.model.Data;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<View_Holder> {
    /**
     * The list passed to the constructor is used directly, not copied, so changes made through
     * insert and remove are visible to whoever owns it.
     */
    List<Data> Data;
    Context context;

    public RecyclerViewAdapter(Context context, List<Data> Data) {
        this.Data=Data;
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public com.evdenia.videocall.videochat.livevideocall.adapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.card_item, parent, false);

        View_Holder holder=new View_Holder(itemView);

        return holder;
    }

    /**
     * Loads the animation anew each time and attaches it to the row. Every bind, including
     * rebinding a recycled row while scrolling, therefore plays it again.
     */
    public void animate(RecyclerView.ViewHolder viewHolder) {
        final Animation animAnticipateOvershoot = AnimationUtils.loadAnimation(context, R.anim.bounce_interpolator);
        viewHolder.itemView.setAnimation(animAnticipateOvershoot);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {

        holder.title.setText(Data.get(position).title);
        holder.description.setText(Data.get(position).description);
        animate(holder);
    }

    @Override
    public int getItemCount() {
        return Data.size();
    }


    public void insert(int position, Data data) {
        Data.add(position, data);
        notifyItemInserted(position);
        notifyItemRangeChanged(position,Data.size());
    }

    public void remove(Data data) {
        // If data is not in the list, indexOf returns -1 and List.remove(-1) throws
        // IndexOutOfBoundsException before any notification is sent. When the list holds equal
        // items, only the first match is removed.
        int position = Data.indexOf(data);
        Data.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position,Data.size());
    }
}
