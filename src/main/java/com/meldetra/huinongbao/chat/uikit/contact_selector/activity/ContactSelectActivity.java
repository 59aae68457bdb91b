package com.meldetra.huinongbao.chat.uikit.contact_selector.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.meldetra.huinongbao.userdisplay.UserDisplayHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one of the recent one-to-one contacts; the result carries its account in RESULT_DATA.
 */
public class ContactSelectActivity extends AppCompatActivity {

    public static final String EXTRA_OPTION = "EXTRA_OPTION";
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * What the picker offers; the recent one-to-one contacts.
     */
    public static class Option implements Serializable {
    }

    public static void start(Context context, Option option, int requestCode) {
        Intent intent = new Intent(context, ContactSelectActivity.class);
        intent.putExtra(EXTRA_OPTION, option);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView listView = new ListView(this);
        setContentView(listView);
        final List<String> accounts = new ArrayList<>();
        final List<String> names = new ArrayList<>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<String> selected = new ArrayList<>();
            selected.add(accounts.get(position));
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
            finish();
        });
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> contacts, Throwable exception) {
                if (contacts == null) {
                    return;
                }
                for (RecentContact contact : contacts) {
                    if (contact.getSessionType() == SessionTypeEnum.P2P) {
                        accounts.add(contact.getContactId());
                        names.add(UserDisplayHelper.getDisplayName(contact.getContactId(), SessionTypeEnum.P2P));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
