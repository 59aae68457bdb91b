/*
 * Handles @-mentions in two places: it renders saved mentions as colored, clickable ranges in
 * display text, and it edits mentions inside one EditText. For editing, init wires the field so
 * that typing a lone "@" opens the contact search screen with request code 34. The host forwards
 * that result to onActivityResult, and insertMember replaces the "@" with a colored "@name " range
 * that carries a RemindAitBean span. The selection watcher and the delete-key handler keep the
 * cursor out of mention ranges and select a whole mention before a backspace runs. getAitMembers
 * then reads the live span ranges back into the beans.
 */
package com.meldetra.huinongbao.moments.aitmanager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.meldetra.huinongbao.moments.dynamic.PersonMomentsListActivity;
import com.meldetra.huinongbao.moments.mvvm.SearchContactsListAct;
import com.meldetra.huinongbao.moments.util.UnicodeEscapeUtil;
import com.meldetra.huinongbao.shortvideo.activity.FragmentContainerActivity;
import com.meldetra.huinongbao.shortvideo.fragment.ShortVideoMineFragment;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

public class AitManager {
    /**
     * Only one of mFragment and mAppCompat is set, depending on the constructor. afterTextChanged
     * uses mFragment when it is non-null and mAppCompat otherwise to launch the search screen, so
     * that host must forward request 34 to onActivityResult.
     */
    private Fragment mFragment;
    private AppCompatActivity mAppCompat;
    private EditText mEditText;
    public static final int AIT_COLOR_DISPLAY = Color.parseColor("#3F94FF");
    public static final int AIT_COLOR = Color.parseColor("#3F94FF");
    public AitManager(AppCompatActivity appCompat, EditText editText) {
        mEditText = editText;
        mAppCompat = appCompat;
        init();
    }

    public AitManager(Fragment fragment, EditText editText) {
        mEditText = editText;
        mFragment = fragment;
        init();
    }

