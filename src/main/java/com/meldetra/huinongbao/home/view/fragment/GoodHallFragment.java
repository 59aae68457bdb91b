/*
 * Shows a single-category hall page as a vertical list of text rows: banners, activities,
 * recommended goods, a ranking entry and market news, each row opening its link on click. The page
 * data comes from the arguments when the fragment is built with a GoodsHallPageBean; otherwise
 * onCreateView requests it by category id. showPage rebuilds the list from scratch on each call
 * and shows the no-data view when the list ends up empty.
 */
package com.meldetra.huinongbao.home.view.fragment;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.model.bean.GoodsHallPageBean;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 货堂（单品类会场）：头图、活动、推荐商品、排行和行情资讯，点击按各自的跳转链接打开。
 * 未带页面数据时按类目id向服务端查询。
 */
public class GoodHallFragment extends BaseFragment {

    private static final String KEY_DATA = "data";
    private static final String KEY_CATE_ID = "cate_id";
    private static final String KEY_CATE_NAME = "cate_name";

    private GoodsHallPageBean pageBean;
    private long cateId;
    private String cateName;

    private LinearLayout llContent;
    private View layNoData;

    /**
     * Builds on the id-and-name factory and adds the page data to the same arguments bundle, so
     * onCreate finds it under KEY_DATA and onCreateView skips the request.
     */
    public static GoodHallFragment createIntent(Context context, GoodsHallPageBean data, long cateId, String cateName) {
        GoodHallFragment fragment = createIntent(context, cateId, cateName);
        fragment.getArguments().putSerializable(KEY_DATA, data);
        return fragment;
    }

    /**
     * Without page data, onCreateView fetches the page by cateId.
     */
    public static GoodHallFragment createIntent(Context context, long cateId, String cateName) {
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CATE_ID, cateId);
        bundle.putString(KEY_CATE_NAME, cateName);
        GoodHallFragment fragment = new GoodHallFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments the fields keep their defaults: cateId 0, and cateName and pageBean
        // null.
        if (arguments != null) {
            pageBean = (GoodsHallPageBean) arguments.getSerializable(KEY_DATA);
            cateId = arguments.getLong(KEY_CATE_ID);
            cateName = arguments.getString(KEY_CATE_NAME);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_good_hall, container, false);
        ((TextView) rootView.findViewById(R.id.tv_title)).setText(StringUtils.toStr(cateName));
        // The views must be found before showPage, which returns early while llContent is null.
        llContent = rootView.findViewById(R.id.ll_content);
        layNoData = rootView.findViewById(R.id.lay_no_data);
        if (pageBean != null) {
            showPage(pageBean);
        } else {
            loadPage();
        }
        return rootView;
    }

    private void loadPage() {
        Map<String, Object> map = new HashMap<>();
        // The id is sent as a string; for example, cateId 1024 gives "1024".
        map.put("categoryId", "" + cateId);
        RequestManager.getInstance().createRequestService(HomeNewApiService.class).checkJumpGoodsHallActivity(map)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<GoodsHallPageBean>(AppConstants.RequestTag.CHECK_JUMP_TO_GOODS_HALL.tagName) {
                    @Override
                    public void onSuccess(GoodsHallPageBean responseData) {
                        // Stored so the field matches what is shown.
                        pageBean = responseData;
                        showPage(responseData);
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        // A failure clears the list, which shows the no-data view.
                        showPage(null);
                    }
                });
    }

    private void showPage(GoodsHallPageBean bean) {
        // Returns without change until the views exist or while the fragment is not attached, so a
        // late response touches nothing.
        if (llContent == null || !isAdded()) {
            return;
        }
        // Old rows are removed so a repeat call does not duplicate them.
        llContent.removeAllViews();
        if (bean != null) {
            // Banners get no section heading.
            if (bean.bannerList != null) {
                for (GoodsHallPageBean.BannerData item : bean.bannerList) {
                    addItem(item.title, item.jumpLink);
                }
            }
            if (bean.activityList != null && !bean.activityList.isEmpty()) {
                addSection(R.string.good_hall_activity);
                for (GoodsHallPageBean.ActivityData item : bean.activityList) {
                    // The subtitle is appended after two spaces only when it is non-empty. For
                    // example, title "Sale" and subtitle "today" become "Sale  today".
                    addItem(StringUtils.isEmpty(item.subTitle) ? item.title : item.title + "  " + item.subTitle, item.jumpLink);
                }
            }
            if (bean.recommendGoodsList != null && !bean.recommendGoodsList.isEmpty()) {
                addSection(R.string.good_hall_recommend);
                for (GoodsHallPageBean.RecommendGoods item : bean.recommendGoodsList) {
                    addItem(StringUtils.isEmpty(item.extraInfo) ? item.name : item.name + "  " + item.extraInfo, item.jumpLink);
                }
            }
            // The rank row is added only when it has a name, and without a heading.
            if (bean.recommendRank != null && !StringUtils.isEmpty(bean.recommendRank.getName())) {
                addItem(bean.recommendRank.getName(), bean.recommendRank.getJumpLink());
            }
            if (bean.marketNews != null && !bean.marketNews.isEmpty()) {
                addSection(R.string.good_hall_news);
                for (GoodsHallPageBean.MarketNews item : bean.marketNews) {
                    // News opens through the "web" redirect with linkUrl; an empty linkUrl leaves
                    // the row without a click listener.
                    addEntry(item.title, StringUtils.isEmpty(item.linkUrl) ? null
                            : v -> RedirectActivityUtil.redirectActivity(getActivity(), "web", item.linkUrl));
                }
            }
        }
        // The count includes headings. A non-empty list adds its heading even if every row text is
        // empty, so in that case the no-data view stays hidden.
        layNoData.setVisibility(llContent.getChildCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void addSection(int titleRes) {
        TextView textView = newTextView();
        textView.setText(titleRes);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        llContent.addView(textView);
    }

    private void addItem(String text, final String jumpLink) {
        // A row with an empty jumpLink is not clickable.
        addEntry(text, StringUtils.isEmpty(jumpLink) ? null
                : v -> RedirectActivityUtil.redirectActivity(getActivity(), jumpLink));
    }

    private void addEntry(String text, View.OnClickListener listener) {
        // Empty text adds nothing, not even a blank row.
        if (StringUtils.isEmpty(text)) {
            return;
        }
        TextView textView = newTextView();
        textView.setText(text);
        textView.setOnClickListener(listener);
        llContent.addView(textView);
    }

    private TextView newTextView() {
        TextView textView = new TextView(getContext());
        // Applies 12dp of padding on every side, converted to px.
        int padding = UiUtil.dpToPx(12);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }
}
