// Stand-in for nucleus5 written for this project: creates the presenter that a view class names
// with @RequiresPresenter.
package nucleus5.factory;

import nucleus5.presenter.Presenter;

public class ReflectionPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    private final Class<P> presenterClass;

    private ReflectionPresenterFactory(Class<P> presenterClass) {
        this.presenterClass = presenterClass;
    }

    /**
     * Returns null when the view class has no @RequiresPresenter, so such a view has no presenter.
     */
    @SuppressWarnings("unchecked")
    public static <P extends Presenter> ReflectionPresenterFactory<P> fromViewClass(Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        return annotation == null ? null : new ReflectionPresenterFactory<>((Class<P>) annotation.value());
    }

    @Override
    public P createPresenter() {
        try {
            return presenterClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