    /**
     * 为Bean中的@用户设置颜色，并添加OnClick方法
     */
    public static SpannableString addAitColorAndSetClick(final Context activityContext, final CharSequence
            toHandler, final boolean openPersonMoments,List<RemindAitBean>userSlies) {
        SpannableString spannableString = new SpannableString(toHandler);
        try {
            // Empty text returns an unstyled copy. With no beans the loop is skipped and the same
            // plain copy is returned at the end.
            if (TextUtils.isEmpty(toHandler)) {
                return spannableString;
            } else if (userSlies != null && userSlies.size() > 0) {
                for (final RemindAitBean userSly : userSlies) {

                    // Only the end is checked against the length; endPosition is exclusive, so a
                    // bean ending at 8 fits text of length 8. A negative start, or a start past
                    // the end, makes setSpan throw. The catch swallows that, and the remaining
                    // beans get no span.
                    if (userSly.getEndPosition() <= toHandler.length()) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                // openPersonMoments chooses between two targets: that user's
                                // moments list, or ShortVideoMineFragment in
                                // FragmentContainerActivity with the id under "toUserId". Both
                                // receive the id as a string.
                                if (openPersonMoments) {
                                    activityContext.startActivity(PersonMomentsListActivity.buildIntent(activityContext, StringUtils.longToString(userSly.getToUserId())));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("toUserId", StringUtils.longToString(userSly.getToUserId()));
                                    FragmentContainerActivity.startWithBundle(activityContext, bundle, ShortVideoMineFragment.class);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // 给开头到结尾部份文字设置颜色
                                ds.setColor(AIT_COLOR_DISPLAY);
                                // 去掉下划线
                                ds.setUnderlineText(false);
                            }
                        }, userSly.getStartPosition(), userSly.getEndPosition(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
        }catch (Exception e){
            // Failures are only logged; the caller still gets the spans set before the failure.
            e.printStackTrace();
        }
        return spannableString;
    }

    /**
     * 将Bean中的@用户  显示到TextView中，并添加OnClick方法
     */
    public static SpannableString addAitColorAndSetClick(final Context activityContext, TextView tv, final CharSequence
            toHandler, final boolean openPersonMoments,List<RemindAitBean>userSlies) {
        SpannableString spannableString = new SpannableString(toHandler);
        try {
            // Empty text still reaches setText below, but an exception inside the loop skips
            // setText and leaves the TextView's old text.
            if (!TextUtils.isEmpty(toHandler) && userSlies != null && userSlies.size() > 0) {
                for (final RemindAitBean userSly : userSlies) {

                    if (userSly.getEndPosition() <= toHandler.length()) {
                        spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                if (openPersonMoments) {
                                    activityContext.startActivity(PersonMomentsListActivity.buildIntent(activityContext, StringUtils.longToString(userSly.getToUserId())));
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("toUserId", StringUtils.longToString(userSly.getToUserId()));
                                    FragmentContainerActivity.startWithBundle(activityContext, bundle, ShortVideoMineFragment.class);
                                }
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // 给开头到结尾部份文字设置颜色
                                ds.setColor(AIT_COLOR_DISPLAY);
                                // 去掉下划线
                                ds.setUnderlineText(false);
                            }
                        }, userSly.getStartPosition(), userSly.getEndPosition(), Spanned
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

            }
            tv.setText(spannableString);
            tv.setHighlightColor(0x00000000);//点击时不显示高亮背景
            tv.setMovementMethod(LinkMovementMethod.getInstance());//使span可以点击
        }catch (Exception e){
            e.printStackTrace();
        }
        return spannableString;
    }

    public static CharSequence insertPreMember( CharSequence aitUserDisplayText, RemindAitBean[] users) {

        if (users != null && users.length > 0) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(aitUserDisplayText);
            for (RemindAitBean member : users) {
                String aitDisplayFormat = "@" + member.getToUserName() + " ";
                // Ranges apply in array order to the builder as already edited, so a replacement
                // longer or shorter than end minus start shifts the text under later beans.
                // Example: bean 0..5 named Tom on "@Tom hi" swaps in 5 characters, so nothing
                // shifts.
                ssb.delete(member.getStartPosition(),member.getEndPosition());
                SpannableString ss = new SpannableString(aitDisplayFormat);
                ss.setSpan(member,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(AIT_COLOR),0,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.insert(member.getStartPosition(),ss);
            }
            return ssb;
        }

        return aitUserDisplayText;
    }


    /**
     * 监听删除事件
     */
    private boolean onDelDown(Spannable text) {
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);

        boolean event = false;

        RemindAitBean[] singleSpans = text.getSpans(start, end,
                RemindAitBean.class);

        if (singleSpans != null && singleSpans.length > 0) {

            for (RemindAitBean singleSpan : singleSpans) {
                int singleSpanEnd = text.getSpanEnd(singleSpan);
                // Only a mention ending at the selection start counts. Example: "hi @Tom " with
                // the cursor at 8 and span 3..8 selects 3..8, and the DEL that onKey leaves
                // unconsumed then deletes the whole mention.
                if (singleSpanEnd == start) {
                    event = true;
                    Selection.setSelection(text,
                            text.getSpanStart(singleSpan),
                            text.getSpanEnd(singleSpan));
                    break;
                }
            }

        }

        // True only when a mention was selected from a collapsed cursor; a range selection is
        // still widened, but false is returned.
        if (event) {
            if (start == end) {
                event =  true;
            } else {
                event = false;
            }
        }

        return event;

    }

    /**
     * Returns the mention beans in the field with their positions refreshed from the live span
     * bounds, so they reflect every edit since insertion. Returns null when the field is null or
     * empty.
     */
    public RemindAitBean[] getAitMembers() {
        if (mEditText != null && mEditText.getEditableText().length() > 0) {
            String escapeText = UnicodeEscapeUtil.INSTANCE.escape(mEditText.getEditableText().toString());
            int len =  escapeText.length();
            Editable text = mEditText.getEditableText();
            RemindAitBean[] remindAitBeans = mEditText.getEditableText().getSpans(0, len, RemindAitBean.class);
            if (remindAitBeans != null && remindAitBeans.length > 0) {
                for (int i = 0; i < remindAitBeans.length; i++) {
                    // The positions are written into the attached span objects themselves, so
                    // later edits need another call to refresh them.
                    int start = text.getSpanStart(remindAitBeans[i]);
                    int end = text.getSpanEnd(remindAitBeans[i]);
                    remindAitBeans[i].setStartPosition(start);
                    remindAitBeans[i].setEndPosition(end);
                }
                Log.i("ait---", "getAitMembers: remindAitBeans : " + remindAitBeans.toString());
            }
            Log.i("ait---", "getAitMembers 22 : remindAitBeans : " + remindAitBeans);
            return remindAitBeans;
        }

        return null;
    }


    public void init() {
        mEditText.setTag(this);
        // The editable factory receives a SelectionSpanWatcher, which moves selection edges out of
        // mention spans.
        mEditText.setEditableFactory(
                new NoCopySpanEditableFactory(new SelectionSpanWatcher()));
        mEditText.addTextChangedListener(new TextWatcher() {
            // These copy the last onTextChanged arguments, because afterTextChanged gets only the
            // editable and must locate the inserted text itself.
            int start = 0;
            int count = 0;
            int before = 0;
            boolean isAdding;
            @Override
            public void afterTextChanged(Editable editable) {
                // Only the characters just inserted are checked. Typing "@" gives count 1 and
                // opens the picker; pasting "@abc" gives count 4 and does not.
                CharSequence thisTime = editable.subSequence(start, start + count);
                if (thisTime == null){
                    return;
                }
                if (thisTime.toString().equals("@") && !isAdding) {
                    if (mFragment != null) {
                        Intent intent = new Intent(mFragment.getContext(), SearchContactsListAct.class);
                        mFragment.startActivityForResult(intent, 34);
                    } else {
                        Intent intent = new Intent(mAppCompat, SearchContactsListAct.class);
                        mAppCompat.startActivityForResult(intent, 34);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // isAdding is true when more characters are removed than inserted, as with a
                // backspace (count 1, after 0), so a deletion never opens the picker.
                isAdding = count > after;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("ait--", "onTextChanged: s : " + s);
                this.start = start;
                this.count = count;
                this.before = before;
            }
        });

        mEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Returning false below leaves the DEL to the EditText, which deletes whatever
                // onDelDown selected.
                if (keyCode == KeyEvent.KEYCODE_DEL
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    Spannable text = ((EditText) v).getText();

                    onDelDown(text);

                }
                return false;
            }
        });
    }

