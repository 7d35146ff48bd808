/*
 * Builds the home screen: a two-column grid of story cards, a floating button that shows a random
 * phrase, a navigation drawer and an options menu. onCreate loads string resources and fills an
 * Item list from parallel arrays. It hands that list to MainRecyclerAdapter, whose click callback
 * copies the tapped item into one shared Item and sends it to DetailActivity. Two flags in the
 * activity's private preferences control one-time behaviour: one shows a custom toast on the first
 * button press, the other skips the reminder alarm on the first launch. Drawer and menu handlers
 * open AtfalActivity or start share and email choosers.
 */
package com.example.sheahtaa.stories;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Drawable ids for the card images. Index i must line up with items_name, date and the ids and
     * detail arrays built in onCreate, because the loop reads all five at the same index.
     */
    private final int[] sections_image_urls = {R.drawable.adam,R.drawable.shes,R.drawable.idreas,R.drawable.noah,R.drawable.hoad,R.drawable.saleh, R.drawable.ibrahm,R.drawable.lot,R.drawable.ismael, R.drawable.eshaq,
            R.drawable.yaqob,R.drawable.yossef,R.drawable.ayob,R.drawable.zo,R.drawable.yones, R.drawable.shoeb, R.drawable.elkarea,R.drawable.mosa,
            R.drawable.haron,R.drawable.dawod,R.drawable.soliman, R.drawable.elias,R.drawable.elisa ,R.drawable.azer,R.drawable.zakrea, R.drawable.yehea,
            R.drawable.eisa,R.drawable.mohamed};
    /**
     * Card titles, 28 entries, read by index together with the other parallel arrays. Its length
     * drives the list-building loop, so every other array needs at least as many entries.
     */
    private final String[] items_name={
            "آدم عليه السلام",
            "شيث عليه السلام",
            "إدريس عليه السلام",
            "نوح عليه السلام",
            "هود عليه السلام",
            "صالح عليه السلام",
            "إبراهيم عليه السلام",
            "لوط عليه السلام",
            "إسماعيل عليه السلام",
            "إسحاق عليه السلام",
            "يعقوب عليه السلام",
            "يُوسُف عليه السلام",
            "أيوب عليه السلام",
            "ذو الكفل عليه السلام",
            "يونس عليه السلام",
            "شعيب عليه السلام",
            "أنبياء أهل القرية",
            "موسى عليه السلام", "هارون عليه السلام" ,"داوود عليه السلام","سليمان عليه السلام","إلياس عليه السلام" ,"اليسع عليه السلام"," عزير عليه السلام",
            "زكريا عليه السلام","يحيى عليه السلام",
            "عيسى عليه السلام"," مُحـَمـّد عليه الصلاة والسلام" };
    /**
     * Subtitle for each card. It is stored in Item's date field, and the adapter shows it in the
     * second text view. Same order and length as items_name.
     */
    private final String[] date= {"أبو البشر","شـيث","نبـي الله ","نجـي الله ","عـامر الله ","قـريب الله ","خلـيل الله ","سليــم الله ","ذبيـح الله ","هبــة الله ","حـزين الله ","جميـل الله ","صبيـر الله ","ذكـي الله ", "سـابح الله ","نـاصح الله ", "أهل القرية","كليـم الله " , "معيـن الله ", "خليفة الله ", "تـاج الله ", "حكمـة الله ", "ذاكـر الله", "عزير", "وارث الله", "خـاشع الله ", "روح الله ", "حبيـب الله"} ;
    FloatingActionButton fab;
    /**
     * Index into the phrase array, shared by onCreate and the button listener.
     */
    int random;
    Random r;
    /**
     * The phrase the next button press will show. It is chosen ahead of time, so a press shows the
     * value picked before it and then picks a new one.
     */
    String phrase;
    /**
     * List handed to the adapter. The click callback reads from this field, not from the list
     * argument it receives.
     */
    ArrayList<Item> specialtyItemArrayList;
    /**
     * Assigned only by the alarm scheduling in onCreate; the local intent in the click callback
     * shadows this field.
     */
    Intent intent;
    PendingIntent pendingIntent;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // One Item reused for every tap. It is final so the anonymous click listener can capture
        // it, and each tap overwrites its fields before it goes into the intent.
        final Item selectedItem=new Item();



        // Story ids resolved from string resources, in the same order as items_name.
        final String[] ids={ getResources().getString(R.string.adam),getResources().getString(R.string.shes),getResources().getString(R.string.adres),getResources().getString(R.string.noh),getResources().getString(R.string.hod),getResources().getString(R.string.saleh), getResources().getString(R.string.ibrahim),getResources().getString(R.string.lot),getResources().getString(R.string.ismael), getResources().getString(R.string.eshaq),
                getResources().getString(R.string.yaqob),getResources().getString(R.string.yosef),getResources().getString(R.string.ayob),getResources().getString(R.string.zoElkl),getResources().getString(R.string.yones), getResources().getString(R.string.shoeb), getResources().getString(R.string.ahal),getResources().getString(R.string.mosa),
                getResources().getString(R.string.haron),getResources().getString(R.string.dawod),getResources().getString(R.string.soliman), getResources().getString(R.string.elias),getResources().getString(R.string.elisa) ,getResources().getString(R.string.azer),getResources().getString(R.string.zakrea), getResources().getString(R.string.yehia),
                getResources().getString(R.string.eisa),getResources().getString(R.string.mohamed)};
        // Full story text for each card, in the same order as items_name; it is copied into the
        // Item and carried to DetailActivity.
        final String[] detail={getResources().getString(R.string.adamaz), getResources().getString(R.string.shesa),getResources().getString(R.string.adresa),getResources().getString(R.string.nohz),getResources().getString(R.string.hoadz),getResources().getString(R.string.salehz),
                getResources().getString(R.string.ibrahemz),getResources().getString(R.string.lotz),getResources().getString(R.string.ismaelz),getResources().getString(R.string.eshaqz),
                getResources().getString(R.string.yaqobz),getResources().getString(R.string.yosefz),getResources().getString(R.string.ayobz),getResources().getString(R.string.zoelkaflz),getResources().getString(R.string.yonesz),getResources().getString(R.string.shoebz) ,
                getResources().getString(R.string.ahalz), getResources().getString(R.string.mosaz),getResources().getString(R.string.haronz),getResources().getString(R.string.daowdz),getResources().getString(R.string.solimanz),
                getResources().getString(R.string.eliasz), getResources().getString(R.string.elisaz),getResources().getString(R.string.azerz),getResources().getString(R.string.zakreaz),getResources().getString(R.string.yeheaz),getResources().getString(R.string.eisaz),
                getResources().getString(R.string.mohamad)};
        // Phrases for the floating button. Some resources appear more than once (hagaro, enfro),
        // so the same phrase can be drawn under several indexes.
        final String[] gomal={getResources().getString(R.string.astagfer),getResources().getString(R.string.wamakan),
                getResources().getString(R.string.ashhad),getResources().getString(R.string.ashhadan),getResources().getString(R.string.wbhamdo),getResources().getString(R.string.atob),
                getResources().getString(R.string.la),getResources().getString(R.string.rasol),getResources().getString(R.string.fman),getResources().getString(R.string.sobhan),getResources().getString(R.string.alazeem),
                getResources().getString(R.string.whwa),getResources().getString(R.string.ya),getResources().getString(R.string.enho),getResources().getString(R.string.wasber),getResources().getString(R.string.enhoo),
                getResources().getString(R.string.wallah),getResources().getString(R.string.allahyabst),getResources().getString(R.string.wlkn),getResources().getString(R.string.fqlt),
                getResources().getString(R.string.yorsel),getResources().getString(R.string.yomdedkm),getResources().getString(R.string.lnfss),getResources().getString(R.string.kol),
                getResources().getString(R.string.hagaro),getResources().getString(R.string.hagaro),getResources().getString(R.string.motem),getResources().getString(R.string.atqo),
                getResources().getString(R.string.alm),getResources().getString(R.string.ln),getResources().getString(R.string.enfro),getResources().getString(R.string.enfro),
                getResources().getString(R.string.asqaltom),getResources().getString(R.string.yastabdelkm),getResources().getString(R.string.mflhon),getResources().getString(R.string.enfro),
                getResources().getString(R.string.dame),getResources().getString(R.string.fastazkron),getResources().getString(R.string.gahad),getResources().getString(R.string.yra),
                getResources().getString(R.string.yalmo),getResources().getString(R.string.tasaqdmon),getResources().getString(R.string.laellahelho),};
        r = new Random();
        // nextInt(42) yields 0 to 41, so only those positions of gomal can be drawn. For example,
        // a draw of 7 picks the R.string.rasol entry.
        random = r.nextInt(42 - 0);
        Log.v("random",String.valueOf( random));
        phrase = gomal[random];


        fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the phrase picked earlier, then draws the next one. The text seen
                // therefore trails the draw by one press. The duration is 5500 ms.
                Snackbar.make(view, phrase, 5500)
                        .setAction("Action", null).show();
                random = r.nextInt(42 - 0);
                phrase = gomal[random];


                // isFirstTime writes its flag on its first call, so the custom toast appears on
                // the first press ever made in this install and never again, even after restarts.
                if (isFirstTime()) {
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_LONG);
                    LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with a null parent because a toast view has no container, so the
                    // root's layout parameters are ignored.
                    View toastLayout = inflater.inflate(R.layout.your_custom_layout, null);
                    toast.setView(toastLayout);
                    toast.show();

                }

            }
        });




        specialtyItemArrayList=new ArrayList<>();
        // Builds one Item per index. An array shorter than items_name would throw
        // ArrayIndexOutOfBoundsException here.
        for(int i=0; i < items_name.length; i++) {
            Item item = new Item();
            item.setItem_image_url(sections_image_urls[i]);
            item.setItem_id(ids[i]);
            item.setItem_name(items_name[i]);
            item.setItem_date(date[i]);
            item.setItem_detail(detail[i]);

            specialtyItemArrayList.add(item);
        }
        RecyclerView recyclerView = findViewById(R.id.recycler);
        // GridLayoutManager extends LinearLayoutManager, so the declared type fits. Two spans give
        // two cards per row.
        LinearLayoutManager linearLayoutManager = new GridLayoutManager(this,2);


        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Scrolling toward later items (dy positive) hides the button, and scrolling back
                // shows it. A dy of 0 leaves it unchanged.
                if (dy > 0) {
                    fab.hide();
                } else if ( dy < 0) {
                    fab.show();
                }
            }
        });

        // One shared selectedItem is overwritten on every click, and only detail, name and id are copied.
        // Image and date are not sent to DetailActivity. The key "itm" must match the one the
        // receiving side reads.
        recyclerView.setAdapter(new MainRecyclerAdapter(specialtyItemArrayList, this, new MainRecyclerAdapter.OnItemClickListener() {
            // position indexes this activity's list. The list argument is the same list the
            // adapter holds, but it is not used here.
            @Override public void onItemClick(ArrayList<Item> specialtyItemArrayList , int position) {
                selectedItem.setItem_detail(MainActivity.this.specialtyItemArrayList.get(position).getItem_detail());

                selectedItem.setItem_name(MainActivity.this.specialtyItemArrayList.get(position).getItem_name());
                selectedItem.setItem_id(MainActivity.this.specialtyItemArrayList.get(position).getItem_id());
                Intent intent = new Intent(MainActivity.this, DetailActivity.class);

                // putExtra with an Item compiles only if Item is Serializable or Parcelable.
                intent.putExtra("itm",selectedItem);

                MainActivity.this.startActivity(intent);
            }
        }));
        // The reminder is scheduled on every launch but the first. It uses its own "RanBefre" flag, so
        // it does not depend on the toast flag.
        if(!isFirst()) {
            // Calendar.HOUR is the 12-hour field. Together with AM_PM set to PM, the target is
            // 4:09:30 PM today (16:09:30). Milliseconds keep their current value because they are
            // never reset.
            int alarmHour = 4;
            int alarmMinute = 9;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR, alarmHour);
            calendar.set(Calendar.MINUTE, alarmMinute);
            calendar.set(Calendar.SECOND, 30);
            calendar.set(Calendar.AM_PM, Calendar.PM);

