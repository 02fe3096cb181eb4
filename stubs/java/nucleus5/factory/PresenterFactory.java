// Stand-in for nucleus5 written for this project.
package nucleus5.factory;

import nucleus5.presenter.Presenter;

public interface PresenterFactory<P extends Presenter> {
    P createPresenter();
}
