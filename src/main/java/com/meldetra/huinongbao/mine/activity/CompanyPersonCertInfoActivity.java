/*
 * Shows one company certification record. It reads a certificate id and a flag from the launching
 * Intent, fetches the record's rejection detail from the server, maps it into a
 * CompanyCertificationDTO and fills the text views and one image through showCertInfo. The flag
 * controls a button that posts an IndexEvent and closes the screen after half a second. Tapping
 * the image opens PhotoViewActivity with the URLs that showCertInfo put into picUrls. Both loaders
 * tag their requests with the same tag, and onDestroy cancels by that tag.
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
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexEvent;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.CertCompanyManBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgOnlyUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CertImgUrlBean;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationDTO;
import com.meldetra.huinongbao.mine.model.bean.CompanyCertificationRejectDetailBean;
import com.meldetra.huinongbao.mine.model.http.UserBasicApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.meldetra.huinongbao.widget.photoview.PhotoViewActivity;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.MainHandler;
import com.dalvetro.common.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * description : 公司（个人）认证信息界面
 */

public class CompanyPersonCertInfoActivity extends BaseActivity {
    /**
     * Intent key for the certificate id, read as a long; -1 is the value used when it is absent.
     */
    private static final String EXTRA_CERT_ID = "CERT_ID";

    private TextView companyNameView;
    private TextView legalPersonView;
    private TextView codeView;
    private TextView companyCertTimeView;
    private   ImageView busiImageView;
    private TextView  waterMarkView;
    private  View adButton;
    /**
     * True only when the three-argument createIntent was called with true; decides whether
     * adButton is shown.
     */
    private  boolean certFrom;

    private static final String EXTRA_CERT_FROM = "CERT_FROM";


    /**
     * URLs handed to the photo viewer; showCertInfo appends the chosen url on every call, even
     * when it is empty.
     */
    private  ArrayList<String> picUrls=new ArrayList<>();




    /**
     * Leaves EXTRA_CERT_FROM unset, so init reads false and the button stays hidden.
     */
    public static Intent createIntent(Activity context, long certId) {
        Intent intent = new Intent(context, CompanyPersonCertInfoActivity.class);
        intent.putExtra(EXTRA_CERT_ID, certId);
        return intent;
    }

