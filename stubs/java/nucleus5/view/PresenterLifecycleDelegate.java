// Stand-in for nucleus5 written for this project: drives a view's presenter through the view's
// lifecycle. A presenter outlives its view across a configuration change: the saved state names
// it, and the view's next instance takes it back.
package nucleus5.view;

import android.os.Bundle;
import android.support.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public class PresenterLifecycleDelegate<P extends Presenter> {

    private static final String ID_KEY = "presenter_id";
    private static final String STATE_KEY = "presenter_state";
    /**
     * Presenters whose view saved its state, by id, until that view finishes for good.
     */
    private static final Map<String, Presenter> KEPT_PRESENTERS = new HashMap<>();

    @Nullable
    private PresenterFactory<P> presenterFactory;
    @Nullable
    private P presenter;
    @Nullable
    private Bundle savedState;
    @Nullable
    private String id;

    public PresenterLifecycleDelegate(@Nullable PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    @Nullable
    public PresenterFactory<P> getPresenterFactory() {
        return presenterFactory;
    }

    public void setPresenterFactory(@Nullable PresenterFactory<P> presenterFactory) {
        this.presenterFactory = presenterFactory;
    }

    /**
     * Creates the presenter on the first call: the one kept for the restored state, else a new one
     * from the factory, started with the restored presenter state. Null without a factory.
     */
    @SuppressWarnings("unchecked")
    @Nullable
    public P getPresenter() {
        if (presenter == null && presenterFactory != null) {
            if (savedState != null) {
                id = savedState.getString(ID_KEY);
                presenter = (P) KEPT_PRESENTERS.get(id);
            }
            if (presenter == null) {
                presenter = presenterFactory.createPresenter();
                presenter.onCreate(savedState == null ? null : savedState.getBundle(STATE_KEY));
            }
            savedState = null;
        }
        return presenter;
    }

    public void onRestoreInstanceState(@Nullable Bundle presenterState) {
        savedState = presenterState;
    }

    public Bundle onSaveInstanceState() {
        Bundle bundle = new Bundle();
        getPresenter();
        if (presenter != null) {
            Bundle presenterState = new Bundle();
            presenter.onSave(presenterState);
            bundle.putBundle(STATE_KEY, presenterState);
            if (id == null) {
                id = UUID.randomUUID().toString();
            }
            KEPT_PRESENTERS.put(id, presenter);
            bundle.putString(ID_KEY, id);
        }
        return bundle;
    }

    @SuppressWarnings("unchecked")
    public void onResume(Object view) {
        getPresenter();
        if (presenter != null) {
            presenter.takeView(view);
        }
    }

    public void onDropView() {
        if (presenter != null) {
            presenter.dropView();
        }
    }

    /**
     * @param isFinal true when the view finishes for good; false keeps the presenter for the
     *                view's next instance
     */
    public void onDestroy(boolean isFinal) {
        if (isFinal && presenter != null) {
            presenter.onDestroy();
            KEPT_PRESENTERS.remove(id);
            presenter = null;
        }
    }
}
