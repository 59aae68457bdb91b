/*
 * Defines how a message-list screen and its presenter cooperate. The presenter fetches pages and
 * hands rows to View2.showList, toggles the loading indicator, and supplies the adapter and tab
 * texts.
 */
package com.meldetra.huinongbao.message.presenter;

import android.content.Context;
import android.os.Bundle;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import java.util.List;

public interface MessageContract {

    interface View2<T> {
        void showList(List<T> data);

        void hideListLoading();

        void showListLoading();
    }

    interface Presenter<Z extends BaseQuickAdapter2> {

        void attachView(View2 view);

        void detachView();

        void restoreArguments(Bundle arguments);

        /**
         * Implementations send page and pageSize as pageNum and pageSize. The comment and remind
         * presenters also send msgType, while the follow and fan presenters ignore it.
         */
        void loadPage(int page, int pageSize, int msgType);

        boolean isLoadEnabled();

        Z createAdapter(Context context);

        String getEmptyText();

        String getNewTabTitle();

        void onEmptyClick();

        String getTitle();


    }
}
