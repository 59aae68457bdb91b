/*
 * Runs the app's splash screen. When the user agreement is still pending, it shows a consent
 * dialog, then a permission explanation, and only then asks for the phone-state permission;
 * otherwise it goes straight to the permission step. Either way, getPrivacyPolicy asks the server
 * whether a privacy notice is due, and that path leads to init(). init() starts background
 * cleanup, requests the next splash ad, and shows the ad config cached in preferences with a skip
 * countdown, or else a default image. canShowGuidePage picks the next screen from the launch flag,
 * the activity stack and stored version codes, then finishes this activity, while onDestroy
 * releases the countdown subscription and the tagged privacy request.
 */
package com.meldetra.huinongbao.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.im.kit.common.util.log.LogUtils;
import com.meldetra.huinongbao.common.util.GlideApp;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.MobclickAgentHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.home.HomeNewApiService;
import com.meldetra.huinongbao.home.contract.WelcomeContract;
import com.meldetra.huinongbao.home.model.bean.AdImgConfigDto;
import com.meldetra.huinongbao.home.model.bean.PrivacyPolicyBean;
import com.meldetra.huinongbao.home.presenter.WelcomePresenter;
import com.meldetra.huinongbao.account.auth.ImLoginManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.utils.ClickableSpanHelper;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.AgreementTipsDialog;
import com.meldetra.huinongbao.widget.PermissionInfoExplainDialog;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.AppInfoUtil;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.yanzhenjie.permission.AndPermission;

import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;
import ui.widget.text.span.ClickableTextSpan;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Acts as the MVP view for WelcomePresenter, which generatePresenter creates and init() uses for
 * cleanup and the update check.
 */
public class WelcomeActivity extends BaseMVPActivity<WelcomePresenter> implements WelcomeContract.IView {
  /**
   * 首页开屏广告图
   */
  private ImageView imageView;
  /**
   * Shows the remaining seconds and doubles as the skip button; it stays hidden until the first
   * countdown tick makes it visible.
   */
  private TextView countDownTv;
  private RelativeLayout rl_welcome;
  /**
   * Analytics payload holding the ad's jump link under "url"; it is sent with the show, skip and
   * click events.
   */
  Map<String, String> staticMap = new HashMap<>();
  private ImmersionBar immersionBar;

  /**
   * Server modify count held from the privacy reply until the user confirms the one-button privacy
   * dialog, which then saves it.
   */
  private int mModifyCount = 0;

  // 隐私协议版本号
  public static final int AGREEMENT_VERSION = 2;

  /**
   * Intent extra set by hostLauncher; when it is true the activity only finishes instead of
   * opening Home or Guide, and ad clicks skip adding HomeActivity beneath the target.
   */
  private static final String KEY_LAUNCHED_FROM_PUSH_OR_BASE_ACTIVITY = "launched_from_push_or_base_activity";
  private boolean fromPushOrBaseActivity;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // 在状态栏上侵入渲染内容
    immersionBar = ImmersionBar.with(this);
    // Full-screen mode lets the splash image draw under the status bar.
    immersionBar.fullScreen(true)
            .init();

    setContentView(R.layout.welcome_new);

