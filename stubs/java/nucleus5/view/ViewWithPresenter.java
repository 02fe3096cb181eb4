// Stand-in for nucleus5 written for this project.
package nucleus5.view;

import nucleus5.factory.PresenterFactory;
import nucleus5.presenter.Presenter;

public interface ViewWithPresenter<P extends Presenter> {

    PresenterFactory<P> getPresenterFactory();

    void setPresenterFactory(PresenterFactory<P> presenterFactory);

    P getPresenter();
}
