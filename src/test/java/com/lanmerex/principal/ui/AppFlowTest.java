/*
 * Runs each of the app's jobs through AppDriver: a page is opened with a saved account or a User,
 * views are filled or clicked, and the outcome is read from the next started page, Robolectric's
 * latest toast or dialog, UserPreferences and the jpush preferences. The asserts rest on fixed
 * account data: 13800000001 with password 123456 signs in and has two kindergartens, Sunflower at
 * index 0 and Rainbow at index 1, the password wrong is refused with the server's message, and
 * 13900000001 has no kindergartens.
 */
package com.lanmerex.principal.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanmerex.principal.AppDriver;
import com.lanmerex.principal.R;
import com.lanmerex.principal.ui.account.LoginActivity;
import com.lanmerex.principal.ui.account.SelectRoleActivity;
import com.lanmerex.principal.ui.home.MainActivity;
import com.lanmerex.principal.ui.home.RoleActivity;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.app.store.UserPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashSet;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job from its page, as the app joins the pages, against the stand-in account server.
 */
@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * The same application context writes and reads UserPreferences and SharedPreferences, so what
     * a page saves is visible to the asserts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The cast picks the AppDriver.open overload that takes a User, since a bare null would also
     * fit the Intent overload.
     */
    private LauncherActivity launch() {
        return AppDriver.open(LauncherActivity.class, (User) null);
    }

    /**
     * Returns the login page itself, not what the click led to, so callers can check isFinishing
     * and then read the dialog, toast or nextPage themselves.
     */
    private Activity signIn(String mobile, String password) {
        LoginActivity login = AppDriver.open(LoginActivity.class, (User) null);
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Saves mobile, password and the user built for that mobile, and returns the user so tests can
     * pass the same object to the selection lookups.
     */
    private User saveAccount() throws Exception {
        User user = AppDriver.user("13800000001");
        UserPreferences.getInstance(context).saveAccount("13800000001", "123456", user);
        return user;
    }

    /**
     * The account has to be saved before opening, since the main page shows the signed-in mobile
     * from it.
     */
    private MainActivity openMain() throws Exception {
        saveAccount();
        return AppDriver.open(MainActivity.class, (User) null);
    }

    /**
     * Throws if the id is missing (null) or names a view that is not a TextView.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void launchShowsItsImageAndSignsInTheSavedAccountAgain() throws Exception {
        // Saving a null user keeps only mobile and password, so the launcher has to sign in again
        // to reach the main page.
        UserPreferences.getInstance(context).saveAccount("13800000002", "123456", null);
        LauncherActivity launcher = launch();
        // getCreatedFromResId proves the logo drawable was built from the launcher icon resource.
        assertEquals(R.drawable.ic_launcher, shadowOf(((ImageView) launcher.findViewById(R.id.iv_logo)).getDrawable()).getCreatedFromResId());
        assertTrue(AppDriver.nextPage() instanceof MainActivity && launcher.isFinishing());
    }

    @Test
    public void launchWithARefusedAccountShowsWhyThenOpensLogin() throws Exception {
        UserPreferences.getInstance(context).saveAccount("13800000002", "wrong", null);
        launch();
        assertEquals("Wrong mobile or password", AppDriver.dialogMessage());
        // The login page is only expected after the refusal dialog is dismissed.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertTrue(AppDriver.nextPage() instanceof LoginActivity);
    }

    @Test
    public void signInRegistersPushAndOpensTheSelectPageWithTheUser() throws Exception {
        Activity login = signIn("13800000001", "123456");
        Activity next = AppDriver.nextPage();
        // Two list rows match the two kindergartens of account 13800000001.
        assertEquals(2, ((ListView) next.findViewById(R.id.list_view)).getCount());
        assertTrue(login.isFinishing());
        assertEquals("13800000001", UserPreferences.getInstance(context).getMobile());
        // setAliasAndTags as shown writes its alias and tag set to the jpush preferences, which is
        // where they are read back: alias e1, tags k1 and k2.
        assertEquals("e1", context.getSharedPreferences("jpush", 0).getString("alias", null));
        assertEquals(new HashSet<>(Arrays.asList("k1", "k2")), context.getSharedPreferences("jpush", 0).getStringSet("tags", null));
    }

    @Test
    public void signInRefusedShowsTheServersMessageAndStays() throws Exception {
        Activity login = signIn("13800000001", "wrong");
        assertEquals("Wrong mobile or password", AppDriver.dialogMessage());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signInWithAnEmptyFieldShowsATipAndSendsNothing() throws Exception {
        signIn("13800000001", "");
        assertEquals(context.getString(R.string.login_empty), ShadowToast.getTextOfLatestToast());
        // No dialog means no server answer came back, so nothing was sent.
        assertNull(AppDriver.dialogMessage());
    }

    @Test
    public void choosingAKindergartenSavesItAndOpensMain() throws Exception {
        User user = saveAccount();
        Activity select = AppDriver.open(SelectRoleActivity.class, user);
        ListView list = select.findViewById(R.id.list_view);
        assertEquals("Rainbow Kindergarten", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        ImageView logo = list.getChildAt(1).findViewById(R.id.iv_head);
        // Waits until the head image holds a drawable not created from a resource (Robolectric
        // reports -1), i.e. the logo was set from loaded data.
        assertTrue(AppDriver.waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() == -1));
        shadowOf(list).performItemClick(1);
        // Clicking row 1 (Rainbow) stores index 1 for this user.
        assertEquals(1, UserPreferences.getInstance(context).getSelectedIndex(user));
        assertTrue(AppDriver.nextPage() instanceof MainActivity && select.isFinishing());
    }

    @Test
    public void mainShowsTheSignedInUserAndItsHeadOpensMySchool() throws Exception {
        MainActivity main = openMain();
        assertEquals("13800000001", text(main, R.id.tv_mobile));
        // With no selection shown on the main page, the kindergarten row stays GONE.
        assertEquals(View.GONE, main.findViewById(R.id.ll_kindergarten).getVisibility());
        main.findViewById(R.id.rl_head).performClick();
        Activity role = AppDriver.nextPage();
        assertEquals(context.getString(R.string.my_school), role.getTitle().toString());
        // Nothing was saved, so the first kindergarten, Sunflower, is shown.
        assertEquals("Sunflower Kindergarten", text(role, R.id.tv_school_name));
    }

    @Test
    public void mySchoolShowsTheSelectionAndSavesAnother() throws Exception {
        User user = AppDriver.user("13800000001");
        // Saving index 1 before opening makes the page start on Rainbow.
        UserPreferences.getInstance(context).saveSelectedIndex(user, 1);
        RoleActivity role = AppDriver.open(RoleActivity.class, user);
        assertEquals(context.getString(R.string.select_school), text(role, R.id.tv_role));
        assertEquals("Rainbow Kindergarten", text(role, R.id.tv_name));
        assertEquals(View.GONE, role.findViewById(R.id.view_empty).getVisibility());
        role.findViewById(R.id.tv_role).performClick();
        // Picking item 0 in the chooser both updates the name and stores index 0.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("Sunflower Kindergarten", text(role, R.id.tv_name));
        assertEquals(0, UserPreferences.getInstance(context).getSelectedIndex(user));
    }

    @Test
    public void mySchoolWithoutAUserShowsItsTip() {
        AppDriver.open(RoleActivity.class, (User) null);
        assertEquals(context.getString(R.string.user_is_empty), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mySchoolWithoutKindergartensShowsItsTip() throws Exception {
        // This account has no kindergartens, so the page shows the tip and its empty view.
        RoleActivity role = AppDriver.open(RoleActivity.class, AppDriver.user("13900000001"));
        assertEquals(context.getString(R.string.role_is_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, role.findViewById(R.id.view_empty).getVisibility());
    }

    @Test
    public void checkUpdateNamesTheNewerVersion() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.rl_update).performClick();
        assertEquals("New version 1.1.0 is available", AppDriver.dialogMessage());
    }

    @Test
    public void logoutAsksThenOpensLoginAndForgetsTheAccount() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.tv_logout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(context.getString(R.string.if_logout), shadowOf(dialog).getMessage().toString());
        // Cancelling must leave the main page open and start nothing.
        dialog.getButton(BUTTON_NEGATIVE).performClick();
        assertNull(AppDriver.nextPage());
        main.findViewById(R.id.tv_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick();
        assertTrue(AppDriver.nextPage() instanceof LoginActivity && main.isFinishing());
        // Launching again lands on login rather than main, proving the saved account was dropped.
        AppDriver.open(LauncherActivity.class, (User) null);
        assertTrue(AppDriver.nextPage() instanceof LoginActivity);
    }
}
