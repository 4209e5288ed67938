/*
 * Shows a list of picture URLs as plain images, using the same picture_item_layout as
 * PictureAdapter but with no locking, blur or click handling. Each bind starts a Glide load into
 * the row's img_picture view.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evdenia.videocall.videochat.livevideocall.R;

import java.util.List;

public class UserPicturesAdapter extends RecyclerView.Adapter<UserPicturesAdapter.ViewHolder> {
    private List<String> pictures;

    public UserPicturesAdapter(List<String> pictures) {
        this.pictures = pictures;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.picture_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so a null list makes this throw, whereas PictureAdapter
        // would report zero rows.
        return pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String picture = pictures.get(position);
        // Glide.with(holder.itemView) ties the request to that view. Loading into the same
        // ImageView again on rebind replaces its previous request, so a recycled row shows the new
        // picture.
        Glide.with(holder.itemView).load(picture).into(holder.pictureImageView);
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView pictureImageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            pictureImageView = itemView.findViewById(R.id.img_picture);
        }
    }
}
