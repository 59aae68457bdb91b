/*
 * Creates or edits one keyword entry that links a typed keyword to a chosen tag page. An empty id
 * extra means a new entry: the page picker is enabled and the delete action is hidden. A non-empty
 * id means editing: the picker is locked and delete is shown. Picking a page launches
 * IMTagMenuRecommendActivity for a result that refreshes tagId and tagName. Save checks the
 * keyword and tag, then calls save or update depending on id; both save and delete post a
 * ReloadEvent and finish on success.
 */
package com.meldetra.huinongbao.chat.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.ReloadEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.dalvetro.common.utils.ToastUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class IMTagMenuSettingActivity extends BaseActivity {

    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_keyWordKey)
    TextView tvKeyWordKey;
    @BindView(R.id.edit_keyWord)
    EditText editKeyWord;
    @BindView(R.id.ll_imKeyWord)
    RelativeLayout llImKeyWord;
    @BindView(R.id.tv_imPageMore)
    TextView tvImPageMore;
    @BindView(R.id.im_morePage)
    ImageView imMorePage;
    @BindView(R.id.ll_imPage)
    RelativeLayout llImPage;

    /**
     * Request code for the page picker; onActivityResult only accepts results carrying this code.
     */
    private final int requestCode = 1000;


    private final static String EXTRA_ID = "INTENT_ID";
    private final static String EXTRA_TAG_KEYWORD = "INTENT_TAGID_KEYWORD";
    /**
     * Public so IMTagMenuRecommendActivity can use the name key for its result; the id key's
     * string also matches that activity's own key.
     */
    public final static String EXTRA_TAG_ID = "INTENT_TAGID_ID";
    public final static String EXTRA_TAG_NAME = "INTENT_TAGID_NAME";
    /**
     * id is the entry's own server id and is empty for a new entry; tagId and tagName describe the
     * linked page.
     */
    String id;
    String tagId;
    String tagName;
    String keyword;

    private Handler handler = new Handler();


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_im_tag_menu_setting);

        ButterKnife.bind(this);


        // The toolbar is built before the extras are read. Its delete listener reads id only when
        // tapped, and initView, which shows or hides that button from id, runs after
        // getIntentData.
        initHnToolbar();

        getIntentData();

        initView();

    }

    private void getIntentData() {
        id = getIntent().getStringExtra(EXTRA_ID);
        tagId = getIntent().getStringExtra(EXTRA_TAG_ID);
        tagName = getIntent().getStringExtra(EXTRA_TAG_NAME);
        keyword = getIntent().getStringExtra(EXTRA_TAG_KEYWORD);
    }

    private void initView() {
        editKeyWord.addTextChangedListener(

                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                        // Runs on every edit, so the save button tracks whether the field has
                        // text.
                        updateSaveButton();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                }
        );

        // The first right-side toolbar view is the delete text, shown only when editing an
        // existing entry.
        if (baseHnToolbar != null && baseHnToolbar.getRightView(0) instanceof TextView) {
            TextView deleteTextView = (TextView) baseHnToolbar.getRightView(0);
            deleteTextView.setVisibility(StringUtils.isEmpty(id) ? View.GONE : View.VISIBLE);
        }

        if (!StringUtils.isEmpty(keyword)) {
            // setText fires the watcher, so a prefilled keyword also enables the save button; the
            // selection puts the cursor after the text.
            editKeyWord.setText(keyword);
            editKeyWord.setSelection(keyword.length());
        }

        if (!StringUtils.isEmpty(tagName)) {
            tvImPageMore.setText(tagName);
        }

        // When editing, the linked page cannot be changed: the arrow is hidden and the row is
        // disabled, so its click handler does not fire.
        if (StringUtils.isEmpty(id)) {
            imMorePage.setVisibility(View.VISIBLE);
            llImPage.setEnabled(true);
        } else {
            imMorePage.setVisibility(View.GONE);
            llImPage.setEnabled(false);
        }

    }

    private void updateSaveButton() {
        if (editKeyWord == null || editKeyWord == null) {
            tvSave.setEnabled(false);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_btn_radius_bg));
            return;
        }


        // Any non-empty text, even whitespace only, enables the button with the green background;
        // an empty field disables it and turns it grey.
        if (editKeyWord.getText().length() > 0) {
            tvSave.setEnabled(true);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.radius_green_39bf3e_360));

        } else {
            tvSave.setEnabled(false);
            tvSave.setBackground(ContextCompat.getDrawable(this, R.drawable.gray_btn_radius_bg));
        }

    }



    /**
     * Removes an entry. The caller passes the entry's id, which is sent under the key tagId. On
     * success it shows a toast, posts a ReloadEvent so subscribers can refresh, hides the keyboard
     * and closes.
     */
    private void deleteTag(String tagId) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", tagId);
        RequestManager.getInstance().createRequestService(IMNewApiService.class).removeUserTag(map)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_DELETE_QUESTION_REPLY.tagName) {


                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                    }

                    @Override
                    public void onSuccess(String base) {

                        ToastUtils.show(IMTagMenuSettingActivity.this, "删除成功");
                        EventBusHelper.post(new ReloadEvent());

                        hideKeyboard();

                        finish();
                    }
                });
    }



    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "关键词及跳转设置";
        baseHnToolbarConfig.rightText = "删除";
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes by the entry id, not by the linked tagId.
                deleteTag(StringUtils.toSafeString((Object) id));
            }
        };
        super.initHnToolbar();
    }


    @OnClick({R.id.ll_imPage, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_imPage:
                // Passes the current tagId so the picker opens with it preselected.
                startActivityForResult(IMTagMenuRecommendActivity.buildIntent(this, tagId), requestCode);
                break;

            case R.id.tv_save:
                saveTag();
                break;

        }
    }

    /**
     * Needs a non-empty keyword. A new entry (empty id) also needs a tagId and goes to
     * saveUserTag. An existing entry always sends id, sends tagId only if set, and goes through
     * updateUserTag. Example: id empty, tagId 5 and keyword apple give {tagId: 5, name: apple} to
     * saveUserTag; id 12 with tagId empty gives {id: 12, name: apple} to updateUserTag.
     */
    public void saveTag() {
        Map<String, Object> map = new HashMap<>();
        if (StringUtils.isEmpty(editKeyWord.getText().toString())) {
            UiUtil.showToast("请输入关键词");
            return;
        }

        if (StringUtils.isEmpty(id)) {
            if (StringUtils.isEmpty(tagId)) {
                //tagId必传
                UiUtil.showToast("请选择跳转页面");
                return;
            }
            map.put("tagId", tagId);
        } else {
            map.put("id", id);
            if (!StringUtils.isEmpty(tagId)) {
                map.put("tagId", tagId);
            }
        }
        map.put("name", editKeyWord.getText().toString());
        IMNewApiService IMNewApiService = RequestManager.getInstance().createRequestService(IMNewApiService.class);
        (StringUtils.isEmpty(id) ? IMNewApiService.saveUserTag(map) : IMNewApiService.updateUserTag(map))
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<String>(AppConstants.RequestTag.IM_EDIT_TAG_MENU.tagName) {
            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
            }

            @Override
            public void onSuccess(String s) {
                // On success the screen closes and a ReloadEvent is posted so subscribers can
                // reload.
                hideKeyboard();
                finish();
                UiUtil.showToast("保存成功");
                EventBusHelper.post(new ReloadEvent());
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's set action returns RESULT_OK, and it always attaches an Intent, so
        // data is read without a null check. Backing out leaves tagId and tagName unchanged.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            tagId = data.getStringExtra(EXTRA_TAG_ID);
            tagName = data.getStringExtra(EXTRA_TAG_NAME);
            tvImPageMore.setText(StringUtils.toSafeString((Object) tagName));
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.IM_EDIT_TAG_MENU.tagName);

        // Drops a still-pending focus task so it cannot run against this destroyed screen.
        handler.removeCallbacks(focusRunnable);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Posted through the handler with a 100 ms delay, so it runs after onResume returns; each
        // resume posts it again.
        handler.postDelayed(focusRunnable, 100);
    }


    /**
     * Makes the field focusable for both touch and non-touch input, focuses it and asks the input
     * method to show the soft keyboard for it.
     */
    private Runnable focusRunnable = new Runnable() {
        @Override
        public void run() {
            editKeyWord.setFocusable(true);
            editKeyWord.setFocusableInTouchMode(true);
            editKeyWord.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(
                    editKeyWord, 0);
        }
    };


    /**
     * Empty strings for every extra open the screen in new-entry mode.
     */
    public static Intent buildIntent(Context context) {
        return buildEditIntent(context, "", "", "", "");
    }

    /**
     * Opens an existing entry: id switches to edit mode, keyword prefills the field, and tagId and
     * tagName show the linked page.
     */
    public static Intent buildEditIntent(Context context, String id, String keyword, String tagId, String tagName) {
        Intent intent = new Intent(context, IMTagMenuSettingActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TAG_KEYWORD, keyword);
        intent.putExtra(EXTRA_TAG_ID, tagId);
        intent.putExtra(EXTRA_TAG_NAME, tagName);
        return intent;

    }


}
