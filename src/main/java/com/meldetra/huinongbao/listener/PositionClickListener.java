/*
 * Adapts a fixed list position to a View.OnClickListener: each instance keeps one callback and one
 * position, and every click passes that position and the clicked view to the callback.
 */
package com.meldetra.huinongbao.listener;

import android.view.View;

/**
 * 点击时会返回点击位置
 */
public final class PositionClickListener implements View.OnClickListener {

    final PositionClickCallback callback;
    final int position;

    public PositionClickListener(PositionClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }

    public interface PositionClickCallback {

        void onItemClick(int position, View v);

    }
}
