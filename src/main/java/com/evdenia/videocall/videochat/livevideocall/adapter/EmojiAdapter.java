/*
 * Fills RecyclerView rows, inflated from the emojiadaptor layout, from two parallel lists: entry i
 * of the caption list and entry i of the drawable-resource list fill row i. A row's views are
 * looked up once when its holder is created and then refilled on every bind.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evdenia.videocall.videochat.livevideocall.R;

import java.util.ArrayList;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.MyViewHolder> {
    Context context;
    ArrayList<String> personNames;
    ArrayList<Integer> personImages;

    public EmojiAdapter(Context context, ArrayList<String> personNames, ArrayList<Integer> personImages) {
        this.context = context;
        // Both lists are kept by reference, so changing them later changes what the next bind
        // shows.
        this.personNames = personNames;
        this.personImages = personImages;
    }


    @Override
    public int getItemCount() {
        // The row count comes from the image list, so the names list needs at least as many
        // entries or onBindViewHolder throws IndexOutOfBoundsException.
        return personImages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(personNames.get(position));
        // The Integer is unboxed into a resource id; a null entry would throw
        // NullPointerException.
        holder.image.setImageResource(personImages.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still applies the layout's params.
        return new MyViewHolder(LayoutInflater.from( parent.getContext() ).inflate( R.layout.emojiadaptor , parent , false) );
    }

    public class MyViewHolder  extends RecyclerView.ViewHolder{

        TextView name;
        ImageView image;
        public MyViewHolder(@NonNull View itemView) {
            super( itemView );
            name=itemView.findViewById( R.id.name);
            image=itemView.findViewById(R.id.image );
        }
    }



}
