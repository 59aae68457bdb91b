package com.meldetra.huinongbao.home.presenter2;

import com.meldetra.huinongbao.contract2.EmptyShopContract;

/**
 * Declares no members of its own beyond EmptyShopContract.EmptyShopPresenter.
 */
public class PurchaseEditPresenter extends EmptyShopContract.EmptyShopPresenter{
}
