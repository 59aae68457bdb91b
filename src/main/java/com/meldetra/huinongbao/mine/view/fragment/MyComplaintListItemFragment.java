/*
 * Shows one paged list of complaints for a buyer or seller, filtered by a status equal to its tab
 * index, with 0 meaning no filter. The view setup builds the adapter, empty view and listeners,
 * then initData requests page one. Load-more asks for the page after pageNumber, and pageNumber
 * only moves when a page arrives. Pull-down reloads page one and posts a MyAppealEvent, and
 * opening an unread item posts one carrying that item; refreshAppealStatus then clears that item's
 * unread flag in the list. A FinishEvent restarts the list from page one.
 */
package com.meldetra.huinongbao.mine.view.fragment;

import com.dalvetro.widget.misc.DividerBuilder;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FinishEvent;
import com.meldetra.huinongbao.event.MyAppealEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.mine.activity.ComplaintDetailActivity;
import com.meldetra.huinongbao.mine.model.bean.AppealStatusBean;
import com.meldetra.huinongbao.mine.model.bean.MyAppealResponseBean;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.helper.AppealHelper;
import com.meldetra.huinongbao.adapter.ComplaintAdapter;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.refresh.HnSwipeRefreshLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class MyComplaintListItemFragment extends BaseFragment {
  public static final String TAG = "MyComplaintListItemFragment";

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.swp)
  HnSwipeRefreshLayout swp;

  private static final String KEY_TYPE = "TYPE";
  private static final String KEY_STATUS = "STATUS";

  private int appealType; // 1:买家 2:卖家
  private int status; // tab 序号, 0 表示全部

  private Unbinder unbinder;

  /**
   * Recreated with every view creation, so paging state from the previous view is replaced.
   */
  private ComplaintAdapter adapter;
  private AppealStatusBean appealStatus;
  /**
   * Last page loaded successfully; starts at 1 and is reset to 1 by initData.
   */
  private int pageNumber = 1;

  private void readArguments() {
    Bundle arguments = getArguments();

    if (arguments != null) {
      appealType = arguments.getInt(KEY_TYPE);
      status = arguments.getInt(KEY_STATUS);
    }
  }

  private void initViews() {
    FragmentActivity activity = getActivity();
    recyclerView.setLayoutManager(new LinearLayoutManager(activity));

    RecyclerView.ItemDecoration itemDecoration = DividerBuilder.with(activity)
        .color(Color.parseColor("#f7f7f7"))
        .size(UiUtil.dpToPx(14.0F))
        .hideLastDivider()
        .build();
    // rootView and its RecyclerView survive view recreation, so the divider is only added when
    // none is present; otherwise a new one would stack up on each creation.
    if (recyclerView.getItemDecorationCount() == 0) {
      recyclerView.addItemDecoration(itemDecoration);
    }

    adapter = new ComplaintAdapter(getActivity(), appealType, status);
    recyclerView.setAdapter(adapter);

    View view = LayoutInflater.from(activity)
        .inflate(R.layout.no_data_manage_layout, recyclerView, false);
    // Match-parent layout params let the empty view fill the list area instead of wrapping its
    // content.
    view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
    adapter.setEmptyView(view);

    swp.setOnRefreshListener(new HnSwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onPullDownToRefresh() {
        // The spinner is stopped at once; the reload below runs without it.
        swp.setRefreshing(false);
        initData();
        // The parent's onAppealChanged also receives this event and may refresh the tab red dots.
        EventBusHelper.post(new MyAppealEvent());
      }

      @Override
      public void onPullUpToLoadMore() {
      }
    });

    adapter.setEnableLoadMore(true);
    adapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        // Requests the page after the last successful one, so after a failed load-more the same
        // page is asked for again.
        loadPage(pageNumber + 1);
      }
    }, recyclerView);

    adapter.setOnItemClickListener(
        new BaseQuickAdapter2.OnItemClickListener2<MyAppealResponseBean>() {

          @Override
          public void onItemClick(BaseQuickAdapter2<MyAppealResponseBean, ? extends BaseViewHolder2> adapter,
              View view, int position) {
            MyAppealResponseBean appealBean = adapter.getItem(position);
            if (appealBean != null) {
              long appealPublishId = appealBean.hnUserId;
              // isSelf needs a nonzero publisher id equal to the logged-in user id parsed as a
              // long; an id of 0 is never treated as self.
              boolean isSelf = appealPublishId != 0
                  && appealPublishId == StringUtils.toLong(HnUserInfoManager.getUserId());
              if (appealBean.isNew == 1) { //消除红点
                // The list fragments' refreshAppealStatus clears this item's flag; the parent
                // ignores events that carry an appeal.
                EventBusHelper.post(new MyAppealEvent(appealBean));
              }
              startActivity(ComplaintDetailActivity.createIntent(getActivity(),
                  appealBean.id, null, isSelf
              ));
            }
          }
        });

    adapter.setOnItemChildClickListener(
        new BaseQuickAdapter2.OnItemChildClickListener2<MyAppealResponseBean>() {
          @Override
          public void onItemChildClick(
              BaseQuickAdapter2<MyAppealResponseBean, ? extends BaseViewHolder2> adapter,
              View view, int position) {
            MyAppealResponseBean appealBean = adapter.getItem(position);

            int id = view.getId();
            if (id == R.id.btn_cancel && appealBean != null) {
              // Only the cancel button reacts; the cast requires the host activity to be a
              // BaseActivity.
              AppealHelper.showCancelAppealDialog((BaseActivity) getActivity(), appealBean.id,
                  appealBean.type);
            }
          }
        });
    swp.resetState();
  }

  private boolean isActivityGone() {
    Activity activity = getActivity();
    return activity == null || activity.isFinishing();
  }

  public static MyComplaintListItemFragment newInstance(int type, int status) {
    LogUtils.d(TAG, "type: " + type + ", status: " + status);
    MyComplaintListItemFragment itemFragment = new MyComplaintListItemFragment();
    Bundle bundle = new Bundle();
    bundle.putInt(KEY_TYPE, type);
    bundle.putInt(KEY_STATUS, status);
    itemFragment.setArguments(bundle);
    return itemFragment;
  }

  private void loadPage(int page) {
    // Example: tab 2 sends status 2, while tab 0 sends a null status.
    Integer statusFilter = status == 0 ? null : status;  //全部 tab 不传 status
    createPageRequest(page, statusFilter)
        .compose(RxSchedulers.applySchedulers())
        .subscribe(new BaseHttpObserver<BasePageBean<MyAppealResponseBean>>(
            AppConstants.RequestTag.APPEAL_OFFER_LIST.tagName) {

          @Override
          public void onFail(int errorNo, String message) {
            super.onFail(errorNo, message);
            if (!isActivityGone()) {
              hideLoading();
              // Failure leaves pageNumber unchanged and the current rows in place.
              adapter.loadMoreFail();
            }
          }

          @Override
          public void onSuccess(BasePageBean<MyAppealResponseBean> data) {
            if (adapter == null) {
              return;
            }
            if (!isActivityGone()) {
              hideLoading();
              if (data != null) {
                // Page 1 replaces all rows, which is how a refresh drops old ones; later pages are
                // appended when they carry a list.
                if (page == 1) {
                  adapter.setNewData(data.list);
                } else {
                  if (data.list != null) {
                    adapter.addData(data.list);
                  }
                }
                // pageNumber only advances here, after a page has arrived.
                pageNumber = page;
                // The last page ends load-more; otherwise load-more stays enabled for the next
                // page.
                if (data.isLastPageByPages()) {
                  adapter.loadMoreEnd();
                } else {
                  adapter.loadMoreComplete();
                }
              } else {
                // A null body keeps the old rows and shows a server error toast.
                UiUtil.showToast(R.string.server_error_tip);
              }
            }
          }
        });
  }

  public void initData() {
    pageNumber = 1;
    loadPage(pageNumber);
  }

  @Subscribe
  public void onApplealNumChanged(FinishEvent finishEvent) {
    // Both this fragment and the parent react to FinishEvent, and the parent also calls initData
    // on each list.
    initData();
  }

  @Override
  @Nullable
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // The view is inflated once and reused; a reused view is detached from its old parent before
    // returning.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.activity_common_list, null);
    } else if (rootView.getParent() != null) {
      ((ViewGroup) rootView.getParent()).removeView(rootView);
    }
    unbinder = ButterKnife.bind(this, rootView);

    // Arguments must be read before initViews, since the adapter takes appealType and status.
    readArguments();
    initViews();
    initData();

    EventBusHelper.register(this);
    return rootView;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    EventBusHelper.unregister(this);
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  @Subscribe
  public void refreshAppealStatus(MyAppealEvent errorNumberEvent) {
    // Finds the first row with the event's id that is still marked new, clears its flag and
    // redraws the list; an event without an appeal, or an empty list, changes nothing.
    List<MyAppealResponseBean> appealBeans = adapter.getData();
    if (errorNumberEvent.appeal == null || appealBeans == null || appealBeans.size() <= 0) {
      return;
    }
    for (MyAppealResponseBean appealResponseBean : appealBeans) {
      if ((appealResponseBean.id == errorNumberEvent.appeal.id) && (
          appealResponseBean.isNew == 1)) {
        appealResponseBean.isNew = 0;
        if (adapter != null) {
          adapter.notifyDataSetChanged();
        }
        break;
      }
    }
  }

  private Observable<BaseHttpResult<BasePageBean<MyAppealResponseBean>>>
  createPageRequest(int page, Integer status) {
    MineNewApiService service = RequestManager.getInstance()
        .createRequestService(MineNewApiService.class);
    Map<String, Object> reqData = new HashMap<>();
    // Asks for pages of 10; status is put even when null, which is the all tab.
    reqData.put("pageNumber", page);
    reqData.put("pageSize", 10);
    reqData.put("status", status);
    // appealType 1 loads submitted appeals; any other value loads accepted ones.
    if (appealType == 1) { //买家
      return service.getSubmitAppealList(reqData);
    }
    //卖家
    return service.getAcceptAppealList(reqData);
  }
}
