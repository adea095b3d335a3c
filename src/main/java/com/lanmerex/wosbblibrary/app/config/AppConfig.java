package com.lanmerex.wosbblibrary.app.config;

/**
 * What each app built on this library sets for itself at start.
 */
public class AppConfig {
    private static final AppConfig instance = new AppConfig();

    // Drawable shown by the launcher page
    private int launcherImage;

    public static AppConfig getInstance() {
        return instance;
    }

    public int getLauncherImage() {
        return launcherImage;
    }

    public void setLauncherImage(int launcherImage) {
        this.launcherImage = launcherImage;
    }
}
