package com.lanmerex.wosbblibrary.app.store;

/**
 * Base of the selectors, which resolve the per-user selected index kept in UserPreferences.
 */
public abstract class BaseSelector {
}
