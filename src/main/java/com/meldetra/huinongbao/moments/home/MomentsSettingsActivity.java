/*
 * Shows two checkboxes that turn server-side switches on or off for follows and fans, for one of
 * two setting groups picked by the "type" intent extra. onCreate sets the layout, reads the type,
 * finds the boxes and attaches their listeners, then fetches the current switches and binds them
 * to the boxes. Each user toggle sends its one key to the server at once, and a failed save flips
 * the box back. The ignoreCheckEvent flag keeps changes made by binding and reverting from being
 * sent back as saves.
 */
package com.meldetra.huinongbao.moments.home;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.moments.model.bean.SettingInfoBean;
import com.meldetra.huinongbao.moments.model.http.MomentNewApiService;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;

import java.util.HashMap;
import java.util.Map;

public class MomentsSettingsActivity extends BaseActivity {

    private Context context;
    private int type = CIRCLE_TYPE;//动态，视频开关
    private CheckBox followCheckBox, fansCheckBox;
    /**
     * Shared by both listeners. When set, the next check change is not saved. revertCheckBox sets
     * it just before it flips a box back, and bindSettings just before it changes a box's value.
     */
    private boolean ignoreCheckEvent;

    private static final int CIRCLE_TYPE = 1;
    private static final int SHAKE_TYPE = 2;

    private static final String KEY_CIRCLE_FOLLOW = "circleFollow";
    private static final String KEY_CIRCLE_FANS = "circleFans";
    private static final String KEY_SHAKE_FOLLOW = "shakeFollow";
    private static final String KEY_SHAKE_FANS = "shakeFans";

    /**
     * A missing extra keeps the default CIRCLE_TYPE. Any value other than CIRCLE_TYPE, not only
     * SHAKE_TYPE, makes the rest of this class use the shake title and shake keys.
     */
    private void initData() {
        context = this;
        if (getIntent() != null) {
            type = getIntent().getIntExtra("type", CIRCLE_TYPE);
        }
    }

    private void initViews() {
        if (type == CIRCLE_TYPE) {
            ToolbarHelper.initHnToolbar(this, getString(R.string.moments_settings_title));
        } else {
            ToolbarHelper.initHnToolbar(this, getString(R.string.shortvideo_settings_title));
        }
        followCheckBox = findViewById(R.id.cb_show_follow);
        fansCheckBox = findViewById(R.id.cb_show_followers);
        // A change that arrives while the flag is set clears the flag and is dropped. Otherwise
        // the new state is saved under the follow key of the current group. For example, checking
        // the box with type 1 sends circleFollow=true.
        followCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreCheckEvent) {
                ignoreCheckEvent = false;
                return;
            }
            if (type == CIRCLE_TYPE) {
                saveSetting(KEY_CIRCLE_FOLLOW,isChecked);
            } else {
                saveSetting(KEY_SHAKE_FOLLOW,isChecked);
            }
        });
        fansCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (ignoreCheckEvent) {
                ignoreCheckEvent = false;
                return;
            }
            if (type == CIRCLE_TYPE) {
                saveSetting(KEY_CIRCLE_FANS,isChecked);
            } else {
                saveSetting(KEY_SHAKE_FANS,isChecked);
            }
        });
    }

    private void loadSettings() {
        fetchSettingInfo();
    }

    /**
     * The loading indicator shows before the request starts. On success a null body leaves the
     * boxes as they are. On failure the server message is shown as a toast and the boxes keep
     * their current values.
     */
    private void fetchSettingInfo() {
        showLoading(false);
        RequestManager.getInstance().createRequestService(MomentNewApiService.class).getSwitchInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<SettingInfoBean>(this) {
                    @Override
                    public void onSuccess(SettingInfoBean response) {
                        MomentsSettingsActivity.this.hideLoading();
                        if (response != null) {
                            bindSettings(response);
                        }
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        MomentsSettingsActivity.this.hideLoading();
                        UiUtil.showToast(msg);
                    }
                });
    }

    /**
     * The flag is set only when a box's value will really change, because setChecked calls the
     * listener only on a change. An unchanged box would otherwise leave the flag set and swallow
     * the user's next toggle. Example: the follow box is unchecked and the server says true, so
     * the flag becomes true and the listener clears it. The fans box already matches, so the flag
     * is set to false and no event fires.
     */
    private void bindSettings(SettingInfoBean data) {
        if (this.type == CIRCLE_TYPE) {
            ignoreCheckEvent = followCheckBox.isChecked() != data.isCircleFollow();
            followCheckBox.setChecked(data.isCircleFollow());
            ignoreCheckEvent = fansCheckBox.isChecked() != data.isCircleFans();
            fansCheckBox.setChecked(data.isCircleFans());
        } else {
            ignoreCheckEvent = followCheckBox.isChecked() != data.isShakeFollow();
            followCheckBox.setChecked(data.isShakeFollow());
            ignoreCheckEvent = fansCheckBox.isChecked() != data.isShakeFans();
            fansCheckBox.setChecked(data.isShakeFans());
        }
    }

    /**
     * Sends a map with a single entry, the key mapped to the new state, so each toggle updates
     * only that switch. The String response is not read, and success only hides the loading
     * indicator.
     */
    private void saveSetting(String key, boolean checked) {
        showLoading(false);
        MomentNewApiService service = RequestManager.getInstance().createRequestService(MomentNewApiService.class);
        Map<String,Object> params = new HashMap<>();
        params.put(key,checked);
        service.updateUserSwitchData(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<String>(this) {
                    @Override
                    public void onFail(int code, String msg) {
                        MomentsSettingsActivity.this.hideLoading();
                        UiUtil.showToast(msg);
                        // The box still shows the value that failed to save, so flipping it
                        // restores the value it had before the toggle.
                        revertCheckBox(key);
                    }

                    @Override
                    public void onSuccess(String response) {
                        MomentsSettingsActivity.this.hideLoading();
                    }
                });
    }

    /**
     * Each key passed here is one of the four constants, so the flip always changes the box and
     * its listener clears the flag set just above. The follow keys of both groups map to the
     * follow box, and the fans keys map to the fans box.
     */
    private void revertCheckBox(String key) {
        ignoreCheckEvent = true;
        switch (key) {
            case KEY_CIRCLE_FOLLOW:
            case KEY_SHAKE_FOLLOW:
                followCheckBox.setChecked(!followCheckBox.isChecked());
                break;
            case KEY_CIRCLE_FANS:
            case KEY_SHAKE_FANS:
                fansCheckBox.setChecked(!fansCheckBox.isChecked());
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moments_settings);
        // Views must exist before the listeners are attached. The listeners must be attached
        // before loadSettings binds values, because binding relies on them to clear the flag.
        initData();
        initViews();
        loadSettings();
    }
}
