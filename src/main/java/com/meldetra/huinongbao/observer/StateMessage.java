/*
 * Describes a loading state in what, together with two caller-chosen ints, arg and extra, and maps
 * a state to View visibility for the error, content, empty and loading views. Each visibility
 * helper returns VISIBLE only for its own state and GONE otherwise. So for those four states
 * exactly one view shows, and for dataLoaded or complete none does.
 */
package com.meldetra.huinongbao.observer;

import android.view.View;

public class StateMessage {
    public static final int loading = 1;                     //load首次开始时
    public static final int dataLoaded = 23;                  //数据加载完成
    public static final int content = 2;                     //数据不为空处于展示状态
    public static final int empty = 3;                       //数据为空处于展示状态
    public static final int error = 4;                                 //加载出现异常
    public static final int complete = 5;            //load完成,和onComplete基本等同

    // 表示基本等同
    public static final int actionRefresh = 10;
    /**
     * actionEdit and actionSearch share the value 10 with actionRefresh, so a comparison cannot
     * tell these three apart.
     */
    public static final int actionEdit = 10;
    public static final int actionSearch = 10;
    public static final int actionLoadMore = 102;
    public static final int actionRetry = 103;
    public static final int actionCancel = 104;
    public static final int actionSubmit = 105;
    public static final int actionDelete = 106;

    public static int errorVisibility(int state) {
        return state == error ? View.VISIBLE : View.GONE;
    }

    public static int contentVisibility(int state) {
        return state == content ? View.VISIBLE : View.GONE;
    }

    public static int emptyVisibility(int state) {
        return state == empty ? View.VISIBLE : View.GONE;
    }

    public static int loadingVisibility(int state) {
        return state == loading ? View.VISIBLE : View.GONE;
    }

    /**
     * The no-arg constructor leaves what and arg at 0, which matches none of the state constants,
     * so every visibility helper returns GONE for it.
     */
    public int what;
    public int arg;
    public int extra = 0;

    public StateMessage() {
    }

    /**
     * extra is 0 with this constructor.
     */
    public StateMessage(int what, int arg) {
        this(what, arg, 0);
    }

    public StateMessage(int what, int arg, int extra) {
        this.what = what;
        this.arg = arg;
        this.extra = extra;
    }
}
