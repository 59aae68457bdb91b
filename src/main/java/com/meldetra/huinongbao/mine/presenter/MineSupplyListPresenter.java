/*
 * Presenter for the user's own supply list screen: it pages through the user's supplies from the
 * gateway service, keeps the rows loaded so far, and pushes rows and per-tab counts to the
 * attached view. Per-row actions (refresh, put on shelf, delete, add or cancel weighting,
 * qualification checks, buying weight slots) each send one tagged request and report back through
 * the view, often followed by loadOtherInfo to reload the summary data. pageNum and supplyState
 * from the latest loadSupplyList call are shared with removeSupply and setSupplyList, so a list
 * load must happen before rows are removed. Every callback checks mView for null because responses
 * can arrive after the view has gone, and onDetach cancels outstanding requests by tag.
 */
package com.meldetra.huinongbao.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.base.BasePresenter;
import com.meldetra.huinongbao.common.model.bean.SupplyInfo;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.home.HomeApiService;
import com.meldetra.huinongbao.home.model.bean.TabNumBen;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.mine.activity.MySupplyListActivity;
import com.meldetra.huinongbao.mine.model.bean.MineSupplyListOtherInfoRequestDto;
import com.meldetra.huinongbao.mine.model.bean.SupplyPriceDTO;
import com.meldetra.huinongbao.mine.model.bean.SupplyRefreshResBean;
import com.meldetra.huinongbao.mine.model.bean.UserVipDaysBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.contract.SupplyContract;
import com.meldetra.huinongbao.supply.bean.MineSupplyListResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplySingleRefreshResponseBean;
import com.meldetra.huinongbao.supply.bean.UserQualificationByCateIdResponseDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Besides its own list and row operations, it receives the SupplyListener callbacks
 * onSupplyCanceled and onSupplyConfirmed, which run the shelf and delete requests.
 */
public class MineSupplyListPresenter extends BasePresenter<SupplyContract.SupplyView> implements SupplyContract.SupplyListener {

    /**
     * Page asked for by the latest loadSupplyList call. A value of 1 makes setSupplyList replace
     * the rows and makes removeSupply reload from the server instead of editing locally.
     */
    private int pageNum;
    /**
     * Rows shown so far. On page 1 this field is pointed at the server's response list itself, and
     * later pages are appended to that same list object.
     */
    private List<MineSupplyListResponseDto> supplyList = new ArrayList<>();
    /**
     * Status filter from the latest list load. removeSupply reuses it when it has to reload page
     * 1.
     */
    private String supplyState;
    /**
     * Needed for draft storage: removing a local draft in onSupplyConfirmed and reading one in
     * loadDraftSupply.
     */
    private Context context;

    private final HomeApiService apiService = RequestManager.getInstance().createRequestService(HomeApiService.class);

    public MineSupplyListPresenter(Context context) {
        this.context = context;
    }

    /**
     * Each request this presenter sends carries one of these tags, so cancelling by tag stops the
     * callbacks from still running against a detached view. REFRESH_ALL covers both refreshSupply
     * and refreshAll, and CATEGORY_INPUT_MATCHING is the tag loadOtherInfo uses.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        RequestManager instance = RequestManager.getInstance();
        instance.cancelRequest(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName);
        instance.cancelRequest(AppConstants.RequestTag.SUPPLY_OP_ONSHELF.tagName);
        instance.cancelRequest(AppConstants.RequestTag.SUPPLY_OP_OFFSHELF.tagName);
        instance.cancelRequest(AppConstants.RequestTag.SUPPLY_OP_DELETE.tagName);
        instance.cancelRequest(AppConstants.RequestTag.SUPPLY_OP_REFRESH.tagName);
        instance.cancelRequest(AppConstants.RequestTag.SUPPLY_OP_REFRESH_CHECK.tagName);
        instance.cancelRequest(AppConstants.RequestTag.JUDGE_PUBLISH_SUPPLY_TYPE.tagName);
        instance.cancelRequest(AppConstants.RequestTag.JUDGE_MY_SUPPLY_LIST_QUALIFICATION.tagName);
        instance.cancelRequest(AppConstants.RequestTag.UNFINISHED_LIST.tagName);
        instance.cancelRequest(AppConstants.RequestTag.CATEGORY_INPUT_MATCHING.tagName);
        instance.cancelRequest(AppConstants.RequestTag.REFRESH_ALL.tagName);
        instance.cancelRequest(AppConstants.RequestTag.CHECK_SUPPLY_OP.tagName);
        instance.cancelRequest(AppConstants.RequestTag.CATEGORY_QULIFICATION_BY_CATEID.tagName);
        instance.cancelRequest(AppConstants.RequestTag.DEL_PWOER.tagName);
        instance.cancelRequest(AppConstants.RequestTag.ADD_PWOER.tagName);
        instance.cancelRequest(AppConstants.RequestTag.BUY_SUPPLY_WEIGHTE.tagName);
        instance.cancelRequest(AppConstants.RequestTag.GET_VIP_SURPLUS.tagName);
    }

    /**
     * These small helpers exist because every network callback can fire after the view has
     * detached, so each view call has to be guarded.
     */
    private void hideLoadingView() {
        if (mView != null) {
            mView.hideLoading();
        }
    }