    // A pending agreement routes through the consent and permission dialogs, which later call
    // requestPermission(true); otherwise the flow starts at requestPermission(false).
    if (AppInfoUtil.isAgreementPending(this)) {
      showAgreementTipsDialog();
    } else {
      requestPermission(false);
    }
  }

  /**
   * Granted and denied outcomes both continue to getPrivacyPolicy, so refusing the permission
   * never blocks the splash flow. The flag records whether the consent dialog was just shown, so
   * the privacy notice is not shown again right after it.
   */
  private void requestPermission(boolean hasShownAgreementTipsDialog) {
    if (AppInfoUtil.needsRuntimePermission(this)) {
      AndPermission.with(getApplicationContext())
              .runtime()
              .permission(Manifest.permission.READ_PHONE_STATE)
              .onGranted(permissions -> {
                getPrivacyPolicy(hasShownAgreementTipsDialog, true);
              })
              .rationale(new PermissionHelper("需要访问手机设备相关权限"))
              .onDenied(permissions -> {
                getPrivacyPolicy(hasShownAgreementTipsDialog, false);
              })
              .start();
    } else {
      // No runtime prompt is needed here, so the current grant state is passed through as-is.
      getPrivacyPolicy(hasShownAgreementTipsDialog
              , AndPermission.hasPermissions(this, Manifest.permission.READ_PHONE_STATE));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stops the countdown so its callbacks no longer update a destroyed screen.
    closeCountDown();
    // The tag matches the one given to the observer in getPrivacyPolicy, so a late reply cannot
    // call init() or show a dialog after destruction.
    RequestManager.getInstance().cancelRequest("PrivacyPolicy");
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected boolean needAttachBaseContext() {
    // The activity sets up ImmersionBar itself in onCreate.
    return false;
  }

  @Override
  protected boolean isImmersionBarEnabled() {
    return false;
  }

  @Override
  protected WelcomePresenter generatePresenter() {
    return new WelcomePresenter();
  }

  /**
   * Countdown subscription; it is replaced on each countDownTimer call and disposed by
   * closeCountDown.
   */
  private Disposable mDisposable;


  /**
   * Disposing twice is avoided by the isDisposed check; a null field means no countdown was ever
   * started.
   */
  private void closeCountDown() {
    if ((mDisposable != null) && (!mDisposable.isDisposed())) {
      mDisposable.dispose();
    }
  }

  private void countDownTimer() {
    // Cancels any earlier countdown first, so two timers never tick into the same TextView.
    closeCountDown();
    // interval(0, 1s).take(3) emits 0, 1 and 2 at about 0 s, 1 s and 2 s, then completes. Ticks
    // are computed on the computation scheduler but delivered on the main thread so the view can
    // be touched.
    mDisposable = Observable
        .interval(0, 1, TimeUnit.SECONDS)
        .take(3)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aLong -> {
          countDownTv.setVisibility(View.VISIBLE);
          // For ticks 0, 1 and 2 this shows 3, 2 and 1.
          countDownTv.setText("跳过 " + (3 - aLong));
          // The last tick waits one more second, so navigation happens at about 3 s, after "1" has
          // been visible for a full second. The isFinishing check skips navigation if the user
          // already skipped or clicked the ad.
          if (aLong == 2) {
            countDownTv.postDelayed(() -> {
              if (!isFinishing()) {
                updateCategoryFinished();
              }
            }, 1000);
          }
        });
  }


  private void updateCategoryFinished() {
    canShowGuidePage();
  }


  /**
   * Picks the next screen and always ends by finishing this activity, on every branch.
   */
  private void canShowGuidePage() {
    // A warm start from hostLauncher already has screens underneath, so finishing simply reveals
    // them.
    if (fromPushOrBaseActivity) {
      finish();
      return;
    }
    final List<Activity> activities = ActivityStackManager.getInstance().getActivities();
    // More than two activities with HomeActivity among them means the app is already running, so
    // no new Home is started.
    if (activities != null && activities.size() > 2
        && ActivityStackManager.getInstance().hasActivity(HomeActivity.class)) {
      finish();
      return;
    }
    final int lastVersionCode = AppInfoUtil.getLastVersionCode(this);
    // A stored version code of 0 is handled as a fresh install and goes straight to HomeActivity
    // with a first-open analytics event.
    if (lastVersionCode == 0) {
      Log.i("zxy-", "canShowGuidePage: first Go HomeActivity");
      MobclickAgentHelper.sendEvent(HnApplicationLike.getAppContext(), "__cust_event_1");
      UiUtil.startActivity(this, HomeActivity.class);

    } else {
      if (AppInfoUtil.getCurrentVersionCode(this) == lastVersionCode) {
        // On the same version, the flag is written only once; later launches find it and skip the
        // write.
        if (!PrefsUtils2.contains(this, "HOMEBUYING_FRAGMENT_FIRST_SHOW")){
          PrefsUtils2.putValue(this, "HOMEBUYING_FRAGMENT_FIRST_SHOW", "isShowed");
          Logger.debug("WelcomeActivity", "设置：HOMEBUYING_FRAGMENT_FIRST_SHOW");

        }
        UiUtil.startActivity(this, HomeActivity.class);
      } else {
        // After a version change, the guide is shown only if it has images; with an empty array
        // the user goes to Home.
        if (GuideActivity.updateImg.length > 0) {
          UiUtil.startActivity(this, GuideActivity.class);
        } else {
          UiUtil.startActivity(this, HomeActivity.class);
        }
      }
    }
    finish();
  }

  /**
   * Called only after the privacy step resolves, from getPrivacyPolicy or the privacy dialog.
   * getData must run first because it sets fromPushOrBaseActivity, which canShowGuidePage and the
   * ad click handler read; views must be looked up before setTimeTextClick and showImage use them.
   */
  private void init(){
    getData();
    imageView = findViewById(R.id.welcome_iv);
    rl_welcome = findViewById(R.id.rl_welcome);
    countDownTv = findViewById(R.id.count_down_tv);
    setTimeTextClick();
    showImage();
    mPresenter.updateAPPHandle(this);
  }

  private void getData() {
    if (getIntent() != null) {
      // Missing extras default to false, which means a cold start.
      fromPushOrBaseActivity = getIntent().getBooleanExtra(KEY_LAUNCHED_FROM_PUSH_OR_BASE_ACTIVITY, false);
    }
        // Runs the presenter's file cleanup and old-database copy off the main thread. The empty
        // observer means completion and errors are ignored and nothing waits for them.
        Observable.create(new ObservableOnSubscribe<Object>() {
      @Override
      public void subscribe(ObservableEmitter<Object> emitter) {
        mPresenter.deleteFilesForUpVersion();

        mPresenter.copyDataFromOldDB();
        emitter.onComplete();
      }
    })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new DisposableObserver<Object>() {
              @Override
              public void onComplete() {
              }

              @Override
              public void onError(Throwable e) {
              }

              @Override
              public void onNext(Object o) {
              }
            });

    // Fetches the next ad config in the background. showImage reads only what is saved in
    // preferences, so the image shown comes from a stored config rather than directly from this
    // call.
    getAdImageInfo();
    ImLoginManager.getInstance().disable();
  }


  /**
   * 跳过按钮点击
   */
  private void setTimeTextClick() {
    // Skipping stops the countdown before navigating, so the timer's ticks stop as well.
    countDownTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeCountDown();
        canShowGuidePage();
        //添加埋点
        StatisticsHelper.sendEventWithMap("startad_skip",staticMap);
      }
    });
  }

  /**
   * Shows the cached ad only inside its time window and with a non-empty image URL; every other
   * case, including any exception while reading or parsing the stored value, falls back to
   * showDefaultImg.
   */
  private void showImage() {
    try {
      String data = (String) PrefsUtils2.getValue(HnApplicationLike.getAppContext(), "showappadimage", "");
      if (!TextUtils.isEmpty(data)) {
        AdImgConfigDto adImgConfigDto = JsonUtil.fromJson(data, AdImgConfigDto.class);
        // Recorded before the click check so all later ad events carry the link.
        staticMap.put("url",adImgConfigDto.getJumpLink());
        if (adImgConfigDto != null && !TextUtils.isEmpty(adImgConfigDto.getJumpLink())) {
          setAdImgClick(adImgConfigDto);
        }
        long currentTime = System.currentTimeMillis();
        // Both bounds are strict. With start 1000 and end 2000, the ad shows for times 1001 to
        // 1999 but not at exactly 1000 or 2000.
        if (adImgConfigDto.getStartTime() < currentTime && currentTime < adImgConfigDto.getEndTime()) {

          if (!TextUtils.isEmpty(adImgConfigDto.getImageUrl())) {
            // A custom ImageViewTarget lets the countdown start only after a drawable is actually
            // set; on load failure the default image takes over instead.
            GlideApp.with(this)
                    .load(adImgConfigDto.getImageUrl())
                    .into(new ImageViewTarget<Drawable>(imageView) {
                      @Override
                      protected void setResource(@Nullable @org.jetbrains.annotations.Nullable Drawable resource) {
                        if (resource != null && imageView != null) {
                          imageView.setImageDrawable(resource);
                          // The countdown starts 200 ms after the image appears, not when the load
                          // begins.
                          imageView.postDelayed(() -> {
                            countDownTimer();
                          }, 200);
                        }
                      }

                      @Override
                      public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        showDefaultImg();
                      }
                    });
          }else {
            showDefaultImg();
          }
          // Sent for any config inside its window, even when the image URL is empty and the
          // default image is shown.
          StatisticsHelper.sendEventWithMap("startad_show", staticMap);
        } else {
          showDefaultImg();
        }
      } else {
        showDefaultImg();
      }
    } catch (Exception ex) {
      showDefaultImg();
    }
  }

  /**
   * Cancels any running countdown, shows the bundled background, and navigates after 500 ms
   * instead of waiting for the three-second countdown.
   */
  private void showDefaultImg(){
    closeCountDown();
    imageView.setImageResource(R.drawable.welcome_bg);
    imageView.postDelayed(new Runnable() {
      @Override
      public void run() {
        canShowGuidePage();
      }
    }, 500);
  }

  /**
   * 开屏广告设置点击跳转事件
   *
   * @param adImgConfigDto
   */
  private void setAdImgClick(final AdImgConfigDto adImgConfigDto) {
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        closeCountDown();
        // Trimmed so leading whitespace cannot hide a JSON object. A value starting with "{" is
        // read as a page route; anything else is opened as a web URL.
        String jax = StringUtils.toText((Object) adImgConfigDto.getJumpLink()).trim();//jumpTo
        if (jax.startsWith("{")) {
          if (!StringUtils.isEmpty(jax)) {
            try {
              JSONObject json = JSON.parseObject(jax);
              if (json != null) {
                if (fromPushOrBaseActivity) {//如果是热启动
                  Logger.debug("pnn", "闪屏图点击跳转1,热启动");
                  RedirectActivityUtil.redirectActivity(WelcomeActivity.this, json.getString("page"), json.getString("param"));
                } else {//如果是冷启动
                  Logger.debug("pnn", "闪屏图点击跳转1,冷启动");
                  // The extra "app_welcome" argument is passed only on cold starts.
                  RedirectActivityUtil.redirectActivity(WelcomeActivity.this, json.getString("page"), json.getString("param"), "app_welcome");
                }
              }
            } catch (Exception ex) {
              // A malformed JSON link is only logged; the click event and finish() below still
              // run.
              Logger.error("parse error: " + jax);
            }
          }

        } else {
          if (fromPushOrBaseActivity) {//热启动
            Logger.debug("pnn", "闪屏图点击跳转2，热启动");
            startActivity(BaseWebViewActivity.buildIntent(WelcomeActivity.this, adImgConfigDto.getJumpLink()));
          } else {//冷启动
            Logger.debug("pnn", "闪屏图点击跳转2，冷启动");
            // On a cold start HomeActivity is placed under the web view, so leaving the page lands
            // on Home instead of closing the app.
            startActivities(new Intent[]{new Intent(WelcomeActivity.this, HomeActivity.class), new Intent(WelcomeActivity.this, BaseWebViewActivity.class).putExtra("url", adImgConfigDto.getJumpLink())});
          }
        }
        //添加埋点
        StatisticsHelper.sendEventWithMap("startad_click",staticMap);
        // Finishing here means the countdown's later navigation, guarded by isFinishing, does not
        // run.
        finish();
      }

    });
  }


  //请求开屏广告
  public void getAdImageInfo() {

    Map params = new HashMap<>();
    // Sent as width*height, for example "1080*2340".
    params.put("resolution", DensityUtils.screenWidth + "*" + DensityUtils.screenHeight);
    params.put("density", DensityUtils.density);
    RequestManager.getInstance().createRequestService(HomeNewApiService.class)
            .getAdImageInfo(params)
            .compose(RxSchedulers.ioTransformer())
            .subscribe(new BaseHttpObserver<AdImgConfigDto>(AppConstants.RequestTag.GET_AD_IMAGE_INFO.tagName) {
              @Override
              public void onFail(int code, String msg) {
                super.onFail(code, msg);
              }

              @Override
              public void onSuccess(AdImgConfigDto data) {
                // A null config clears the cache, so the next launch shows the default image. A
                // config with an empty image URL leaves the previously saved value in place.
                if (data == null) {
                  PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "showappadimage", "");
                } else if (!TextUtils.isEmpty(data.getImageUrl())) {
                  String json = JsonUtil.toJson(data);
                  PrefsUtils2.putValue(HnApplicationLike.getAppContext(), "showappadimage", json);
                  // Prefetches the image into Glide's cache so a later showImage load can be
                  // served without waiting on the network. Failures are swallowed because the
                  // prefetch is best-effort.
                  downlaodImg(data.getImageUrl(), data.getAdImageMd5());
                }
              }

            });
  }

  //下载广告图片
  private void downlaodImg(String imageUrl, String adImageMd5) {
    try {
      GlideApp.with(HnApplicationLike.getAppContext())
              .downloadOnly()
              .load(imageUrl)
              .submit();
    } catch (Exception ex) {
    }
  }

  // 解析 "开始-结束.xxx" 形式的时间范围
  private long[] getTime(String time) {
    // Defaults to {0, 0}, which is returned when parsing fails early.
    long[] range = new long[2];
    try {
      // For "100-200.png", dotIndex is 7 and rangeText is "100-200", giving {100, 200}. For
      // "150.png" the single value fills both slots, giving {150, 150}. Without a dot, indexOf
      // returns -1, substring throws, and the defaults remain.
      int dotIndex = time.indexOf(".");
      String rangeText = time.substring(0, dotIndex);
      String[] split = rangeText.split("-");
      range[0] = StringUtils.toLong(split[0]);
      if (split.length >= 2) {
        range[1] = StringUtils.toLong(split[1]);
      } else {
        range[1] = StringUtils.toLong(split[0]);
      }
    } catch (Exception ex) {
    }
    return range;
  }

  /**
   * Informational notice with one button; only that button saves the held mModifyCount and
   * continues to init(), so the splash waits here until it is pressed.
   */
  private void showPrivacyPolicyDialog() {
    AgreementTipsDialog dialog = AgreementTipsDialog.createDialogWith1ButtonWithTitle(this
            , "温馨提示"
            , getString(R.string.agreement_content)
            , "我知道了"
            , new AgreementTipsDialog.OnClickFor2ButtonListener() {
      @Override
      public void onClickTopButton() {
        AppInfoUtil.saveModifyCount(WelcomeActivity.this, mModifyCount);
        init();
      }

      @Override
      public void onClickBottomButton() {

      }

      @Override
      public void onCancel() {

      }
    });

    // Both checks keep the dialog from being shown, or its text from being styled, on an activity
    // that is already finishing.
    if (!isFinishing()) {
      dialog.show();
      TextView tvContent = dialog.getContentView();
      if (tvContent != null) {
        if (!isFinishing()) {
          // The three titles are matched by index to clickable spans, so the order of this array
          // must stay in line with the switch cases below.
          ClickableSpanHelper.setClickableTexts(this, tvContent, R.color.color_2a70ff,
                  getString(R.string.agreement_content),
                  new String[]{"《用户服务协议》", "《用户授权协议》", "《隐私政策》"},
                  (ClickableTextSpan.OnSpanClickListener) index -> {
                    switch (index) {
                      case 0:
                        RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.privacyUrl);
                        break;
                      case 1:
                        RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.privacy2Url);
                        break;
                      case 2:
                        RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.privacy3Url);
                        break;
                    }
                  });
        }

      }
    }

  }

  /**
   * Consent dialog. Agreeing leads through the permission explanation to requestPermission(true);
   * disagreeing opens showNoAgreeTipsDialog.
   */
  private void showAgreementTipsDialog() {
    AgreementTipsDialog dialog = AgreementTipsDialog.createDialogWith2ButtonWithTitle(this
            , "温馨提示"
            , getString(R.string.agreement_content)
            , "同意"
            , "不同意"
            , new AgreementTipsDialog.OnClickFor2ButtonListener() {
      @Override
      public void onClickTopButton() {
        // The agreement version is saved before initAfterConsent and before the permission dialog, so a later
        // launch skips this dialog.
        AppInfoUtil.saveAgreementVersion(WelcomeActivity.this, AGREEMENT_VERSION);
        StatisticsHelper.sendEventWithKeyValue("privacy_dialog_click", "tab", "同意");
        // Consent-dependent app setup runs only after the user agrees, before any permission
        // request.
        HnApplicationLike.getInstance().initAfterConsent();
        showPermissionInfoDialog();
      }

      @Override
      public void onClickBottomButton() {
        showNoAgreeTipsDialog();
        StatisticsHelper.sendEventWithKeyValue("privacy_dialog_click", "tab", "不同意");
      }

      @Override
      public void onCancel() {

      }
    });

    if (!isFinishing()) {
      dialog.show();
      TextView tvContent = dialog.getContentView();
      if (tvContent != null) {
        if (!isFinishing()) {
          ClickableSpanHelper.setClickableTexts(this, tvContent, R.color.color_2a70ff,
                  getString(R.string.agreement_content),
                  new String[]{"《用户服务协议》", "《用户授权协议》", "《隐私政策》"},
                  new ClickableTextSpan.OnSpanClickListener() {
                    @Override
                    public void onClick(int index) {
                      switch (index) {
                        case 0:
                          RedirectActivityUtil.redirectActivity(WelcomeActivity.this, "web", ServerUrls.privacyUrl);
                          break;
                        case 1:
                          RedirectActivityUtil.redirectActivity(WelcomeActivity.this, "web", ServerUrls.privacy2Url);
                          break;
                        case 2:
                          RedirectActivityUtil.redirectActivity(WelcomeActivity.this, "web", ServerUrls.privacy3Url);
                          break;
                      }
                    }
                  });
        }

      }
    }

  }

  /**
   * Second chance after a refusal: "关闭应用" finishes the activity, while "我再想想" only records the
   * choice.
   */
  private void showNoAgreeTipsDialog() {
    ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this
            , "提示"
            , getString(R.string.no_agree_tips_content)
            , "关闭应用"
            , "我再想想"
            , new ButtonDialog.EmptyTwoButtonListener() {
      @Override
      public void onClickLeftButton() {
        StatisticsHelper.sendEventWithKeyValue("privacy_dialog_disagree",
            "tab", "关闭应用");
        finish();
      }

      @Override
      public void onClickRightButton() {
        StatisticsHelper.sendEventWithKeyValue("privacy_dialog_disagree",
            "tab", "我再想想");
      }
    });

    if (!isFinishing()) {
      dialog.show();
    }
  }

  private void showPermissionInfoDialog() {
    PermissionInfoExplainDialog dialog = PermissionInfoExplainDialog.newInstance();
    dialog.setPermissionInfoExplainCallback(fragment -> {
      // Passing true makes getPrivacyPolicy save the server count directly rather than show a
      // second notice right after consent.
      requestPermission(true);
    });

    if (!isFinishing()) {
      dialog.show(getSupportFragmentManager(), "PermissionInfoExplainDialog");
    }
  }


  private void reportAppStart() {
    // Logs only on releases below Android 6.0 (API 23).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
      Logger.debug("bad-boy", "START_APP");
    }
  }

  /**
   * The server gets the stored privacy version. A failed request, or one answered without data,
   * still continues to init().
   */
  private void getPrivacyPolicy(boolean hasShownAgreementTipsDialog, boolean hasGrantedPhoneStatePermission) {
    // Skips the request once the activity is finishing, for example after it has been closed.
    if (isFinishing()) {
      return;
    }

    // The locally stored privacy version is sent, and the server decides from it whether a new
    // notice is needed.
    int modifyCount = AppInfoUtil.getPrivacyVersion(this);

    RequestManager.getInstance().createRequestService(HomeNewApiService.class)
            .showPrivacyPolicy(modifyCount)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<PrivacyPolicyBean>("PrivacyPolicy") {
              @Override
              public void onFail(int code, String msg) {
                // Network failures fall through to init(), so the splash never stalls on this
                // request.
                init();
              }

              @Override
              public void onSuccess(PrivacyPolicyBean bean) {
                if (bean != null) {
                  // The consent dialog was just shown, so the new count is saved without showing
                  // the notice again.
                  if (hasShownAgreementTipsDialog) {
                    AppInfoUtil.saveModifyCount(WelcomeActivity.this, bean.getModifyCount());
                    init();
                  } else {
                    // Held in the field until the user presses the privacy dialog's button, which
                    // saves it; if the dialog is never confirmed, the count stays unsaved and the
                    // dialog shows again on the next launch.
                    mModifyCount = bean.getModifyCount();
                    if (bean.isShowPrivacyPolicy()) {
                      showPrivacyPolicyDialog();
                    } else {
                      AppInfoUtil.saveModifyCount(WelcomeActivity.this, mModifyCount);
                      init();
                    }
                  }
                } else {
                  init();
                }
              }
            });
  }

  /**
   * 热启动
   *
   * @param context
   * @return
   */
  public static Intent hostLauncher(Context context, boolean launchedFromPushOrBaseActivity) {

    // Builds the launch intent. Passing true makes this screen show its ad and then finish back to
    // the caller instead of routing to Home or Guide.
    LogUtils.log("pnn", "热启动了");
    Intent intent = new Intent(context, WelcomeActivity.class);
    intent.putExtra(KEY_LAUNCHED_FROM_PUSH_OR_BASE_ACTIVITY, launchedFromPushOrBaseActivity);
    return intent;
  }
}
