package com.meldetra.huinongbao.base;

/**
 * MvpView one to one Presenter
 */

public interface MvpView {
}
