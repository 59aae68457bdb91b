/*
 * Shows one category of the user's collected chat messages (text, image or video, chosen by a
 * serialized argument) in a paged, pull-to-refresh list, and lets the user open, copy, forward or
 * delete them. Pull-down and pull-up both go through loadCollections, which fills the adapter and
 * switches the empty view. The shared pageNo field tracks the last page requested. Edit mode, set
 * through setEditMode, turns row taps into check toggles and enables the bottom share and delete
 * bars while something is checked. Forwarding opens a picker with request code 1000, and
 * onActivityResult sends either the checked items or the long-pressed one.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.activity.IMCollectionActivity;
import com.meldetra.huinongbao.chat.activity.IMCollectionDetailsActivity;
import com.meldetra.huinongbao.chat.activity.IMForwardingToActivity;
import com.meldetra.huinongbao.chat.adapter2.IMCollectionAdapter;
import com.meldetra.huinongbao.chat.model.bean.IMCollectBean;
import com.meldetra.huinongbao.chat.model.bean.IMPagingBaseBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchMessagePictureActivity;
import com.meldetra.huinongbao.chat.uikit.session.activity.WatchVideoActivity;
import com.meldetra.huinongbao.chat.uikit.session.helper.MessageHelper;
import com.meldetra.huinongbao.chat.kit.common.util.log.AppLog;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.LogoutEvent;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.PopHorizontalMenu;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Needs arguments built by createArguments before its view is created, because collectionType is
 * used without a null check when loading and when cancelling requests.
 */
public class IMCollectionFragment extends BaseFragment {

