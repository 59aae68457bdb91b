package com.meldetra.huinongbao.chat.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.dalvetro.widget.misc.CircleImageView;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Round avatar of an IM account: the account's avatar from the user info provider, else the default picture.
 */
public class HeadImageView extends CircleImageView {

    public static final int AVATAR_CACHE_SIZE = 120;
    public static final int AVATAR_BITMAP_SIZE = 144;

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAvatar(String account) {
        UserInfo userInfo = ImKit.getUserInfoProvider() == null ? null : ImKit.getUserInfoProvider().getUserInfo(account);
        String url = userInfo == null ? null : userInfo.getAvatar();
        GlideApp.with(getContext().getApplicationContext())
                .load(url)
                .placeholder(R.drawable.default_member_photo)
                .error(R.drawable.default_member_photo)
                .override(AVATAR_CACHE_SIZE, AVATAR_CACHE_SIZE)
                .into(this);
    }

    public void reset() {
        setImageResource(R.drawable.default_member_photo);
    }
}
