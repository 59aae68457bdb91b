/*
 * Shows the list of call answering options from the server and lets the user pick one. onCreate
 * binds the views, then wires the list and its tap handler, then fetches the options. A tap sends
 * the chosen option's number to the server, and the check mark moves only after the server reports
 * success. Both requests run on the request manager's thread pool and call back on the main
 * thread. Each callback returns early when the activity is finishing. The adapter holds the
 * selected setting number, and each row compares its own number against it when it is bound.
 */
package com.meldetra.huinongbao.chat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.model.bean.CallAllAnswerSettingBean;
import com.meldetra.huinongbao.chat.model.http.IMNewApiService;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.misc.DividerBuilder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class CallSettingActivity extends BaseActivity {
  @BindView(R.id.tv_tips)
  TextView tvTips;

  private Unbinder unbinder;
  /**
   * Created with the activity so that initView can attach it to the list before any data has
   * arrived.
   */
  private SettingAdapter settingAdapter = new SettingAdapter();

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_call_setting_layout);
    // Must follow setContentView, because the bound views come from the inflated layout; initView
    // dereferences rvSettingContent right after.
    unbinder = ButterKnife.bind(this);
    initView();
    // Runs after initView so the response lands in an adapter that is already attached to the
    // list.
    loadSettings();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      // Nulls the bound view fields; clearing unbinder keeps a repeated destroy from calling
      // unbind twice, which would throw.
      unbinder.unbind();
      unbinder = null;
    }
  }

  private void initView() {
    ToolbarHelper.initHnToolbar(this, "接听电话设置");

    rvSettingContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    rvSettingContent.setHasFixedSize(true);
    // One-dp dividers between rows, with none drawn below the last row.
    rvSettingContent.addItemDecoration(
            DividerBuilder.with(this)
                    .color(ContextCompat.getColor(this, R.color.divide_line))
                    .size(UiUtil.dp2px(1.0F))
                    .hideLastDivider()
                    .build()
    );

    rvSettingContent.setAdapter(settingAdapter);
    settingAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<CallAllAnswerSettingBean.CallSettingDetailBean>() {
      @Override
      public void onItemClick(BaseQuickAdapter2<CallAllAnswerSettingBean.CallSettingDetailBean, ? extends BaseViewHolder2> adapter, View view, int position) {
        CallAllAnswerSettingBean.CallSettingDetailBean item = adapter.getItem(position);
        // A tap that yields no item sends no request.
        if (item
                != null) {
          // The numeric settingNum is what gets saved and compared, not the displayed title.
          updateSetting(item.getSettingNum());
        }
      }
    });
  }

  /**
   * Sends the setting together with the current user id; the selection shown in the list changes
   * only in onSuccess, so on failure the previous check mark stays.
   */
  private void updateSetting(int setting) {
    showLoading(false, true);
    Map<String, Object> map = new HashMap<>();
    map.put("setting", setting);
    map.put("hnUserId", HnUserInfoManager.getUserId());
    RequestManager.getInstance().createRequestService(IMNewApiService.class).saveAnswerSetting(map)
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<Object>(this) {

              @Override
              public void onFail(int code, String msg) {
                // When the screen is closing, the callback skips both the error handling and the
                // loading dismissal.
                if (CallSettingActivity.this.isFinishing()) {
                  return;
                }
                super.onFail(code, msg);
                CallSettingActivity.this.hideLoading();
              }

              @Override
              public void onSuccess(Object o) {
                if (CallSettingActivity.this.isFinishing()) {
                  return;
                }
                CallSettingActivity.this.hideLoading();
                // A full refresh is needed because two rows change: the old check mark hides and
                // the new one shows.
                if (settingAdapter != null) {
                  settingAdapter.setSelectedSetting(setting);
                  settingAdapter.notifyDataSetChanged();
                }
              }
            });
  }

  private void loadSettings() {
    showLoading(false, true);
    RequestManager.getInstance().createRequestService(IMNewApiService.class).getAllAnswerSetting()
            .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<CallAllAnswerSettingBean>(this) {

              @Override
              public void onSuccess(CallAllAnswerSettingBean callAllAnswerSettingBean) {
                if (CallSettingActivity.this.isFinishing()) {
                  return;
                }
                CallSettingActivity.this.hideLoading();
                if (callAllAnswerSettingBean
                        != null) {
                  // A null tip clears the text instead of leaving the layout's default.
                  tvTips.setText(callAllAnswerSettingBean.getTip() != null ? callAllAnswerSettingBean.getTip() : "");
                  if (callAllAnswerSettingBean.getAnswerSetting()
                          != null) {
                    // The selection is set before setNewData so rows bind with the user's current
                    // choice on their first draw.
                    settingAdapter.setSelectedSetting(callAllAnswerSettingBean.getUserSetting());
                    settingAdapter.setNewData(callAllAnswerSettingBean.getAnswerSetting());
                  }
                }
              }

              @Override
              public void onFail(int code, String msg) {
                if (CallSettingActivity.this.isFinishing()) {
                  return;
                }
                super.onFail(code, msg);
                CallSettingActivity.this.hideLoading();
              }
            });
  }

  public static class SettingAdapter extends BaseQuickAdapter2<CallAllAnswerSettingBean.CallSettingDetailBean, BaseViewHolder2> {
    /**
     * Stays 0 until a value is set, so until then any row whose settingNum is 0 shows as checked.
     */
    private int selectedSetting;

    public SettingAdapter() {
      super(R.layout.item_call_setting_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, CallAllAnswerSettingBean.CallSettingDetailBean item) {
      if (item == null) {
        return;
      }
      helper.setText(R.id.tv_title, StringUtils.toSafeString((Object) item.getSetting()));
      // Example: with selectedSetting 2 and rows numbered 1, 2, 3, only the second row shows
      // iv_checked.
      helper.setVisible(R.id.iv_checked, item.getSettingNum() == selectedSetting);
    }

    /**
     * Only stores the value; the caller must notify the adapter for visible rows to update.
     */
    public void setSelectedSetting(int setting) {
      this.selectedSetting = setting;
    }
  }
  /**
   * Assigned by the binding class together with tvTips, and cleared to null on unbind.
   */
  @BindView(R.id.rv_setting_content)
  RecyclerView rvSettingContent;
}
