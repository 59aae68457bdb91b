/*
 * Shows a modal dialog built from a JSON string that is parsed into a RiskMsgDTO when the dialog
 * is created. onCreate first inflates the layout, then parses the data, wires the three buttons,
 * and finally adds one row per listed action. When parsing succeeds, only the middle button stays
 * visible; when it yields null, the button visibility comes from the layout alone. Tapping an
 * action's text routes it through RedirectActivityUtil and closes the dialog. Every button and
 * action path runs finishImDetail, which closes the chat screen or the customer-management screen
 * depending on requestTag and riskMsgDTO. Back presses and outside touches do not close the
 * dialog.
 */
package com.meldetra.huinongbao.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.config.ServerConfig;
import com.meldetra.huinongbao.chat.uikit.session.activity.P2PMessageActivity;
import com.meldetra.huinongbao.common.model.bean.RiskMsgDTO;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.mine.activity.CustomerManagementActivity;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.JsonUtil;

import app.ui.input.DensityUtils;

import java.util.List;

/**
 * 风险用户，显示具体风险信息弹窗
 */
public class RiskUserNotifyDialog extends Dialog {
    private LinearLayout btnGroup;
    private Button leftBtn;
    private Button rightBtn;
    private Button middleBtn;
    private TextView titleTv;
    private TextView tipsTv;
    private LinearLayout actionLinear;

    /**
     * These are the button labels; the left and middle buttons share the same text.
     */
    private final String BTN_STR_LEFT = "我知道了";
    private final String BTN_STR_RIGHT = "致电客服";

    private Context ctx;
    private String data;
    /**
     * Compared against request tag names in finishImDetail to decide which screens to close.
     */
    private String requestTag;

    /**
     * The constructor only stores its arguments; parsing waits until onCreate.
     */
    public RiskUserNotifyDialog(Context ctx, String data, String requestTag) {
        super(ctx, R.style.WidgetDialog);
        this.ctx = ctx;
        this.data = data;
        this.requestTag = requestTag;
    }

    /**
     * Because setCancelable(false) is called in onCreate, this super call does not close the
     * dialog.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Stays null until initData runs, and stays null if parsing yields null. In that case no
     * action rows are built and the isSelf checks in finishImDetail are skipped.
     */
    private RiskMsgDTO riskMsgDTO = null;

    /**
     * These codes are matched against ActionListBean.getAction in actionDeal, and each one selects
     * a route name.
     */
    final int ACTION_NON = 0; //0不做处理
    final int ACTION_ADVANCECERTIFICATION = 1;//1前置认证
    final int ACTION_CERTIFICATION = 2;//2后置认证
    final int ACTION_BIND_CARD = 3;//3绑定银行卡
    final int ACTION_OPEN_URL = 4;//4activity打开link
    final int ACTION_RELEASE_PURCHASE = 5;//5发布求购
    final int ACTION_INVITE_USER = 6;//6邀请好友


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent, so its layout params are set explicitly on the
        // next line.
        View view = LayoutInflater.from(ctx).inflate(R.layout.risk_user_notify_dialog, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(view);
        // Forces the root container to the full screen width.
        view.findViewById(R.id.rl_root).getLayoutParams().width = DensityUtils.getScreenWidth(ctx);
        btnGroup = (LinearLayout) view.findViewById(R.id.btn_group);
        leftBtn = (Button) view.findViewById(R.id.risk_left_btn);
        rightBtn = (Button) view.findViewById(R.id.risk_right_btn);
        // Looked up through the dialog rather than view; this works because setContentView has
        // already run.
        middleBtn = (Button) findViewById(R.id.btn_middle);
        titleTv = (TextView) view.findViewById(R.id.risk_title);
        tipsTv = (TextView) view.findViewById(R.id.risk_tips);
        actionLinear = (LinearLayout) view.findViewById(R.id.linear_action);

        leftBtn.setText(BTN_STR_LEFT);
        rightBtn.setText(BTN_STR_RIGHT);
        middleBtn.setText(BTN_STR_LEFT);

        // initData must run before initView, which reads riskMsgDTO.
        initData();

        setClickEvent();
        initView();
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        riskMsgDTO = JsonUtil.fromJson(data, RiskMsgDTO.class);
    }

