/*
 * Lets the user pick a chat contact to forward to, either from a list of up to 100 recent contacts
 * or through search, my-attention, attention-me and call-record screens opened for a result.
 * onCreate binds views, sets the toolbar and builds the adapter in initView, and only then loads
 * contacts, because the load callback fills that adapter. However a contact is chosen, the same
 * three steps follow. The intent becomes this activity's RESULT_OK result, the activity finishes,
 * and the intent is posted on the event bus wrapped in IntentWrapper.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.ForwardingBean;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.chat.event.IntentWrapper;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.user.model.bean.NimUserInfoExtension;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择转发
 */

public class IMForwardingToActivity extends BaseActivity {

    @BindView(R.id.tv_edit_search)
    TextView tvEditSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.rl_myAttention)
    RelativeLayout rlMyAttention;
    @BindView(R.id.rl_attentionMe)
    RelativeLayout rlAttentionMe;
    @BindView(R.id.rl_callContact)
    RelativeLayout rlCallContact;
    @BindView(R.id.rl_recentForwarding)
    RecyclerView rlRecentForwarding;
    /**
     * Empty-state layout, made visible only when the recent-contact query fails.
     */
    @BindView(R.id.lay_noData)
    LinearLayout latNodata;
    //最近转发列表适配器
    BaseQuickAdapter2<ForwardingBean, BaseViewHolder2> adapter;
    //最近转发名单
    private List<RecentContact> recentContacts = new ArrayList<>();
    private List<RecentContact> pendingContacts = new ArrayList<>();
    //用户ID回传键值
    public static final String FORWARDING_USER_ID = "Forwarding_hnUserID";
    /**
     * One code is shared by all four child screens, so onActivityResult handles every answer the
     * same way without telling them apart.
     */
    public static final int REQUEST_CODE = 1000;

    public static Intent buildIntent(Context context) {
        return new Intent(context, IMForwardingToActivity.class);
    }

    private void initView() {
        rlRecentForwarding.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the cached display name and the avatar URL; the same default photo
        // drawable is passed for all three fallback slots of the image loader.
        adapter = new BaseQuickAdapter2<ForwardingBean, BaseViewHolder2>(R.layout.item_forwarding) {
            @Override
            protected void convert(BaseViewHolder2 helper, ForwardingBean item) {
                helper.setText(R.id.tv_link_man, item.getUserName());
                ImageView imageView = (ImageView) helper.getView(R.id.iv_header);
                ImageLoadUtil.displayImage(item.getUserImageUrl(), imageView, R.drawable.default_member_photo,
                        R.drawable.default_member_photo, R.drawable.default_member_photo);
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ForwardingBean>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ForwardingBean, ? extends BaseViewHolder2> adapter, View view, int
                    position) {
                Intent intent = new Intent();
                // Every occurrence of ServerUrls.hnwKey is stripped from the contact id before it
                // is returned under FORWARDING_USER_ID.
                intent.putExtra(FORWARDING_USER_ID, adapter.getData().get(position).getUserId().replace(ServerUrls
                        .hnwKey, ""));
                // The result is set before finish so the caller receives it; finish does not stop
                // this method, so the event is still posted afterwards.
                setResult(RESULT_OK, intent);
                finish();
                postForwardResult(intent);
            }
        });
        rlRecentForwarding.setAdapter(adapter);
    }

    /**
     * Maps contacts one to one, in order, into beans; null or empty input gives null rather than
     * an empty list.
     */
    private List<ForwardingBean> toForwardingBeans(List<RecentContact> datas) {
        if (datas == null || datas.size() <= 0) return null;
        List<ForwardingBean> forwardingBeans = new ArrayList<>();
        for (RecentContact r : datas) {
            ForwardingBean forwardingBean = new ForwardingBean();
            forwardingBean.setUserId(r.getContactId());
            forwardingBean.setUserName(UserInfoCache.getInstance().getDisplayName(StringUtils.nullToEmpty((Object) r
                    .getContactId())));
            // The avatar is set only if the user-info provider knows the contact, and it is
            // trimmed of surrounding whitespace.
            UserInfo userInfo = ImKit.getUserInfoProvider().getUserInfo(r.getContactId());
            if (userInfo != null) {
                forwardingBean.setUserImageUrl(StringUtils.nullToEmpty((Object) userInfo.getAvatar()).trim());
            }

            NimUserInfo info = UserInfoCache.getInstance().getNimUserInfo(r.getContactId());
            NimUserInfoExtension extension = null;
            // The extension JSON is parsed only when present and non-empty, so contacts without it
            // keep the bean's default protection flag.
            if (info != null && StringUtils.isEmpty(info.getExtension()) == false) {
                extension = JsonUtil.fromJson(info.getExtension(), NimUserInfoExtension.class);
            }
            if (extension != null && extension.getSafeguard()) {
                forwardingBean.setBuyerProtection(true);
            }

            forwardingBeans.add(forwardingBean);
        }
        return forwardingBeans;
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "转发至";
        super.initHnToolbar();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_forwarding);
        ButterKnife.bind(this);
        initHnToolbar();
        initView();
        loadRecentContacts();
    }

    public void loadRecentContacts() {
        // Asks for at most 100 recent sessions; the callback either feeds the result into the
        // adapter or, on failure, swaps the list for the empty state.
        ImSessionHelper.queryRecentContacts(100, new RequestCallbackWrapper<List<RecentContact>>() {

            @Override
            public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
            }

            @Override
            public void onFailed(int i) {
                rlRecentForwarding.setVisibility(View.GONE);
                latNodata.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(List<RecentContact> recentContacts) {
                // The field keeps the raw contact list, while the adapter gets the converted
                // beans.
                IMForwardingToActivity.this.recentContacts = recentContacts;
                adapter.setNewData(toForwardingBeans(IMForwardingToActivity.this.recentContacts));
            }
        });
    }

    @OnClick({R.id.tv_edit_search, R.id.tv_search, R.id.rl_myAttention, R.id.rl_attentionMe, R.id.rl_callContact})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The search field and the search button both open the same search screen.
            case R.id.tv_edit_search://搜索
            case R.id.tv_search:
                startActivityForResult(IMForwardingSearchUserActivity.buildIntent(this), REQUEST_CODE);
                break;
            case R.id.rl_myAttention://我的关注
                // Each list screen is opened for a result under REQUEST_CODE, so the picked user
                // comes back through onActivityResult.
                startActivityForResult(MyAttentionListActivity.createIntent(IMForwardingToActivity.this, MyAttentionListActivity
                        .ListType.MY_ATTENTION, false, true, ""), REQUEST_CODE);
                break;
            case R.id.rl_attentionMe://关注我的
                startActivityForResult(MyAttentionListActivity.createIntent(IMForwardingToActivity.this, MyAttentionListActivity
                        .ListType.FOLLOW_ME, false, true, ""), REQUEST_CODE);
                break;
            case R.id.rl_callContact://通话记录
                startActivityForResult(CallRecordsActivity.buildIntent(IMForwardingToActivity.this, CallRecordsActivity.CallType
                        .ALL_CALLS, false, true, ""), REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用户选择了某一个用户，回传数据
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            if (data == null) return;
            // The child's data intent is forwarded unchanged, both as this activity's result and
            // as the event payload.
            setResult(RESULT_OK, data);
            finish();
            postForwardResult(data);
        }
    }

    /**
     * 抛通事件
     */
    private void postForwardResult(Intent data) {
        //抛通事件
        EventBusHelper.post(new IntentWrapper(data));
    }
}
