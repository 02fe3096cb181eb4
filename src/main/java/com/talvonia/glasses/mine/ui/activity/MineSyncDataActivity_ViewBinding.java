/*
 * Looks up MineSyncDataActivity's progress bar, note text and title bar and assigns them to its
 * fields, and unbind clears them. No click listeners are attached, so unbind only nulls fields.
 */
package com.talvonia.glasses.mine.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.talvonia.glasses.mine.R;

public class MineSyncDataActivity_ViewBinding implements Unbinder {
    private MineSyncDataActivity target;

    public MineSyncDataActivity_ViewBinding(MineSyncDataActivity target) {
        // The search root is the window's decor view, so the content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public MineSyncDataActivity_ViewBinding(MineSyncDataActivity target, View source) {
        this.target = target;
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.mine_syncdata_progress, "field 'progressBar'", ProgressBar.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.mine_syncdata_note, "field 'textView'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", TitleBar.class);
    }

    @Override
    public void unbind() {
        MineSyncDataActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind hit the check above and throw.
        this.target = null;
        target.progressBar = null;
        target.textView = null;
        target.layoutTitle = null;
    }
}
