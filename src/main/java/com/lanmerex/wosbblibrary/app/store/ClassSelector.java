/*
 * Resolves which of a user's classes is current, either from the index saved in UserPreferences or
 * from a position the caller gives. Both methods return null when the user, context or class list
 * is missing or empty. An out-of-range index is replaced by 0, which is also written back to
 * preferences.
 */
package com.lanmerex.wosbblibrary.app.store;

import android.content.Context;

import com.lanmerex.wosbblibrary.app.beans.Class;
import com.lanmerex.wosbblibrary.app.beans.User;

import java.util.List;

public class ClassSelector extends BaseSelector {
    public static Class getSelectedClass(Context context, User user) {
        if (user == null || context == null) {
            return null;
        }

        int selectedIndex = UserPreferences.getInstance(context).getSelectedIndex(user);
        List<Class> classList = user.getClassList();

        if (classList == null || classList.isEmpty()) {
            return null;
        }

        // An out-of-range saved index falls back to the first class
        if (classList.size() <= selectedIndex || selectedIndex < 0) {
            selectedIndex = 0;
            UserPreferences.getInstance(context).saveSelectedIndex(user, selectedIndex);
        }

        return classList.get(selectedIndex);
    }

    public static Class getClassAt(Context context, User user, int position) {
        int selectedIndex = position;

        if (user == null || context == null) {
            return null;
        }

        List<Class> classList = user.getClassList();

        if (classList == null || classList.isEmpty()) {
            return null;
        }

        // Saving 0 here replaces the stored selection even though the caller asked for its own
        // position. Example: with 3 classes, position 5 returns the first class and the stored
        // index becomes 0.
        if (classList.size() <= selectedIndex || selectedIndex < 0) {
            selectedIndex = 0;
            UserPreferences.getInstance(context).saveSelectedIndex(user, selectedIndex);
        }

        return classList.get(selectedIndex);
    }

}
