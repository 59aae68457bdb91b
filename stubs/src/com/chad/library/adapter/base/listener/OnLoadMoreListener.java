// Stand-in for BaseRecyclerViewAdapterHelper 3.x (com.chad.library.adapter.base; served only by JitPack):
// only the members the app's mvvm code calls, written from those callers.
package com.chad.library.adapter.base.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
