/*
 * Contract for opening an activity by class and returning the current one.
 */
package app.activity;

import android.app.Activity;

/**
 * 跳转 activity 的代理接口
 */
public interface ActivityProvider {
   void openActivity(Class<?> toClazz);


   Activity getActivity();
}
