/*
 * Shows a two-column grid of the prophets' stories and opens DetailActivity for the tapped entry.
 * onCreate fills four parallel 21-entry arrays (pictures, display names, string-resource ids and
 * story texts) and merges them index by index into Item objects. It then hands that list to
 * RecyclerAdpter. The click callback copies the tapped entry's text fields into one shared Item
 * and sends it as the "itm" extra.
 */
package com.example.sheahtaa.stories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

public class AtfalActivity extends AppCompatActivity {
    /**
     * Built in onCreate and read by the click callback, which indexes it by adapter position;
     * entry i comes from index i of every array.
     */
    ArrayList<Item> specialtyItemArrayList ;
    /**
     * Drawable ids for the grid pictures; index i here, in items_name, ids and detail must
     * describe the same entry, or pictures and texts shift against each other.
     */
    private final int[] sections_image_urls = { R.drawable.adamatfl,R.drawable.idresatfl,R.drawable.nohatfl,R.drawable.hodatfl,
            R.drawable.salehatfl,R.drawable.ibrahimatfl,R.drawable.lotatfl,R.drawable.ismaelatfl,R.drawable.eshaqyaqbatfal,
            R.drawable.yosefatfl,R.drawable.ayobatfl,R.drawable.zoelkaflatfl,R.drawable.yonesatfl,R.drawable.shoebatfl,R.drawable.mosaatfl,
            R.drawable.dawodatfl,R.drawable.solimanatfl,R.drawable.eliaselsaatfl,R.drawable.zakreayeheaatfl,R.drawable.eisaatfal,R.drawable.mohamed};
    /**
     * Twenty-one display names; the build loop runs over this array's length, so the other three
     * arrays need at least as many entries or the loop throws ArrayIndexOutOfBoundsException.
     */
    private final String[] items_name = {"آدم عليه السلام", "إدريس عليه السلام", "نوح عليه السلام", "هود عليه السلام",
            "صالح عليه السلام", "إبراهيم عليه السلام", "لوط عليه السلام", "إسماعيل عليه السلام", "إسحاق و يعقوب عليهم السلام", "يُوسُف عليه السلام",
            "أيوب عليه السلام", "ذو الكفل عليه السلام", "يونس عليه السلام", "شعيب عليه السلام", "موسى عليه السلام",
            "داوود عليه السلام", "سليمان عليه السلام", "إلياس و اليسع عليهم السلام","زكريا و يحيى عليهم السلام", "عيسى عليه السلام",
            " مُحـَمـّد عليه الصلاة والسلام"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atfal);
        // One Item reused for every tap: each click overwrites its detail, name and id before it
        // goes into the Intent, and it is final so the anonymous listener can capture it.
        final Item selectedItem=new Item();
        // Fixed at 21 slots to match items_name, each filled by hand with a string resource in the
        // same order as the names.
        final String ids[]=new String[21];
        ids[0]=getResources().getString(R.string.adam);
        ids[1]=getResources().getString(R.string.adres);
        ids[2]=getResources().getString(R.string.noh);
        ids[3]=getResources().getString(R.string.hod);
        ids[4]=getResources().getString(R.string.saleh);
        ids[5]=getResources().getString(R.string.ibrahim);
        ids[6]=getResources().getString(R.string.lot);
        ids[7]=getResources().getString(R.string.ismael);
        ids[8]=getResources().getString(R.string.eshaqyaqob);
        ids[9]=getResources().getString(R.string.yosef);
        ids[10]=getResources().getString(R.string.ayob);
        ids[11]=getResources().getString(R.string.zoElkl);
        ids[12]=getResources().getString(R.string.yones);
        ids[13]=getResources().getString(R.string.shoeb);
        ids[14]=getResources().getString(R.string.mosa);
        ids[15]=getResources().getString(R.string.dawod);
        ids[16]=getResources().getString(R.string.soliman);
        ids[17]=getResources().getString(R.string.elisaelisa);
        ids[18]=getResources().getString(R.string.zakreayehea);
        ids[19]=getResources().getString(R.string.eisa);
        ids[20]=getResources().getString(R.string.mohamed);
        // Story text for each entry in the same order, so detail[i] belongs to items_name[i].
        String detail[]={getResources().getString(R.string.adamatfal)
                ,getResources().getString(R.string.idresatfl)
                ,getResources().getString(R.string.nohatfl)
                ,getResources().getString(R.string.hodatfl)
                ,getResources().getString(R.string.salehatfl)
                ,getResources().getString(R.string.ibrahmatfl)
                ,getResources().getString(R.string.lotatfl)
                ,getResources().getString(R.string.ismaelatfl)
                ,getResources().getString(R.string.eshqyaqb)
                ,getResources().getString(R.string.yosefatfl)
                ,getResources().getString(R.string.ayobtfl)
                ,getResources().getString(R.string.zoelkflatfl)
                ,getResources().getString(R.string.yonesatfl)
                ,getResources().getString(R.string.shoebatfl)
                ,getResources().getString(R.string.mosaz)
                ,getResources().getString(R.string.dawodatfl)
                ,getResources().getString(R.string.solimanatfl)
                ,getResources().getString(R.string.eliaselias)
                ,getResources().getString(R.string.zakreayeheaatfl)
                ,getResources().getString(R.string.eisaatfl)
                ,getResources().getString(R.string.mohamad)
                };
        specialtyItemArrayList = new ArrayList<>();
        for (int i=0; i<items_name.length; i++){
            Item specialtyItem=new Item();
            specialtyItem.setItem_image_url(sections_image_urls[i]);
            specialtyItem.setItem_id(ids[i]);
            specialtyItem.setItem_name(items_name[i]);
            specialtyItem.setItem_detail(detail[i]);
            specialtyItemArrayList.add(specialtyItem);
        }
        RecyclerView rv=findViewById(R.id.recycler);
        // Two columns, so the 21 items fill ten full rows and leave one item alone in the
        // eleventh.
        rv.setLayoutManager(new GridLayoutManager(this,2));
        RecyclerAdpter recyclerAdpter=new RecyclerAdpter(specialtyItemArrayList, this, new RecyclerAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(ArrayList<Item> list, int position) {
                // Reads from the activity's own list by position rather than from the list
                // argument; position 0 gives the entry built from index 0 of all four arrays.
                selectedItem.setItem_detail(specialtyItemArrayList.get(position).getItem_detail());
                selectedItem.setItem_name(specialtyItemArrayList.get(position).getItem_name());
                selectedItem.setItem_id(specialtyItemArrayList.get(position).getItem_id());
                Intent intent = new Intent(AtfalActivity.this, DetailActivity.class);
                // DetailActivity must read the extra under this same key.
                intent.putExtra("itm",selectedItem);
                startActivity(intent);
            }
        });
        rv.setAdapter(recyclerAdpter);
    }

}
