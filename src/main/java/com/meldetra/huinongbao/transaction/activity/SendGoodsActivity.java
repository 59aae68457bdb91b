/*
 * Collects one or more shipment entries for an order and submits them, either as a new shipment or
 * return or as an edit of existing logistics. Intent extras give the order code, the mode and the
 * calling screen; getIntentData turns them into sourceType and isEdit and sends the first
 * presenter requests, and the presenter answers through the View2 callbacks near the end of the
 * class, which fill the adapter. Every change in the adapter re-runs validateLogisticItem to
 * enable or disable the submit button. On submit, the entries are validated again, duplicate
 * carrier numbers are rejected, uploaded voucher URLs are copied into each entry, and sendGoods or
 * sendGoodsBatch is called. Results from the company list, barcode scanner, gallery and camera
 * come back through onActivityResult and are written into the entry at a remembered position.
 */
package com.meldetra.huinongbao.transaction.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FlagEvent;
import com.meldetra.huinongbao.event.RetryEvent;
import com.meldetra.huinongbao.transaction.contract.LogisticsSendContract;
import com.meldetra.huinongbao.order.event.LogisticsSavedEvent;
import com.meldetra.huinongbao.order.presenter.LogisticsPresenter;
import com.meldetra.huinongbao.transaction.adapter.LogisticInfoAdapter;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.db.bean.LogisticCompanyHistoryBean;
import com.meldetra.huinongbao.chat.session.ImSessionHelper;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.mine.model.bean.TransportWayBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticCompanyBean;
import com.meldetra.huinongbao.transaction.model.bean.LogisticInfoBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.RefundVoucherEntity;
import com.meldetra.huinongbao.transaction.model.bean.SendGoodsLogisticsParamBean;
import com.meldetra.huinongbao.upload.UploadFileUtil;
import com.meldetra.huinongbao.utils.MediaItemConverter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.luckpicture.tools.DebugUtil;
import com.dalvetro.widget.luckpicture.tools.PictureFileUtils;
import com.dalvetro.widget.photovideo.util.CameraFileProvider;
import com.huawei.hms.ml.scan.HmsScan;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.functions.Consumer;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import app.dialog.SingleChoiceDialog2;
import app.common.ui.dialog.model.ChoiceItem;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
* 物流信息填写 (确认发货/编辑物流)
*/
public class SendGoodsActivity extends BaseMVPActivity<LogisticsPresenter> implements LogisticsSendContract.View2 {

    /**
     * Intent extra keys. Each buildIntent variant writes only some of them, and getIntentData
     * reads all five, so an extra that was not written falls back to the getter default: null, 0
     * or false.
     */
    private static final String ORDER_CODE_EXTRA = "order_code";
    private static final String BUYER_USER_ID_EXTRA = "buyer_user_id";
    private static final String IS_EDIT_EXTRA = "is_edit";
    private static final String FROM_LOGISTIC_ID_EXTRA = "from_logistic_id";
    private static final String FROM_ACTIVITY_NAME_EXTRA = "from_activity_name";

