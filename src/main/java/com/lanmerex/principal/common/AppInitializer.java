package com.lanmerex.principal.common;

import com.lanmerex.principal.R;
import com.lanmerex.wosbblibrary.app.config.AppConfig;

/**
 * Sets this app's part of the library's AppConfig.
 */
public class AppInitializer {
    public static void init() {
        AppConfig.getInstance().setLauncherImage(R.drawable.ic_launcher);
    }
}
