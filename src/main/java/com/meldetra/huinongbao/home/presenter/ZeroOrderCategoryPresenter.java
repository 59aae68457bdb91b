/*
 * Declares a presenter that adds nothing to ZeroOrderCategoryContract.Presenter except a log tag
 * constant.
 */
package com.meldetra.huinongbao.home.presenter;

import com.meldetra.huinongbao.home.contract.ZeroOrderCategoryContract;

public class ZeroOrderCategoryPresenter extends ZeroOrderCategoryContract.Presenter {
    private static final String TAG = "ZeroOrderCategoryPresenter";
}
