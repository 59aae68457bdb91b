package com.meldetra.huinongbao.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * MVP模式的 BaseFragment
 *
 */

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

  protected final P mPresenter;

  private boolean mPresenterDetached;

  /**
   * generatePresenter runs inside the superclass constructor, before subclass field initializers.
   * It is called only when the subclass implements MvpView; otherwise the presenter stays null.
   */
  public MvpFragment() {
    //noinspection unchecked
    if (this instanceof MvpView) {
      mPresenter = generatePresenter();
    } else {
      mPresenter = null;
    }
  }

  protected abstract P generatePresenter();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //noinspection unchecked
    if (this instanceof MvpView && mPresenter != null) {
      // The view is attached in onCreate and detached in onDestroyView, so the presenter can
      // outlive one view and be reattached in onViewCreated.
      mPresenter.onAttach((MvpView) this);
    }
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (mPresenterDetached && this instanceof MvpView && mPresenter != null) {
      mPresenter.onAttach((MvpView) this);
      mPresenterDetached = false;
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    if (mPresenter != null) {
      mPresenter.onDetach();
      mPresenterDetached = true;
    }
  }

}