    private Unbinder unbinder = null;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sure_send_goods)
    Button btnLogistic;
    @BindView(R.id.lay_btn)
    LinearLayout layBtn;

    /**
     * Holds the shipment entries. Validation, submission and activity results all read and change
     * its data list in place, and the stored positions (currentItemPosition,
     * clickedCompanyPosition, the adapter's clicked position) are indexes into that list.
     */
    private LogisticInfoAdapter logisticAdapter = new LogisticInfoAdapter();
    /**
     * Replaced by the presenter's list in showTransportWays. While it is still empty,
     * createLogisticItem sets no transport way on new entries.
     */
    private List<TransportWayBean> transportWays = new ArrayList<>();
    /**
     * Transport way id for shipping through a carrier company. Such an entry needs a tracking code
     * and a company, gets its company pre-filled from history, and is the only kind checked for
     * duplicates. Any other id is validated as a personal carrier, which needs a name, a phone
     * number and a plate number.
     */
    private final int companyWayId = 1;
    private final int personalWayId = 2;

    /**
     * Required. getIntentData finishes the activity when this extra is empty.
     */
    private String orderCode = "";
    //订单id
    private long buyerUserId; //买家id
    /**
     * Chooses sendGoodsBatch instead of sendGoods on submit. It also skips the blank default entry
     * in showTransportWays, because in this mode the entries come from loadExpressInfo.
     */
    private boolean isEdit;//是否编辑物流信息
    /**
     * Stays 0 until showOrderDetail sets it, so until then the add action follows only the
     * ten-entry limit.
     */
    private int orderFromType;//订单来源类型
    /**
     * Set by scanBarcode before the scanner opens. The scan result and the company lookup write
     * into this entry; the scan branch skips the write while the value is still -1 or past the end
     * of the list.
     */
    private int currentItemPosition = -1;//当前物流单元项
    /**
     * Derived from fromActivityName in getIntentData and passed to every send and load call. A
     * value of 2 also posts a FlagEvent after a successful save.
     */
    private int sourceType;// 发货来源,1:发货,2:退货
    private String fromLogisticId;
    /**
     * Stored before the company list opens with request code 1, because the choice comes back
     * later in onActivityResult. It is bounds-checked there because the entry may have been
     * deleted in the meantime.
     */
    private int clickedCompanyPosition;//点击选择物流公司下标
    private String fromActivityName;

    /**
     * Carries the caller's class name instead of a buyer id. Passing OrderRefundDetailActivity's
     * name switches the screen to a return (sourceType 2) and takes the buyer id from the
     * logged-in user. Otherwise buyerUserId stays 0 until showLogisticInfo sets it.
     */
    public static Intent buildIntent(Context context, String orderCode, String fromActivityName, boolean isEdit) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra(ORDER_CODE_EXTRA, orderCode);
        intent.putExtra(FROM_ACTIVITY_NAME_EXTRA, fromActivityName);
        intent.putExtra(IS_EDIT_EXTRA, isEdit);
        return intent;
    }

    /**
     * Carries the buyer id, so the contact-buyer button in showSendSuccess can open a chat. No
     * caller name is passed, so sourceType is 1.
     */
    public static Intent buildIntentForBuyer(Context context, String orderCode, long buyerId, boolean isEdit) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra(ORDER_CODE_EXTRA, orderCode);
        intent.putExtra(BUYER_USER_ID_EXTRA, buyerId);
        intent.putExtra(IS_EDIT_EXTRA, isEdit);
        return intent;
    }

    /**
     * Same as buildIntentForBuyer, plus a logistic id extra that getIntentData stores in
     * fromLogisticId.
     */
    public static Intent buildIntentForLogistic(Context context, String orderCode, long buyerId, boolean isEdit, String fromLogisticId) {
        Intent intent = new Intent(context, SendGoodsActivity.class);
        intent.putExtra(ORDER_CODE_EXTRA, orderCode);
        intent.putExtra(BUYER_USER_ID_EXTRA, buyerId);
        intent.putExtra(IS_EDIT_EXTRA, isEdit);
        intent.putExtra(FROM_LOGISTIC_ID_EXTRA, fromLogisticId);
        return intent;
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.send_out_goods);
        ButterKnife.bind(this);
        // initView must run before getIntentData, because getIntentData sets the toolbar title and
        // the button text. Both need the views bound by ButterKnife and the toolbar that initView
        // creates.
        initView();
        getIntentData();
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // The title is left empty here because getIntentData sets it once the mode and the calling
        // screen are known.
        baseHnToolbarConfig.titleStr = "";
        baseHnToolbarConfig.rightText = "添加物流";
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through addLogisticItem, so the ten-entry limit and the check that all
                // existing entries are valid also apply to the toolbar action.
                addLogisticItem();
            }
        };
        super.initHnToolbar();
    }

    void getIntentData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        orderCode = intent.getStringExtra(ORDER_CODE_EXTRA);
        buyerUserId = intent.getLongExtra(BUYER_USER_ID_EXTRA, 0);
        isEdit = intent.getBooleanExtra(IS_EDIT_EXTRA, false);
        fromLogisticId = intent.getStringExtra(FROM_LOGISTIC_ID_EXTRA);
        fromActivityName = intent.getStringExtra(FROM_ACTIVITY_NAME_EXTRA);

        // With no order code the screen closes before any presenter request is sent.
        if (StringUtils.isEmpty(orderCode)) {
            UiUtil.showToast("订单id不能为空");
            finish();
            return;
        }

        //如果来自退货详情页，则需要获取userid
        if (OrderRefundDetailActivity.class.getName().equals(fromActivityName)) {
            // For returns, the buyer is the logged-in user, so the user id string is parsed as a
            // long here.
            buyerUserId = StringUtils.toLong(HnUserInfoManager.getUserId());
        }

        // 加载物流方式列表
        mPresenter.getTransportWay();

        //发货来源
        if (OrderRefundDetailActivity.class.getName().equals(fromActivityName)) {
            sourceType = 2;
        } else {
            sourceType = 1;
        }

        // 编辑模式与新增模式的按钮/标题有所区别
        if (!isEdit) {
            // The adapter's editable flag follows isEdit. Both branches set the button text here
            // because initView only attaches the click listener.
            logisticAdapter.setEditable(false);
            //物流新增
            if (baseHnToolbar != null) {
                baseHnToolbar.setTitleText(OrderRefundDetailActivity.class.getName().equals(fromActivityName) ? "填写退货信息" : "确认发货");
            }
            btnLogistic.setText(OrderRefundDetailActivity.class.getName().equals(fromActivityName) ? "确认退货" : "确认发货");
        } else {
            logisticAdapter.setEditable(true);
            if (baseHnToolbar != null) {
                baseHnToolbar.setTitleText("修改物流");
            }
            btnLogistic.setText("确认修改");
        }

        mPresenter.loadCompanies(orderCode);
    }

    /**
     * Returns the first row of the stored company search history, or null when the history is null
     * or empty. createLogisticItem uses this row to pre-fill the company of carrier entries.
     */
    private LogisticCompanyHistoryBean getLastCompanyHistory() {
        List<LogisticCompanyHistoryBean> companies = DaoUtils.getCommDbManager().getLogisticCompanySearchHistory();
        return companies != null && !companies.isEmpty() ? companies.get(0) : null;
    }

    private void initView() {
        initHnToolbar();
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(logisticAdapter);
        //数据变更
        logisticAdapter.setChangeListener(new LogisticInfoAdapter.ChangeListener() {
            @Override
            public void onChanged() {
                // Any edit inside an entry re-validates the whole list, so the submit button
                // reflects every entry and not only the edited one.
                refreshSubmitButtonState();
            }
        });

        logisticAdapter.setOnItemChildClickListener(new BaseQuickAdapter2.OnItemChildClickListener2<LogisticInfoBean>() {
            @Override
            public void onItemChildClick(BaseQuickAdapter2<LogisticInfoBean, ? extends BaseViewHolder2> adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.lay_logistic_way: //选择物流方式
                        showTransportWayDialog(position);
                        break;
                    case R.id.lay_logistic_company:  //选择物流公司
                        clickedCompanyPosition = position;
                        // Request code 1 is handled by the company branch of onActivityResult,
                        // which writes into the entry at clickedCompanyPosition.
                        startActivityForResult(new Intent(SendGoodsActivity.this, LogisticsCompanyListActivity.class), 1);
                        break;
                    case R.id.btn_scan:
                        scanBarcode(position);
                        break;
                    case R.id.btn_del:
                        showDeleteLogisticDialog(position);
                        break;
                    default:
                        break;
                }
            }
        });

        btnLogistic.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
              validateAndSubmit();
            }
        });
    }

    /**
     * 刷新添加按钮的状态
     */
    private void refreshAddButtonState() {
        // Called after an add, after a delete and when the order detail arrives. With no toolbar
        // there is nothing to toggle.
        if (baseHnToolbar == null) {
            return;
        }

        //订单来源类型为10时不允许添加物流
        if (orderFromType==10){
            // Orders with from-type 10 never show the add action.
            baseHnToolbar.setRightViewVisibility(0,View.GONE);
        }else{
            //最多10个物流
            if (logisticAdapter==null || logisticAdapter.getDataSize()>=10){
                // For example, with 9 entries the action is visible; adding a tenth hides it, and
                // deleting one shows it again. addLogisticItem also enforces the same limit with a
                // toast.
                baseHnToolbar.setRightViewVisibility(0,View.GONE);
            }else{
                baseHnToolbar.setRightViewVisibility(0,View.VISIBLE);
            }
        }
    }

    /**
     * Stops at the first entry that fails validation. An empty list leaves allOk true, so the
     * button stays enabled and validateAndSubmit's empty-list check shows the message instead.
     */
    private void refreshSubmitButtonState() {
        List<LogisticInfoBean> list = logisticAdapter.getData();
        boolean allOk = true;
        for (int i = 0; i < list.size(); i++) {
            LogisticInfoBean LogisticInfoBean = list.get(i);
            String tip = validateLogisticItem(LogisticInfoBean);
            if (!StringUtils.isEmpty(tip)) {
                allOk = false;
                break;
            }
        }
        btnLogistic.setEnabled(allOk);
        // The enabled state and the background drawable change together, so a disabled button
        // always looks gray.
        btnLogistic.setBackgroundResource(allOk ? R.drawable.green_btn_radius_bg : R.drawable.gray_btn_radius_bg);
    }

    private void scanBarcode(int position) {
        // Stored before the permission prompt because the scan result comes back later with
        // request code 2, and only this field tells which entry it belongs to.
        currentItemPosition = position;
        // 检测相机权限
        AndPermission.with(getApplicationContext())
                .runtime()
                .permission(com.yanzhenjie.permission.runtime.Permission.Group.CAMERA, com.yanzhenjie.permission.runtime.Permission.Group.STORAGE)
                .onGranted(permissions -> {
                    Intent intent = new Intent(SendGoodsActivity.this, ScanActivity.class);
                    startActivityForResult(intent, 2);
                })
                .onDenied(permissions -> PermissionHelper.handleDenied(SendGoodsActivity.this, permissions, ApplyPermissionType.PERMISSION_CAMERA))
                .rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_CAMERA))
                .start();
    }

    private void showDeleteLogisticDialog(final int position) {
        // The message shows the 1-based entry number: position 0 reads as logistics 1.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonWithContent(this, "提示", String.format(Locale.getDefault(), "您确定要删除物流%d", position + 1), new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                if (null == logisticAdapter) {
                    return;
                }
                int userCount = logisticAdapter.getDataSize();

                // The list may have shrunk while the dialog was open, so a position that is now
                // out of range does nothing.
                if (position >= userCount) {
                    return;
                }

                logisticAdapter.remove(position);

                // When one or two entries remain after removal, the whole list is rebound. For
                // example, going from 3 entries to 2 redraws both remaining rows.
                if (logisticAdapter.getDataSize() <= 2 && logisticAdapter.getDataSize() > 0) {
                    logisticAdapter.notifyDataSetChanged();
                }
                refreshAddButtonState();
                refreshSubmitButtonState();
            }
        });
        if (!isFinishing()) {
            buttonDialog.show();
        }
    }

    private void showTransportWayDialog(final int position) {
        // A stale position or a missing entry shows no dialog.
        if (logisticAdapter == null || position >= logisticAdapter.getDataSize()) {
            return;
        }

        LogisticInfoBean logisticItem = logisticAdapter.getItem(position);
        if (logisticItem == null) {
            return;
        }

        List<ChoiceItem> items = new ArrayList<>();
        for (TransportWayBean transportWayBean : transportWays) {
            ChoiceItem singleChoiceItem = new ChoiceItem(transportWayBean.getId(), transportWayBean.getName());
            // Pre-checks the way the entry already uses, if it is among the loaded ways.
            singleChoiceItem.setChecked(logisticItem.getTransportWayId() == transportWayBean.getId());
            items.add(singleChoiceItem);
        }

        SingleChoiceDialog2.newInstance().setTitle("请选择物流方式").setItems(items).setCanceledOnTouchOutside(true).setListener(new SingleChoiceDialog2.OnSingleSelectListener() {
            @Override
            public void onItemSelected(int which, ChoiceItem transportWay) {
                // Picking a way replaces the entry with a fresh one from createLogisticItem. Any
                // code, company, phone, transport id or pictures already entered for that entry
                // are dropped, even when the same way is picked again.
                logisticAdapter.setData(position, createLogisticItem(new TransportWayBean((int) transportWay.getId(), transportWay.getContent())));
                refreshSubmitButtonState();
            }
        }).show(getSupportFragmentManager(), "logistic_way_dialog");
    }

    private void addLogisticItem() {
        UiUtil.hideKeyboard(this);
        if (null == logisticAdapter) {
            return;
        }
        int userCount = logisticAdapter.getDataSize();
        // Hard limit of ten entries, the same number refreshAddButtonState uses.
        if (userCount >= 10) {
            ToastUtils.show(this, "添加物流已达上限");
            return;
        }

        List<LogisticInfoBean> list = logisticAdapter.getData();
        // A new entry can be added only when every existing entry passes validation. The first
        // failing entry's message is shown, so the user is sent back to finish it.
        for (int i = 0; i < list.size(); i++) {
            LogisticInfoBean LogisticInfoBean = list.get(i);
            String tip = validateLogisticItem(LogisticInfoBean);
            if (!StringUtils.isEmpty(tip)) {
                UiUtil.showToast(tip);
                return;
            }
        }
        logisticAdapter.addData(createLogisticItem(null));
        logisticAdapter.notifyDataSetChanged();
        refreshAddButtonState();
        refreshSubmitButtonState();

        if (logisticAdapter.getDataSize() > 0) {
            // Counts header rows so the index matches the RecyclerView position. For example, one
            // header and 3 entries give index 3.
            final int targetIndex = logisticAdapter.getHeaderLayoutCount() + logisticAdapter.getDataSize() - 1;
            recyclerView.scrollToPosition(targetIndex);

            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int offset = UiUtil.dpToPx(350f);
                // Places the new last entry 350 dp below the top edge of the list, leaving room
                // above it, instead of the plain scroll above, which only brings it into view.
                layoutManager.scrollToPositionWithOffset(targetIndex, offset);
            }
        }
    }

    /**
     * The order number and the current user id are always set. A null way falls back to the first
     * loaded way; if no ways are loaded yet, the entry has no way. A company is pre-filled from
     * history only for carrier-company entries, and only when history exists.
     */
    private LogisticInfoBean createLogisticItem(TransportWayBean transportWayBean) {
        LogisticInfoBean LogisticInfoBean = new LogisticInfoBean();
        LogisticInfoBean.setOrderNo(orderCode);
        LogisticInfoBean.setHnUserId(StringUtils.toLong(HnUserInfoManager.getUserId()));
        if (transportWayBean == null && transportWays != null && !transportWays.isEmpty()) {
            transportWayBean = transportWays.get(0);
        }
        if (transportWayBean != null) {
            LogisticInfoBean.setTransportWayId(transportWayBean.getId());
            LogisticInfoBean.setTransportWay(transportWayBean.getName());
            LogisticCompanyHistoryBean lastCompanyHistory = getLastCompanyHistory();
            if (transportWayBean.getId() == companyWayId && lastCompanyHistory != null) {
                LogisticInfoBean.setCompany(StringUtils.valueOf(lastCompanyHistory.getName()));
                LogisticInfoBean.setCompanyCode(StringUtils.valueOf(lastCompanyHistory.getCode()));
            }
        }
        return LogisticInfoBean;
    }

    /**
     * Returns the first failing rule's message, or an empty string when the entry is valid;
     * callers treat any non-empty result as a failure. The order of checks decides which message
     * the user sees first.
     */
    private String validateLogisticItem(LogisticInfoBean logisticInfoBean) {
        if (null == logisticInfoBean) {
            return "请填写物流信息";
        }

        if (logisticInfoBean.getTransportWayId() == 0) { //物流方式
            return "请选择物流方式";
        }

        if (logisticInfoBean.getTransportWayId() == companyWayId) {
            if (StringUtils.isEmpty(logisticInfoBean.getCode())) {
                return "请输入物流单号";
            }

            if (StringUtils.isEmpty(logisticInfoBean.getCompany())) {
                return "请选择物流公司";
            }

            //顺丰物流需要收件人或者寄件人手机号码后四位
            if (StringUtils.valueOf(logisticInfoBean.getCompanyCode()).equals("SF")) {
                // For example, company code SF with last four digits "12" fails here, and so does
                // an empty value. Other company codes never need these digits.
                if (StringUtils.isEmpty(logisticInfoBean.getLast4Mobile()) || StringUtils.valueOf(logisticInfoBean.getLast4Mobile()).length() < 4) {
                    return "请输入手机号码后四位";
                }
            }
        } else {
            if (StringUtils.isEmpty(logisticInfoBean.getCompany())) {
                return "请输入承运公司/个人";
            }

            if (StringUtils.isEmpty(logisticInfoBean.getPhone())) {
                return "请输入联系电话";
            }

            // For personal carriers the code field holds the plate number instead of a tracking
            // number.
            if (StringUtils.isEmpty(logisticInfoBean.getCode())) {
                return "请输入车牌号";
            }
        }
        return "";
    }

    private void validateAndSubmit() {
        // Loading shows first, and each early return below hides it again.
        showLoading(false, true);
        List<LogisticInfoBean> list = logisticAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            LogisticInfoBean LogisticInfoBean = list.get(i);

            //验证物流信息
            String tip = validateLogisticItem(LogisticInfoBean);
            if (!StringUtils.isEmpty(tip)) {
                hideLoading();
                UiUtil.showToast(tip);
                return;
            }

        }

        // Checked after the loop because the loop does nothing for an empty list.
        if (list.isEmpty()) {
            hideLoading();
            UiUtil.showToast("请填写物流信息");
            return;
        }
        LogisticInfoBean logisticInfoBean = list.get(list.size() - 1);
        // Only the last entry is compared, against each earlier carrier-company entry. A match
        // needs both the same code and the same company name.
        if (logisticInfoBean.getTransportWayId() == companyWayId && list.size() >= 2) { //判断是否添加相同的物流
            for (int i = 0; i < list.size() - 1; i++) {
                LogisticInfoBean logisticInfoBean1 = list.get(i);
                if (logisticInfoBean1.getTransportWayId() == companyWayId && logisticInfoBean1.getCode().equals(logisticInfoBean.getCode()) && logisticInfoBean1.getCompany().equals(logisticInfoBean.getCompany())) {
                    hideLoading();
                    UiUtil.showToast("检测存在相同的物流");
                    return;
                }
            }
        }

        // Turns each entry's selected media into vouchers that carry the upload URL: a video URL
        // when mimeType is 2 (the value toLocalMedia uses for video) or the type is video/mp4,
        // otherwise a picture URL. Entries with no media keep whatever vouchers they already had.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) { //设置文件的地址
                LogisticInfoBean resultVoucherEntity = list.get(i);
                List<LocalMedia> pictureSelectList = resultVoucherEntity.getPictureSelectList();
                if (null == pictureSelectList || pictureSelectList.size() <= 0) {
                    continue;
                }
                List<RefundVoucherEntity> pictureList = new ArrayList<RefundVoucherEntity>();
                RefundVoucherEntity refundVoucherEntity = null;
                for (LocalMedia localMedia : pictureSelectList) {
                    refundVoucherEntity = new RefundVoucherEntity();
                    if (localMedia.getMimeType() == 2 || localMedia.getPictureType().equals("video/mp4")) {
                        refundVoucherEntity.setVideoUrl(localMedia.getUploadPath());
                    } else {
                        refundVoucherEntity.setPicture(localMedia.getUploadPath());
                    }
                    pictureList.add(refundVoucherEntity);
                }
                list.get(i).setSalesVouchers(pictureList);
            }
        }

        // Edit mode resubmits every entry in a batch; add mode sends them as a new shipment or
        // return, depending on sourceType.
        if (isEdit) {
            updateLogistics();
            return;
        } else {
            saveLogistics();
        }
    }

    void saveLogistics() {
        if (logisticAdapter == null || logisticAdapter.getDataSize() == 0) {
            return;
        }
        // buildSendGoodsParams reads the adapter at call time, so the voucher lists just assigned
        // in validateAndSubmit are included.
        mPresenter.sendGoods(orderCode, buildSendGoodsParams(), sourceType);
    }

    void updateLogistics() {
        if (logisticAdapter == null || logisticAdapter.getDataSize() == 0) {
            return;
        }
        mPresenter.sendGoodsBatch(orderCode, buildSendGoodsParams(), sourceType);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 912:  //图片编辑查看
            {
                if (data != null) {
                    @SuppressWarnings("unchecked")
                    ArrayList<LocalMedia> localMedias = (ArrayList<LocalMedia>) data.getSerializableExtra("list");
                    // The returned list replaces the media of the entry the adapter last recorded
                    // as clicked.
                    LogisticInfoBean logisticInfoBean = logisticAdapter.getData().get(logisticAdapter.getClickedPosition());
                    logisticInfoBean.setPictureSelectList(localMedias);
                    logisticAdapter.notifyDataSetChanged();
                }
                break;
            }
            case 188: { //图片从相册选择
                // The fresh selection carries no upload URLs. Copying them over by matching local
                // path means uploadSalesVouchers, which skips media that already have an
                // uploadPath, uploads only the newly added files. For example, keeping two
                // uploaded photos and adding one uploads just the new one.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                List<LocalMedia> originSelect = logisticAdapter.getData().get(logisticAdapter.getClickedPosition()).getPictureSelectList();
                //设置选择的图片的地址
                if (originSelect != null) {
                    for (LocalMedia image : selectList) {
                        for (LocalMedia alreadySelected : originSelect) {
                            if (image.getPath().equals(alreadySelected.getPath())) {
                                image.setUploadPath(alreadySelected.getUploadPath());
                            }
                        }
                    }
                }
                logisticAdapter.getData().get(logisticAdapter.getClickedPosition()).setPictureSelectList(selectList);
                logisticAdapter.getPicker().setMediaList(selectList);
                logisticAdapter.getPicker().notifyDataSetChanged();
                uploadSalesVouchers();//上传发货凭证
                break;
            }
            case 909: //相机拍照，返回了照片的结果
            {
                try {
                    // The captured file is appended to the picker's current list, then gets the
                    // same upload-URL carry-over as the gallery branch. Any exception drops the
                    // capture without a message.
                    logisticAdapter.getPicker().addMedia(toLocalMedia(data, logisticAdapter.getPicker().getCameraFilePath()));
                    //设置选择的图片的地址
                    List<LocalMedia> media = logisticAdapter.getPicker().getMediaList();
                    List<LocalMedia> selectList = logisticAdapter.getData().get(logisticAdapter.getClickedPosition()).getPictureSelectList();
                    if (selectList != null) {
                        for (LocalMedia image : media) {
                            for (LocalMedia alreadySelected : selectList) {
                                if (image.getPath().equals(alreadySelected.getPath())) {
                                    image.setUploadPath(alreadySelected.getUploadPath());
                                }
                            }
                        }
                    }
                    logisticAdapter.getData().get(logisticAdapter.getClickedPosition()).setPictureSelectList(media);
                    logisticAdapter.getPicker().notifyDataSetChanged();
                    uploadSalesVouchers();//上传发货凭证
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case 1: //选择物流公司
                if (data != null && data.hasExtra("company")) {
                    LogisticCompanyBean logisticCompanyBean = (LogisticCompanyBean) data.getSerializableExtra("company");
                    if (logisticCompanyBean == null) {
                        return;
                    }
                    if (clickedCompanyPosition < 0 || clickedCompanyPosition >= logisticAdapter.getDataSize()) {
                        return;
                    }
                    LogisticInfoBean logisticInfoBean = logisticAdapter.getItem(clickedCompanyPosition);
                    // Cleared on every company change, so switching to SF always asks for the last
                    // four digits again.
                    logisticInfoBean.setLast4Mobile(null);//默认设置为空
                    logisticInfoBean.setCompany(logisticCompanyBean.getName());
                    logisticInfoBean.setCompanyCode(logisticCompanyBean.getCode());
                    logisticAdapter.setData(clickedCompanyPosition, logisticInfoBean);
                }
                // Runs even when no company extra came back, so the item and the button state are
                // refreshed in either case.
                logisticAdapter.notifyItemChanged(clickedCompanyPosition);
                refreshSubmitButtonState();
                break;
            case 2: // 识别条形码
                HmsScan scanResult = data.getParcelableExtra(ScanActivity.SCAN_RESULT_KEY);
                if (scanResult != null && !TextUtils.isEmpty(scanResult.getOriginalValue())) {
                    String barcode = scanResult.getOriginalValue();
                    // An invalid scan still clears the entry's code to an empty string and is
                    // still passed to loadLogistics.
                    boolean flag = StringUtils.isValidCode(barcode);
                    if (!flag) {
                        UiUtil.showToast("请对准条形码进行扫描");
                        barcode = "";
                    }
                    if (currentItemPosition != -1 && currentItemPosition < logisticAdapter.getDataSize()) {
                        LogisticInfoBean logisticInfoBean = logisticAdapter.getItem(currentItemPosition);
                        logisticInfoBean.setCode(barcode);
                        logisticAdapter.setData(currentItemPosition, logisticInfoBean);
                    }
                    mPresenter.loadLogistics(barcode);
                    refreshSubmitButtonState();
                }
                break;
        }
    }

    /**
     * Phone and last four digits are copied only when non-empty, so blank values stay at the
     * parameter bean's defaults.
     */
    private List<SendGoodsLogisticsParamBean> buildSendGoodsParams() {
        List<SendGoodsLogisticsParamBean> list = new ArrayList<SendGoodsLogisticsParamBean>();
        List<LogisticInfoBean> LogisticInfoBeans = logisticAdapter.getData();
        if (null == LogisticInfoBeans || LogisticInfoBeans.isEmpty()) {
            return list;
        }

        SendGoodsLogisticsParamBean sendGoodsLogisticsParamBean = null;
        for (LogisticInfoBean u : LogisticInfoBeans) {
            sendGoodsLogisticsParamBean = new SendGoodsLogisticsParamBean();
            sendGoodsLogisticsParamBean.setTransportId(u.getTransportId());
            sendGoodsLogisticsParamBean.setTransportWayId(u.getTransportWayId());
            sendGoodsLogisticsParamBean.setCode(u.getCode());
            sendGoodsLogisticsParamBean.setCompany(u.getCompany());
            sendGoodsLogisticsParamBean.setCompanyCode(u.getCompanyCode());
            sendGoodsLogisticsParamBean.setSalesVouchers(u.getSalesVouchers());
            if (!StringUtils.isEmpty(u.getPhone())) {
                sendGoodsLogisticsParamBean.setPhone(u.getPhone());
            }
            if (!StringUtils.isEmpty(u.getLast4Mobile())) {
                sendGoodsLogisticsParamBean.setLastFourMobile(u.getLast4Mobile());
            }
            list.add(sendGoodsLogisticsParamBean);
        }

        return list;
    }

    /**
     * 把拍照输出的文件转换为LocalMedia
     */
    public LocalMedia toLocalMedia(Intent resultData, String path) {
        // An "output" extra in the result overrides the path passed in. With neither, there is no
        // media and null is returned.
        if (resultData != null && resultData.hasExtra("output")) {
            path = resultData.getStringExtra("output");
        }

        if (StringUtils.isEmpty(path)) {
            return null;
        }

        LocalMedia media = null;
        File file = new File(path);
        int api = Build.VERSION.SDK_INT;
        if (api >= Build.VERSION_CODES.KITKAT) {
            // 4.4及以上系统使用这个方法处理图片
            MediaScannerConnection.scanFile(this, new String[]{path}, null, null);
        } else {
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.fromFile(file)));
        }
        String mimeType = PictureMimeType.fileToType(file);
        DebugUtil.i(TAG, "camera result:" + mimeType);
        // Rotates the file in place by its stored orientation degree before the media entry is
        // built.
        CameraFileProvider.rotateImage(PictureFileUtils.readPictureDegree(file.getAbsolutePath()), file);
        media = new LocalMedia();
        media.setPath(path);
        boolean isVideo = mimeType.startsWith("video");
        int duration = isVideo ? PictureMimeType.getLocalVideoDuration(path) : 0;
        media.setPictureType(isVideo ? PictureMimeType.createVideoType(path) : PictureMimeType.createImageType(path));
        media.setDuration(duration);
        // Video is 2 and image is 1; validateAndSubmit relies on these values when it picks the
        // voucher field.
        media.setMimeType(isVideo ? 2 : 1);


        return media;
    }

    private void uploadSalesVouchers() {
        showLoading(false, true);
        // Works on the picker's current list, which is the clicked entry's media. An empty list
        // shows a prompt and uploads nothing.
        List<LocalMedia> localMedias = logisticAdapter.getPicker().getMediaList();
        if (localMedias == null || localMedias.size() == 0){
            UiUtil.showToast("请上传发货凭证");
            hideLoading();
            return;
        }
        List<LocalMedia> notUploadMedias = new ArrayList<>();
        for (LocalMedia localMedia : localMedias) {
            // Media that already have an upload URL are skipped, so only new files are uploaded.
            if (!StringUtils.isEmpty(localMedia.getUploadPath())) {
                continue;
            }
            notUploadMedias.add(localMedia);
        }
        UploadFileUtil.uploadImages(new MediaItemConverter().toMediaItems(notUploadMedias)).subscribe(new Consumer<UploadFileUtil.UploadResult>() {
            @Override
            public void accept(UploadFileUtil.UploadResult uploadResultEvent) throws Exception {
                hideLoading();
                // URLs are written back only when every file succeeded, matched by local path.
                // After a partial failure no URL is stored, so the next call uploads all of those
                // files again.
                if (uploadResultEvent.allUploaded) {
                    List<UploadFileUtil.UploadItem> uploadItems = uploadResultEvent.items;
                    if (uploadItems != null && uploadItems.size() > 0) {
                        for (LocalMedia localMedia : logisticAdapter.getPicker().getMediaList()) {
                            for (UploadFileUtil.UploadItem uploadItem : uploadItems) {
                                if (localMedia.getPath().equals(uploadItem.localPath)) {
                                    localMedia.setUploadPath(uploadItem.url);
                                }
                            }
                        }
                    }
                }else{
                    UiUtil.showToast("上传失败");
                }

            }
        });
    }

    @Override
    protected LogisticsPresenter generatePresenter() {
        LogisticsPresenter presenter = new LogisticsPresenter();
        presenter.setActivity(this);
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance();
        try {
            hideKeyboard();
        } catch(Exception e){
        }
    }

    @Override
    public void showTransportWays(List<TransportWayBean> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        // In add mode a single default entry replaces whatever the adapter held. In edit mode the
        // entries come from showLogisticInfo instead.
        transportWays = list;
        if (!isEdit) {
            List<LogisticInfoBean> logisticInfoBeanList = new ArrayList<>();
            logisticInfoBeanList.add(createLogisticItem(null));
            logisticAdapter.setNewData(logisticInfoBeanList);
        }
    }

    @Override
    public void showNoData() {
        //编辑物流返回
        if (null == logisticAdapter) {
            finish();
            return;
        }

        // Edit success: closes the logistics detail and web view screens, then posts RetryEvent so
        // other screens can reload.
        ActivityStackManager.getInstance().finishActivity(OrderLogisticDetailActivity.class);
        ActivityStackManager.getInstance().finishActivity(BaseWebViewActivity.class);
        EventBusHelper.post(new RetryEvent());
        UiUtil.showToast("修改物流信息成功");

        // Returns also post FlagEvent, as showSendCompleted does.
        if (sourceType == 2) {
            EventBusHelper.post(new FlagEvent(true));
        }
        finish();
    }

    @Override
    public void showLogisticInfo(List<LogisticInfoBean> list) {
        if (null == list) {
            return;
        }

        for (LogisticInfoBean logisticInfoBean : list) {
            // Rebuilds each entry's media list from the entry's own data through the adapter, so
            // existing vouchers show in the picker.
            logisticInfoBean.setPictureSelectList(logisticAdapter.buildPictureList(logisticInfoBean));
        }
        if (!list.isEmpty()) {
            // In edit mode the buyer id comes from the first entry and overrides the value from
            // the intent.
            buyerUserId = StringUtils.toLong(list.get(0).getBuyerId());
        }

        if (logisticAdapter != null) {
            logisticAdapter.setNewData(list);
            refreshSubmitButtonState();
        }
    }

    @Override
    public void showLogisticCompanies(List<LogisticCompanyBean> list) {
        if (null == list || list.isEmpty()) {
            return;
        }
        // Several matches let the user choose. A single match is applied directly to the entry at
        // currentItemPosition, the same entry the barcode was scanned into.
        if (list.size() > 1) { //选择物流公司
            showCompanyChoiceDialog(list);
        } else {
            LogisticCompanyBean logisticCompanyBean = list.get(0);
            LogisticInfoBean logisticInfoBean = logisticAdapter.getItem(currentItemPosition);
            logisticInfoBean.setCompany(StringUtils.valueOf(logisticCompanyBean.getName()));
            logisticInfoBean.setCompanyCode(StringUtils.valueOf(logisticCompanyBean.getCode()));
            logisticAdapter.setData(currentItemPosition, logisticInfoBean);
            refreshSubmitButtonState();
        }
    }

    private void showCompanyChoiceDialog(List<LogisticCompanyBean> list) {
        List<ChoiceItem> items = new ArrayList<>();
        for (LogisticCompanyBean logisticCompany : list) {
            ChoiceItem singleChoiceItem = new ChoiceItem(logisticCompany.getId(), logisticCompany.getName());
            // The tag keeps the company bean so its code can be read back; the displayed content
            // becomes the company name.
            singleChoiceItem.setTag(logisticCompany);
            items.add(singleChoiceItem);
        }
        SingleChoiceDialog2.newInstance().setTitle("可能的物流公司").setItems(items).setListener(new SingleChoiceDialog2.OnSingleSelectListener() {
            @Override
            public void onItemSelected(int which, ChoiceItem singleChoiceItem) {
                LogisticInfoBean logisticInfoBean = logisticAdapter.getItem(currentItemPosition);

                logisticInfoBean.setCompany(StringUtils.valueOf(singleChoiceItem.getContent()));
                if (singleChoiceItem.getTag() instanceof LogisticCompanyBean) {
                    logisticInfoBean.setCompanyCode(StringUtils.valueOf(((LogisticCompanyBean) singleChoiceItem.getTag()).getCode()));
                }
                logisticAdapter.setData(currentItemPosition, logisticInfoBean);
                refreshSubmitButtonState();
            }
        }).show(getSupportFragmentManager(), "logistic_company_dialog");
    }

    @Override
    public void showSendCompleted() {
        //物流信息保存成功
        UiUtil.showToast("物流信息保存成功");
        // Add-mode success. Returns post FlagEvent first, then every source posts
        // LogisticsSavedEvent with its sourceType before the screen closes.
        if (sourceType == 2) {
            EventBusHelper.post(new FlagEvent(true));
        }
        EventBusHelper.post(new LogisticsSavedEvent(sourceType));
        finish();
    }

    @Override
    public void showSendSuccess(int code, String msg) {
        // Only these two codes show a dialog; any other code does nothing here.
        switch (code) {
            case 713163:
                if (isFinishing()) {
                    return;
                }
                ButtonDialog.createTwoButtonFull(SendGoodsActivity.this, "提示", msg, "联系买家", "我知道了", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        // A buyer id of 0 means none was ever set, so the button does nothing.
                        if (buyerUserId != 0) {
                            ImSessionHelper.startConsultFrom(SendGoodsActivity.this, StringUtils.valueOf(buyerUserId), null, "卖家订单");
                        }

                    }
                }).show();
                break;
            case 713554:  //跳转绑定收款账号
                if (isFinishing()) {
                    return;
                }
                ButtonDialog.createTwoButtonFull(SendGoodsActivity.this, "提示", msg, "绑定收款账号", "我知道了", new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        startActivity(new Intent(SendGoodsActivity.this, MyChequesAccountActivity.class));
                    }
                }).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void showSendFailure(int errCode, String message) {
        ButtonDialog buttonDialog = ButtonDialog.createOneButtonWithTitle(this, "提示", message, "我知道了", null);
        // Skips the dialog while the activity is finishing.
        if (!isFinishing()) {
            buttonDialog.show();
        }
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        //获取订单的类型
        orderFromType = orderDetailBean.getFromType();
        //获取订单类型
        logisticAdapter.setOrderType(orderDetailBean.getFromType());
        //刷新添加物流按钮
        refreshAddButtonState();
        if (isEdit) {
            // In edit mode the existing entries load only after the order detail, so the adapter's
            // order type is already set when they are shown.
            mPresenter.loadExpressInfo(orderCode, sourceType);
        }
    }
}