    private void showEmptyView() {
        if (mView != null) {
            mView.showEmptyState();
        }
    }

    /**
     * Refreshes a single row. The view gets the original row together with the response so it can
     * update that item in place, and any non-empty server message is shown as a toast.
     */
    public void refreshSupply(MineSupplyListResponseDto supply) {
        showLoading3(false, true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .refreshSupply(String.valueOf(supply.getSupplyId()))
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<SupplySingleRefreshResponseBean>(AppConstants.RequestTag.REFRESH_ALL.tagName) {
                    @Override
                    public void onSuccess(SupplySingleRefreshResponseBean value) {
                        hideLoadingView();
                        if (mView != null) {
                            mView.updateSupplyItem(supply, value);
                            if (value != null && !StringUtils.isEmpty(value.getMessage())) {
                                UiUtil.showToast(value.getMessage());
                            }
                        }
                    }

                    // Returns the server's message only for the risk-user error code. Every other
                    // code gets null from this override.
                    @Override
                    protected String getErrorMsg(BaseHttpResult<SupplySingleRefreshResponseBean> result) {
                        if (result != null && result.getErrorCode() == RESPONSE_RISK_USER_ERROR_CODE) {
                            return result.getMessage();
                        }
                        return null;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoadingView();
                        // Shows a toast only for ordinary failures. The maintenance,
                        // no-authorization, advance-certification, risk-user and low-version codes
                        // get no toast here, and neither does any code from 940000 to 940050
                        // inclusive; for example, 940020 is suppressed and 940051 is shown.
                        if (code != RESPONSE_SERVER_MAINTENANCE && code != RESPONSE_NO_AUTHORIZATION && code != RESPONSE_NO_ADVANCE_CERTIFICATION && code != RESPONSE_RISK_USER_ERROR_CODE && code != RESPONSE_LOW_VERSION_ERROR_CODE
                                && !(code >= ERR_940000 && code <= ERR_940050)) {
                            UiUtil.showToast(message);
                        }
                    }
                });
    }

    /**
     * The second parameter is passed on to loadSupplyList as the search title. On page 1 the page
     * is fetched again so the server refills the gap. On later pages the row is only dropped
     * locally, because fetching that page again would append it a second time through
     * setSupplyList. It also hides the loading view, which lets success callbacks skip doing that
     * themselves.
     */
    public void removeSupply(MineSupplyListResponseDto supply, String title) {
        hideLoadingView();
        // With nothing loaded there is no row to remove and no page to reload, so the method
        // returns after hiding the loader.
        if (supplyList == null || supplyList.size() == 0) {
            return;
        }
        if (pageNum == 1)
            loadSupplyList(true, supplyState, title, pageNum);
        else {
            if (mView != null) {
                // List.remove(Object) matches by equals. If no element matches, the list stays as
                // it is but is still shown again and the tab counts are still reloaded.
                supplyList.remove(supply);
                mView.showSupplyList(supplyList);
                loadRedNumber(title);
            }
        }
    }

