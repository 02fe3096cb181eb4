// Stand-in for nucleus5 written for this project: the presenter lifecycle that
// PresenterLifecycleDelegate drives (create, take and drop the view, save, destroy).
package nucleus5.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

public class Presenter<View> {

    /**
     * Called once when the presenter is created, with the state its last onSave wrote, if any.
     */
    public void onCreate(@Nullable Bundle savedState) {
    }

    public void onSave(Bundle state) {
    }

    /**
     * Called each time the view is resumed.
     */
    public void takeView(View view) {
    }

    /**
     * Called each time the view is paused.
     */
    public void dropView() {
    }

    /**
     * Called once, when the view finishes for good.
     */
    public void onDestroy() {
    }
}
