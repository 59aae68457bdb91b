/*
 * Shows a paged list of the users who liked one item. The item id and a search type arrive as
 * fragment arguments, and requestLikes fetches ten entries per page on the request thread pool and
 * delivers them on the main thread. LikeAdapter renders each entry with avatar, name and time. The
 * first page replaces likeList, while later pages come through loadNextPage and are appended to
 * it; pageNum and hasMore are the paging state that onSuccess and loadNextPage share. An empty
 * first page swaps the list for the no-data layout, and tapping an avatar or a name opens that
 * user's moments page.
 */
package com.meldetra.huinongbao.moments.view.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.BasePageBean;
import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.model.bean.LikeItemBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.view.widget.WrapContentLinearLayoutManager;
import com.meldetra.huinongbao.widget.HnErrorLayout;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LikeListFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.rv_moments_list)
    RecyclerView recyclerView;
    @BindView(R.id.hl_error_data)
    HnErrorLayout tvNoData;
    private Unbinder unbinder;
    /**
     * Created in initView, so it is null until onViewCreated has run.
     */
    public LikeAdapter likeAdapter;
    //点赞列表
    List<LikeItemBean> likeList = new ArrayList<>();
    /**
     * Page asked for by the next load-more request; only loadNextPage advances it. A first-page
     * request sends 1 directly and leaves this field as it is.
     */
    private long pageNum = 1;
    //判断是否有更多数据
    private boolean hasMore = false;
    /**
     * Time of the last accepted load-more, which loadNextPage uses to drop calls that come within
     * 500 ms of it.
     */
    private long lastLoadTimeMillis = 0L;
    private String targetId;
    /**
     * Read from the "searchType" argument, defaulting to 1, and sent as the "type" request
     * parameter.
     */
    private int searchType;
    ScrollView scrollView;
    AnimationDrawable animationDrawable;

    private void initView() {
        // Looked up in the hosting activity's layout rather than in the fragment's own view, so it
        // is null when the activity has no view with that id.
        scrollView = (ScrollView) getActivity().findViewById(R.id.moment_scrollview);
        // Turned off so the list does not scroll on its own inside the enclosing scroll view.
        recyclerView.setNestedScrollingEnabled(false);
        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        likeAdapter = new LikeAdapter();

        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(likeAdapter);

        // Sets the message the no-data layout shows when the first page comes back with no likes.
        tvNoData.setDataHnErrorLayout(HnErrorLayout.ErrorLayoutTypeEnum.ERROR_TYPE_NO_DATA, "", "当前暂无点赞");
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_monment_list, container, false);
        // Binds recyclerView and tvNoData through the generated view binding; the returned
        // Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // Cancels requests registered under the GET_LIKE tag, which is the same tag the observer
        // in requestLikes is created with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_LIKE.tagName);
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the request below, because the request callbacks use likeAdapter and the
        // bound views.
        initView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            targetId = bundle.getString("id");
            searchType = bundle.getInt("searchType", 1);
            // Without an id no request is made, so the list stays empty and hasMore stays false.
            if (!TextUtils.isEmpty(targetId)) {
                requestLikes(targetId, false);
            }
        }

        // The listener body is empty, so reaching the end of the list requests nothing here;
        // further pages come only through loadNextPage.
        likeAdapter.setOnLoadMoreListener(new BaseQuickAdapter2.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);

    }

    /**
     * Requests the next page only when the last response was a full page and more than 500 ms have
     * passed since the previous accepted call. For example, calls at 1000 ms and 1300 ms give one
     * request, and a third call at 1600 ms gives another. pageNum is advanced before the request,
     * so the first load-more asks for page 2.
     */
    public void loadNextPage() {
        if (hasMore) {
            long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
            if (currentTimeMillis - lastLoadTimeMillis > 500L) {
                lastLoadTimeMillis = currentTimeMillis;
                pageNum++;
                requestLikes(targetId, true);
            }
        }
    }

    /**
     * Builds the query: the id when it is non-empty, pageSize 10, type from searchType, and
     * pageNum from the field for load-more or 1 otherwise. isLoadMore is unboxed in the checks, so
     * it must not be null.
     */
    public void requestLikes(String targetId, final Boolean isLoadMore) {
        MomentNewApiService momentNewApiService = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(targetId)) {
            params.put("id", targetId);
        }
        // This 10 must match the size check in onSuccess that decides hasMore.
        params.put("pageSize", 10);
        params.put("type", searchType);
        if (isLoadMore) {
            params.put("pageNum", pageNum);
        } else {
            params.put("pageNum", 1);
        }

        momentNewApiService.getShakeLikeList(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BasePageBean<LikeItemBean>>(AppConstants.RequestTag.GET_LIKE.tagName) {
                    // On failure the no-data layout is shown, while the list keeps its items and
                    // visibility and hasMore is left unchanged.
                    @Override
                    public void onFail(int errorCode, String msg) {
                        hideLoading();
                        if (null != tvNoData) {
                            tvNoData.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSuccess(BasePageBean<LikeItemBean> response) {
                        hideLoading();
                        try {
                            // Ends the adapter's load-more loading state before the result is
                            // applied.
                            likeAdapter.loadMoreComplete();
                            if (null != response && null != response.list && !response.list.isEmpty()) {
                                recyclerView.setVisibility(View.VISIBLE);
                                tvNoData.setVisibility(View.GONE);
                                // A first-page result replaces the old entries and a load-more
                                // result is appended to them; setNewData is given the same
                                // likeList each time.
                                if (!isLoadMore) {
                                    likeList.clear();
                                }
                                likeList.addAll(response.list);
                                likeAdapter.setNewData(likeList);
                            } else {
                                // An empty or missing list ends paging; on load-more only the
                                // adapter's footer changes, while a first page hides the list and
                                // shows the no-data layout.
                                hasMore = false;
                                if (isLoadMore) {
                                    likeAdapter.loadMoreEnd();
                                } else {
                                    if (null != recyclerView) {
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                    tvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                            // A page shorter than pageSize means there are no further pages. With
                            // 23 likes the pages hold 10, 10 and 3, and only the third sets
                            // hasMore to false. A full last page leaves hasMore true, so the next
                            // loadNextPage gets an empty list and lands in the empty branch above.
                            if (null == response || null == response.list || response.list.size() < 10) {
                                hasMore = false;
                                likeAdapter.loadMoreEnd();
                            } else {
                                hasMore = true;
                            }
                        } catch (Exception e) {
                            // Any exception while applying the result is only printed, and the
                            // paging state stays as far as it got.
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * 打开个人动态页面
     */
    private void openPersonMoments(LikeItemBean linkUserInfo) {
        if (null != linkUserInfo) {
            try {
                // linkUserId is passed through StringUtils.valueOf to get the string id for the
                // intent; any exception while starting the activity is printed and dropped.
                String userId = StringUtils.valueOf((Object) linkUserInfo.linkUserId);
                startActivity(PersonMomentsListActivity.buildIntent(getActivity(), userId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //    点赞列表的适配器
    public class LikeAdapter extends BaseQuickAdapter2<LikeItemBean, BaseViewHolder2> {
        public LikeAdapter() {
            super(R.layout.item_moments_like);
        }

        @Override
        protected void convert(BaseViewHolder2 helper, final LikeItemBean item) {
            if (null == item) {
                return;
            }
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivHeader = (RoundedImageView) helper.getView(R.id.iv_header);
            TextView tvCompany = helper.getView(R.id.tv_company);
            ImageLoadUtil.displayImage(
                    item.headPic,
                    ivHeader,
                    R.drawable.default_member_photo,
                    R.drawable.default_member_photo,
                    R.drawable.default_member_photo
            );
            tvName.setText(item.linkUserName);
            if (!TextUtils.isEmpty(item.timeStr)) {
                tvCompany.setText(item.timeStr);
            } else {
                tvCompany.setText("");
            }

            // The avatar and the name both open the liker's moments page. The listeners are set
            // again on every bind, so a reused row opens its current item.
            ivHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonMoments(item);
                }
            });
            tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openPersonMoments(item);
                }
            });
        }
    }

}
