package com.lanmerex.wosbblibrary.utils;

import android.content.Context;
import android.content.Intent;

import com.lanmerex.wosbblibrary.app.beans.User;

public class ActivityUtils {
    // The Intent extra that carries a User to the page opened
    public static final String EXTRA_USER = "user";

    public static void start(Context context, Class<?> page) {
        context.startActivity(new Intent(context, page));
    }

    public static void start(Context context, Class<?> page, User user) {
        context.startActivity(new Intent(context, page).putExtra(EXTRA_USER, user));
    }
}
