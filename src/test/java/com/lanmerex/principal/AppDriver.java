package com.lanmerex.principal;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.google.gson.Gson;
import com.lanmerex.server.AccountServer;
import com.lanmerex.wosbblibrary.app.beans.User;
import com.lanmerex.wosbblibrary.utils.ActivityUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app under Robolectric as Android would, against the stand-in account server, which
 * starts with this class.
 */
public class AppDriver {
    static {
        try {
            AccountServer.start(new File("stubs/server/data"), 8765);
        } catch (BindException e) {
            // already serving in this JVM
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Runs the main thread's posted work until done holds, waiting for background work, 10 s at most
    public static boolean waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return done.call();
    }

    // Opens the page that the app started last, or null when it started none
    public static Activity nextPage() throws Exception {
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    public static <T extends Activity> T open(Class<T> page, Intent intent) {
        T activity = Robolectric.buildActivity(page, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> page, User user) {
        return open(page, new Intent(RuntimeEnvironment.getApplication(), page).putExtra(ActivityUtils.EXTRA_USER, user));
    }

    // The message of the dialog that shows next
    public static String dialogMessage() throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : shadowOf(dialog).getMessage().toString();
    }

    // The user of a stand-in account, as the server answers it
    public static User user(String mobile) throws Exception {
        String json = new String(Files.readAllBytes(new File("stubs/server/data/users/" + mobile + ".json").toPath()), "UTF-8");
        return new Gson().fromJson(json.replace("${server}", "http://localhost:8765/"), User.class);
    }
}
