package com.dalvetro.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. */
public interface BannerPageHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
