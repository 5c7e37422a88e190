/*
 * Covers the main activity: the home tiles, which drawer items show depending on the stored email,
 * switching screens from tiles and drawer items, links that leave the app, logout confirmation,
 * and the order in which back is handled. The Ui helpers start the activity, read the title and
 * the content fragment, choose menu items and settle pending work. Tests that open screens which
 * load data call Backend.get() first.
 */
package com.evdemex.factory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.entry.ArLauncherFragment;
import app.entry.HomeFragment;
import app.entry.LoginFragment;
import app.entry.PostsFragment;
import app.entry.ServicesFragment;
import app.events.AgendaFragment;
import app.util.CommonUtils;

import com.talrinia.basf.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import testing.Backend;
import testing.Ui;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static boolean shows(MainActivity a, int menuId) {
        return a.navView.getMenu().findItem(menuId).isVisible();
    }


    @Test
    public void showsHomeTheDrawerMenuAndTheStoredEmail() throws Exception {
        // The first start has no stored email, so the drawer offers register and hides logout.
        MainActivity a = Ui.start().get();
        assertEquals(a.getString(R.string.app_name), Ui.title(a));
        RecyclerView tiles = (RecyclerView) Ui.content(a).getView();
        assertEquals(4, tiles.getAdapter().getItemCount());
        assertEquals("Experiencia AR", ((TextView) Ui.row(tiles, 0).findViewById(R.id.title)).getText().toString());
        // The tiles' images are not on this machine's network: each shows ic_broken_image.
        ImageView image = Ui.row(tiles, 0).findViewById(R.id.image);
        Backend.await(() -> {
            Ui.settle(a);
            return image.getDrawable() != null
                    && shadowOf(image.getDrawable()).getCreatedFromResId() == R.drawable.ic_broken_image;
        });
        assertTrue(shows(a, R.id.menu_register));
        assertFalse(shows(a, R.id.menu_logout));
        ViewGroup toolbar = a.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar; this is how the navigation toggle is
        // reached without an id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Ui.settle(a);
        assertTrue(a.drawerLayout.isDrawerOpen(GravityCompat.START));

        // With an email stored before the second start, the drawer swaps register for logout and
        // shows the email in its header.
        CommonUtils.sharedPreferences.edit().putString("email", "ana@mail.example").commit();
        MainActivity again = Ui.start().get();
        assertFalse(shows(again, R.id.menu_register));
        assertTrue(shows(again, R.id.menu_logout));
        TextView email = again.navView.getHeaderView(0).findViewById(R.id.user_email);
        assertEquals("ana@mail.example", email.getText().toString());
        assertEquals(View.VISIBLE, email.getVisibility());
    }

    @Test
    public void homeTileSwitchesContentWhileStarted() throws Exception {
        Backend.get();
        ActivityController<MainActivity> c = Ui.start();
        MainActivity a = c.get();
        View servicesTile = Ui.row((RecyclerView) Ui.content(a).getView(), 1).findViewById(R.id.image);
        // A tile tapped while the activity is stopped leaves home in place. After restart, the
        // same tap opens services, and the title and checked item follow.
        c.pause().stop();
        servicesTile.performClick();
        Ui.settle(a);
        assertTrue(Ui.content(a) instanceof HomeFragment);
        c.start().resume();
        servicesTile.performClick();
        Ui.settle(a);
        assertTrue(Ui.content(a) instanceof ServicesFragment);
        assertEquals("Productos", Ui.title(a));
        assertTrue(a.navView.getMenu().findItem(R.id.menu_services).isChecked());
    }

    @Test
    public void drawerScreensReplaceTheContentOnce() throws Exception {
        Backend.get();
        MainActivity a = Ui.start().get();
        int[] items = {R.id.menu_ar, R.id.menu_services, R.id.menu_posts, R.id.menu_agenda, R.id.menu_register};
        Class<?>[] screens = {ArLauncherFragment.class, ServicesFragment.class, PostsFragment.class, AgendaFragment.class, LoginFragment.class};
        String[] titles = {"Experiencia AR", "Productos", "Noticias", "Agenda", "Registro"};
        // For each item, the matching fragment replaces the content, the title and checked item
        // follow, the drawer closes, and the back stack stays at one entry.
        for (int i = 0; i < items.length; i++) {
            a.drawerLayout.openDrawer(GravityCompat.START, false);
            Ui.choose(a, items[i]);
            assertEquals(screens[i], Ui.content(a).getClass());
            assertEquals(titles[i], Ui.title(a));
            assertTrue(a.navView.getMenu().findItem(items[i]).isChecked());
            assertFalse(a.drawerLayout.isDrawerVisible(GravityCompat.START));
            assertEquals(1, a.getSupportFragmentManager().getBackStackEntryCount());
        }
        Fragment shown = Ui.content(a);
        // Choosing the screen that is already shown keeps the same fragment instance.
        Ui.choose(a, R.id.menu_register);
        assertSame(shown, Ui.content(a));
        Ui.choose(a, R.id.menu_home);
        assertTrue(Ui.content(a) instanceof HomeFragment);
        assertEquals(a.getString(R.string.app_name), Ui.title(a));
        assertTrue(a.navView.getMenu().findItem(R.id.menu_home).isChecked());
    }

    @Test
    public void drawerLinksLeaveTheApp() throws Exception {
        MainActivity a = Ui.start().get();
        // Contact starts a chooser around a mail intent with the address and a mailto: selector.
        // The other items start VIEW intents for their pages.
        Ui.choose(a, R.id.menu_contact);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[] {"contact@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("mailto:", mail.getSelector().getDataString());
        int[] items = {R.id.menu_facebook, R.id.menu_instagram, R.id.menu_twitter, R.id.menu_web};
        String[] urls = {"https://www.facebook.com/examplepage/", "https://www.instagram.com/examplepage/",
                "https://twitter.com/examplepage/", "https://www.company.example/"};
        for (int i = 0; i < items.length; i++) {
            Ui.choose(a, items[i]);
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void logoutAfterConfirmationOffersRegisterAgain() throws Exception {
        CommonUtils.sharedPreferences.edit().putString("email", "ana@mail.example").commit();
        MainActivity a = Ui.start().get();
        Ui.choose(a, R.id.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.settle(a);
        assertTrue(shows(a, R.id.menu_logout));
        Ui.choose(a, R.id.menu_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.settle(a);
        assertFalse(CommonUtils.sharedPreferences.contains("email"));
        assertTrue(shows(a, R.id.menu_register));
        assertFalse(shows(a, R.id.menu_logout));
        assertEquals(View.GONE, a.navView.getHeaderView(0).findViewById(R.id.user_email).getVisibility());
    }

    @Test
    public void backClosesDrawerThenPopsChildThenGoesHomeThenLeaves() throws Exception {
        Backend.get();
        MainActivity a = Ui.start().get();
        Ui.choose(a, R.id.menu_services);
        Fragment services = Ui.content(a);
        // A child fragment on the services screen's own back stack lets the test check that back
        // pops it before leaving the screen.
        services.getChildFragmentManager().beginTransaction().add(new Fragment(), "child").addToBackStack(null).commit();
        a.drawerLayout.openDrawer(GravityCompat.START, false);
        // Back is handled in this order: first it closes the open drawer, then it pops the child,
        // then it returns to home, and finally it finishes the activity.
        a.onBackPressed();
        Ui.settle(a);
        assertFalse(a.drawerLayout.isDrawerVisible(GravityCompat.START));
        assertEquals(1, services.getChildFragmentManager().getFragments().size());
        a.onBackPressed();
        assertEquals(0, services.getChildFragmentManager().getFragments().size());
        assertSame(services, Ui.content(a));
        a.onBackPressed();
        assertTrue(Ui.content(a) instanceof HomeFragment);
        assertEquals(a.getString(R.string.app_name), Ui.title(a));
        assertTrue(a.navView.getMenu().findItem(R.id.menu_home).isChecked());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
