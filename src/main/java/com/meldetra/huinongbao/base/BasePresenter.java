/*
 * Holds the view a presenter drives. onAttach sets it and onDetach sets it to null.
 */
package com.meldetra.huinongbao.base;

/**
 * MvP 模式的presenter
 *
 */
public abstract class BasePresenter<T extends MvpView> {
    public T mView;

    public void onAttach(T mView) {
        this.mView = mView;
    }

    public void onDetach() {
        mView = null;
    }

}
