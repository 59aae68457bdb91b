/*
 * Runs the cancel-appeal flow. showCancelAppealDialog asks for confirmation, with wording picked
 * by appeal status, and its right button calls cancelAppeal. cancelAppeal sends the appeal id to
 * the server behind a loading indicator. On success it shows a toast and posts a FinishEvent on
 * the event bus; on failure the base observer's handling runs and the indicator is hidden.
 */
package com.meldetra.huinongbao.helper;

import android.annotation.SuppressLint;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FinishEvent;
import com.meldetra.huinongbao.mine.model.http.MineNewApiService;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.HashMap;
import java.util.Map;

public class AppealHelper {

    /**
     * Private and reached only from the dialog's confirm button. A null or finishing activity
     * returns at once, so neither the request nor the statistics event is sent.
     */
    private static void cancelAppeal(final BaseActivity activity, long appealId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        activity.showLoading(false, false, false);
        Map<String, Object> params = new HashMap<>();
        params.put("appealId", appealId);

        RequestManager.getInstance().createRequestService(MineNewApiService.class)
                .cancelAppeal(params)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<Object>(activity) {
                    @Override
                    public void onFail(int code, String message) {
                        // Base failure handling runs first; the indicator is hidden only while the
                        // activity is still alive.
                        super.onFail(code, message);
                        if (!activity.isFinishing()) {
                            activity.hideLoading();
                        }
                    }

                    @Override
                    @SuppressLint("RestrictedApi")
                    public void onSuccess(Object data) {
                        // A finishing activity skips the toast and the FinishEvent, and the
                        // loading indicator is left as it is.
                        if (activity.isFinishing()) {
                            return;
                        }
                        activity.hideLoading();
                        UiUtil.showToast("取消成功");
                        EventBusHelper.post(new FinishEvent());
                    }
                });

        // Logged as soon as the request is subscribed, whatever its outcome, so it counts attempts
        // rather than successful cancellations.
        StatisticsHelper.onEvent("appeal_cancel");
    }

    public static void showCancelAppealDialog(final BaseActivity activity,
                                              final long appealId,
                                              int appealStatus) {
        // Every dialog step first checks that the activity is still alive.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        ButtonDialog.createTwoButtonFull(activity,
                activity.getString(R.string.tip),
                getCancelAppealMessage(appealStatus),
                getCancelAppealButtonText(appealStatus),
                "确定",
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        if (activity.isFinishing()) {
                            return;
                        }
                        cancelAppeal(activity, appealId);
                    }
                }).show();
    }

    /**
     * Statuses 4 and 6 get a plain confirmation. Any other value, for example 2, gets the warning
     * that the appeal cannot be raised again.
     */
    private static String getCancelAppealMessage(int appealStatus) {
        if (appealStatus == 4 || appealStatus == 6) {
            return "您确认取消申诉吗？";
        } else {
            return "取消后，不能再次申诉，您确定\n要取消吗?";
        }
    }

    /**
     * Left-button label, chosen by the same status test as getCancelAppealMessage; the right
     * button always carries the fixed confirm label.
     */
    private static String getCancelAppealButtonText(int appealStatus) {
        if (appealStatus == 4 || appealStatus == 6) {
            return "取消";
        } else {
            return "考虑一下";
        }
    }
}
