/*
 * Lists the people from the device's phone contacts who are also registered users, and opens a
 * consultation chat when one is tapped. onCreateView builds a RecyclerView around the adapter
 * field and then calls loadUsers. loadUsers gets every contact number, cleaned by readMobiles,
 * sends them all in one comma-separated request, and hands the returned users to the adapter on
 * the main thread. The request is tagged with the class's simple name, which is the same tag
 * onDestroyView passes to cancelRequest.
 */
package com.meldetra.huinongbao.chat.view.fragment;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseFragment;
import com.meldetra.huinongbao.chat.model.bean.HnUserInfoBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 手机通讯录：通讯录里已注册的用户，点击发起聊天。
 */
public class PhoneContactFragment extends BaseFragment {
    /**
     * Shows each user as name, mobile and head picture. toNonNullString turns null fields into
     * text the views can show, and the default member photo is passed for all three fallback
     * images.
     */
    private final BaseQuickAdapter2<HnUserInfoBean, BaseViewHolder2> adapter = new BaseQuickAdapter2<HnUserInfoBean, BaseViewHolder2>(R.layout.item_forwarding) {
        @Override
        protected void convert(BaseViewHolder2 helper, HnUserInfoBean item) {
            helper.setText(R.id.tv_link_man, StringUtils.toNonNullString(item.getLinkMan()));
            helper.setText(R.id.tv_identity, StringUtils.toNonNullString(item.getMobile()));
            ImageLoadUtil.displayImage(StringUtils.toNonNullString(item.getHeadPic()), (ImageView) helper.getView(R.id.iv_header),
                    R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // Looks the tapped row up again through getItem and ignores the tap when no user comes
        // back. The user's numeric id is turned into the string session id.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            HnUserInfoBean user = adapter.getItem(position);
            if (user != null) {
                ImSessionHelper.startConsult(getActivity(), String.valueOf(user.getHnUserId()), null);
            }
        });
        rootView = list;
        // Loading starts on every view creation, so recreating the view sends the request again.
        loadUsers();
        return rootView;
    }

    private List<String> readMobiles() {
        // A LinkedHashSet drops numbers that become equal after cleaning and keeps first-seen
        // order, so "555-0102" and "555 0102" are sent once as "5550102".
        Set<String> mobiles = new LinkedHashSet<>();
        try (Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            // The cursor may be null, in which case the loop ends at once; otherwise
            // try-with-resources closes it.
            while (cursor != null && cursor.moveToNext()) {
                // Removes every non-digit, including a leading plus, so "+1 (555) 010-2000"
                // becomes "15550102000". Entries with no digits end up empty and are skipped.
                String number = StringUtils.toNonNullString(cursor.getString(0)).replaceAll("[^0-9]", "");
                if (!number.isEmpty()) {
                    mobiles.add(number);
                }
            }
        } catch (SecurityException e) {
            // 没有通讯录权限时列表为空
        }
        return new ArrayList<>(mobiles);
    }

    private void loadUsers() {
        List<String> mobiles = readMobiles();
        // Without contacts permission or without contacts the list is empty, no request is made
        // and the adapter keeps no rows.
        if (mobiles.isEmpty()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("mobiles", android.text.TextUtils.join(",", mobiles));
        RequestManager.getInstance().createRequestService(IMNewApiService.class)
                .findUsersByMobiles(params)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<HnUserInfoBean>>(getClass().getSimpleName()) {
                    @Override
                    public void onSuccess(List<HnUserInfoBean> users) {
                        // A null body clears the list rather than keeping stale rows.
                        adapter.setNewData(users == null ? new ArrayList<>() : users);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RequestManager.getInstance().cancelRequest(getClass().getSimpleName());
    }
}
