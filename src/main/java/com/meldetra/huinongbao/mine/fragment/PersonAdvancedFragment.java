/*
 * Shows a person's name and ID card number, fetched through UserBasicRepository, so the user can
 * confirm them and continue. When the view is created, ButterKnife binds the widgets and loadData
 * runs. loadData shows or hides the banner image and requests the basic info. A successful reply
 * fills the two text views and builds the cardInfo map. Pressing the next button checks that both
 * texts are non-empty, posts an AdvRequestEvent carrying cardInfo on the default EventBus, and
 * records a statistics event.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.AdvRequestEvent;
import com.meldetra.huinongbao.mine.model.bean.AdvanceCertificationBean;
import com.meldetra.huinongbao.userapi.UserBasicRepository;
import com.meldetra.huinongbao.helper.IdentityActivationDialog;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class PersonAdvancedFragment extends Fragment {


    @BindView(R.id.button_vip)
    ImageView button_vip;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.button_next)
    Button buttonNext;
    private Unbinder unbinder;
    /**
     * Stored in onAttach and used only as the context for the validation toasts in goNext.
     */
    private Context context;

    /**
     * Stays null until the first successful fetch and is rebuilt on each later one. Its values are
     * the raw model fields, so they can be null even where the text views show "".
     */
    private HashMap<String, Object> cardInfo;

    private void loadData() {
        // IdentityActivationDialog.titleText is read only here, and loadData runs only from
        // onCreateView. A value set later does not show until the view is created again.
        if (!StringUtils.isEmpty(IdentityActivationDialog.titleText)) {
            button_vip.setVisibility(View.VISIBLE);
            // titleText is used as the image source for button_vip.
            ImageLoadUtil.loadImage(IdentityActivationDialog.titleText, button_vip);
        } else {
            button_vip.setVisibility(View.GONE);
        }

        //获取个人认证信息
        UserBasicRepository.getInstance().fetchBasicInfo(new BaseHttpObserver<AdvanceCertificationBean>("GET_ADV_PERSON_INFO") {
            @Override
            public void onSuccess(AdvanceCertificationBean model) {
                // The response can arrive after the activity started finishing or the view was
                // unbound, and this guard skips the view updates then. Null or empty fields show
                // as empty text.
                if (getActivity() != null && !getActivity().isFinishing() && tvName != null && null != model) {
                    tvName.setText(TextUtils.isEmpty(model.linkMan) ? "" : model.linkMan);
                    tvIdcard.setText(TextUtils.isEmpty(model.cardNo) ? "" : model.cardNo);
                    // A fresh map on each success, so goNext always posts the latest fetched
                    // values.
                    cardInfo = new HashMap<>();
                    cardInfo.put("cardName", model.linkMan);
                    cardInfo.put("cardNumber", model.cardNo);
                }
            }


            @Override
            public void onFail(int code, String message) {
                // Failure leaves the text views and cardInfo as they were; only the base
                // observer's handling runs.
                super.onFail(code, message);

            }

        });
    }


    @OnClick(R.id.button_next)
    public void goNext() {
        // The displayed texts are trimmed, so whitespace-only values fail the checks below like
        // empty ones.
        String name = tvName.getText().toString().trim();
        String idCard = tvIdcard.getText().toString().trim();

        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "名字不能为空");
            return;
        }

        if (TextUtils.isEmpty(idCard)) {
            ToastUtils.show(context, "身份证不能为空");
            return;
        }

        // Reached only when both texts are non-empty. The event carries whatever cardInfo the last
        // successful fetch built.
        EventBus.getDefault().post(new AdvRequestEvent(2, cardInfo));
        StatisticsHelper.sendEventWithKeyValue("certification_pay_apply", "type", "个人高级认证");

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before loadData, because loadData touches button_vip straight away.
        View view = inflater.inflate(R.layout.fragment_person_advanced, null);
        unbinder = ButterKnife.bind(this, view);
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields. A network reply that arrives later then finds tvName null and
        // skips the view updates.
        unbinder.unbind();
    }
}
