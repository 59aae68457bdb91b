/*
 * Loads one company certification record by ID and shows its name, legal person, code,
 * certification date and license image. onCreate inflates the layout, caches the views in
 * findViews, then runs init, which reads the launch extras and starts the request when an ID was
 * given. The response arrives on the main thread and bindCertificate fills the views and the
 * imageUrls list. Tapping the image opens the photo viewer with that list. onDestroy cancels the
 * request by its tag.
 */
package com.meldetra.huinongbao.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexEvent;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.photoview.PhotoViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CompanyCertInfoActivity extends BaseActivity {

    /**
     * Extra keys shared by both createIntent factories and init; a missing ID extra reads as -1,
     * which init takes to mean there is nothing to load.
     */
    private static final String CERT_ID_KEY = "CERT_ID";
    private static final String CERT_FROM_KEY = "CERT_FROM";

    /**
     *公司名称
     */
    private TextView companyNameText;
    /**
     * 公司法人
     */
    private TextView legalPersonText;
    /**
     * 信用代码
     */
    private TextView codeText;
    /**
     * 认证时间
     */
    private TextView certTimeText;
    /**
     * 营业执照
     */
    private ImageView busiImage;
    /**
     * 水印
     */
    private TextView waterMarkText;
    /**
     * 广告按钮
     */
    private View adButton;
    /**
     * 图片列表
     */
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Read once in init from the intent extra, defaulting to false; it decides whether the ad
     * button is shown.
     */
    private boolean certFrom;

    /**
     * 根据认证信息去做绑定
     */
    private void bindCertificate(CompanyCertificationDTO data) {
        companyNameText.setText(StringUtils.nullToEmpty((Object) data.getCompanyName()));
        legalPersonText.setText(StringUtils.nullToEmpty((Object) data.getLaywer()));
        // modifyTime is turned into a Date as milliseconds since the epoch; a value of 0 leaves
        // the certification time text as the layout set it.
        if (data.getModifyTime() != 0)
            certTimeText.setText(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(data.getModifyTime())));
        busiImage.setVisibility(View.VISIBLE);
        String url = null;

        // A non-empty tick code wins over the business license number; a null license number is
        // shown as an empty string.
        if (!TextUtils.isEmpty(data.getTickCode())) {
            codeText.setText(data.getTickCode());
        } else {
            codeText.setText(StringUtils.nullToEmpty((Object) data.getBusinessLicense()));
        }

        List<CertImgUrlBean> picUrls = data.getPicUrlList();
        // The image URL is the first non-empty of these: the first picUrlList entry, tickcodePic,
        // then businessLicensePic. For example, an empty list with tickcodePic "a.jpg" gives
        // "a.jpg". If all three are missing, url ends up as an empty string.
        if (null != picUrls && picUrls.size() > 0 && !TextUtils.isEmpty(picUrls.get(0).getUrl())) {
            url = picUrls.get(0).getUrl();
        } else if (!TextUtils.isEmpty(data.getTickcodePic())) {
            url = data.getTickcodePic();
        } else {
            url = StringUtils.nullToEmpty((Object) data.getBusinessLicensePic());
        }

        // The watermark label is shown only when an image URL was found.
        if (!TextUtils.isEmpty(url)) {
            waterMarkText.setVisibility(View.VISIBLE);
        } else {
            waterMarkText.setVisibility(View.GONE);
        }

        // The chosen URL is appended even when empty, so the viewer list has one entry per
        // successful bind.
        imageUrls.add(url);
        ImageLoadUtil.displayImage(url, busiImage, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    private void initBar() {
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.titleStr = "企业认证信息";
        ToolbarHelper.initHnToolbar(this, toolbarConfig);
    }

    public void findViews() {
        companyNameText = (TextView) findViewById(R.id.company_name);
        legalPersonText = (TextView) findViewById(R.id.legal_person);
        codeText = (TextView) findViewById(R.id.code);
        certTimeText = (TextView) findViewById(R.id.company_cert_time);
        busiImage = (ImageView) findViewById(R.id.img_busi);
        waterMarkText = (TextView) findViewById(R.id.tv_water_mark);
        adButton = findViewById(R.id.button_ad_company_new);
    }

    public void init() {
        initBar();

        Intent intent = getIntent();
        if (intent != null) {
            // The flag is set only by the three-argument createIntent; the two-argument one leaves
            // it false.
            certFrom = getIntent().getBooleanExtra(CERT_FROM_KEY, false);
        }
        long certId = getIntent().getLongExtra(CERT_ID_KEY, -1);
        // Without an ID, no request is made and the screen keeps the layout's default contents.
        if (certId != -1) {
            requestCertificate(certId);
        }

        adButton.setVisibility(certFrom ? View.VISIBLE : View.GONE);
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen, then posts an IndexEvent carrying COMPANY_TYPE_ONE over the
                // event bus to its subscribers.
                finish();

                EventBusHelper.post(new IndexEvent(FragmentFactories.COMPANY_TYPE_ONE));
            }
        });
        busiImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until the request has succeeded, imageUrls is still empty when handed to the
                // viewer.
                Intent intent = new Intent(CompanyCertInfoActivity.this, PhotoViewActivity.class);
                intent.putExtra("waterMark", CompanyCertInfoActivity.this.getString(R.string.water_mark));
                intent.putExtra("urlList", imageUrls);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: init uses the adButton and busiImage fields, so findViews must run
        // after the layout is set and before init.
        setContentView(R.layout.company_certification_info);
        findViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the pending call under the same tag that requestCertificate gave its observer.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName);
    }

    /**
     * 创建启动自己的Intent
     */
    public static Intent createIntent(Activity activity, long certId) {

        // No from-flag extra is put here, so init reads false and hides the ad button.
        Intent intent = new Intent(activity, CompanyCertInfoActivity.class);
        intent.putExtra(CERT_ID_KEY, certId);
        return intent;
    }

    /**
     * @param certfrom 判断广告是否显示
     */
    public static Intent createIntent(Activity activity, long certId, boolean certfrom) {
        Intent intent = new Intent(activity, CompanyCertInfoActivity.class);
        intent.putExtra(CERT_ID_KEY, certId);
        intent.putExtra(CERT_FROM_KEY, certfrom);
        return intent;
    }

    /**
     * 根据认证的ID去请求认证信息
     */
    private void requestCertificate(Long certId) {
        // The loading indicator started here is hidden in both onSuccess and onFail.
        showLoading(false, true);
        // The call runs on the IO scheduler and its result is observed on the main thread, which
        // lets bindCertificate touch views directly.
        RequestManager.getInstance().createRequestService(UserBasicApiService.class)
                .getCompanyCertificationById(certId, HnUserInfoManager.readLoginTicket(this))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<CompanyCertificationDTO>(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {
                    @Override
                    public void onSuccess(CompanyCertificationDTO data) {
                        hideLoading();
                        // A null body hides the loading indicator but leaves the views unchanged.
                        if (null == data) {
                            return;
                        }

                        bindCertificate(data);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        hideLoading();
                        // After hiding the loading indicator, failure handling is passed on to
                        // BaseHttpObserver.
                        super.onFail(code, msg);
                    }
                });
    }
}
