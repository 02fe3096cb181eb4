// Stand-in for MPAndroidChart written for this project: a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