    /**
     * Runs the server's pre-release check without showing a loader. The row and state are passed
     * through unchanged so the view can continue the release with the same row after seeing the
     * check result.
     */
    public void checkBeforeRelease(MineSupplyListResponseDto supplyDTO, String supplyState) {
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .checkBeforeRelease()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<ReleaseBeforeCheckBean>(AppConstants.RequestTag.CHECK_SUPPLY_OP.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(ReleaseBeforeCheckBean value) {
                        if (mView != null) {
                            mView.showReleaseCheck(value, supplyDTO, supplyState);
                        }
                    }
                });
    }

    /**
     * Buys weighting slots for the current user, sending the quantity string as given.
     */
    public void buyWeight(String number) {
        showLoading3(false, false);
        Map<String, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getUserId());
        map.put("number", number);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .buySupplyWeight(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.BUY_SUPPLY_WEIGHTE.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        hideLoadingView();
                        // The no-balance code is sent to the view under the BUY_SUPPLY_WEIGHTE tag
                        // so it can react to a lack of balance. Any other code, or any failure
                        // with no view attached, goes to the base handler.
                        if (mView == null || code != RESPONSE_CODE_NO_BALANCE) {
                            super.onFail(code, message);
                        } else {
                            mView.showSupplyExtra(AppConstants.RequestTag.BUY_SUPPLY_WEIGHTE.tagName, message);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        hideLoadingView();
                        // After a successful purchase the summary is reloaded so the slot counts
                        // shown on screen are current.
                        loadOtherInfo();
                        UiUtil.showToast("购买加权位成功");
                    }
                });
    }

    /**
     * Loads the summary data shown around the list. The view always receives a callback: the value
     * on success, or null when the response is empty or the request fails, so it can reset that
     * area in every case.
     */
    public void loadOtherInfo() {
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getMineSupplyListOtherInfo()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<MineSupplyListOtherInfoRequestDto>(AppConstants.RequestTag.CATEGORY_INPUT_MATCHING.tagName) {
                    @Override
                    public void onSuccess(MineSupplyListOtherInfoRequestDto value) {
                        if (mView != null) {
                            if (value != null) {
                                mView.loadOtherInfo(value);
                            } else {
                                // The cast fixes the parameter type of the null argument passed to
                                // the view's loadOtherInfo.
                                mView.loadOtherInfo((MineSupplyListOtherInfoRequestDto) null);
                            }
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (mView != null) {
                            mView.loadOtherInfo((MineSupplyListOtherInfoRequestDto) null);
                        }
                    }
                });
    }

    /**
     * Asks the server to refresh all of the user's supplies at once. On success it reloads only
     * the summary and hides the empty state; the list itself is not fetched again.
     */
    public void refreshAll() {
        showLoading3(false, true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .refreshAllSupplies()
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.REFRESH_ALL.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoadingView();
                    }

                    @Override
                    public void onSuccess(String value) {
                        hideLoadingView();
                        UiUtil.showToast("刷新成功");
                        loadOtherInfo();
                        if (mView != null) {
                            mView.hideEmptyState();
                        }
                    }
                });
    }

    /**
     * Sends the shelf-on request for the row's supply ID, trimmed as a string. A null row or a
     * null supply ID returns before any loader or request.
     */
    @Override
    public void onSupplyCanceled(MineSupplyListResponseDto supplyDTO, String supplyState) {
        if (supplyDTO == null || supplyDTO.getSupplyId() == null)
            return;
        showLoading3(false, true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .shelfOnSupply(StringUtils.valueOf(supplyDTO.getSupplyId()).trim())
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.SUPPLY_OP_ONSHELF.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoadingView();

                    }

                    @Override
                    public void onSuccess(String value) {
                        // The row leaves the current tab, so it is removed through removeSupply
                        // (which also hides the loader). The view is then switched to the on-shelf
                        // tab and shows the server's message as a toast.
                        removeSupply(supplyDTO, supplyState);
                        if (mView != null) {
                            UiUtil.showToast(StringUtils.valueOf((Object) value));
                            mView.showSupplyTab(MySupplyListActivity.SupplyAction.ON_SHELF.getType());
                        }
                    }

                });
    }

    /**
     * Page and state are stored before the request is sent, so the callbacks, removeSupply and
     * setSupplyList all see the values of this call. The loader is shown only for refreshes;
     * loading more pages keeps the list visible.
     */
    public void loadSupplyList(boolean isRefresh, String supplyState, String title, int pageNum) {
        this.supplyState = supplyState;
        this.pageNum = pageNum;
        if (isRefresh) {
            showLoading3(false, true);
        }
        // For example, state "3", page 2 and title "apple" send power "0", states "3", pageNum
        // "2", pageSize "10" and title "apple". The special state sends power "1" with states "0"
        // no matter what the page or title is.
        Map<String, Object> map = new HashMap<>();
        // the "10086" state asks for the weighted (power) supplies
        if ("10086".equals(this.supplyState)) {
            map.put("power", "1");
            map.put("states", "0");
        } else {
            map.put("power", "0");
            map.put("states", StringUtils.valueOf((Object) this.supplyState));
        }
        map.put("pageNum", StringUtils.valueOf(this.pageNum));
        // The page size is fixed at 10 rows per request.
        map.put("pageSize", "10");
        // The title is left out when it is null or empty, so no title filter is sent.
        if (!TextUtils.isEmpty(title)) {
            map.put("title", title);
        }
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listMineSupplies(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<MineSupplyListResponseDto>>(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName) {
                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoadingView();
                        if (mView != null) {
                            mView.showSupplyExtra(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName, message);
                        }
                    }

                    @Override
                    public void onSuccess(List<MineSupplyListResponseDto> value) {
                        // The view gets the raw response, which may be null, under the
                        // MY_SUPPLY_INFO_NEW tag before the presenter decides how to show it.
                        hideLoadingView();
                        {
                            if (mView != null)
                                mView.showSupplyInfo(AppConstants.RequestTag.MY_SUPPLY_INFO_NEW.tagName, value);
                        }
                        // A non-empty response goes to setSupplyList. A null or empty response on
                        // page 1 shows the empty state; on a later page it only tells the view to
                        // refresh, which marks the end of the data. The page is read from the
                        // field when the response arrives.
                        if (value != null) {
                            if (value != null && value.size() > 0) {
                                if (supplyList == null) {
                                    supplyList = new ArrayList<>();
                                }
                                MineSupplyListPresenter.this.setSupplyList(value);
                            } else {
                                if (MineSupplyListPresenter.this.pageNum == 1) {
                                    showEmptyView();
                                } else {
                                    if (mView != null) {
                                        mView.refreshSupplyList();
                                    }
                                }
                            }
                        } else {
                            if (MineSupplyListPresenter.this.pageNum == 1) {
                                showEmptyView();
                            } else {
                                if (mView != null) {
                                    mView.refreshSupplyList();
                                }
                            }
                        }
                    }
                });
        // Tab counts are reloaded only together with page 1. The search title is what gets passed
        // to getTabNum here.
        if (this.pageNum == 1) {
            loadRedNumber(title);
        }
    }

    /**
     * Sends the argument to getTabNum and passes the five counts to the view in this order:
     * reject, unfinished, onshelf, offshelf and power. There is no onFail override, so on failure
     * the counts shown stay as they were.
     */
    public void loadRedNumber(String supplyState) {
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getTabNum(supplyState)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<TabNumBen>(AppConstants.RequestTag.GET_RED_NUMBER.tagName) {
                    @Override
                    public void onSuccess(TabNumBen value) {
                        if (mView != null) {
                            mView.updateSupplyFilter(value.reject, value.unfinished, value.onshelf, value.offshelf, value.power);
                        }
                    }
                });
    }

    /**
     * Asks the server for the user's qualification for the row's category. It only runs when
     * cateId is positive; otherwise no request is sent and no view callback happens. breedId is
     * added only when it is also positive; for example, cateId 12 with breedId 0 sends just cateId
     * 12.
     */
    public void checkQualification(MineSupplyListResponseDto supplyItem, String title) {
        if (supplyItem.getCateId() != null && supplyItem.getCateId() > 0) {
            Map<String, Object> map = new HashMap<>();
            map.put("cateId", supplyItem.getCateId());
            if (supplyItem.getBreedId() != null && supplyItem.getBreedId() > 0) {
                map.put("breedId", supplyItem.getBreedId());
            }
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                    .getUserQualificationByCateId(map)
                    .compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<UserQualificationByCateIdResponseDto>(AppConstants.RequestTag.CATEGORY_QULIFICATION_BY_CATEID.tagName) {
                        @Override
                        public void onSuccess(UserQualificationByCateIdResponseDto object) {
                            if (mView != null) {
                                mView.showQualification(object, supplyItem, title);
                            }
                        }

                        @Override
                        public void onFail(int code, String message) {
                            // On failure the view still gets a callback with a null qualification,
                            // so the flow waiting on it can go on.
                            if (mView != null) {
                                mView.showQualification((UserQualificationByCateIdResponseDto) null, supplyItem, title);
                            }
                        }
                    });
        }
    }

    /**
     * Called when adding weighting fails with code 716500, and takes that failure message. If the
     * user can still buy slots (maxBuy above 0), the view gets the data to offer a purchase;
     * otherwise the original message is shown as a toast.
     */
    public void checkVipSurplus(String message) {
        showLoading3(false, false);
        Map<String, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getUserId());
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .getUserVipSurplus(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<UserVipDaysBean>(AppConstants.RequestTag.GET_VIP_SURPLUS.tagName) {
                    @Override
                    public void onSuccess(UserVipDaysBean object) {
                        hideLoadingView();
                        if (object.getMaxBuy() > 0) {
                            if (mView != null) {
                                mView.showSupplyInfo(AppConstants.RequestTag.GET_VIP_SURPLUS.tagName, object);
                            }
                        } else {
                            UiUtil.showToast(message);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        hideLoadingView();
                    }
                });
    }

    /**
     * Rewrites the first button whose key matches either the weight-cancel or weight-add key,
     * ignoring case, to match the row's weighted flag. Callers must set weighted before calling.
     * With weighted 1 it becomes the cancel button, and its tips are moved into temporaryTips and
     * cleared. Any other value makes it the add button and restores the tips from temporaryTips.
     * The key is upper-cased each time, which the case-insensitive match allows for.
     */
    private void updatePowerButton(MineSupplyListResponseDto object) {
        List<MineSupplyListResponseDto.ButtonsBean> buttons = object.getButtons();
        int weighted = object.getWeighted();
        if (buttons != null && buttons.size() > 0) {
            for (MineSupplyListResponseDto.ButtonsBean bean : buttons) {
                if (bean.getKey().equalsIgnoreCase(MineSupplyListResponseDto.ButtonEnum.POWER_CANCEL.getValue())
                        || bean.getKey().equalsIgnoreCase(MineSupplyListResponseDto.ButtonEnum.POWER_ADD.getValue())) {
                    if (weighted == 1) {
                        bean.setKey(MineSupplyListResponseDto.ButtonEnum.POWER_CANCEL.getValue().toUpperCase());
                        bean.setTitle("取消加权");
                        bean.setTemporaryTips(bean.getTips());
                        bean.setTips("");
                    } else {
                        bean.setKey(MineSupplyListResponseDto.ButtonEnum.POWER_ADD.getValue().toUpperCase());
                        bean.setTitle("设置加权");
                        bean.setTips(bean.getTemporaryTips());
                    }
                    // Only one weighting button is expected per row, so the loop stops at the
                    // first match.
                    break;
                }
            }
        }
    }

    /**
     * Cancels weighting for one row and edits that same row object in place: weighted goes to 0
     * and power data comes from the response. The view then reflects the change without a list
     * reload, while the weighted count is decreased and the summary reloaded.
     */
    public void cancelPower(MineSupplyListResponseDto object) {
        showLoading3(false, true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .deleteSupplyPower(String.valueOf(object.getSupplyId()))
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<SupplySingleRefreshResponseBean>(AppConstants.RequestTag.DEL_PWOER.tagName) {

                    @Override
                    public void onSuccess(SupplySingleRefreshResponseBean o) {
                        hideLoadingView();
                        UiUtil.showToast(StringUtils.valueOf((Object) "取消成功"));
                        object.setWeighted(0);
                        object.setPower(o.getPower());
                        object.setPowerConfig(o.getPowerConfig());
                        updatePowerButton(object);
                        if (mView != null) {
                            mView.updateWeightedCount(false);
                            loadOtherInfo();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        hideLoadingView();
                        super.onFail(code, message);
                    }

                });
    }

    /**
     * Adds weighting for one row. On success it updates the row in place in the same way as
     * cancelPower, but with weighted set to 1 and the count increased. A null response only hides
     * the loader.
     */
    public void addPower(MineSupplyListResponseDto object) {
        showLoading3(false, true);
        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .setSupplyPower(String.valueOf(object.getSupplyId()))
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<SupplySingleRefreshResponseBean>(AppConstants.RequestTag.ADD_PWOER.tagName) {
                    @Override
                    public void onSuccess(SupplySingleRefreshResponseBean bean) {
                        hideLoadingView();
                        if (bean == null) return;
                        UiUtil.showToast(StringUtils.valueOf((Object) bean.getMessage()));
                        object.setWeighted(1);
                        object.setPower(bean.getPower());
                        object.setPowerConfig(bean.getPowerConfig());
                        updatePowerButton(object);
                        if (mView != null) {
                            mView.updateWeightedCount(true);
                            loadOtherInfo();
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        hideLoadingView();
                        // Codes 716416 and 716417 send the code and message to the view as status
                        // text. Code 716500 starts checkVipSurplus with the message. All other
                        // codes go to the base failure handler.
                        if (code == 716416 || code == 716417) {
                            if (mView != null) {
                                mView.showSupplyStatusText(code, message);
                            }
                            return;
                        }
                        if (code == 716500) {
                            checkVipSurplus(message);
                        } else {
                            super.onFail(code, message);
                        }
                    }
                });
    }

    /**
     * Handles a confirmed delete. A row that carries a simple supply DTO is treated as a local
     * draft: the stored draft is removed with no request and no change to the list. Otherwise the
     * supply is deleted on the server by ID, and on success the row is removed from the list. A
     * null row, or one with neither a DTO nor an ID, does nothing.
     */
    @Override
    public void onSupplyConfirmed(MineSupplyListResponseDto object, final String status) {
        if (object == null || (object.getSimpleSupplyResponseDto() == null && object.getSupplyId() == null)) {
            return;
        }
        if (object.getSimpleSupplyResponseDto() != null) {
            SupplyUtil.removeSupplyDraft(context);
        } else {
            showLoading3(false, true);
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                    .deleteSupply(String.valueOf(object.getSupplyId()))
                    .compose(RxSchedulers.requestTransformer())
                    .subscribe(new BaseHttpObserver<Object>(AppConstants.RequestTag.SUPPLY_OP_DELETE.tagName) {
                        @Override
                        public void onFail(int code, String message) {
                            super.onFail(code, message);
                            hideLoadingView();
                        }

                        @Override
                        public void onSuccess(Object value) {
                            hideLoadingView();
                            removeSupply(object, status);
                            UiUtil.showToast("删除成功");
                        }

                    });
        }
    }

    /**
     * Reads the saved draft and turns it into a list row, taking it from the server-side draft
     * when ServerConfig is enabled and from encrypted preferences otherwise. The preferences draft
     * is used only when it has a supply with a non-empty category name. The cast throws
     * ClassCastException if another type is stored under that key. Returns null when no draft
     * qualifies.
     */
    private MineSupplyListResponseDto loadDraftSupply(Context context) {
        MineSupplyListResponseDto draft = null;
        if (ServerConfig.isEnabled(context)) {
            SupplyBakupInfoBean serverDraft = SupplyUtil.getSupplyDraft(context);
            if (serverDraft != null) {
                draft = serverDraft.toMySupplyBean();
            }
        } else {
            Object object = PrefsUtils2.getEncrypted(context, "supplyInfo");
            if (object != null) {
                SupplyInfo serverDraft = (SupplyInfo) object;
                if (serverDraft.getSupply() != null && !TextUtils.isEmpty(serverDraft.getSupply().getCateName()))
                    draft = serverDraft.toMySupplyItemBean();
            }
        }
        return draft;
    }

    /**
     * Page 1 clears the old list and adopts the response list. Later pages are appended, so page 1
     * with 10 rows followed by page 2 with 4 rows leaves 14 rows, and the view is always handed
     * the whole accumulated list.
     */
    private void setSupplyList(List<MineSupplyListResponseDto> supplyList1) {
        if (pageNum == 1) {
            supplyList.clear();
            supplyList = supplyList1;
        } else {
            supplyList.addAll(supplyList1);
        }
        if (mView != null) {
            mView.showEmpty();
            mView.showSupplyList(supplyList);
        }
    }

    /**
     * Copies the price of the first entry in results onto the row, when that entry exists, and
     * then tells the view to remove that row. A null row returns before anything else happens.
     */
    private void applyPrice(MineSupplyListResponseDto mineSupplyResponseDTO, List<SupplyPriceDTO> results, SupplyRefreshResBean checkResult) {
        if (mineSupplyResponseDTO == null) {
            return;
        }
        if (results != null && results.size() > 0) {
            SupplyPriceDTO priceDTO = results.get(0);
            if (priceDTO != null) {
                mineSupplyResponseDTO.setPrice(priceDTO.getPrice());
            }
        }

        if (mView != null) {
            mView.removeSupplyItem(mineSupplyResponseDTO);
        }
    }

    /**
     * Passes both loader flags to the view only when one is attached. Most actions pass (false,
     * true); buyWeight and checkVipSurplus pass (false, false).
     */
    private void showLoading3(boolean isOnlyMe, boolean isOpaque) {
        if (mView != null) {
            mView.showLoading(isOnlyMe, isOpaque);
        }
    }

}
