package com.lanmerex.wosbblibrary.utils;

import android.widget.TextView;

public class StringUtils {
    /**
     * Shows text in the view; null shows as empty.
     */
    public static void setText(TextView textView, String text) {
        textView.setText(text == null ? "" : text);
    }

    /**
     * Null becomes "", and surrounding blanks are trimmed.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
