/*
 * Renders user search results and lets the viewer follow a user from a row. `convert` fills the
 * avatar, name, first social and identity tags, fan count, certification badge and follow state.
 * It hides the follow menu on the viewer's own row. A follow tap passes through `checkLogin`, then
 * `followUser` sends the request, and on success writes the new state back into the same bean and
 * refreshes the list. The stored `Context` is used only to launch the login screen.
 */
package com.meldetra.huinongbao.moments.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.moments.model.bean.SearchUserDataBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.moments.util.MomentsHelper;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户搜索结果列表
 */
public class SearchUserAdapter extends BaseQuickAdapter2<SearchUserDataBean, BaseViewHolder2> {

    /**
     * Kept so `checkLogin` can start the login activity from a click listener.
     */
    private Context context;

    public SearchUserAdapter(Context context) {
        super(R.layout.item_search_user_list);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SearchUserDataBean item) {
        if (item == null || helper == null) {
            return;
        }
        TextView tvIdentity = (TextView) helper.getView(R.id.tv_identity);
        TextView btnAttention = (TextView) helper.getView(R.id.btn_attention);
        TextView tvHaveAttention = (TextView) helper.getView(R.id.tv_have_attention);
        TextView tvFansNum = (TextView) helper.getView(R.id.tv_fans_num);
        ImageView ivCertification = (ImageView) helper.getView(R.id.iv_certification);
        HnUIRoundButton tagButton = (HnUIRoundButton) helper.getView(R.id.flow_layout_tag);

        View layMenu = helper.getView(R.id.lay_menu);

        // 社交标签
        if (item.getSocialTag() != null && item.getSocialTag().size() > 0 &&
                !StringUtils.isEmpty(item.getSocialTag().get(0))) {
            tagButton.setVisibility(View.VISIBLE);
            tagButton.setText(item.getSocialTag().get(0));
        } else {
            tagButton.setVisibility(View.GONE);
        }

        // 头像
        String linkUserImgUrl = StringUtils.valueOf((Object) item.getHeadPic());
        // The default member photo serves as the placeholder, the error image and the empty-URL
        // image.
        ImageView ivHeadImg = (ImageView) helper.getView(R.id.iv_header);
        ImageLoadUtil.displayImage(linkUserImgUrl, ivHeadImg, R.drawable.default_member_photo,
                R.drawable.default_member_photo, R.drawable.default_member_photo);

        // 用户名
        helper.setText(R.id.tv_link_man, StringUtils.valueOf((Object) item.getLinkUserName()));

        // 粉丝数量
        if (item.getFansCount() > 0) {
            tvFansNum.setText("粉丝：" + item.getFansCount());
            tvFansNum.setVisibility(View.VISIBLE);
        } else {
            tvFansNum.setVisibility(View.GONE);
        }

        // 身份标签判断
        if (item.getIdentityTag() != null && item.getIdentityTag().size() > 0) {
            tvIdentity.setVisibility(View.VISIBLE);
            tvIdentity.setText(StringUtils.valueOf((Object) item.getIdentityTag().get(0).getName()));
        } else {
            tvIdentity.setVisibility(View.GONE);
        }

        // 0 已关注  2 相互关注  -1、1 显示关注按钮
        if (item.getFollowState() == -1 || item.getFollowState() == 1) {
            btnAttention.setVisibility(View.VISIBLE);
            tvHaveAttention.setVisibility(View.GONE);
        } else if (item.getFollowState() == 0) {
            btnAttention.setVisibility(View.GONE);
            tvHaveAttention.setVisibility(View.VISIBLE);
            tvHaveAttention.setText("已关注");
        } else if (item.getFollowState() == 2) {
            btnAttention.setVisibility(View.GONE);
            tvHaveAttention.setVisibility(View.VISIBLE);
            tvHaveAttention.setText("相互关注");
        }

        // The user id is turned into a string and compared with the signed-in user's id, so a user
        // finds no follow menu on their own search result.
        if (StringUtils.valueOf(Integer.valueOf(item.getLinkUserId())).equals(HnUserInfoManager.getUserId())) {
            layMenu.setVisibility(View.GONE);
        } else {
            layMenu.setVisibility(View.VISIBLE);
        }

        // A return of -1 means the certification info maps to no badge icon.
        int badgeRes = MomentsHelper.getCertificationIcon(item.getCertificationInfo());
        if (badgeRes != -1) {
            ivCertification.setVisibility(View.VISIBLE);
            ivCertification.setImageResource(badgeRes);
        } else {
            ivCertification.setVisibility(View.GONE);
        }

        // 关注按钮
        btnAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap does nothing unless the viewer is logged in and the row has a positive
                // user id.
                if (checkLogin() && item.getLinkUserId() > 0) {
                    // 关注
                    followUser(item);
                }
            }
        });
    }

    /**
     * 关注别人
     *
     * @param item 关注的用户
     */
    private void followUser(final SearchUserDataBean item) {
        // The user id is read once here, so the tag and the request body both use the same value.
        final int followUserId = item.getLinkUserId();
        // Any request still pending under the ADD_LIKE tag for this user is cancelled first, so only
        // the latest follow request for that user carries on.
        final String requestTag = AppConstants.RequestTag.ADD_LIKE.tagName + followUserId;
        RequestManager.getInstance().cancelRequest(requestTag);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String, Object> map = new HashMap<>();
        // The request body holds the followed user's id and a state of 0.
        map.put("followedUserId", followUserId);
        map.put("state", 0);
        // The request runs on the request manager's thread pool and its callbacks on the main
        // thread, so the bean update, the list refresh and the toast below all happen on the UI
        // thread. The observer is built with `requestTag`, the key cancelled above.
        service.operateShakeFollow(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(requestTag) {
                    @Override
                    public void onSuccess(String data) {
                        // Success marks the item followed and rebinds the rows, so the item's row
                        // shows it wherever that row is now.
                        item.setFollowState(0);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed follow leaves the item's state unchanged and only shows the
                        // server message.
                        UiUtil.showToast(msg);
                    }

                });
    }


    /**
     * When logged out, a non-throttled click opens login; every logged-out case returns false.
     * Only the logged-in case returns true.
     */
    private boolean checkLogin() {
        if (!HnUserInfoManager.isLoggedIn()) {
            // When the click is throttled, no login screen opens, but the method still returns
            // false.
            if (!ClickThrottle.isFastClick()) {
                Intent intent = new Intent(context, LoginActivity.class);
                context.startActivity(intent);
            }
            return false;
        }
        return true;
    }
}
