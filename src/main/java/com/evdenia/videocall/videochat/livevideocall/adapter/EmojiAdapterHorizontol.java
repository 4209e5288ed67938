/*
 * Shows the same caption-and-drawable rows as a RecyclerView adapter, inflated from the
 * emojiadaptorhorizontol layout. Position i takes the caption at index i and the drawable resource
 * id at index i of the two lists. A holder finds its two child views once, and each bind only
 * resets their text and image.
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

public class EmojiAdapterHorizontol extends RecyclerView.Adapter<EmojiAdapterHorizontol.MyViewHolder> {
    Context context;
    ArrayList<String> personNames;
    ArrayList<Integer> personImages;

    public EmojiAdapterHorizontol(Context context, ArrayList<String> personNames, ArrayList<Integer> personImages) {
        this.context = context;
        // The lists are stored as given, not copied, so later changes to them show up on the next
        // bind.
        this.personNames = personNames;
        this.personImages = personImages;
    }


    @Override
    public int getItemCount() {
        // The count is taken from the image list, so a shorter names list makes binding fail with
        // IndexOutOfBoundsException.
        return personImages.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.name.setText(personNames.get(position));
        // The list holds Integer resource ids, unboxed here; a null element throws
        // NullPointerException.
        holder.image.setImageResource(personImages.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself, hence
        // false.
        return new MyViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.emojiadaptorhorizontol , parent , false) );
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
