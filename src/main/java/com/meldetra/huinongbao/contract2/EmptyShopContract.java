/*
 * Declares an empty view and presenter pair that add nothing to LoadingView and BasePresenter.
 */
package com.meldetra.huinongbao.contract2;

import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.base.LoadingView;

public interface EmptyShopContract {

    interface EmptyShopView extends LoadingView {
    }

    abstract class EmptyShopPresenter extends BasePresenter<EmptyShopView> {
    }
}
