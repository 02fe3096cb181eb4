package com.talvonia.common.base.mvp;

import android.support.annotation.NonNull;

/**
 * Base Interface Activity And Fragment Must implement {@link IView}
 *
 */
public interface IView {

    /**
     * Implementations may assume the message is not null.
     */
    void showMessage(@NonNull String message);

    void showLoading();

    void hideLoading();

}
