/*
 * Keeps one process-wide map from a page name to the View currently selected on that page, reached
 * through the single instance that get() returns. Putting a view under a name replaces that page's
 * earlier selection. Removing a name clears it.
 */
package com.talvonia.common.util;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 记录每个页面当前选中的 View（单选）
 */
public final class SelectOnlyUtils {

    private static final SelectOnlyUtils INSTANCE = new SelectOnlyUtils();
    private final Map<String, View> selectedViews = new HashMap<>();

    private SelectOnlyUtils() {
    }

    public static SelectOnlyUtils get() {
        return INSTANCE;
    }

    public View getViewByName(String name) {
        return selectedViews.get(name);
    }

    public void putViewByName(String name, View view) {
        selectedViews.put(name, view);
    }

    public void removeViewByName(String name) {
        selectedViews.remove(name);
    }
}
