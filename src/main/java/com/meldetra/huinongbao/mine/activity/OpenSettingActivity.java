/*
 * Shows a guide screen for one kind of phone setting (notification bar, whitelist or auto-start),
 * chosen by the string passed through buildIntent. onCreate inflates the layout and calls init. In
 * init, findViews reads that string to set the toolbar title and tip text, then selectGuideImages
 * picks an image set by device manufacturer and loads the image for that setting kind. The button
 * hands the same string to SettingsUtils, so openType is shared state that must be read before
 * images load or the button is tapped.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.utils.settings.SettingsUtils;

public class OpenSettingActivity extends BaseActivity {

    private View openSettingButton;
    private TextView tipsTextView;
    private ImageView tipsImageView;

    /**
     * Starts empty so that, when the extra is missing, no branch in findViews or loadGuideImage
     * matches: the tip stays blank, this class sets no title, and no image is loaded.
     */
    private String openType = "";

    /**
     * Every guide array is indexed by setting kind, as read by loadGuideImage: 0 for whitelist, 1
     * for notification bar, 2 for auto-start.
     */
    String[] oppoGuideUrls = {
            "http://images.farmmarket.example/oppo_whitelist.gif",
            "http://images.farmmarket.example/oppo_notification.gif",
            "http://images.farmmarket.example/oppo_start.gif"
    };
    String[] vivoGuideUrls = {
            "http://images.farmmarket.example/vivo_whitelist.gif",
            "http://images.farmmarket.example/vivo_notification.gif",
            "http://images.farmmarket.example/vivo_start.gif"
    };

    String[] huaweiGuideUrls = {
            "http://images.farmmarket.example/huawei_whitelist.gif",
            "http://images.farmmarket.example/huawei_notification.gif",
            "http://images.farmmarket.example/huawei_start.gif"
    };
    String[] xiaomiGuideUrls = {
            "http://images.farmmarket.example/xiaomi_whitelist.gif",
            "http://images.farmmarket.example/xiaomi_notification.gif",
            "http://images.farmmarket.example/xiaomi_start.gif"
    };


    /**
     * The extra key written here is the one findViews reads back; a value other than the three
     * recognized strings leaves the screen without title or tips from this class.
     */
    public static Intent buildIntent(Context context, String openType) {
        Intent intent = new Intent(context, OpenSettingActivity.class);
        intent.putExtra("open_type", openType);
        return intent;
    }


    private void initToolbar(String title) {
        ToolbarConfig config = new ToolbarConfig();
        config.titleStr = title;
        ToolbarHelper.initHnToolbar(this, config);
    }

    public void findViews() {
        tipsTextView = findViewById(R.id.setting_tips_tv);
        openSettingButton = findViewById(R.id.open_setting_bt);
        tipsImageView = findViewById(R.id.show_tips_iv);
        String tips = "";
        if (getIntent() != null && getIntent().hasExtra("open_type")) {
            openType = getIntent().getStringExtra("open_type");
        }
        // The constant is on the left of each equals, so a null openType simply matches nothing.
        if ("通知栏".equals(openType)) {
            initToolbar("开启通知栏推送功能");
            tips = "如有新的未知来电，订单状态变更等消息通知，我们将第一时间通知您，让您不再错失良机";
        } else if ("白名单".equals(openType)) {
            initToolbar("开启白名单");
            tips = "添加禾苗集市到白名单，我们值得您的信赖，也会为您提供最安全的保障。";

        } else if ("自启动".equals(openType)) {
            initToolbar("开启自启动管理");
            tips = "开启自启动管理，让您第一时间了解禾苗集市新动态，给您最新最快的体验感，不错失任何买卖讯息。";
        }
        tipsTextView.setText(tips);
    }


    public void init() {
        findViews();
        selectGuideImages();
        openSettingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packageName = HnApplicationLike.getAppContext().getPackageName();
                // The package name comes from the application context rather than this activity,
                // and openType is passed through unchanged.
                SettingsUtils settingsUtils = new SettingsUtils(OpenSettingActivity.this, packageName);
                settingsUtils.openSetting(openType);
            }
        });
    }

    public void selectGuideImages() {
        // Pick the guide images by device manufacturer
        String channelName = Build.MANUFACTURER;
        String channel = "";
        // Upper-casing makes the match case-insensitive, so a manufacturer reported in mixed case
        // still reaches its upper-case label; an empty or null manufacturer leaves channel empty
        // and reaches the default branch.
        if (!TextUtils.isEmpty(channelName))
            channel = channelName.toUpperCase();
        switch (channel) {
            case "HUAWEI":
                loadGuideImage(huaweiGuideUrls);
                break;
            case "OPPO":
                loadGuideImage(oppoGuideUrls);
                break;
            case "VIVO":
                loadGuideImage(vivoGuideUrls);
                break;

            case "XIAOMI":
                loadGuideImage(xiaomiGuideUrls);
                break;
            default:
                // Unrecognized manufacturers reuse one of the named image sets rather than showing
                // no guide.
                loadGuideImage(vivoGuideUrls);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_setting);
        init();
    }

    /**
     * Only the URL for the current openType is loaded; with an unmatched openType the image view
     * is left untouched.
     */
    private void loadGuideImage(String[] guideUrls) {
        if ("通知栏".equals(openType)) {
            ImageLoadUtil.loadImage(guideUrls[1],tipsImageView);
        } else if ("白名单".equals(openType)) {
            ImageLoadUtil.loadImage(guideUrls[0],tipsImageView);

        } else if ("自启动".equals(openType)) {
            ImageLoadUtil.loadImage(guideUrls[2],tipsImageView);
        }
    }
}
