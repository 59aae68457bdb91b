/*
 * Declares the view side of a supply list screen and a separate confirm and cancel listener; no
 * presenter is declared here. SupplyView, a LoadingView, receives the list, errors with an int
 * code, qualification and release-check results tied to a supply item, status texts, details,
 * single-item updates and removal, tab and filter changes, empty and load-more states and a
 * submit-enabled toggle. SupplyListener gets a supply item with a message for each outcome.
 */
package com.meldetra.huinongbao.contract;

import com.meldetra.huinongbao.base.LoadingView;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.mine.model.bean.MineSupplyListOtherInfoRequestDto;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySingleRefreshResponseBean;
import com.meldetra.huinongbao.supply.bean.UserQualificationByCateIdResponseDto;

import java.util.List;

public interface SupplyContract {

    interface SupplyView extends LoadingView {

        void showSupplyList(List<MineSupplyListResponseDto> itemList);

        void showSupplyError(int code, String msg);

        void showQualification(UserQualificationByCateIdResponseDto dto, MineSupplyListResponseDto supply, String qualificationNames);

        void showSupplyStatusText(int showIndex, String msg);

        void showSupplyDetail(int publishFromType, MineSupplyListResponseDto mineSupplyListResponseDto);

        void showReleaseCheck(ReleaseBeforeCheckBean bean, MineSupplyListResponseDto supply, String buttonText);

        /**
         * Though declared on the view, this and updateSupplyFilter take request and filter data,
         * so what they trigger is up to the implementing view.
         */
        void loadOtherInfo(MineSupplyListOtherInfoRequestDto requestDto);

        void showSupplyItem(MineSupplyListResponseDto supplyListResponseDto);

        void updateSupplyFilter(int userId, int categoryId, int offset, int limit, int priceSortMode);

        void updateSupplyItem(MineSupplyListResponseDto supplyListResponseDto, SupplySingleRefreshResponseBean supplySingleRefreshResponseBean);

        void showSupplyTip(String message);

        void showSupplyStatus(MineSupplyListResponseDto supply, String errCode);

        void showSupplyTab(int tabPos);

        /**
         * The value is typed Object here and in showSupplyInfo, so implementations must check its
         * type before using it.
         */
        void showSupplyExtra(String title, Object message);

        void removeSupplyItem(MineSupplyListResponseDto supply);

        void onSupplyDeleted();

        void updateWeightedCount(boolean add);

        void setSubmitEnabled(boolean enabled);

        /**
         * showEmptyState, hideEmptyState and showEmpty are separate callbacks, and nothing here
         * orders or links them.
         */
        void showEmptyState();

        void hideEmptyState();

        void showEmpty();

        void showLoadMore();

        void refreshSupplyList();

        void showSupplyInfo(String supplyInfoKey, Object supplyInfoValue);
    }

    interface SupplyListener {

        void onSupplyConfirmed(MineSupplyListResponseDto mineSupplyListResponseDto, String msg);

        void onSupplyCanceled(MineSupplyListResponseDto mineSupplyListResponseDto, String msg);
    }
}
