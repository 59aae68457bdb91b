/*
 * Shows why a certification attempt failed and lets the user start a new attempt. onCreateView
 * reads the type and an optional failure message from the arguments, shows the message if present,
 * and otherwise requests the reason for that type; later AdvRequestEvent posts with content can
 * replace the reason text. The reset button opens a confirmation dialog, and confirming runs a
 * certify-status request that leads to a monthly-limit dialog, an identity activation dialog, or
 * an AdvRequestEvent posted on the bus. Both requests carry tags, so onDestroyView can cancel them
 * while it unbinds views and unregisters from the bus.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.AdvRequestEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.meldetra.huinongbao.mine.fragment.certtype.FragmentFactories;
import com.meldetra.huinongbao.mine.model.bean.AdvCheckInfoBean;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证失败结果页
 */
public class CertificationResultFragment extends Fragment {
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.button_reset)
    Button buttonReset;

    Unbinder unbinder;

    @BindView(R.id.tv_remind)
    TextView tv_remind;

    /**
     * Failure text passed in the arguments; when it is non-empty it is shown as is and no reason
     * request is made.
     */
    private String onFailMessage;
    private long oldId;
    /**
     * Starts as the person type, but whenever arguments exist it is overwritten by
     * getInt("bundleType"), which gives 0 if that key is absent; the same value drives the
     * reminder text, the reason request and the recheck request.
     */
    private int bundleType = FragmentFactories.PERSON_TYPE;
    /**
     * Kept in a field so the one-button listener can dismiss the dialog it belongs to.
     */
    private ButtonDialog dialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_certification_result, null);
        // View fields are null until this binding runs, so it must come before any use of
        // tv_remind or tvReason below.
        unbinder = ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView, so events reach this fragment only while
        // its view exists.
        EventBusHelper.register(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundleType = bundle.getInt("bundleType");
            oldId = bundle.getLong("oldId", 0);
            onFailMessage = bundle.getString("onFailMessage");
        }

        // Only the person type gets the support contact reminder; other types keep whatever text
        // the layout sets.
        if (bundleType == FragmentFactories.PERSON_TYPE) {
            tv_remind.setText("如有疑问，请联系第三方官方客服000-00000000");
        }

        if (!StringUtils.isEmpty(onFailMessage)) {
            tvReason.setText(onFailMessage);
        } else {
            loadFailReason(bundleType);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound view fields back to null, which is why the reason callbacks
        // check tvReason before using it.
        unbinder.unbind();
        EventBusHelper.unregister(this);
        // These tags match the ones given to the observers in loadFailReason and requestNextCheck.
        RequestManager.getInstance().cancelRequest("QUERY_FAILED");
        RequestManager.getInstance().cancelRequest("CHECK_NEXT");
    }

    /**
     * Runs on the main thread so the TextView can be set directly; only events with non-empty
     * content change the reason, and only while the fragment is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveChangeFragment(AdvRequestEvent event) {
        Log.i("cert--33333333333", "receiveChangeFragment: status " + event.getCode());
        if (event != null && !StringUtils.isEmpty(event.getContent())) {
            if (isAdded()) {
                tvReason.setText(event.getContent());
            }
        }
    }

    /**
     * 重置认证
     */
    @OnClick(R.id.button_reset)
    public void resetCertification() {
        showRecheckWarningDialog();
    }

    private void showMonthLimitDialog() {
        dialog = ButtonDialog.createOneButtonWithTitle(getActivity(), getString(R.string.tip),
                "抱歉，本月您 4 次认证机会已用完，请下个月重试。",
                "知道了", new ButtonDialog.EmptySingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 重新认证前的确认弹框
     */
    private void showRecheckWarningDialog() {
        ButtonDialog checkDialog = ButtonDialog.createTwoButtonFullWithFlag(getActivity(), "温馨提示",
                "请先解决认证未通过的问题后，再重新认证，否则可能仍然无法通过。", "考虑一下", "我已解决", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }

                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        requestNextCheck(bundleType);
                    }
                }, true);

        // The dialog is built first but shown only while the host activity exists and is not
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        checkDialog.show();

    }

    /**
     * On success the checks run in this order: no live activity or a null bean ends the flow; an
     * exhausted monthly count shows the limit dialog; an identity flag with non-empty tips shows
     * the activation dialog, whose left button posts the result; in every other case the result is
     * posted at once.
     */
    private void requestNextCheck(int type) {
        UserBasicRepository.getInstance().fetchCertifyStatus(type, new BaseHttpObserver<AdvCheckInfoBean>("CHECK_NEXT") {
            @Override
            public void onSuccess(final AdvCheckInfoBean bean) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (bean == null) {
                    return;
                }
                if (!bean.isVerifyCount()) {
                    showMonthLimitDialog();
                    return;
                }
                if (bean.isIdentity() && !StringUtils.isEmpty(bean.getIdentityTips())) {
                    IdentityActivationDialog.showIdentityActivationDialog(getActivity(), bean.getIdentityTips(),
                            new IdentityActivationDialog.ActivationListener() {
                                @Override
                                public void onClickLeftButton() {
                                    postResult(bean);
                                }
                            });
                } else {
                    postResult(bean);
                }
            }

            @Override
            public void onFail(int errorId, String message) {
                super.onFail(errorId, message);
            }
        });
    }

    /**
     * Both callbacks put a non-empty message into tvReason, so an error message from the request
     * is shown as the reason just as a successful one is; a callback that arrives after unbinding
     * finds tvReason null and does nothing.
     */
    private void loadFailReason(int type) {
        UserBasicRepository.getInstance().fetchUserByType(type, new BaseHttpObserver<String>("QUERY_FAILED") {


            @Override
            public void onFail(int errorId, String message) {
                if (tvReason == null) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    tvReason.setText(message);
                }
            }

            @Override
            public void onSuccess(String message) {
                if (tvReason == null) {
                    return;
                }
                if (!TextUtils.isEmpty(message)) {
                    tvReason.setText(message);
                }
            }

        });
    }

    /**
     * Tips and the tag URL go into static fields of IdentityActivationDialog before the event is
     * posted, so code handling the event can read this bean's values there. The event carries code
     * 1 and null content, so this fragment's own receiver leaves the reason text unchanged.
     */
    private void postResult(AdvCheckInfoBean bean) {
        IdentityActivationDialog.tips = bean.getTips();
        IdentityActivationDialog.cerTagUrl = bean.getCerTagUrl();
        AdvRequestEvent event = new AdvRequestEvent(1, null);
        event.setSelected(bean.isFree());
        event.setPrice(bean.getPrice());
        event.setLoaded(true);
        EventBus.getDefault().post(event);
    }
}