    @BindView(R.id.rl_collection)
    RecyclerView rlCollection;
    @BindView(R.id.swipe_refresh_layout)
    HnSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.no_data_icon)
    ImageView noDataIcon;
    @BindView(R.id.no_data_tip_one)
    TextView noDataTipOne;
    @BindView(R.id.no_data_tip_two)
    TextView noDataTipTwo;
    @BindView(R.id.btn_no_data)
    TextView btnNoData;
    @BindView(R.id.lay_no_data)
    LinearLayout layNoData;
    @BindView(R.id.tv_imShare)
    TextView tvImShare;
    @BindView(R.id.fl_imShare)
    FrameLayout flImShare;
    @BindView(R.id.tv_imDelete)
    TextView tvImDelete;
    @BindView(R.id.fl_imDelete)
    FrameLayout flImDelete;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_editLayout)
    LinearLayout llEditLayout;
    /**
     * Returned by ButterKnife.bind and set to null after unbinding, so onDestroyView never unbinds
     * twice.
     */
    private Unbinder unbinder;

    IMCollectionAdapter adapter;
    /**
     * True while rows act as checkboxes. It is changed only through setEditMode, which also
     * switches the adapter check mode and the bottom bar.
     */
    public boolean editMode;
    private IMCollectionActivity.CollectionType collectionType;
    /**
     * Sent with every page request. Together with the server's totalPage it decides whether
     * pull-up stays enabled.
     */
    private final int pageSize = 20;
    /**
     * The last page requested, not the last page received: pull-up increments it before loading,
     * and a failed later page can roll it back.
     */
    private int pageNo = 1;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the container is not used to resolve the root's layout
        // params.
        rootView = inflater.inflate(R.layout.fragment_im_collection_list, null);
        // Binding must happen before initView, which configures the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        //事件
        EventBusHelper.register(this);
        // Order matters: collectionType must be read before initData starts the refresh, whose
        // listener calls loadCollections with it.
        getArgumentsData();
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //取消注册
        EventBusHelper.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Cancels in-flight requests by the same tags they were subscribed with. The list tag
        // carries the type code, so each tab's fragment cancels only its own load.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_COLLECTE_DELETE_MSG.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_COLLECTE_MSG.tagName + collectionType.getCode());
    }

    private void getArgumentsData() {
        // When the argument is absent, collectionType keeps its current value, which is null on a
        // fresh fragment.
        if (getArguments() != null && getArguments().getSerializable("IM_COLLECTION_TYPE") != null) {
            collectionType = (IMCollectionActivity.CollectionType) getArguments().getSerializable("IM_COLLECTION_TYPE");
        }
    }

    private void initDrawable() {
        Drawable drawableShare = getResources().getDrawable(R.drawable.title_share);
        // Compound drawables need explicit bounds. Each icon is a 17dp square placed left of its
        // label.
        drawableShare.setBounds(0, 0, UiUtil.dp2px(17.0F), UiUtil.dp2px(17.0F));
        tvImShare.setCompoundDrawables(drawableShare, null, null, null);
        Drawable drawableDelte = getResources().getDrawable(R.drawable.clear_icon);
        drawableDelte.setBounds(0, 0, UiUtil.dp2px(17.0F), UiUtil.dp2px(17.0F));
        tvImDelete.setCompoundDrawables(drawableDelte, null, null, null);
    }

    private void initData() {
        // Called after initView, so the refresh listener that loads page 1 is already in place.
        swipeRefreshLayout.autoRefresh();
    }

    @OnClick({R.id.fl_imShare, R.id.fl_imDelete})
    public void onViewClicked(View view) {
        // Joins the ids of every checked item with commas. For example, checked ids 5 and 8 give
        // "5,8" once the trailing comma is removed.
        if (adapter != null && adapter.getDataSize() > 0) {
            StringBuffer buffer = new StringBuffer();
            for (IMCollectBean bean : adapter.getData()) {
                if (bean.isChecked()) {
                    buffer.append(bean.getId() + ",");
                }
            }
            if (buffer.length() > 0) {
                buffer.delete(buffer.length() - 1, buffer.length());//删除末尾的逗号
                selectedIds = buffer.toString();
                AppLog.log("fl_imDelete", selectedIds);
            }
        }
        switch (view.getId()) {
            case R.id.fl_imShare: //转发
                if (!StringUtils.isEmpty(selectedIds)) {
                    // Forwarding requires an advanced certification, otherwise a dialog asks the
                    // user to verify. The chosen target comes back in onActivityResult under
                    // request code 1000.
                    if (CertificationHelper.getInstance().hasAnyAdvancedCertification()) {
                        startActivityForResult(IMForwardingToActivity.buildIntent(getActivity()), 1000);
                    } else {
                        CertificationHelper.getInstance().showAdvanceCertDialog(R.string.publish_msg_so_need_to_verify);
                    }
                } else {
                    ToastUtils.show(getActivity(), "最少选择一条");
                }
                break;
            case R.id.fl_imDelete: //删除
                if (!StringUtils.isEmpty(selectedIds)) {
                    // All selected ids go out in one batch request.
                    deleteCollections(selectedIds);
                } else {
                    ToastUtils.show(getActivity(), "最少选择一条");
                }
                break;
        }
    }

    /**
     * Comma-joined ids of the checked items, written by onViewClicked and passed to the batch
     * delete.
     */
    String selectedIds;

    /**
     * Requests one page for the current type. The parameter shadows the field, so the failure
     * callback can compare the page it asked for with the field's current value.
     */
    private void loadCollections(int pageNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getHnUserId());
        // Maps the tab type to the server's message type code: text 0, image 1, video 9. The same
        // codes drive the child-click and long-press branches below.
        switch (collectionType) {
            case COLLECTION_TEXT:
                map.put("type", 0);//type：收藏的文字聊天信息
                break;
            case COLLECTION_IMAGE://收藏的图片消息
                map.put("type", 1);
                break;
            case COLLECTION_VIDEO://收藏的视频消息
                map.put("type", 9);
                break;
        }
        map.put("pageNo", pageNo);
        map.put("pageSize", IMCollectionFragment.this.pageSize);

        // Runs on the request pool and delivers on the main thread, so the callbacks may touch
        // views. The tag includes the type code so onDestroyView can cancel this load.
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .listCollects(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMPagingBaseBean<IMCollectBean>>(AppConstants.RequestTag.IM_COLLECTE_MSG.tagName + collectionType.getCode()) {
                    @Override
                    public void onSuccess(IMPagingBaseBean<IMCollectBean> result) {
                        if (null != result) {
                            // Page 1 replaces the whole list or shows the empty view. Later pages
                            // append in place and stop the load-more spinner.
                            if (result.getPageNo() == 1) {
                                if (result.getDatas() != null && result.getDatas().size() > 0) {
                                    swipeRefreshLayout.setRefreshing(false);
                                    showEmptyView(false);
                                    adapter.setNewData(result.getDatas());
                                } else {
                                    swipeRefreshLayout.setRefreshing(false);
                                    showEmptyView(true);
                                }
                            } else {
                                swipeRefreshLayout.setLoadMore(false);
                                if (result.getDatas() != null) {
                                    // Appends directly to the adapter's backing list and then
                                    // redraws every row.
                                    adapter.getData().addAll(result.getDatas());
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            // Example: with totalPage 3, page 3 disables pull-up while page 2
                            // keeps it on. An empty first page reporting totalPage 0 also disables
                            // it.
                            if (result.getPageNo() >= result.getTotalPage()) {
                                swipeRefreshLayout.setHasMoreData(false);
                            } else {
                                swipeRefreshLayout.setHasMoreData(true);
                            }
                        } else {
                            // A null body is treated as an empty list, whichever page was asked
                            // for.
                            showEmptyView(true);
                        }
                        // Re-checks the bottom buttons because the list contents may have changed
                        // while in edit mode.
                        refreshSelectionState();
                    }

                    @Override
                    public void onFail(int status, String error) {
                        super.onFail(status, error);
                        swipeRefreshLayout.setRefreshing(false);
                        swipeRefreshLayout.setLoadMore(false);
                        // A failed first page shows the empty view. A failed later page rolls the
                        // field back only if no newer request has moved it. For example, page 3
                        // fails while pageNo is still 3, so pageNo becomes 2 and the next pull-up
                        // asks for page 3 again.
                        if (pageNo == 1) {
                            showEmptyView(true);
                        } else if (IMCollectionFragment.this.pageNo == pageNo) {
                            IMCollectionFragment.this.pageNo = pageNo - 1;
                        }
                        refreshSelectionState();
                    }
                });
    }

    /**
     * Sends a comma-separated id string to the batch remove endpoint. Multi-select passes several
     * ids and the long-press delete passes one.
     */
    private void deleteCollections(String ids) {
        if (StringUtils.isEmpty(ids)) {
            ToastUtils.show(getActivity(), "删除失败");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("hnUserId", HnUserInfoManager.getHnUserId());
        map.put("ids", ids);
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .batchRemoveCollects(map).subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_COLLECTE_DELETE_MSG.tagName) {

                    @Override
                    public void onFail(int status, String error) {
                        super.onFail(status, error);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // On success it greys out the action buttons and posts a LogoutEvent. This
                        // fragment's RefreshIMCollection subscriber receives that event and
                        // reloads page 1.
                        setActionButtonsEnabled(false);
                        ToastUtils.show(getActivity(), "删除成功");
                        EventBusHelper.post(new LogoutEvent());
                    }
                });
    }

    private void initView() {
        initDrawable();
        // Both directions are enabled. The listener updates pageNo before each load.
        swipeRefreshLayout.setPullDownRefreshEnable(true);
        swipeRefreshLayout.setPushUpLoadMoreEnable(true);
        swipeRefreshLayout.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onPullDownToRefresh() {
                pageNo = 1;
                loadCollections(pageNo);
            }

            @Override
            public void onPullUpToLoadMore() {
                // Incremented before the request. The failure path in loadCollections undoes this
                // if the page fails.
                pageNo++;
                loadCollections(pageNo);
            }
        });
        rlCollection.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new IMCollectionAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<IMCollectBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<IMCollectBean, ? extends BaseViewHolder2> baseAdapter, View view, int position) {
                // Guards against stale positions. An item that resolves to null is also ignored
                // below.
                if (baseAdapter == null || baseAdapter.getDataSize() < position) {
                    return;
                }

                final IMCollectBean item = baseAdapter.getItem(position);
                if (item == null) {
                    return;
                }

                // In edit mode a tap toggles the check. Checking enables the buttons at once,
                // while unchecking rescans the list, since other items may still be checked.
                if (editMode) {
                    boolean checked = !item.isChecked();
                    item.setChecked(checked);
                    adapter.notifyItemChanged(position);
                    if (checked) {
                        setActionButtonsEnabled(checked);
                    } else {
                        // 取消选中，需根据是否有选中项更新按钮状态
                        refreshSelectionState();
                    }
                } else {
                    // Outside edit mode a tap opens the detail screen for the item.
                    startActivity(IMCollectionDetailsActivity.buildIntent(getActivity(), item));
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<IMCollectBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<IMCollectBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // Only the media frame of a row reacts. The item's content field holds the
                // attachment JSON.
                if (view.getId() == R.id.fl_imImageLayout) {
                    IMCollectBean bean = adapter.getData().get(position);
                    if (bean != null) {
                        switch (bean.getType()) {
                            case 1: //1：收藏的图片消息 打开图片
                                // Rebuilds an image message from the stored attachment JSON and an
                                // account made of ServerUrls.hnwKey plus the sender user id, so
                                // the standard picture viewer can show it. The isCollection local
                                // extension marks the message as coming from this list.
                                ImageAttachment imageAttachment = JsonUtil.fromJson(StringUtils.toSafeString(bean.getContent()), ImageAttachment.class);
                                if (imageAttachment != null) {
                                    IMMessage message = MessageHelper.getInstance().createImageMessage(ServerUrls.hnwKey + bean.getSenderUserId(), imageAttachment);
                                    if (message != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("isCollection", true);
                                        message.setLocalExtension(map);
                                        WatchMessagePictureActivity.start(getActivity(), message);
                                    }
                                }
                                break;
                            case 9://收藏的视频消息 打开视频
                                // Same steps as the image case, but for a video attachment opened
                                // in the video player.
                                VideoAttachment videoAttachment = JsonUtil.fromJson(StringUtils.toSafeString(bean.getContent()), VideoAttachment.class);
                                if (videoAttachment != null) {
                                    IMMessage messagev = MessageHelper.getInstance().createVideoMessage(ServerUrls.hnwKey + bean.getSenderUserId(), videoAttachment);
                                    if (messagev != null) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("isCollection", true);
                                        messagev.setLocalExtension(map);
                                        WatchVideoActivity.start(getActivity(), messagev);
                                    }
                                }
                                break;
                        }
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter2.OnItemLongClickListener2<IMCollectBean>() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter2<IMCollectBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                // In edit mode a long press is consumed and does nothing else.
                if (editMode) {
                    return true;
                }

                // set the long pressed bean:
                longPressedBean = adapter.getItem(position);

                // The menu is created once and reused. Its handler reads longPressedBean at click
                // time, so it always acts on the row pressed last, and onActivityResult uses the
                // same field when forwarding.
                if (popMenu == null) {
                    popMenu = new PopHorizontalMenu(getActivity());
                    popMenu.setOnMenuItemClick(new PopHorizontalMenu.OnMenuItemClick() {
                        @Override
                        public void onItemClick(int position, String menuName) {
                            popMenu.dismiss();
                            // Dispatch is by label text, so these cases must match the labels
                            // added to menuList below.
                            switch (menuName) { //菜单分别为：复制、转发、删除、多选
                                case "复制": //text时才显示
                                    // Copies the item's raw content to the clipboard. This entry
                                    // is offered only for text items.
                                    if (!StringUtils.isEmpty(longPressedBean.getContent())) {
                                        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                        ClipData clip = ClipData.newPlainText("", longPressedBean.getContent());
                                        clipboard.setPrimaryClip(clip);
                                        UiUtil.showToast("已复制到剪切板");
                                    }
                                    break;
                                case "转发":
                                    if (CertificationHelper.getInstance().hasAnyAdvancedCertification()) {
                                        // 转发
                                        startActivityForResult(IMForwardingToActivity.buildIntent(getActivity()), 1000);
                                    } else {
                                        CertificationHelper.getInstance().showAdvanceCertDialog(R.string.publish_msg_so_need_to_verify);
                                    }
                                    break;
                                case "删除":
                                    // A single-item delete reuses the batch call with one id.
                                    deleteCollections("" + longPressedBean.getId());
                                    break;
                                // Multi-select is handed to the host activity's toggleEditMode.
                                // This cast assumes the host is an IMCollectionActivity.
                                case "多选":
                                    ((IMCollectionActivity) getActivity()).toggleEditMode();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                }

                List<String> menuList = new ArrayList<>();
                // The menu is rebuilt on every press: text items (type 0) get the copy entry
                // first, then forward, delete and multi-select follow.
                if (adapter.getData().get(position).getType() == 0) {
                    menuList.add("复制");
                }
                menuList.add("转发");
                menuList.add("删除");
                menuList.add("多选");
                popMenu.setNewData(menuList);

                // Anchored to the pressed row with a 15dp offset. Returning true consumes the
                // press so no click follows.
                popMenu.showPopHorizontalMenu(view, UiUtil.dp2px(15.0F));
                return true;
            }
        });
        // Check changes reported by the adapter follow the same rule as row taps.
        adapter.setCheckListener(new IMCollectionAdapter.OnItemCheckListener() {
            @Override
            public void onCheckChange(boolean checked) {
                if (checked) {
                    setActionButtonsEnabled(checked);
                } else {
                    refreshSelectionState();
                }
            }
        });

        rlCollection.setAdapter(adapter);
    }

    /**
     * When disabled, both buttons drop to 60% opacity and stop taking clicks. When enabled, they
     * return to full opacity and become clickable.
     */
    private void setActionButtonsEnabled(boolean enabled) {
        if (enabled) {
            flImDelete.setAlpha(1f);
            flImShare.setAlpha(1f);
        } else {
            flImDelete.setAlpha(0.6f);
            flImShare.setAlpha(0.6f);
        }
        flImDelete.setClickable(enabled);
        flImShare.setClickable(enabled);
    }

    /**
     * 编辑模式下没有选中项时禁用底部按钮。
     */
    public void refreshSelectionState() {
        // Outside edit mode the bottom bar is hidden, so nothing is done here. This method only
        // ever disables the buttons; enabling happens where an item becomes checked.
        if (!editMode) {
            return;
        }
        boolean hasSelection = false;
        if (adapter != null && adapter.getDataSize() > 0) {
            for (IMCollectBean bean : adapter.getData()) {
                if (bean.isChecked()) {
                    hasSelection = true;
                    break;
                }
            }
        }
        if (!hasSelection) {
            setActionButtonsEnabled(false);
        }
    }

    private void showEmptyView(boolean show) {
        // Switches between the no-data layout and the list content. The tip texts are reset only
        // when the empty view is shown.
        layNoData.setVisibility(show ? View.VISIBLE : View.GONE);
        llContent.setVisibility(show ? View.GONE : View.VISIBLE);
        if (show) {
            noDataTipOne.setText("暂时没有收藏记录哦");
            noDataTipTwo.setText("");
            btnNoData.setText("");
            btnNoData.setVisibility(View.GONE);
        }
    }

    PopHorizontalMenu popMenu;
    IMCollectBean longPressedBean;

    /**
     * Reloads from page 1 on every LogoutEvent, including those this fragment posts after a
     * delete. It is registered in onCreateView and unregistered in onDestroyView.
     */
    @Subscribe
    public void RefreshIMCollection(LogoutEvent event) {//刷新数据
        pageNo = 1;
        loadCollections(pageNo);
    }

    /**
     * 转发
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 comes from both the share button and the long-press forward entry.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            if (data != null) {
                // The returned id has ServerUrls.hnwKey stripped. If nothing is left after that,
                // the unsupported-type toast is shown.
                String newForwarding_HNUserSDId = StringUtils.toSafeString(data.getStringExtra("Forwarding_hnUserID")).replace(ServerUrls.hnwKey, "");
                if (!StringUtils.isEmpty(newForwarding_HNUserSDId)) {
                    // In edit mode with data, every checked item is forwarded and the method
                    // returns. Otherwise the long-pressed item is forwarded if one was recorded,
                    // and a failure toast is shown if not.
                    if (editMode) {
                        if (adapter != null && adapter.getDataSize() > 0) {
                            for (IMCollectBean bean : adapter.getData()) {
                                if (bean.isChecked()) {
                                    MessageHelper.getInstance().forwardCollectedMessage(getActivity(), newForwarding_HNUserSDId, bean);
                                }
                            }
                            return;
                        }
                    }
                    if (!editMode && longPressedBean != null) {
                        MessageHelper.getInstance().forwardCollectedMessage(getActivity(), newForwarding_HNUserSDId, longPressedBean);
                    } else {
                        UiUtil.showToast("转发失败", 0);
                    }
                } else {
                    UiUtil.showToast("该类型不支持转发", 0);
                }
            }
        }
    }

    public void setEditMode(boolean editMode) {
        // A hidden fragment ignores the call, so only the visible tab changes mode.
        if (isHidden()) {
            return;
        }
        this.editMode = editMode;
        // Needs initView to have run, since the adapter and llEditLayout are set up there.
        adapter.setCheckMode(editMode);
        if (editMode) {
            llEditLayout.setVisibility(View.VISIBLE);
        } else {
            llEditLayout.setVisibility(View.GONE);
        }
        // Disables the buttons on entering edit mode while nothing is checked yet.
        refreshSelectionState();
    }


    /**
     * Builds the bundle that getArgumentsData reads. The key must match the one used there.
     */
    public static Bundle createArguments(IMCollectionActivity.CollectionType collectionType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("IM_COLLECTION_TYPE", collectionType);
        return bundle;
    }
}
