/*
 * The two public loaders differ only in placeholder and ignore their context. load sets the
 * placeholder at once, then fetches and decodes on a new thread for each call. It posts the bitmap
 * back through the view.
 */
package com.lanmerex.wosbblibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import com.lanmerex.wosbblibrary.R;

import java.io.InputStream;
import java.net.URL;

/**
 * Loads an image URL off the main thread into a view, which shows a placeholder until then and for
 * an empty URL.
 */
public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        load(url, imageView, R.drawable.default_logo);
    }

    public static void loadAvatar(Context context, String url, ImageView imageView) {
        load(url, imageView, R.drawable.default_avatar);
    }

    private static void load(final String url, final ImageView imageView, int placeholder) {
        // Set first so the view drops what it showed before; an empty URL stops here with the
        // placeholder.
        imageView.setImageResource(placeholder);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (InputStream in = new URL(url).openStream()) {
                    // decodeStream returns null for data it can't decode, and the view then shows
                    // no image at all.
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    imageView.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    // A failed fetch leaves the placeholder in place.
                    LogUtils.debug("loadImage failed:" + url);
                }
            }
        }).start();
    }
}
