/*
 * Binds the Item list into story cards. onCreateViewHolder inflates recycler_adapter, and
 * onBindViewHolder loads each card's drawable through Picasso. It then calls MainViewHolder.bind,
 * which fills the title and subtitle and installs a click handler. Clicks go to the listener given
 * to the constructor, along with the list and the bound position.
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

public class MainRecyclerAdapter extends RecyclerView.Adapter<MainRecyclerAdapter.MainViewHolder> {
    private ArrayList<Item> specialtyItemArrayList;
    private final OnItemClickListener listener;
     private Context context;

    /**
     * Called with the list and the index of the tapped card.
     */
    public interface OnItemClickListener {
        void onItemClick(ArrayList<Item> item, int position);
    }

    @Override
    public MainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_adapter, parent, false);
        return new MainViewHolder(itemView);
    }

    public MainRecyclerAdapter(ArrayList<Item> specialtyItemArrayList, Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.specialtyItemArrayList = specialtyItemArrayList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MainViewHolder holder, final int position) {
        // Picasso loads the drawable resource id and scales it to 370 by 300 pixels before placing
        // it in the card image.
        Picasso.get().load(specialtyItemArrayList.get(position).getItem_image_url()).resize(370, 300).into(holder.imageItem);

        holder.bind(specialtyItemArrayList, listener,position);
    }

    @Override
    public int getItemCount() {
        // Size of the list given at construction. The field holds that same list object.
        return specialtyItemArrayList.size();
    }

    public class MainViewHolder extends RecyclerView.ViewHolder {
        CardView cardView;
        TextView name;
        TextView specialty;
        ImageView imageItem;



        public MainViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.medical_item_card_view);
            name = itemView.findViewById(R.id.medical_name_textView);
            specialty = itemView.findViewById(R.id.specialty_textView);
            imageItem = itemView.findViewById(R.id.imageView_medical_item);

        }




        /**
         * Fills the card from the stored list at position and tags the image view with its
         * drawable id.
         */
        public void bind(final ArrayList<Item> item, final OnItemClickListener listener, final int position) {

            Log.v("vqv",String.valueOf( item.get(position).getItem_image_url()));
            Picasso.get().load(specialtyItemArrayList.get(position).getItem_image_url()).resize(370, 300).into(imageItem);
            imageItem.setTag(item.get(position).getItem_image_url());
            name.setText(specialtyItemArrayList.get(position).getItem_name());
            specialty.setText(specialtyItemArrayList.get(position).getItem_date());

            // The position is captured at bind time. If items were inserted or moved without
            // rebinding, a click would report the old index.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    listener.onItemClick(item, position);
                }
            });
        }
    }
}
