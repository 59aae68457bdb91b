/*
 * Declares an empty BaseActivity subclass with no behavior of its own.
 */
package com.meldetra.huinongbao.mine.activity;

import com.meldetra.huinongbao.base.BaseActivity;

public class CustomerDetailsOlderActivity extends BaseActivity {
}