    /**
     * Passing fromCert as true makes init show adButton.
     */
    public static Intent createIntent(Activity context, long certId,boolean fromCert) {
        Intent intent = new Intent(context, CompanyPersonCertInfoActivity.class);
        intent.putExtra(EXTRA_CERT_ID, certId);
        intent.putExtra(EXTRA_CERT_FROM, fromCert);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.company_person_certification_info);
        findViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same tag that both loaders pass to BaseHttpObserver, so this cancels whichever request
        // is in flight.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName);
    }

    /**
     * Must run before init, because init sets visibility and listeners on adButton and
     * busiImageView.
     */
    public void findViews() {
        companyNameView = (TextView) findViewById(R.id.company_name);
        legalPersonView = (TextView) findViewById(R.id.legal_person);
        codeView = (TextView) findViewById(R.id.code);
        companyCertTimeView = (TextView) findViewById(R.id.company_cert_time);
        busiImageView = (ImageView) findViewById(R.id.img_busi);
        waterMarkView=(TextView)findViewById(R.id.tv_water_mark);
        adButton=findViewById(R.id.button_ad_company_new);
    }

    public void init() {
        initBar();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields false.
            certFrom =getIntent().getBooleanExtra(EXTRA_CERT_FROM, false);
        }
        // With -1 no request is made, so every view keeps its layout default and picUrls stays
        // empty.
        long certId = getIntent().getLongExtra(EXTRA_CERT_ID, -1);
        if (certId != -1) {
            loadRejectDetail(certId);
        }
        adButton.setVisibility(certFrom?View.VISIBLE:View.GONE);
        adButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading(true);
                // Subscribers receive the COMPANY_TYPE_TWO index; the loading indicator is hidden
                // and the screen finished 500 ms later on the main handler.
                EventBusHelper.post(new IndexEvent(((FragmentFactories.COMPANY_TYPE_TWO))));
                MainHandler.getInstance().postDelayed(() -> {
                    hideLoading();
                    CompanyPersonCertInfoActivity.this.finish();
                }, 500);

            }
        });

        busiImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CompanyPersonCertInfoActivity.this,PhotoViewActivity.class);
                // The viewer gets the watermark text and picUrls, which stays empty until a load
                // has succeeded.
                intent.putExtra("waterMark",getString(R.string.water_mark));
                intent.putExtra("urlList",picUrls);
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the rejection detail with the login ticket on the io scheduler and handles the
     * result on the main thread. onSuccess copies the nested user's name and card number, the
     * first picture URL and the company fields into a new DTO, so the display code is shared with
     * loadCertInfo.
     */
    private void loadRejectDetail(Long certId) {
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).
                getCompanyCertificationRejectDetail(certId, HnUserInfoManager.getLoginTicket()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CompanyCertificationRejectDetailBean>(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {

            @Override
            public void onSuccess(CompanyCertificationRejectDetailBean bean) {
                CompanyPersonCertInfoActivity.this.hideLoading();
                // A null bean hides the loading indicator and leaves every view as it was.
                if (bean == null) {
                    return;
                }
                CompanyCertificationDTO companyCert=new CompanyCertificationDTO();
                CertCompanyManBean certCompanyManBean=bean.getCompanycertificationbyuser();
                // Without a nested user bean the DTO keeps no lawyer name, so showCertInfo writes
                // whatever toSafeString gives for null.
                if(certCompanyManBean!=null){
                    companyCert.setLaywer(certCompanyManBean.getUsername());
                    companyCert.personNum=certCompanyManBean.getCardno();
                }

                if(bean.getPicUrlList()!=null && bean.getPicUrlList().size()>0){
                    CertImgUrlBean certImgUrlBean=new CertImgUrlBean();
                    // Only the first picture is kept; a list of three URLs becomes a one-element
                    // list.
                    certImgUrlBean.setUrl(bean.getPicUrlList().get(0).getUrl());
                    List<CertImgUrlBean> stringList=new ArrayList<>();
                    stringList.add(certImgUrlBean);
                    companyCert.setPicUrlList(stringList);
                }
                companyCert.setCompanyName(bean.getCompanyName());
                companyCert.setTickCode(bean.getTickcode());
                companyCert.setModifyTime(bean.getModifyTime());
                showCertInfo(companyCert);


            }

            @Override
            public void onFail(int errorCode, String reason) {
                // Loading is hidden before the base observer's own failure handling runs, so the
                // indicator is cleared even on error.
                CompanyPersonCertInfoActivity.this.hideLoading();
                super.onFail(errorCode, reason);
            }
        });

    }

    /**
     * Same flow as loadRejectDetail, but the ticket comes from readLoginTicket(this) and the
     * server's DTO is shown directly without mapping.
     */
    private void loadCertInfo(Long certId) {
        showLoading(false, true);
        RequestManager.getInstance().createRequestService(UserBasicApiService.class).
                getCompanyCertificationById(certId, HnUserInfoManager.readLoginTicket(this)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseHttpObserver<CompanyCertificationDTO>(AppConstants.RequestTag.GET_PERSONAL_CERTIFICATION.tagName) {

            @Override
            public void onSuccess(CompanyCertificationDTO dto) {
                CompanyPersonCertInfoActivity.this.hideLoading();
                if (dto == null) {
                    return;
                }
                showCertInfo(dto);
            }

            @Override
            public void onFail(int errorCode, String reason) {
                CompanyPersonCertInfoActivity.this.hideLoading();
                super.onFail(errorCode, reason);
            }
        });

    }


   /**
    * Fills the views from the DTO; must run on the main thread, which the observeOn calls ensure.
    */
   private  void showCertInfo(CompanyCertificationDTO dto){
       companyNameView.setText(StringUtils.toSafeString((Object) dto.getCompanyName()));
       legalPersonView.setText(StringUtils.toSafeString((Object) dto.getLaywer()));
       // Zero is treated as "no time", leaving the date view's text unchanged.
       if (dto.getModifyTime() != 0l) {
           SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
           companyCertTimeView.setText(format.format(new Date(dto.getModifyTime())));
       }

       // The image view is made visible even when no URL is found; the placeholder is then shown.
       busiImageView.setVisibility(View.VISIBLE);
       // A non-empty tick code wins; for example an empty tick code with a license number shows
       // the license number instead.
       if(!TextUtils.isEmpty(dto.getTickCode())){
           codeView.setText(dto.getTickCode());
       }else {
           codeView.setText(StringUtils.toSafeString((Object) dto.getBusinessLicense()));
       }
       // image source priority: uploaded picture, then tick code picture, then business license picture
       String url;
       List<CertImgUrlBean> urls=dto.getPicUrlList();
       if(urls!=null && urls.size()>0 && !TextUtils.isEmpty(urls.get(0).getUrl())) {
           url=urls.get(0).getUrl();
       }else if(!TextUtils.isEmpty(dto.getTickcodePic())){
           url=dto.getTickcodePic();
       }else {
           url=StringUtils.toSafeString((Object) dto.getBusinessLicensePic());
             }


       // The watermark overlay appears only when an image URL was actually chosen.
       if(!TextUtils.isEmpty(url)){

           waterMarkView.setVisibility(View.VISIBLE);
       }else{

           waterMarkView.setVisibility(View.GONE);
       }
       picUrls.add(url);
       // The common_photo drawable is passed for all three placeholder slots.
       ImageLoadUtil.displayImage(url, busiImageView, R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
    }

    private void initBar() {
        ToolbarConfig config = new ToolbarConfig();
        // Fixed title text meaning "certification details".
        config.titleStr = "认证详情";
        ToolbarHelper.initHnToolbar(this, config);
    }

}
