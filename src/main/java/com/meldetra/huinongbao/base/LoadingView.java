/*
 * Mvp view contract for screens that can show and hide loading.
 */
package com.meldetra.huinongbao.base;

public interface LoadingView extends MvpView {

    void showLoading(boolean cancelable, boolean finishParent);

    void hideLoading();

}