// Defining the intent
            intent = new Intent(MainActivity.this, AlarmReceiver.class);

//Defining The PendingIntent
            pendingIntent = PendingIntent.getBroadcast(this, 131313, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            // RTC uses wall-clock time and does not wake the device. This is a one-shot set, so it
            // fires at most once per scheduling. If today's time has already passed, AlarmManager
            // delivers it right away.
            alarmManager.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // The toggle listens for drawer slides and animates the toolbar icon. syncState matches
        // the icon to the drawer's current open state.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);



        // Drawer item taps go to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }

    /**
     * Returns true only on the first call ever for this activity's preferences. It writes
     * RanBefore with commit, which is synchronous, so a quick second call already sees the flag.
     */
    private boolean isFirstTime()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefore", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefore", true);
            editor.commit();
        }
        return !ranBefore;
    }
    /**
     * Same pattern as isFirstTime under a separate key, so the two one-time checks are
     * independent. onCreate calls it once per creation, so it returns true only on the first
     * launch.
     */
    private boolean isFirst()
    {
        SharedPreferences preferences = getPreferences(MODE_PRIVATE);
        boolean ranBefore = preferences.getBoolean("RanBefre", false);
        if (!ranBefore) {
            // first time
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("RanBefre", true);
            editor.commit();
        }
        return !ranBefore;
    }
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // Settings opens AtfalActivity, and share builds a plain-text ACTION_SEND behind a
        // chooser. In every case the method returns the superclass result.
        if (id == R.id.action_settings) {
            Intent intent=new Intent(this,AtfalActivity.class);
            startActivity(intent);
        }else if (id == R.id.action_share) {

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sendIntent.putExtra(Intent.EXTRA_TEXT,  "حمل تطبيق قصص الانبياء ويوجد ايضا للاطفال من هذا الرابط \n    https://stories-app.example/download ");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        }

        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handles drawer picks: AtfalActivity, a share chooser with the same text as the menu's
        // share, or an email chooser. The drawer closes after every pick, and returning true marks
        // the item as selected.
        int id = item.getItemId();

        if (id == R.id.nav_camera) {
            Intent intent=new Intent(this,AtfalActivity.class);
            startActivity(intent);
        } else if (id == R.id.nav_share) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");

            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
            sendIntent.putExtra(Intent.EXTRA_TEXT,  "حمل تطبيق قصص الانبياء ويوجد ايضا للاطفال من هذا الرابط \n    https://stories-app.example/download ");
            startActivity(Intent.createChooser(sendIntent, "Share via"));
        } else if (id == R.id.nav_send) {
            String emailId = "support@stories-app.example";
            // ACTION_SENDTO with a mailto Uri limits the chooser to email apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",emailId, null));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "write message here");
            startActivity(Intent.createChooser(emailIntent, "Choose Email :"));
        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }
}
