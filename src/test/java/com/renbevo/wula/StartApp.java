/*
 * Drives the app's first launch under Robolectric and prints each screen. It builds the loading
 * screen and accepts the consent dialog. It waits for the guide's enter button, follows the Intent
 * that button starts into the tab host and dumps each screen to standard output. print labels a
 * dump, and collect fills it by walking the view tree depth-first, appending every non-empty
 * TextView text and skipping any subtree whose root is not VISIBLE.
 */
package com.renbevo.wula;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/**
 * Not a test: the README's start command (mvn test -Dtest=StartApp). Starts the app from its launcher
 * against the replacement backend, as a first-time user, and prints what each screen shows.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("backend: " + server.baseUrl());
        Activity loading = Robolectric.buildActivity(com.renbevo.wula.module.loading.LoadingActivity.class).setup().get();
        // The consent dialog is taken as the latest dialog Robolectric recorded, so it has to be
        // read before anything opens another dialog.
        Dialog consent = ShadowDialog.getLatestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        consent.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> loading.findViewById(R.id.btn_guide_enter).getVisibility() == View.VISIBLE);
        print(loading.getLocalClassName(), loading.getWindow().getDecorView());
        loading.findViewById(R.id.btn_guide_enter).performClick();
        // Robolectric starts no activity by itself, so the Intent the button fired is read from
        // the shadow and built by hand, keeping its extras.
        Intent next = shadowOf(loading).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(com.renbevo.wula.module.tab.TabHostActivity.class, next).setup().get();
        waitFor(() -> true);
        print(home.getLocalClassName(), home.getWindow().getDecorView());
    }

    private static void print(String title, View root) {
        StringBuilder out = new StringBuilder("== " + title + " ==\n");
        collect(root, out);
        System.out.println(out);
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden or gone view hides all its children, so the whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels are printed as well; views with empty text
        // add no line.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
