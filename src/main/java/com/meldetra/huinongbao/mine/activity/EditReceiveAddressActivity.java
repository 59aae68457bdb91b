/*
 * Lets the user enter or edit a shipping address made of region, detail line, receiver name and
 * mobile number. It then either sends the address to the server or hands it back to the caller.
 * init reads the Intent flags and the serialized address, and these decide which views show, the
 * toolbar title and right action, and where saveAddress sends the result. The six region id and
 * name fields are filled by showAddressInfo, by the region picker result in onActivityResult, or
 * by the auto-identification reply. checkInfo validates them together with the text fields before
 * saveAddress copies everything into addressBean. Half a second after start, clipboard text that
 * looks like an address is offered for auto-identification.
 */
package com.meldetra.huinongbao.mine.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.AddressSelectEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.IndexHolder;
import com.meldetra.huinongbao.event.KeywordHolder;
import com.meldetra.huinongbao.event2.AddressHolder;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.mine.model.bean.AutoIdentificationAddressBean;
import com.meldetra.huinongbao.mine.model.bean.ReceiveAddressBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.transaction.model.http.OrderNewApiService;
import com.meldetra.huinongbao.userapi.UserProfileRepository;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 填写收货地址
 */
public class EditReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * ButterKnife binding created in onCreate and released and nulled in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * The address being edited. It is replaced wholesale by an address from the chooser or by the
     * identification reply, and saveAddress fills it from the form before posting, returning or
     * sending it.
     */
    private ReceiveAddressBean addressBean;
    /**
     * Extra key that createIntent writes and init reads; a missing or null value there means a new
     * address.
     */
    private static final String ADDRESS_DTO_KEY = "addressDTO";

    /**
     * Request code for ChooseReceiveAddressActivity, matched in onActivityResult to take the
     * chosen address.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 1000;
    private TextView addressText;
    private RelativeLayout addressLayout;
    private EditText detailAddressEdit;
    private HnMarkColorEditText receiverNameEdit;
    private EditText mobileEdit;
    /**
     * Region ids are kept as strings. checkInfo rejects empty or "0" values, and saveAddress
     * requires all three to be numeric before parsing them to long.
     */
    private String provinceId; //省Id
    private String cityId; //市id
    private String areaId;//区id
    /**
     * Names shown in addressText and concatenated, without separators, into the full address.
     */
    private String provinceName; //省Name
    private String cityName; //市Name
    private String areaName;//区Name
    /**
     * Set from the is_temp extra; a temporary address is posted through events and never sent to
     * the server.
     */
    private boolean isTempAddress;
    private CheckBox defaultCheckBox;
    private TextView saveText; //保存
    private EditText addressEdit; //粘贴的地址信息
    private HnUIRoundButton autoIdentifyButton;
    private HnUIRoundButton clearButton;
    /**
     * True only when the Intent carried an address; it picks edit or new for the title, the delete
     * action and the auto-identify layout.
     */
    private boolean hasAddress = false;
    private RelativeLayout autoIdentificationLayout;//自动识别地址布局
    private LinearLayout tipLayout; //显示如何获取收货地址提示布局
    /**
     * Kept in a field so the confirm dialog's callback can copy the cleaned text after the dialog
     * closes.
     */
    private String clipboardText;//获取粘贴板中的地址
    private ClipboardManager clipboardManager; //粘贴板管理器
    /**
     * Set from is_add_buyer_address; saveAddress then returns the address to the caller instead of
     * saving it.
     */
    private boolean isBuyerAddress = false;//仅代表输入买家地址时
    /**
     * Set from is_seller_edit_address; saveAddress then posts the address as an AddressHolder
     * event and finishes.
     */
    private boolean isSellerEdit = false;//是否是卖家修改地址

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before init runs, because init sets visibility on them and fills
        // them from the passed address.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eidt_receive_address_layout);
        unbinder = ButterKnife.bind(this);

        findViews();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }

        // Cancels any in-flight save, edit and identification requests by the same tags their
        // observers were created with.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.SAVE_RECEIVE_ADDRESS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.EDIT_RECEIVE_ADDRESS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.AUTO_IDENTIFICATION_ADDRESS.tagName);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lay_address: //收货地址
                // Starts the region picker.
                new ForwardAddSelecter().selectArea(this, 3, false);
                break;
            case R.id.btn_save:
                // checkInfo returns an empty string when the form passes and otherwise the first
                // failing message. On failure it is called a second time to get the text for the
                // toast.
                if (checkInfo().trim().length() == 0) { //验证通过,则保存地址信息
                    saveAddress();
                } else {
                    UiUtil.showToast(checkInfo().trim());
                }
                break;
            case R.id.btn_auto_identification://自动识别功能
                autoIdentifyAddress();
                break;
            case R.id.btn_clear_edit://清空输入框
                // The emptied text makes the watcher below hide both the identify and clear
                // buttons.
                addressEdit.setText("");
                break;
        }
    }

    /**
     * 初始化views
     */
    public void findViews() {
        //收货人地址信息填写
        addressText = (TextView) findViewById(R.id.text_address);//省市区显示
        addressLayout = (RelativeLayout) findViewById(R.id.lay_address);
        detailAddressEdit = (EditText) findViewById(R.id.edit_detail_address);//收货人详细地址
        receiverNameEdit = (HnMarkColorEditText) findViewById(R.id.edit_receiver_name);//收货人姓名
        mobileEdit = (EditText) findViewById(R.id.edit_receiver_moblie);//收货人号码
        saveText = (TextView) findViewById(R.id.btn_save); //保存

        //自动识别收货人地址信息填写
        addressEdit = (EditText) findViewById(R.id.edit_address); //粘贴地址信息
        autoIdentifyButton = (HnUIRoundButton) findViewById(R.id.btn_auto_identification); //自动识别按钮
        clearButton = (HnUIRoundButton) findViewById(R.id.btn_clear_edit); //清空粘贴地址信息按钮
        autoIdentificationLayout = (RelativeLayout) findViewById(R.id.lay_auto_identification);//自动识布局地址
        tipLayout = (LinearLayout) findViewById(R.id.lay_tip);//显示如何获得收货地址提示

        //设置详细地址过滤器
        detailAddressEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(100)});//设置输入长度
        receiverNameEdit.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(20)});//设置输入长度
        defaultCheckBox = (CheckBox) findViewById(R.id.check_box);

        autoIdentifyButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // The identify and clear buttons are shown only while the paste box holds text.
        addressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                autoIdentifyButton.setVisibility(StringUtils.isEditEmpty(addressEdit) ? View.GONE : View.VISIBLE);
                clearButton.setVisibility(StringUtils.isEditEmpty(addressEdit) ? View.GONE : View.VISIBLE);
            }
        });

        detailAddressEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Line breaks are removed from the detail line, for example "Road 5\nRoom 2"
                // becomes "Road 5Room 2". setText fires this watcher again, but the second pass
                // finds no line break and stops.
                if (!StringUtils.toStr(s).isEmpty() && StringUtils.toStr(s).contains("\n")) {
                    detailAddressEdit.setText(StringUtils.toStr(s).replace("\n", ""));
                }
            }
        });

    }

    public void init() {
        // Without an Intent, no flags or address are read and no listeners are set.
        if (getIntent() == null) {
            return;
        }
        hasAddress = false;
        if (getIntent().hasExtra("is_add_buyer_address")) {//仅代表买家
            // Each flag is read only when its extra is present, so the field keeps its false
            // default otherwise.
            isBuyerAddress = getIntent().getBooleanExtra("is_add_buyer_address", false);
        }
        if (getIntent().hasExtra("is_seller_edit_address")) {//卖家修改收货地址
            isSellerEdit = getIntent().getBooleanExtra("is_seller_edit_address", false);
        }
        isTempAddress = getIntent().getBooleanExtra("is_temp", false);//是否是临时地址
        //传进来的地址信息
        if (getIntent().hasExtra(EditReceiveAddressActivity.ADDRESS_DTO_KEY)
                && getIntent().getSerializableExtra(EditReceiveAddressActivity.ADDRESS_DTO_KEY) != null) {
            hasAddress = true;
            addressBean = (ReceiveAddressBean) getIntent().getSerializableExtra(EditReceiveAddressActivity.ADDRESS_DTO_KEY);
            showAddressInfo();
        } else {
            hasAddress = false;
            addressBean = new ReceiveAddressBean();
        }

        // The paste-and-identify layout and its tip are hidden only when an existing address is
        // edited outside the buyer and seller modes, and shown for new, buyer or seller addresses.
        autoIdentificationLayout.setVisibility(isBuyerAddress || !hasAddress || isSellerEdit ? View.VISIBLE : View.GONE);//有地址信息的时候编辑地址则不需要显示自动识别布局,新增地址则显示,买地址则显示
        tipLayout.setVisibility(isBuyerAddress || !hasAddress || isSellerEdit ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_temp_address_tips).setVisibility(isTempAddress ? View.VISIBLE : View.GONE);

        // The default checkbox applies only to ordinary own addresses, and a new one may start
        // checked from is_default_checked. The buyer, seller and temporary modes hide the whole
        // row and its separator.
        if (!isTempAddress && !isBuyerAddress && !isSellerEdit) {
            // 新建地址时，判断前一个界面是否需要默认选中
            if (!hasAddress && getIntent().getBooleanExtra("is_default_checked", false)) {
                defaultCheckBox.setChecked(true);
            }
        } else {
            findViewById(R.id.set_default_container).setVisibility(View.GONE);
            findViewById(R.id.separator_line).setVisibility(View.GONE);
        }

        saveText.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        initHnToolbar();
        // Runs on the main thread 500 ms after init. pasteClipboardAddress first checks the
        // auto-identify layout visibility chosen above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pasteClipboardAddress();
            }
        }, 500);
    }

    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        // A buyer address that was passed in gets a "change address" action unless is_self_edit is
        // false (default true). The action opens the chooser with REQUEST_CODE_CHOOSE_ADDRESS.
        if (isBuyerAddress && hasAddress) { //修改地址
            if (getIntent().getBooleanExtra("is_self_edit", true)) {
                baseHnToolbarConfig.rightText = "更换地址";
                baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = ChooseReceiveAddressActivity.createIntent(EditReceiveAddressActivity.this);
                        startActivityForResult(intent, REQUEST_CODE_CHOOSE_ADDRESS);
                    }
                };
            }
        }
        // The red delete action appears only for an existing own address. It never combines with
        // the change action, since that one needs isBuyerAddress.
        if (hasAddress && !isBuyerAddress && !isSellerEdit) {
            baseHnToolbarConfig.rightText = "删除";
            baseHnToolbarConfig.rightTextColor = R.color.red_call_FF442F;
            baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteConfirm();
                }
            };
        }
        // Title precedence is buyer first, then temporary, then edit or new according to
        // hasAddress.
        if (isBuyerAddress) {
            baseHnToolbarConfig.titleStr = "买家收货地址";
        } else if (isTempAddress) {
            baseHnToolbarConfig.titleStr = "添加临时地址";
        } else {
            baseHnToolbarConfig.titleStr = hasAddress ? "修改收货地址" : "新增收货地址";
        }
        // The toolbar back button follows the same rule as the hardware back key in onKeyDown.
        baseHnToolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasUnsavedChanges()) {
                    showExitConfirm();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        };

        // The base implementation is called only after every field of baseHnToolbarConfig is set.
        super.initHnToolbar();
    }

    public void showAddressInfo() {
        if (addressBean != null) {
            // Fills the form from addressBean. Any missing region name is looked up by id in the
            // local area database and written back into the bean, so later saves carry it.
            receiverNameEdit.setText(StringUtils.toText(addressBean.getLinkMan()));//填充收货人姓名
            mobileEdit.setText(StringUtils.toText(addressBean.getMobile()));
            provinceId = StringUtils.toStr(addressBean.getProvince());
            cityId = StringUtils.toStr(addressBean.getCity());
            areaId = StringUtils.toStr(addressBean.getArea());


            if (StringUtils.isEmpty(addressBean.getProvinceName())) {
                provinceName = DaoUtils.getAreaDbManager().getNameById(addressBean.getProvince());
                addressBean.setProvinceName(provinceName);
            } else {
                provinceName = addressBean.getProvinceName();
            }

            if (StringUtils.isEmpty(addressBean.getCityName())) {
                cityName = DaoUtils.getAreaDbManager().getNameById(addressBean.getCity());
                addressBean.setCityName(cityName);
            } else {
                cityName = addressBean.getCityName();
            }

            if (StringUtils.isEmpty(addressBean.getAreaName())) {
                areaName = DaoUtils.getAreaDbManager().getNameById(addressBean.getArea());
                addressBean.setAreaName(areaName);
            } else {
                areaName = addressBean.getAreaName();
            }
            // With no street, the detail line is derived from addressFull by removing every
            // occurrence of the three region names. For example "ZhejiangHangzhouXihuNo. 8 Lane"
            // with names Zhejiang, Hangzhou and Xihu gives "No. 8 Lane".
            if (!StringUtils.isEmpty(addressBean.getStreet())) {
                detailAddressEdit.setText(StringUtils.toStr(addressBean.getStreet()));
            }else{
                detailAddressEdit.setText(StringUtils.toStr(addressBean.getAddressFull().replace(StringUtils.toStr(provinceName), "").replace(StringUtils.toStr(cityName), "").replace(StringUtils.toStr(areaName), "")));

            }
            // Names are joined with single spaces for display, for example "Zhejiang Hangzhou
            // Xihu"; null names show as empty text.
            addressText.setText(String.format(Locale.US, "%s %s %s", StringUtils.toStr(provinceName), StringUtils.toStr(cityName), StringUtils.toStr(areaName)));
            // The bean can only turn the checkbox on (defaultOne 1), so a box already checked from
            // is_default_checked stays checked.
            if (!defaultCheckBox.isChecked()) {
                defaultCheckBox.setChecked(addressBean.getDefaultOne() == 1);
            }
        }
    }


    /**
     * 检测收货人表单提交的逻辑
     */
    public String checkInfo() {
        // Checks run in a fixed order and the first failure wins. Province and city share one
        // message, the district has its own, and a region counts as unset if its name or id is
        // empty or its id is "0".
        if (StringUtils.isEmpty(provinceName) || StringUtils.isEmpty(provinceId) || "0".equals(StringUtils.toStr(provinceId))) {
            return "请选择所在地区 省/市";//提示选择省
        }
        if (StringUtils.isEmpty(cityName) || StringUtils.isEmpty(cityId) || "0".equals(StringUtils.toStr(cityId))) {
            return "请选择所在地区 省/市";//提示选择市
        }
        if (StringUtils.isEmpty(areaName) || StringUtils.isEmpty(areaId) || "0".equals(StringUtils.toStr(areaId))) {
            return "请选择所在地区 区/县";//提示选择县
        }
        // Lengths are measured on trimmed text. The detail line needs at least 5 characters and
        // the name at least 2, so "ab" passes as a name but " a " does not.
        if (detailAddressEdit.getText().toString().trim().length() == 0) {
            return "没有填写详细地址：校验详细地址长度需控制在5到100个字以内";
        }
        if (detailAddressEdit.getText().toString().trim().length() < 5) {
            return "校验详细地址长度需控制在5到100个字以内";
        }
        if (receiverNameEdit.getText().toString().trim().length() == 0) {
            return "没有填写收货人：收货人的姓名长度需控制在2到20个字以内";
        }
        if (receiverNameEdit.getText().toString().trim().length() < 2) {
            return "收货人的姓名长度需控制在2到20个字以内";
        }
        if (mobileEdit.getText().toString().trim().length() == 0) {
            return "没有填写电话号码：请填写真实的电话号码";
        }
        // The mobile check is delegated to StringUtils.isPhoneNumber on the field.
        if (!StringUtils.isPhoneNumber(mobileEdit)) {
            return "请填写真实的电话号码";
        }

        return "";
    }


    /**
     * 返回收货人的信息的逻辑
     */
    private void returnChosenAddress() {
        // Puts the bean back on the launching Intent under CHOOSE_ADDRESS with RESULT_OK.
        // onActivityResult reads the same key from the chooser.
        Intent intent = getIntent();
        intent.putExtra("CHOOSE_ADDRESS", addressBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 保存地址信息
     */
    private void saveAddress() {
        // The loading indicator is shown before validation of the ids, so the non-numeric branch
        // at the end has to hide it again.
        showLoading(false, true);
        if (addressBean == null) {
            addressBean = new ReceiveAddressBean();
        }

        Map<String, Object> params = new HashMap<>();

        String province = StringUtils.toStr(provinceId);//选择的省
        String city = StringUtils.toStr(cityId);//选择的市
        String area = StringUtils.toStr(areaId);//选择的区
        // All three ids must be numeric before any bean field changes. Otherwise the user is told
        // to pick the region again and nothing is posted or sent.
        if (StringUtils.isNumeric(province) && StringUtils.isNumeric(area) && StringUtils.isNumeric(city)) {
            String street = StringUtils.toStr(detailAddressEdit.getText().toString().trim());
            street.replace("\n", "");
            addressBean.setProvince(StringUtils.parseLong(province));
            addressBean.setCity(StringUtils.parseLong(city));
            addressBean.setArea(StringUtils.parseLong(area));

            addressBean.setProvinceName(StringUtils.toStr(provinceName));
            addressBean.setCityName(StringUtils.toStr(cityName));
            addressBean.setAreaName(StringUtils.toStr(areaName));

            addressBean.setStreet(street);////收货地址中的详细地址
            // The full address is the three names and the street concatenated without separators,
            // for example Zhejiang + Hangzhou + Xihu + "No. 8 Lane" gives "ZhejiangHangzhouXihuNo.
            // 8 Lane".
            addressBean.setAddressFull(StringUtils.toStr(provinceName) + StringUtils.toStr(cityName) + StringUtils.toStr(areaName) + street);
            addressBean.setMobile(mobileEdit.getText().toString().trim());
            addressBean.setLinkMan(receiverNameEdit.getText().toString().trim());
            // A bean without an id gets defaultOne 2 locally; the value sent to the server comes
            // from the checkbox instead.
            if (addressBean.getId() == 0) {
                addressBean.setDefaultOne(2);
            }
            // The modes are checked in the order seller edit, then buyer, then temporary, and each
            // one leaves before any request is made. Only the ordinary own-address case reaches
            // the server.
            if (isSellerEdit) {//卖家修改收货地址
                EventBusHelper.post(new AddressHolder(addressBean));
                finish();
                return;
            }
            if (isBuyerAddress) {
                returnChosenAddress();
                return;
            }
            if (isTempAddress) {
                // A temporary address is announced with IndexHolder(0) followed by
                // AddressSelectEvent carrying the bean, then the screen closes.
                EventBusHelper.post(new IndexHolder(0));
                EventBusHelper.post(new AddressSelectEvent(addressBean));
                finish();
                return;
            }
            params.put("ticket", HnUserInfoManager.getTicket(HnApplicationLike.getAppContext()));
            params.put("province", StringUtils.toStr(addressBean.getProvince()));
            params.put("area", StringUtils.toStr(addressBean.getArea()));
            params.put("city", StringUtils.toStr(addressBean.getCity()));
            params.put("street", StringUtils.toStr(addressBean.getStreet()));
            params.put("addressFull", StringUtils.toStr(addressBean.getAddressFull()));
            // The server flag is 1 when the box is checked and 2 otherwise, matching how
            // showAddressInfo reads defaultOne.
            params.put("defaultOne", defaultCheckBox.isChecked() ? 1 : 2);
            params.put("mobile", StringUtils.toStr(addressBean.getMobile()));
            String receiveName = StringUtils.toStr(addressBean.getLinkMan());
            params.put("linkMan", receiveName);
            params.put("zipCode", StringUtils.toStr(addressBean.getZipCode()));
            // A non-zero id means the address already exists, so it is updated with its id;
            // otherwise it is created.
            if (addressBean != null && addressBean.getId() != 0) {
                params.put("id", StringUtils.toStr(addressBean.getId()));
                updateAddress(params);
            } else {
                createAddress(params);
            }
            return;
        }
        hideLoading();
        UiUtil.showToast("请重新选择地址");
    }

    private void createAddress(Map<String, Object> params) {
        // If the buyer flag is set, the bean is returned to the caller without contacting the
        // server.
        if (isBuyerAddress) {
            returnChosenAddress();
            return;
        }
        UserProfileRepository.getInstance()
                .saveAddress(params, new BaseHttpObserver<String>(AppConstants.RequestTag.SAVE_RECEIVE_ADDRESS.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(String s) {
                        // On success a KeywordHolder with an empty keyword is posted. A numeric
                        // reply body becomes the bean's id and the bean is returned to the caller,
                        // so "1024" sets id 1024. Any other body finishes with RESULT_OK and no
                        // data.
                        hideLoading();
                        UiUtil.showToast("保存成功");
                        EventBusHelper.post(new KeywordHolder(""));
                        if (StringUtils.isNumeric(StringUtils.toStr(s).trim()) && addressBean != null) {
                            addressBean.setId(StringUtils.parseLong(StringUtils.toStr(s).trim()));
                            returnChosenAddress();
                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
    }

    private void updateAddress(Map<String, Object> params) {
        UserProfileRepository.getInstance()
                .editAddress(params, new BaseHttpObserver(AppConstants.RequestTag.EDIT_RECEIVE_ADDRESS.tagName) {
                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Object o) {
                        // On success the same empty KeywordHolder is posted and the screen
                        // finishes with RESULT_OK and no data.
                        hideLoading();
                        UiUtil.showToast("编辑成功");
                        EventBusHelper.post(new KeywordHolder(""));
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled chooser or picker leaves the form
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:
                    if (data != null && data.hasExtra("CHOOSE_ADDRESS")) {
                        ReceiveAddressBean address = (ReceiveAddressBean) data.getSerializableExtra("CHOOSE_ADDRESS");
                        if (address != null) {
                            // The chosen address replaces the current bean, including its id, and
                            // refills the form.
                            addressBean = address;
                            showAddressInfo();
                        }
                    }
                    break;
                case 10088:
                    if (data != null) {
                        // The list is read by position: province id, province name, city id, city
                        // name, area id, area name. The area is cleared first, so a four-item list
                        // leaves the district empty and checkInfo then asks for it. Province and
                        // city fields beyond the list's size keep their old values.
                        ArrayList<String> result = data.getExtras().getStringArrayList("multiAddres");
                        if (result != null && result.size() > 0) {
                            provinceId = result.get(0);
                            if (result.size() > 1) provinceName = result.get(1);
                            if (result.size() > 2) cityId = result.get(2);
                            if (result.size() > 3) cityName = result.get(3);
                            areaId = "";
                            areaName = "";
                            if (result.size() > 4) areaId = result.get(4);
                            if (result.size() > 5) areaName = result.get(5);

                            addressText.setText(StringUtils.toStr(provinceName) + " " + StringUtils.toStr(cityName) + " " + StringUtils.toStr(areaName));
                        }
                    }
                    break;
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with any data in the form asks for confirmation. Otherwise it finishes with
        // RESULT_OK and no data.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedChanges()) {
                showExitConfirm();
                return false;
            } else {
                setResult(RESULT_OK);
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 文本中是否含有省、市、区、县字样
     */
    private boolean isRegionText(String addressText) {
        // True when the text is non-empty and contains any of the characters for province, city,
        // district or county. For example text with "区" passes and a bare phone number does not.
        // It gates both identification and the clipboard prompt.
        if (!StringUtils.isEmpty(addressText) && (addressText.contains("省") || addressText.contains("市") || addressText.contains("区") || addressText.contains("县"))) {
            return true;
        }
        return false;
    }

    /**
     * 自动识别地址 直接填充地址
     */
    private void autoIdentifyAddress() {
        // An empty paste box and text without a region character are rejected locally before any
        // request is made.
        if (StringUtils.isEditEmpty(addressEdit)) {
            UiUtil.showToast("请先粘贴收货信息至输入框");
            return;
        }
        if (!isRegionText(StringUtils.toStr(addressEdit.getText().toString()))) {
            UiUtil.showToast("无法识别");
            return;
        }
        showLoading(true);
        Map<String, Object> params = new HashMap<>();
        // The whole pasted text is sent unchanged under "address".
        params.put("address", addressEdit.getText().toString());

        RequestManager.getInstance().createRequestService(OrderNewApiService.class)
                .autoIdentificationAddress(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AutoIdentificationAddressBean>(AppConstants.RequestTag.AUTO_IDENTIFICATION_ADDRESS.tagName) {
                    @Override
                    public void onSuccess(AutoIdentificationAddressBean autoIdentificationAddressBean) {
                        hideLoading();
                        if (autoIdentificationAddressBean == null) {
                            return;
                        }
                        // A new bean is built from the reply: the phone and name map directly and
                        // the abbreviation becomes the street.
                        addressBean = new ReceiveAddressBean();
                        addressBean.setMobile(autoIdentificationAddressBean.getCellphone());//手机号
                        addressBean.setLinkMan(autoIdentificationAddressBean.getName());//联系人
                        addressBean.setStreet(autoIdentificationAddressBean.getAbbreviation());
                        List<AutoIdentificationAddressBean.AreaDetailBean> areaDetailBeans = autoIdentificationAddressBean.getAreas();
                        if (areaDetailBeans != null && areaDetailBeans.size() > 0) {
                            for (AutoIdentificationAddressBean.AreaDetailBean detailBean : areaDetailBeans) {
                                if (detailBean == null) {
                                    return;
                                }
                                // Level 1 fills the province, 2 the city and 3 the district; any
                                // other level is ignored.
                                switch (detailBean.getLevel()) {
                                    case 1: //省
                                        addressBean.setProvince(detailBean.getId());
                                        addressBean.setProvinceName(detailBean.getName());
                                        break;
                                    case 2: //市
                                        addressBean.setCity(detailBean.getId());
                                        addressBean.setCityName(detailBean.getName());
                                        break;
                                    case 3: //区
                                        addressBean.setArea(detailBean.getId());
                                        addressBean.setAreaName(detailBean.getName());
                                        break;
                                }
                            }
                        }


                        // The full address is rebuilt from the reply's names and street.
                        // showAddressInfo then finds names already set, so it skips the database
                        // lookup and uses the street for the detail line.
                        addressBean.setAddressFull(String.format("%s%s%s%s",
                                StringUtils.toStr(addressBean.getProvinceName()),
                                StringUtils.toStr(addressBean.getCityName()),
                                StringUtils.toStr(addressBean.getAreaName()),
                                StringUtils.toStr(addressBean.getStreet())));

                        showAddressInfo();
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg) {
                        super.onFail(errorCode, errorMsg);
                        hideLoading();
                    }
                });
    }

    /**
     * 显示是否删除的警告框
     */
    private void showDeleteConfirm() {
        ButtonDialog.createTwoButtonWithContent(this, getString(R.string.tip), getString(R.string.ask_delete_address),
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        showLoading(true);
                        // Without a saved id nothing is sent and the loading indicator is hidden
                        // again.
                        if (addressBean == null || addressBean.getId() == 0) {
                            hideLoading();
                            return;
                        }
                        UserProfileRepository.getInstance()
                                .deleteAddress(HnUserInfoManager.getUserId(), StringUtils.toStr(addressBean.getId()),
                                        new BaseHttpObserver(EditReceiveAddressActivity.this) {
                                            @Override
                                            public void onFail(int code, String msg) {
                                                hideLoading();
                                                super.onFail(code, msg);
                                            }

                                            @Override
                                            public void onSuccess(Object o) {
                                                hideLoading();
                                                UiUtil.showToast("删除成功");
                                                finish();
                                            }
                                        });
                    }
                }).show();
    }

    /**
     * 粘贴板中的地址填入输入框
     */
    private void pasteClipboardAddress() {
        // The clipboard is only offered while the auto-identify layout is visible, which init
        // decides before this delayed call runs.
        if (autoIdentificationLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (!clipboardManager.hasPrimaryClip()) {
            return;
        }
        // Only the first clip item is used, coerced to text. Line breaks and the receiver and
        // phone label prefixes are removed, so the labels' values run together with the rest.
        clipboardText = StringUtils.toStr(clipboardManager.getPrimaryClip().getItemAt(0).coerceToText(this));
        clipboardText = clipboardText.replace("\n", "").replace("\r", "").replace("收货人：","").replace("手机号码：", "")
                .replace("电话：", "").replace("电话号码：", "");
        // Only text that passes isRegionText is offered. Confirming copies it into the paste box,
        // and the watcher then shows the identify and clear buttons.
        if (isRegionText(clipboardText)) {
            ButtonDialog buttonDialog = ButtonDialog.createTwoButtonWithContent(EditReceiveAddressActivity.this,
                    "识别到收货信息，是否填入？", clipboardText, new ButtonDialog.EmptyTwoButtonListener() {
                        @Override
                        public void onClickRightButton() {
                            addressEdit.setText(StringUtils.toStr(clipboardText));
                        }
                    });
            // The dialog is skipped if the screen is already closing when the delayed call fires.
            if (!isFinishing()) {
                buttonDialog.show();
            }
        }
    }

    /**
     * 是否已存在未保存的地址信息
     */
    private boolean hasUnsavedChanges() {
        // True if the name, mobile or detail field, or the region text, is non-empty. Since edit
        // mode prefills the form, backing out of an existing address always asks.
        return !StringUtils.isEditEmpty(receiverNameEdit)
                || !StringUtils.isEditEmpty(mobileEdit)
                || !StringUtils.isEditEmpty(detailAddressEdit)
                || !StringUtils.isEmpty(addressText.getText().toString());
    }

    /**
     * 信息未填写完成，是否直接返回
     */
    private void showExitConfirm() {
        // Confirming finishes without setting a result, unlike a back press on an empty form.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButton(this, "您还未保存，确定要返回吗？", new ButtonDialog.EmptyTwoButtonListener() {
            @Override
            public void onClickRightButton() {
                super.onClickRightButton();
                finish();
            }
        });
        buttonDialog.show();
    }

    public static Intent createIntent(Context context, ReceiveAddressBean addressItemBean) {
        // Only the address extra is set. The flag extras read in init stay absent, so this opens
        // the ordinary own-address mode, and a null bean gives a new address.
        Intent intent = new Intent(context, EditReceiveAddressActivity.class);
        intent.putExtra(ADDRESS_DTO_KEY, addressItemBean);
        return intent;
    }

}