    private void initView() {
        if (riskMsgDTO == null) {
            return;
        }
        middleBtn.setVisibility(View.VISIBLE);//只留中间‘我知道了’
        leftBtn.setVisibility(View.GONE);
        rightBtn.setVisibility(View.GONE);
        tipsTv.setText(riskMsgDTO.getShowMsg());

        // Rows are added in list order. A null or empty list adds none.
        List<RiskMsgDTO.ActionListBean> actionList = riskMsgDTO.getActionList();
        if (actionList != null && actionList.size() > 0) {
            for (int i = 0; i < actionList.size(); i++) {
                RiskMsgDTO.ActionListBean actionListBean = actionList.get(i);

                LinearLayout linearLayout = new LinearLayout(ctx);
                // Each row is a fixed 16dp tall. Its top margin of 6 is in raw pixels, not dp.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtil.dpToPx(16));
                params.topMargin = 6;
                linearLayout.setLayoutParams(params);

                TextView tv_num_msg = new TextView(ctx);
                LinearLayout.LayoutParams linearLayout_price_params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                linearLayout_price_params.gravity = Gravity.LEFT;
                linearLayout_price_params.weight = 1;
                tv_num_msg.setLineSpacing(5, 1);
                tv_num_msg.setTextSize(14);
                tv_num_msg.setTextColor(Color.parseColor("#666666"));
                tv_num_msg.setLayoutParams(linearLayout_price_params);
                // The row reads number, dot, message. Example: num 2 and msg "abc" give "2.abc".
                tv_num_msg.setText(actionListBean.getNum() + "." + actionListBean.getMsg());

                linearLayout.addView(tv_num_msg);
                String actionMsg = actionListBean.getActionMsg();
                // Only rows with a non-empty actionMsg get a clickable action text on the right,
                // weighted 2 against the message's 1.
                if (!TextUtils.isEmpty(actionMsg)) {
                    TextView tv_action_msg = new TextView(ctx);
                    LinearLayout.LayoutParams linearLayout_price_params1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    linearLayout_price_params1.gravity = Gravity.RIGHT;
                    linearLayout_price_params1.weight = 2;
                    tv_action_msg.setLineSpacing(20, 20);
                    tv_action_msg.setTextSize(14);
                    tv_action_msg.setTextColor(Color.parseColor("#F5A623"));
                    tv_action_msg.setLayoutParams(linearLayout_price_params1);
                    tv_action_msg.setText(actionMsg);
                    String string = tv_action_msg.getText().toString();
                    tv_action_msg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action and its parameter are read from the captured bean when
                            // the tap happens.
                            int action = actionListBean.getAction();
                            String actionParam = actionListBean.getActionParam();
                            actionDeal(action, actionParam);
                            // actionDeal has already run finishImDetail; the dialog is dismissed
                            // afterwards.
                            RiskUserNotifyDialog.this.dismiss();
                        }
                    });
                    linearLayout.addView(tv_action_msg);
                }

                actionLinear.addView(linearLayout);
            }
        }
    }

    /**
     * Each button runs finishImDetail and then dismisses the dialog. The right button first dials
     * the service number using the application context.
     */
    private void setClickEvent() {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishImDetail();
                dismiss();
            }
        });

        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.dialPhone(HnApplicationLike.getAppContext(), ServerConfig.getServiceNum(getContext()));
                finishImDetail();
                dismiss();
            }
        });
        middleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishImDetail();
                dismiss();
            }
        });
    }


    /**
     * Maps an action code to a route name. Code 0 and any unknown code leave the name as "", and
     * the redirect call below still runs with that empty name.
     */
    private void actionDeal(int action, String actionParam) {
        String intent = "";
        switch (action) {
            case ACTION_NON:
                //无操作
                intent = "";

                break;
//        1前置认证
            case ACTION_ADVANCECERTIFICATION:
                //跳转到前置认证
                intent = "advanceCertification";
                break;
            //2后置认证
            case ACTION_CERTIFICATION:
                //跳转到认证信息页
                intent = "certification";
                break;
            //3绑定银行卡
            case ACTION_BIND_CARD:
                //跳转到银行卡管理页
                intent = "MyChequesAccount";
                break;
            //4activity打开link
            case ACTION_OPEN_URL:
                //打开link
                intent = "web";

                break;
//            5发布求购
            case ACTION_RELEASE_PURCHASE:
                //跳转到发布求购页
                intent = "releasePurchase";
                break;
//            6邀请好友
            case ACTION_INVITE_USER:
                //跳转到邀请好友页
                intent = "shareToFriends";
                break;
            default:
                //无操作
                break;
        }

        // actionParam is passed through unchanged, together with the fixed "browser" argument.
        RedirectActivityUtil.redirectActivity(ctx, intent, actionParam, "browser");
        //销毁im页面
        finishImDetail();
    }

    /**
     * These three checks are independent. The CustomerManagementActivity check runs whatever
     * requestTag is. The isSelf() branches are skipped when the JSON did not parse.
     */
    private void finishImDetail() {
        //判断来源，要销毁im用户详情页,只有在自己so判断时，销毁雇主详情页
        if ((AppConstants.RequestTag.GET_IS_RISK_USER.tagName + "5").equals(requestTag)) {
            // Applies only when requestTag equals the GET_IS_RISK_USER tag name with "5" appended;
            // for a tag name "X", the expected tag is "X5". The chat screen closes only if it is
            // open and the message is marked as the user's own.
            if (ActivityStackManager.getInstance().hasActivity(P2PMessageActivity.class)) {
                //判断是否自己
                if (riskMsgDTO != null && riskMsgDTO.isSelf()) {
                    ActivityStackManager.getInstance().finishActivity(P2PMessageActivity.class);
                }
            }
        }
        // The customer-management screen is closed whenever it is open, regardless of requestTag.
        if (ActivityStackManager.getInstance().hasActivity(CustomerManagementActivity.class)) {
            ActivityStackManager.getInstance().finishActivity(CustomerManagementActivity.class);
        }
        // Applies the same open-and-own-message rule when requestTag is the GET_IM_USER_INFO tag
        // name.
        if (AppConstants.RequestTag.GET_IM_USER_INFO.tagName.equals(requestTag)) {
            if (ActivityStackManager.getInstance().hasActivity(P2PMessageActivity.class)) {
                //判断是否自己
                if (riskMsgDTO != null && riskMsgDTO.isSelf()) {
                    ActivityStackManager.getInstance().finishActivity(P2PMessageActivity.class);
                }
            }
        }
    }


}
