/*
 * Checks the main screen under Robolectric: the grid of entries, the floating button's phrase and
 * its one-time toast, the button hiding on scroll, the toolbar and drawer menus, and how back
 * treats an open drawer. Each test gets a fresh activity from start, with Picasso's content
 * provider registered before the activity is built. Helpers scroll a card into place, read a text
 * by id, and unwrap the intent inside a chooser. idle is called after each action whose effect is
 * posted to the looper or needs a draw.
 */
package com.example.sheahtaa.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Names of string resources, split on spaces and resolved by name in the phrase test; the
     * snackbar text has to equal one of them.
     */
    private static final String PHRASES = "astagfer wamakan ashhad ashhadan wbhamdo atob la rasol fman sobhan alazeem"
            + " whwa ya enho wasber enhoo wallah allahyabst wlkn fqlt yorsel yomdedkm lnfss kol hagaro motem atqo alm"
            + " ln enfro asqaltom yastabdelkm mflhon dame fastazkron gahad yra yalmo tasaqdmon laellahelho";
    private MainActivity activity;

    @Before
    public void start() {
        // Robolectric does not install providers from the manifest, so Picasso's provider is bound
        // to its authority by hand before the activity exists.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.sheahtaa.stories.com.squareup.picasso");
        activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
    }

    /** Runs the main looper for a while and draws a frame after each step, as Robolectric draws none. */
    private void idle() {
        View screen = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Ten rounds of 50 ms give 500 ms of looper time, with a draw into the same reused frame
        // after each round so that work waiting on a draw pass can go ahead.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            screen.draw(new Canvas(frame));
        }
    }

    private String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private View card(int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // A RecyclerView keeps view holders only for rows it has laid out, so the card is scrolled
        // to and laid out first; otherwise findViewHolderForAdapterPosition returns null.
        grid.scrollToPosition(position);
        idle();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent chosen() {
        // Share actions are wrapped in a chooser, so the intent under test is the EXTRA_INTENT
        // inside it.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private String nextScreen() {
        // Each call takes the next started intent off Robolectric's queue, so calls must follow
        // the order of the taps.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void startShowsTheGridOfAllEntries() throws InterruptedException {
        // 28 entries mean positions 0 to 27, and card(27) reads the last one.
        assertEquals(28, ((RecyclerView) activity.findViewById(R.id.recycler)).getAdapter().getItemCount());
        View first = card(0);
        assertEquals("آدم عليه السلام", text(first, R.id.medical_name_textView));
        assertEquals("أبو البشر", text(first, R.id.specialty_textView));
        ImageView image = first.findViewById(R.id.imageView_medical_item);
        // The image arrives later: up to 100 rounds of a 20 ms sleep plus an idle, about 2 s of
        // wall time, before the assertion gives up.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull(image.getDrawable());
        View last = card(27);
        assertEquals(" مُحـَمـّد عليه الصلاة والسلام", text(last, R.id.medical_name_textView));
        assertEquals("حبيـب الله", text(last, R.id.specialty_textView));
    }

    @Test
    public void phraseButtonShowsAPhraseAndTheToastOnlyOnTheFirstTap() {
        View fab = activity.findViewById(R.id.fab);
        fab.performClick();
        idle();
        // The snackbar text view is found in the whole window by the design library's id, not in
        // the activity's own layout.
        String phrase = text(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text);
        boolean known = false;
        for (String name : PHRASES.split(" ")) {
            // getIdentifier turns each name into a string resource id; known stays true once any
            // phrase matches.
            known |= phrase.equals(activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName())));
        }
        assertTrue(phrase, known);
        assertEquals(1, ShadowToast.shownToastCount());
        assertNotNull(ShadowToast.getLatestToast().getView());
        // The toast count covers the whole test, so a count still at 1 after the second tap means
        // no new toast was shown.
        fab.performClick();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void scrollingDownHidesTheButtonAndUpShowsIt() {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        View fab = activity.findViewById(R.id.fab);
        // After 400 px down, assertNotEquals accepts either GONE or INVISIBLE for the button.
        grid.scrollBy(0, 400);
        idle();
        assertNotEquals(View.VISIBLE, fab.getVisibility());
        grid.scrollBy(0, -400);
        idle();
        assertEquals(View.VISIBLE, fab.getVisibility());
    }

    @Test
    public void toolbarMenuOpensChildrenStoriesAndShares() {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // performIdentifierAction runs the same handler as a tap on the menu item.
        menu.performIdentifierAction(R.id.action_settings, 0);
        assertEquals(AtfalActivity.class.getName(), nextScreen());
        menu.performIdentifierAction(R.id.action_share, 0);
        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://stories-app.example/download"));
    }

    @Test
    public void drawerItemsOpenTheirScreensAndCloseTheDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        Menu menu = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        // Passing false opens the drawer without animation, so it is open at once.
        drawer.openDrawer(GravityCompat.START, false);
        menu.performIdentifierAction(R.id.nav_send, 0);
        idle();
        // A drawer item must close the drawer; the idle before this lets a posted close finish.
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        Intent mail = chosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("support@stories-app.example", mail.getData().getSchemeSpecificPart());
        // The drawer's nav_camera item must open the same children's screen as the toolbar's
        // action_settings.
        menu.performIdentifierAction(R.id.nav_camera, 0);
        assertEquals(AtfalActivity.class.getName(), nextScreen());
        menu.performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
    }

    @Test
    public void backClosesAnOpenDrawerBeforeItLeaves() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The first back only closes the open drawer; the second, with the drawer shut, finishes
        // the activity.
        activity.onBackPressed();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
