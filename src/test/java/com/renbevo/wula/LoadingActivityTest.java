/*
 * Drives a first launch of the loading screen under Robolectric and checks the whole path from
 * consent to the home screen. It resets the app-kill flag, accepts the consent dialog while a city
 * and coordinates are set in the "wula.location" system property, and waits until that city is
 * both the located and the stored chosen city. It then clears the property and the location
 * provider's cached city, so later tests start without one. Finally it waits for the guide's enter
 * button, taps it, and expects the tab host to be started and the loading screen to finish.
 */
package com.renbevo.wula;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.renbevo.wula.app.BaiduLocationProvider;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.app.WuLaApplication;
import com.renbevo.wula.dialog.ApplyPermissionDialog;
import com.renbevo.wula.module.loading.LoadingActivity;
import com.renbevo.wula.module.tab.TabHostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

public class LoadingActivityTest extends AppTest {

    @Test
    public void firstStartAsksConsentShowsGuideThenOpensHome() throws Exception {
        // Setting -1 before the build lets the assertion below show that creating the loading
        // screen resets the flag to 0.
        WuLaApplication.isAppKill = -1;
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(0, WuLaApplication.isAppKill);
        // Optional.get() throws NoSuchElementException if no ApplyPermissionDialog was shown, so a
        // missing consent dialog fails the test here.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof ApplyPermissionDialog).findFirst().get();
        System.setProperty("wula.location", "南京市,32.0603,118.7969");
        try {
            dialog.findViewById(R.id.btn_ok).performClick();
            // the splash starts the location once; its city becomes the chosen one when none is chosen yet
            waitFor(() -> "南京市".equals(BaiduLocationProvider.getInstance().getLocationCityName()));
            assertEquals("南京市", LocalStorage.getInstance().getCityName());
        } finally {
            System.clearProperty("wula.location");
            Field located = BaiduLocationProvider.class.getDeclaredField("currentCity");
            located.setAccessible(true);
            // currentCity is private on the singleton, so it is cleared by reflection; otherwise
            // the located city would remain on the same instance.
            located.set(BaiduLocationProvider.getInstance(), null);
        }

        // The guide is shown asynchronously after consent, so the test polls for the visible
        // button instead of clicking it at once.
        waitFor(() -> activity.findViewById(R.id.btn_guide_enter).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.btn_guide_enter).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabHostActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