    /**
     * 插入@用户
     */
    public void insertMember(long userId, String userName) {
        Log.i("ait---", "insertMember: AitManager : " +  this);
        int index = mEditText.getSelectionStart();
        Log.i("ait---", "insertMember: index : " + index);
        // A "@" just before the cursor, normally the one that opened the picker, is removed so the
        // mention replaces it. Example: with "hi @" and the cursor at 4, it deletes 3..4 and
        // inserts "@Tom " as span 3..8.
        if (index > 0) {
            if (mEditText.getText().subSequence(index - 1, index).toString().equals("@")){
                mEditText.getText().delete(index - 1, index);
                index = index - 1;
            }
        }
        String aitDisplayFormat = "@" + userName + " ";
        // The positions stay unset here; getAitMembers fills them from the span bounds.
        RemindAitBean member = new RemindAitBean();
        member.setToUserName(userName);
        member.setToUserId(userId);
        SpannableString ss = new SpannableString(aitDisplayFormat);
        ss.setSpan(member,0,ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(AIT_COLOR),0,ss.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEditText.getEditableText().insert(index, ss);
    }
    /**
     * Call this from the host's onActivityResult. It returns true whenever request 34 comes back
     * OK with data, even if an empty name or id means nothing is inserted. A non-numeric id string
     * makes Long.valueOf throw NumberFormatException.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 34 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String address = data.getStringExtra("ToUserName");
                String addresss = data.getStringExtra("ToUserId");
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(addresss)) {
                    insertMember(Long.valueOf(addresss), address);
                }
                return true;
            }
        }
        return false;
    }
}
