/*
 * Shows a list of Item profiles in rows that use the same like_recyclerview layout as
 * SliderAdapter, filling in name, age, country and picture. The list arrives later through
 * setPeople, which redraws every row. Until then, or after a null list, the adapter reports no
 * rows. A row tap opens StreamProfileActivity with the person's image URL and the full Item as
 * Gson JSON.
 */
package com.evdenia.videocall.videochat.livevideocall.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.evdenia.videocall.videochat.livevideocall.R;
import com.evdenia.videocall.videochat.livevideocall.model.Item;
import com.evdenia.videocall.videochat.livevideocall.stream.StreamProfileActivity;

import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserAdapter.ViewHolder> {

    private List<Item> people;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.like_recyclerview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return people == null ? 0 : people.size();
    }

    public void setPeople(List<Item> people) {
        this.people = people;
        // notifyDataSetChanged rebinds every visible row, because no per-item differences are
        // worked out between the old and new list.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item person = people.get(position);
        ImageView imageView = holder.imageView;
        TextView countryTextView = holder.country;

        // The age goes into the view with id txt_like, the slot SliderAdapter uses for the like
        // count. It is converted with String.valueOf, so setText always receives text.
        holder.nameTextView.setText(person.getName());
        holder.ageTextView.setText(String.valueOf(person.getAge()));
        countryTextView.setText(person.getCountry());
        Glide.with(imageView.getContext())
                .load(person.getImage())
                .into(imageView);

        // A new listener is set on each bind and captures that bind's person, so a recycled row
        // always opens the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), StreamProfileActivity.class);
                // The image URL goes under the key "imageUrls" and the whole item as JSON under
                // "dataItem".
                intent.putExtra("imageUrls", person.getImage());
                intent.putExtra("dataItem", new Gson().toJson(person));
                view.getContext().startActivity(intent);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ageTextView;
        TextView country;
        ImageView imageView;
        TextView nameTextView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameTextView = (TextView) itemView.findViewById(R.id.txt_name);
            this.ageTextView = (TextView) itemView.findViewById(R.id.txt_like);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_personal);
            this.country = (TextView) itemView.findViewById(R.id.txt_country_code);
        }
    }
}
