/*
 * Shows another user's IM profile. It reads the user id from the intent, requests
 * getUserMainPageInfo for it, and fills in the name, the province plus city, and the avatar when
 * the reply arrives. The send-message button opens a consult chat with the same id straight away,
 * without waiting for the profile. The request carries TAG and is cancelled in onDestroy.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.IMPersonalHomePageInfoBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * IM里的个人主页：头像、名称、所在地，可发起聊天。
 */
public class IMPersonalHomePageActivity extends BaseActivity {
    private static final String EXTRA_USER_ID = "USER_ID";

    private String userId;

    public static Intent buildIntent(Context context, String userId) {
        Intent intent = new Intent(context, IMPersonalHomePageActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_personal_home_page);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_personal_home_page_title);
        initHnToolbar();
        // A missing extra becomes an empty string, and that empty id is still sent in the request
        // and used by the chat button.
        userId = StringUtils.toNonNullString(getIntent().getStringExtra(EXTRA_USER_ID));
        findViewById(R.id.btn_send_message).setOnClickListener(v -> ImSessionHelper.startConsult(this, userId, null));
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .getUserMainPageInfo(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<IMPersonalHomePageInfoBean>(TAG) {
                    @Override
                    public void onSuccess(IMPersonalHomePageInfoBean info) {
                        // A null body leaves the inflated layout unchanged.
                        if (info == null) {
                            return;
                        }
                        // The remark name wins over the link man when it is set. The address is
                        // the province name followed directly by the city name, with no separator;
                        // a null part adds nothing.
                        String name = StringUtils.isEmpty(info.getRemarkName()) ? info.getLinkMan() : info.getRemarkName();
                        ((TextView) findViewById(R.id.tv_name)).setText(StringUtils.toNonNullString(name));
                        ((TextView) findViewById(R.id.tv_address)).setText(StringUtils.toNonNullString(info.getProvinceName())
                                + StringUtils.toNonNullString(info.getCityName()));
                        // The same default member photo drawable is passed for all three image
                        // fallbacks.
                        ImageLoadUtil.displayImage(StringUtils.toNonNullString(info.getHeadUrl()), (ImageView) findViewById(R.id.iv_header),
                                R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the profile request that was started with TAG.
        RequestManager.getInstance().cancelRequest(TAG);
    }
}
