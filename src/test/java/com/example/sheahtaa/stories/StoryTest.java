/*
 * Checks the story screen reached from a card: DetailActivity must show the right name, id text
 * and story text for entries from the main and children's grids, its checkable menu item must
 * switch dark colours on and off, and its interstitial must survive a pause and resume. tap clicks
 * a card, writes the started intent into a Parcel and reads it back before building
 * DetailActivity, so the extras must survive parcelling as they would between processes. The other
 * helpers read the detail screen's menu, texts and background colours.
 */
package com.example.sheahtaa.stories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StoryTest {
    private MainActivity main;

    @Before
    public void start() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.example.sheahtaa.stories.com.squareup.picasso");
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
    }

    /** Taps the card at position and opens the screen that it asks for, its intent parcelled as between processes. */
    private static ActivityController<DetailActivity> tap(Activity grid, int position) {
        RecyclerView recycler = grid.findViewById(R.id.recycler);
        // Scrolling and idling first makes sure the card's view holder exists before it is
        // clicked.
        recycler.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        Parcel parcel = Parcel.obtain();
        // The round trip runs the extras' own parcelling code, so a mismatch between writing and
        // reading shows up as wrong texts on the detail screen.
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would begin reading after the written
        // data.
        parcel.setDataPosition(0);
        // The controller is returned so tests can go on driving the detail activity's lifecycle.
        return Robolectric.buildActivity(DetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
    }

    private static void assertStory(DetailActivity detail, String name, int id, int story) {
        // The screen title is the entry's name; textView3 and textView5 must hold the given id and
        // story string resources.
        assertEquals(name, detail.getTitle().toString());
        assertEquals(detail.getString(id), ((TextView) detail.findViewById(R.id.textView3)).getText().toString());
        assertEquals(detail.getString(story), ((TextView) detail.findViewById(R.id.textView5)).getText().toString());
    }

    private static void tapCheckable(DetailActivity detail) {
        // The detail screen's menu sits on the appcompat action bar, found by appcompat's own id.
        Menu menu = ((Toolbar) detail.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertTrue(menu.findItem(R.id.checkable_menu).isCheckable());
        menu.performIdentifierAction(R.id.checkable_menu, 0);
    }

    private static void assertColours(DetailActivity detail, int text, int textBackground, int l1, int l2) {
        TextView id = detail.findViewById(R.id.textView3);
        assertEquals(detail.getResources().getColor(text), id.getCurrentTextColor());
        // Each background must be a plain ColorDrawable, or the cast throws.
        assertEquals(detail.getResources().getColor(textBackground), ((ColorDrawable) id.getBackground()).getColor());
        assertEquals(detail.getResources().getColor(l1), ((ColorDrawable) detail.findViewById(R.id.l1).getBackground()).getColor());
        assertEquals(detail.getResources().getColor(l2), ((ColorDrawable) detail.findViewById(R.id.l2).getBackground()).getColor());
    }

    @Test
    public void mainCardOpensItsStory() {
        assertStory(tap(main, 0).get(), "آدم عليه السلام", R.string.adam, R.string.adamaz);
        // Position 3 checks that the tapped entry is the one sent, not always the first.
        assertStory(tap(main, 3).get(), "نوح عليه السلام", R.string.noh, R.string.nohz);
    }

    @Test
    public void childrenCardOpensItsStory() {
        ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        AtfalActivity children = Robolectric.buildActivity(AtfalActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().visible().get();
        // The children's grid holds 21 entries, so position 8 lies within it.
        assertEquals(21, ((RecyclerView) children.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertStory(tap(children, 8).get(), "إسحاق و يعقوب عليهم السلام", R.string.eshaqyaqob, R.string.eshqyaqb);
    }

    @Test
    public void checkableItemTurnsTheStoryDark() {
        DetailActivity detail = tap(main, 0).get();
        tapCheckable(detail);
        // Arguments are text colour, text background, then the l1 and l2 backgrounds.
        assertColours(detail, R.color.colorPrimary, R.color.black, R.color.colorPrimaryDark, R.color.black);
    }

    @Test
    public void secondTapTurnsTheStoryLightAgain() {
        DetailActivity detail = tap(main, 0).get();
        tapCheckable(detail);
        tapCheckable(detail);
        // The second tap must leave the item unchecked as well as restoring the light colours.
        assertFalse(((Toolbar) detail.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu()
                .findItem(R.id.checkable_menu).isChecked());
        assertColours(detail, R.color.black, R.color.white, R.color.white, R.color.white);
    }

    @Test
    public void interstitialIsRequestedOncePerStory() {
        ActivityController<DetailActivity> controller = tap(main, 0);
        // The ad slot in the layout must be an AdView.
        assertTrue(controller.get().findViewById(R.id.adViewa) instanceof AdView);
        InterstitialAd first = controller.get().mInterstitialAd;
        assertNotNull(first);
        // Pausing and resuming must keep the same interstitial rather than build a new one.
        controller.pause().resume();
        assertSame(first, controller.get().mInterstitialAd);
    }
}
