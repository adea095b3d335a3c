/*
 * Runs the app under Robolectric and writes what each reached page shows to standard output. show
 * prints the given activity or, when none is given, the latest dialog, and print walks that
 * window's view tree depth-first, parent before children. Sign-in runs only when a page followed
 * the launcher and the mobile property is set: it types both fields, clicks login, waits for a
 * dialog or a started activity, then prints whichever came.
 */
package com.lanmerex.principal;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmerex.principal.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (see README): opens the launcher page as Android's launcher does and prints each
 * page reached with its visible texts. Given -Dmobile and -Dpassword, it signs in on the login page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        show(AppDriver.open(LauncherActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        // The sign-in steps expect this page to hold the login ids; on a page without them
        // findViewById gives null and setText throws.
        Activity page = show(AppDriver.nextPage());
        if (page != null && System.getProperty("mobile") != null) {
            ((EditText) page.findViewById(R.id.et_mobile)).setText(System.getProperty("mobile"));
            ((EditText) page.findViewById(R.id.et_password)).setText(System.getProperty("password", ""));
            page.findViewById(R.id.btn_login).performClick();
            // Either outcome ends the wait: a dialog is how a refusal shows, a started activity is
            // the next page, and peek leaves that activity queued for nextPage.
            AppDriver.waitFor(() -> ShadowDialog.getLatestDialog() != null || shadowOf(app).peekNextStartedActivity() != null);
            // With a dialog up, null is passed so that show prints the dialog rather than a page.
            show(ShadowDialog.getLatestDialog() == null ? AppDriver.nextPage() : null);
        }
    }

    /**
     * Returns the page unchanged, so callers can print and keep it in one step; with neither a
     * page nor a dialog nothing is printed.
     */
    private static Activity show(Activity page) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (page != null) {
            System.out.println("== Page: " + page.getClass().getSimpleName());
            print(page.getWindow().getDecorView());
        } else if (dialog != null) {
            System.out.println("== Dialog:");
            print(dialog.getWindow().getDecorView());
        }
        return page;
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, e.g. an untouched password box; a field with
            // neither text nor hint prints nothing.
            CharSequence text = textView.length() > 0 ? textView.getText() : textView.getHint();
            if (text != null) {
                System.out.println("  " + text);
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
