/*
 * Holds one story entry as five plain fields with getters and setters, and flattens it into an
 * Android Parcel so it can travel inside an Intent. writeToParcel and the Parcel constructor,
 * which CREATOR calls, must handle the fields in the same order: the int first, then the id, name,
 * detail and date strings.
 */
package com.example.sheahtaa.stories;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One story entry: its image (a drawable resource id), id string, name, detail text and the
 * second line shown on its card. Travels to DetailActivity as a Parcelable under "itm".
 */
public class Item implements Parcelable {
    private int item_image_url;
    private String item_id;
    private String item_name;
    private String item_detail;
    private String item_date;

    public Item() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; if either side changes its order, values
     * land in the wrong fields or the read fails.
     */
    protected Item(Parcel in) {
        item_image_url = in.readInt();
        item_id = in.readString();
        item_name = in.readString();
        item_detail = in.readString();
        item_date = in.readString();
    }

    /**
     * Unparcelling code looks up this field by the name CREATOR, so it has to stay public, static
     * and final.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(item_image_url);
        dest.writeString(item_id);
        dest.writeString(item_name);
        dest.writeString(item_detail);
        dest.writeString(item_date);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors, and none of the five fields is one.
        return 0;
    }

    public int getItem_image_url() {
        return item_image_url;
    }

    public void setItem_image_url(int item_image_url) {
        this.item_image_url = item_image_url;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getItem_detail() {
        return item_detail;
    }

    public void setItem_detail(String item_detail) {
        this.item_detail = item_detail;
    }

    public String getItem_date() {
        return item_date;
    }

    public void setItem_date(String item_date) {
        this.item_date = item_date;
    }
}
