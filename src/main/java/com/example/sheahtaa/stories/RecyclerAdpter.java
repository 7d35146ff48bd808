/*
 * Shows a list of Item objects as cards in a RecyclerView, each with its name and an image fetched
 * by Picasso from the item's URL. The adapter inflates one card layout per holder, and each bind
 * fills the holder from the list entry at that position. A tap on a card calls the supplied
 * listener with the whole list and the bound position, so the caller picks the item itself.
 */
package com.example.sheahtaa.stories;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class RecyclerAdpter extends RecyclerView.Adapter<RecyclerAdpter.MainViewHolder>{
    private Context context;
    /**
     * Dereferenced inside every card's click handler, so it must not be null by the time a card is
     * tapped.
     */
    private final OnItemClickListener listener;
    private ArrayList<Item> specialtyItemArrayList;

    /**
     * The list is stored by reference, so later changes to it change what getItemCount and binding
     * see.
     */
    public RecyclerAdpter(ArrayList<Item> specialtyItemArrayList, Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.specialtyItemArrayList = specialtyItemArrayList;
        this.context = context;

    }

    @Override
    public RecyclerAdpter.MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler2_adapter, parent, false);
        return new MainViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerAdpter.MainViewHolder holder, int position) {
        // Each image is scaled to 370 by 300 pixels before it is set.
        Picasso.get().load(specialtyItemArrayList.get(position).getItem_image_url()).resize(370, 300).into(holder.imageItem);
        holder.bind(specialtyItemArrayList, listener, position);
    }

    @Override
    public int getItemCount() {
        return specialtyItemArrayList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(ArrayList<Item> item, int position);
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView name, specialty;
        ImageView imageItem;

        public MainViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.medical_item_card_view);
            name = itemView.findViewById(R.id.medical_name_textView);
            specialty = itemView.findViewById(R.id.specialty_textView);
            imageItem = itemView.findViewById(R.id.imageView_medical_item);
        }

        /**
         * Here item is the same list as the adapter's field, since onBindViewHolder passes that
         * field in.
         */
        public void bind(final ArrayList<Item> item, final OnItemClickListener listener, final int position) {
            Log.v("vqv", String.valueOf(item.get(position).getItem_image_url()));
            Picasso.get().load(specialtyItemArrayList.get(position).getItem_image_url()).resize(370, 300).into(imageItem);
            // Tags the image view with the URL it was loaded from.
            imageItem.setTag(item.get(position).getItem_image_url());

            name.setText(specialtyItemArrayList.get(position).getItem_name());

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured at bind time, so if entries shift without a
                    // rebind it can name a different entry.
                    listener.onItemClick(item, position);
                }
            });
        }


    }

}
