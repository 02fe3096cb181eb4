// Stand-in for nucleus5 written for this project: names the presenter class of a view.
package nucleus5.factory;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import nucleus5.presenter.Presenter;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RequiresPresenter {
    Class<? extends Presenter> value();
}
