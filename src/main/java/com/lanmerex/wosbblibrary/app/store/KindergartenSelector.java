/*
 * Resolves a user's current kindergarten, by stored index or by a given position, using the same
 * rule as ClassSelector. An index outside 0 to size-1 becomes 0, and 0 is saved back to
 * UserPreferences. getSelectedIndex returns just the corrected index. The other two methods return
 * the kindergarten itself, or null when the user, context or list is absent or empty.
 */
package com.lanmerex.wosbblibrary.app.store;

import android.content.Context;

import com.lanmerex.wosbblibrary.app.beans.Kindergarten;
import com.lanmerex.wosbblibrary.app.beans.User;

import java.util.List;

public class KindergartenSelector extends BaseSelector {
    public static int getSelectedIndex(Context context, User user) {
        // Unlike the other two methods, this one checks neither user nor context for null, so both
        // must be present.
        int selectedIndex = UserPreferences.getInstance(context).getSelectedIndex(user);
        List<Kindergarten> kindergartenList = user.getKindergartenList();

        if (kindergartenList == null || kindergartenList.isEmpty()) {
            // With no kindergartens the stored index is returned uncorrected, so it may still be
            // out of range.
            return selectedIndex;
        }

        // An out-of-range saved index falls back to the first kindergarten
        if (kindergartenList.size() <= selectedIndex || selectedIndex < 0) {
            selectedIndex = 0;
            UserPreferences.getInstance(context).saveSelectedIndex(user, selectedIndex);
        }

        return selectedIndex;
    }

    public static Kindergarten getSelectedKindergarten(Context context, User user) {
        if (user == null || context == null) {
            return null;
        }

        // Reads the stored index directly instead of going through getSelectedIndex, then repeats
        // the same range correction.
        int selectedIndex = UserPreferences.getInstance(context).getSelectedIndex(user);
        List<Kindergarten> kindergartenList = user.getKindergartenList();

        if (kindergartenList == null || kindergartenList.isEmpty()) {
            return null;
        }

        if (kindergartenList.size() <= selectedIndex || selectedIndex < 0) {
            selectedIndex = 0;
            UserPreferences.getInstance(context).saveSelectedIndex(user, selectedIndex);
        }

        return kindergartenList.get(selectedIndex);
    }

    public static Kindergarten getKindergartenAt(Context context, User user, int position) {
        int selectedIndex = position;

        if (user == null || context == null) {
            return null;
        }

        List<Kindergarten> kindergartenList = user.getKindergartenList();

        if (kindergartenList == null || kindergartenList.isEmpty()) {
            return null;
        }

        // Example: with 2 kindergartens, position -1 and position 2 both return the first one and
        // store 0, replacing whatever was saved before.
        if (kindergartenList.size() <= selectedIndex || selectedIndex < 0) {
            selectedIndex = 0;
            UserPreferences.getInstance(context).saveSelectedIndex(user, selectedIndex);
        }

        return kindergartenList.get(selectedIndex);
    }

}
