/*
 * Feeds a ListView of recent contacts from a list that updateContacts replaces as a whole. Each
 * row shows the contact's display name from UserInfoCache and an avatar from the IM user info
 * provider, and hides the identity label.
 */
package com.meldetra.huinongbao.chat.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.chat.kit.ImKit;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.im.kit.user.UserInfoCache;
import com.dalvetro.common.utils.StringUtils;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人列表（ListView）：头像和名称。
 */
public class RecentContactAdapter extends BaseAdapter {
    private final Context context;
    private List<RecentContact> contacts;

    public RecentContactAdapter(Context context, List<RecentContact> contacts) {
        this.context = context;
        // A null list becomes an empty one so getCount never fails; updateContacts does the same.
        this.contacts = contacts == null ? new ArrayList<>() : contacts;
    }

    public void updateContacts(List<RecentContact> contacts) {
        this.contacts = contacts == null ? new ArrayList<>() : contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts.size();
    }

    @Override
    public RecentContact getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return position >= 0 && position < contacts.size() ? contacts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; new ones are inflated from item_forwarding.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_forwarding, parent, false);
        RecentContact contact = getItem(position);
        String contactId = StringUtils.nullToEmpty((Object) contact.getContactId());
        ((TextView) view.findViewById(R.id.tv_link_man)).setText(UserInfoCache.getInstance().getDisplayName(contactId));
        view.findViewById(R.id.tv_identity).setVisibility(View.GONE);
        // Without a user info provider there is no user info, so the avatar falls back to the
        // default photo.
        UserInfo userInfo = ImKit.getUserInfoProvider() == null ? null : ImKit.getUserInfoProvider().getUserInfo(contactId);
        // The avatar URL is trimmed, and the default member photo is passed for all three image
        // slots.
        ImageLoadUtil.displayImage(userInfo == null ? "" : StringUtils.nullToEmpty((Object) userInfo.getAvatar()).trim(),
                (ImageView) view.findViewById(R.id.iv_header), R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        return view;
    }
}
