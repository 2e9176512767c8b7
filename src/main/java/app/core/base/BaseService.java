/*
 * Base for the app's services that tags lifecycle logs with the concrete subclass's simple name
 * and builds a per-service dependency component on demand.
 */
package app.core.base;

import app.resources.BaseApplication;
import app.di.component.JobServiceComponent;

import s2.j.d.e;

public abstract class BaseService extends e {
    public final String tag = getClass().getSimpleName();

    public JobServiceComponent component;

    public JobServiceComponent getComponent() {
        // Built on the first call and cached, so every later call returns the same component,
        // owned by this service.
        if (component == null) {
            component = BaseApplication.instance.appComponent.getJobServiceComponentBuilder()
                    .owner(this)
                    .build();
        }

        return component;
    }

    @Override
    public void onCreate() {
        timber.log.Timber.tag(tag).i("onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        timber.log.Timber.tag(tag).i("onDestroy");
        super.onDestroy();
    }
}
