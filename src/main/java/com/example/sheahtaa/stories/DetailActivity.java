package com.example.sheahtaa.stories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Shows one Item's id and detail text, lets a checkable menu item switch between dark and light
 * colors, and loads banner and interstitial ads.
 */
public class DetailActivity extends AppCompatActivity {


    TextView nbzaText;
    TextView nbzaText2;
    TextView detailText;
    TextView detailText2;

    LinearLayout linearLayout1;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    LinearLayout linearLayout4;

          InterstitialAd mInterstitialAd;

    /**
     * Mirrors the checkable menu item; false means light colors and stays false until the item is
     * first toggled.
     */
    private boolean isChecked = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // read the item passed in the "itm" extra
        Intent intent = getIntent();
        // The launching intent must carry a Parcelable Item under the "itm" key; without extras
        // this line throws.
        Item detailItem = intent.getExtras().getParcelable("itm");

        // The item id, not its name, goes into textView3; the name is used only as the title.
        String id = detailItem.getItem_id();
        String detail = detailItem.getItem_detail();
        String title = detailItem.getItem_name();

        setTitle(title);


        linearLayout1 = findViewById(R.id.l1);


        linearLayout2 = findViewById(R.id.l2);

       linearLayout3 = findViewById(R.id.l3);

        linearLayout4 = findViewById(R.id.content_details);

        nbzaText2 = findViewById(R.id.textView2);

        detailText2 = findViewById(R.id.textView4);




        nbzaText = findViewById(R.id.textView3);
        //tie the data to the text views
        nbzaText.setText(id);


        detailText =
                findViewById(R.id.textView5);
        //tie the data to the text views
        detailText.setText(detail);


        //now use the admob api to incorporate the ads
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
    }



       @Override
       public boolean onCreateOptionsMenu(Menu menu1) {
       // Inflate the menu; this adds items to the action bar if it is present.
       getMenuInflater().inflate(R.menu.detail_menu, menu1);
      return true;
       }


       @Override
       public boolean onOptionsItemSelected(MenuItem item) {
           switch (item.getItemId()) {

                case R.id.checkable_menu:
                    // The new state is the opposite of the current check mark, so each tap flips
                    // between dark and light.
                    isChecked = !item.isChecked();
                   item.setChecked(isChecked);
                    if (isChecked) {

                   applyDarkColors();
                   } else {
               applyLightColors();
               }
                    // Returning true consumes the tap; other ids fall through to false.
                    return true;

             }

                return false;
    }




    @Override
    protected void onResume() {
        super.onResume();
       // Runs on every resume, including the first one after onCreate, and again when a closed
       // interstitial returns here, so only the banner is requested again each time.
       ads();
    }


    private void ads() {
       if (mInterstitialAd == null) {
       mInterstitialAd = new InterstitialAd(this);

       mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


      AdRequest interstitialRequest = new AdRequest.Builder()
                      .build();
        mInterstitialAd.loadAd(interstitialRequest);


       mInterstitialAd.show();


       // show the interstitial once it has loaded
             mInterstitialAd.setAdListener(new AdListener() {
                  @Override
                  public void onAdLoaded() {
                      displayInterstitial();
                  }

               });
       }






             // The banner in adViewa gets a fresh request on each call.
             AdView mAdView=findViewById(R.id.adViewa);
             AdRequest adRequest=new AdRequest.Builder().build();
               mAdView.loadAd(adRequest);









    }


      /**
       * Shows the interstitial only if it has finished loading; otherwise does nothing.
       */
      public void displayInterstitial() {
                // If Ads are loaded, show Interstitial else show nothing.
                if (mInterstitialAd.isLoaded()) {
                      mInterstitialAd.show();
               }
           }








    /**
     * Dark scheme: text views get black backgrounds and colorPrimary text; l1 and content_details
     * get colorPrimaryDark, l2 and l3 black.
     */
    private void applyDarkColors() {

        //now we want to set colors to the text based ont the states of the checkable menu item
        nbzaText.setBackgroundColor(getResources().getColor(R.color.black));


        nbzaText2.setBackgroundColor(getResources().getColor(R.color.black));

        detailText.setBackgroundColor(getResources().getColor(R.color.black));

        detailText2.setBackgroundColor(getResources().getColor(R.color.black));



        linearLayout1.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));


        linearLayout2.setBackgroundColor(getResources().getColor(R.color.black));

        linearLayout3.setBackgroundColor(getResources().getColor(R.color.black));

        linearLayout4.setBackgroundColor(getResources().getColor(R.color.colorPrimaryDark));





        nbzaText.setTextColor(getResources().getColor(R.color.colorPrimary));


        nbzaText2.setTextColor(getResources().getColor(R.color.colorPrimary));

        detailText.setTextColor(getResources().getColor(R.color.colorPrimary));

        detailText2.setTextColor(getResources().getColor(R.color.colorPrimary));








    }



        /**
         * Light scheme: every view gets a white background; textView3 and textView5 get black
         * text, textView2 and textView4 get col.
         */
        private void applyLightColors() {
       //now we want to set colors to the text based ont the states of the checkable menu item
             nbzaText.setBackgroundColor(getResources().getColor(R.color.white));


        nbzaText2.setBackgroundColor(getResources().getColor(R.color.white));

        detailText.setBackgroundColor(getResources().getColor(R.color.white));

        detailText2.setBackgroundColor(getResources().getColor(R.color.white));

       linearLayout1.setBackgroundColor(getResources().getColor(R.color.white));


        linearLayout2.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayout3.setBackgroundColor(getResources().getColor(R.color.white));

        linearLayout4.setBackgroundColor(getResources().getColor(R.color.white));








        nbzaText.setTextColor(getResources().getColor(R.color.black));


        nbzaText2.setTextColor(getResources().getColor(R.color.col));

        detailText.setTextColor(getResources().getColor(R.color.black));

        detailText2.setTextColor(getResources().getColor(R.color.col));





      }



}
