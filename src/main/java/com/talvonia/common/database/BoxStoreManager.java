/*
 * Holds the app's single ObjectBox store. init builds it from the Application context once and
 * ignores any later call. getInstance throws IllegalStateException until init has run. Both
 * methods synchronize on the class.
 */
package com.talvonia.common.database;

import android.app.Application;

import com.talvonia.common.database.entity.MyObjectBox;

import io.objectbox.BoxStore;

public class BoxStoreManager {
    private static BoxStore instance;

    public static synchronized void init(Application application) {
        if (instance == null) {
            instance = MyObjectBox.builder()
                    .androidContext(application)
                    .build();
        }
    }

    public static synchronized BoxStore getInstance() {
        if (instance == null) {
            throw new IllegalStateException(BoxStoreManager.class.getSimpleName()
                    + " is not initialized, call init(..) method first.");
        }
        return instance;
    }

}
