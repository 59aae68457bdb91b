/*
 * Process-wide singleton that keeps the application context and forwards activity lookup and
 * navigation to a delegate ActivityProvider. init must be called first: until then getAppContext
 * and getActivity return null and openActivity does nothing. The nested holder class creates the
 * single instance on the first getInstance call.
 */
package app.activity;

import android.app.Activity;
import android.content.Context;

public class ActivityHolder implements ActivityProvider {

    private Context appContext;

    public static ActivityHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public Activity getActivity() {
        return delegate != null ? delegate.getActivity() : null;
    }

    public Context getAppContext() {
        return appContext;
    }

    private ActivityHolder() {
    }

    private static class InstanceHolder {
        static ActivityHolder INSTANCE = new ActivityHolder();
    }

    private ActivityProvider delegate;

    @Override
    public void openActivity(Class<?> toClazz) {
        if (delegate != null) {
            delegate.openActivity(toClazz);
        }
    }

    public void init(Context context, ActivityProvider delegate) {
        // Only the application context is kept, so the singleton does not hold on to a passed-in
        // Activity; a null context throws here.
        this.appContext = context.getApplicationContext();
        this.delegate = delegate;
    }
}
