/*
 * Adds a presenter to BaseActivity, created only when the subclass implements MvpView, attached
 * after onCreate and detached after onDestroy.
 */
package com.meldetra.huinongbao.base;

import android.os.Bundle;

/**
 *
 * 带有MVP功能的基础Activity：提供MVP解决方案
 *
 */

public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity {

    protected final P mPresenter;

    /**
     * generatePresenter runs from this constructor, before subclass field initializers, so it must
     * not read subclass fields.
     */
    public BaseMVPActivity() {
        if (this instanceof MvpView) {
            mPresenter = generatePresenter();
        } else {
            mPresenter = null;
        }
    }

    protected abstract P generatePresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this instanceof MvpView && mPresenter != null) {
            mPresenter.onAttach((MvpView) this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetach();
        }
    }

}
