/*
 * Wraps one private SharedPreferences file. The three account values are written together in one
 * apply and removed together in another. Per-user values are keyed by the user's mobile number.
 * The User is stored as Gson JSON and rebuilt on every getUser call.
 */
package com.lanmerex.wosbblibrary.app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.lanmerex.wosbblibrary.app.beans.User;

/**
 * What the app keeps between starts: the signed-in account and each user's selections.
 */
public class UserPreferences {
    private final SharedPreferences preferences;

    private UserPreferences(Context context) {
        preferences = context.getSharedPreferences("user_preferences", Context.MODE_PRIVATE);
    }

    public static UserPreferences getInstance(Context context) {
        // Each call makes a new wrapper, but all of them read and write the same named file.
        return new UserPreferences(context);
    }

    /**
     * The role index the user chose, -1 while nothing is chosen.
     */
    public int getSelectedIndex(User user) {
        // A user whose mobile is null uses the key "selected_index_null".
        return preferences.getInt("selected_index_" + user.getMobile(), -1);
    }

    public void saveSelectedIndex(User user, int selectedIndex) {
        preferences.edit().putInt("selected_index_" + user.getMobile(), selectedIndex).apply();
    }

    public String getSelectedClassId(String mobile) {
        return preferences.getString("selected_class_id_" + mobile, null);
    }

    public int getIntValue(int key) {
        return preferences.getInt("int_" + key, 0);
    }

    // Keeps the account that signed in, so that the next start signs in again
    public void saveAccount(String mobile, String password, User user) {
        preferences.edit()
                .putString("mobile", mobile)
                .putString("password", password)
                .putString("user", new Gson().toJson(user))
                .apply();
    }

    public void clearAccount() {
        preferences.edit().remove("mobile").remove("password").remove("user").apply();
    }

    public String getMobile() {
        return preferences.getString("mobile", null);
    }

    public String getPassword() {
        return preferences.getString("password", null);
    }

    public User getUser() {
        // With no saved account the stored string is null and Gson returns null, which
        // BaseActivity reads as no signed-in user.
        return new Gson().fromJson(preferences.getString("user", null), User.class);
    }
}
