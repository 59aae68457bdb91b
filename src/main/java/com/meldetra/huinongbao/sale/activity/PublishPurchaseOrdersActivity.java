/*
 * Builds the screen for creating or editing a purchase request. It gathers product category and
 * breed, specifications, quantity with frequency and unit, expected source regions, a location and
 * an optional remark into one shared PublishPurchaseDTO, then hands that DTO to
 * PurchasePublishPresenter to preview, publish or save as a draft. Input arrives from several
 * places: launch extras and a JSON draft in preferences (initData), picker results
 * (onActivityResult), EventBus goods events (applyGoodsDto) and presenter callbacks
 * (showBreedSpecs, showDraft). Each path writes into publishDto and updates the views, and
 * refreshPublishView rebuilds the views from the DTO. Guests must enter a phone number and SMS
 * code, and publishing logs them in or registers them before the preview request.
 */
package com.meldetra.huinongbao.sale.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.account.LoginManager;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.message.Payload;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.ChooseSpecActivity;
import com.meldetra.huinongbao.common.activity.SupplyBreedListActivity;
import com.meldetra.huinongbao.common.model.bean.BreedAndSpecificationResponseDTO;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PublishSupplyGoodsDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDTO;
import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;
import com.meldetra.huinongbao.common.util.BDLocationToAddressUtil;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.AppLogHelper;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.PublishGoodsEvent;
import com.meldetra.huinongbao.event.ToggleState;
import com.meldetra.huinongbao.home.activity.PublishPurchaseSuccessActivity;
import com.meldetra.huinongbao.location.BaseLocationListener;
import com.meldetra.huinongbao.location.GeocodeCallback;
import com.meldetra.huinongbao.location.GeocodeHelper;
import com.meldetra.huinongbao.location.LocationManager2;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.contract2.PublishPurchaseContract;
import com.meldetra.huinongbao.presenter.purchase.PurchaseFlowHelper;
import com.meldetra.huinongbao.home.presenter2.PurchasePublishPresenter;
import com.meldetra.huinongbao.adapter2.ExpectAddressAdapter;
import com.meldetra.huinongbao.sale.model.bean.ExpectAddressBean;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.PublishPurchaseResponseBean;
import com.meldetra.huinongbao.sale.model.bean.PurchaseDTO;
import com.meldetra.huinongbao.sale.model.bean.SpecificationPurchaseBean;
import com.meldetra.huinongbao.sale.view.widget.MyScrollView;
import com.meldetra.huinongbao.helper.CacheHelper;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.meldetra.huinongbao.user.model.bean.LoginSendSmsCodeResponseBean;
import com.meldetra.huinongbao.utils.ClickThrottle;
import com.meldetra.huinongbao.utils.NavigationUtils;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.NetworkUtils;
import com.dalvetro.common.utils.NumberFormatUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.MessageDialog2;
import com.dalvetro.widget.luckpicture.permissions.ApplyPermissionType;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.toolbar.HnToolbar;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.widget.luckpicture.permissions.PermissionHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发布采购
 */
public class PublishPurchaseOrdersActivity extends BaseMVPActivity<PurchasePublishPresenter> implements PublishPurchaseContract.PublishPurchaseView {

    /**
     * Agreement row. initData makes it visible only when purchaseType is 1, and the publish click
     * then refuses to continue until ctv_set_protocol is checked.
     */
    @BindView(R.id.bottom_protocol)
    View bottom_protocol;
    /**
     * Remark editor. Its text becomes the DTO explanation, and checkBlackWords adds the returned
     * banned words to it as patterns so they can be marked.
     */
    @BindView(R.id.edt_remark_id)
    HnMarkColorEditText edtRemarkId;
    @BindView(R.id.spec_desc)
    View spec_desc;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.et_purchase_buyer_mobile)
    EditText buyerPhone;
    @BindView(R.id.tv_purchase_productname)
    TextView productName;
    /**
     * Shows the chosen quantity as "frequency qty unit". Both the publish checks and the button
     * colour treat an empty text here as a missing quantity.
     */
    @BindView(R.id.et_demand_quantity)
    TextView demandQuantity;
    /**
     * Holds only a summary label, either the nationwide text or the at-most-three hint. The chosen
     * regions themselves are listed in recyclerView.
     */
    @BindView(R.id.tv_expected_addres)
    TextView expectedAddres;
    @BindView(R.id.tv_publish_byphone)
    TextView publishByPhone;
    @BindView(R.id.tv_purchase_specification)
    TextView tv_purchase_specification;
    /**
     * Lists expectAddressList through addressAdapter. Tapping an item's child view removes that
     * region.
     */
    @BindView(R.id.recycler_id)
    RecyclerView recyclerView;
    @BindView(R.id.btn_pubilsh_purchase)
    TextView publishPurchase;
    @BindView(R.id.scroll_view_id)
    MyScrollView scroll_view_id;
    /**
     * SMS code input, shown only to guests. Its text is a publish precondition and is passed to
     * login or register.
     */
    @BindView(R.id.val)
    EditText validateCode;
    /**
     * Send-code button. ValidateCodeTimer disables it and shows a countdown after a successful
     * send.
     */
    @BindView(R.id.btn_validate)
    Button validateCodeBtn;
    @BindView(R.id.ll_tel)
    RelativeLayout ll_tel;
    @BindView(R.id.ll_qty_id)
    LinearLayout ll_qty_id;
    @BindView(R.id.tv_spec_star)
    TextView tvSpecStar;
    @BindView(R.id.ll_validate_area)
    RelativeLayout ll_validate_area;
    @BindView(R.id.ll_product_name)
    LinearLayout ll_product_name;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_expected_addres)
    LinearLayout ll_expected_addres;
    @BindView(R.id.image_cate_right)
    ImageView image_cate_right;
    @BindView(R.id.ll_purchase_specification)
    LinearLayout ll_purchase_specification;
    /**
     * Toggled by hand in the click handler. It is read only when purchaseType is 1 and the
     * agreement row is visible.
     */
    @BindView(R.id.ctv_set_protocol)
    CheckedTextView ctv_set_protocol;
    @BindView(R.id.tv_publish_protocol)
    TextView tv_protocol;

    private Unbinder unbinder;
    HnToolbar toolbar;
    /**
     * Breed id from the launch extras. showBreedSpecs uses it once to preselect a breed and then
     * sets it to an empty string, so later calls take the other branches.
     */
    private String breedIdParam;
    /**
     * True when the launch intent carries "editDto". In that case back and toolbar exits finish
     * without a dialog, and no preference draft is written.
     */
    boolean isEditMode = false;
    /**
     * Set when an existing agent purchase (purchaseType 1 with a purchaseId) is loaded for
     * editing. It keeps the publish button green and locks the product row.
     */
    boolean isAgentEdit = false;//从智能代办编辑
    /**
     * True when launched with a "param" extra. The category then comes from
     * presenter.checkAgreement, and the product row leads to the breed list instead of category
     * search.
     */
    boolean isParamMode = false;
    /**
     * Launch flag that disables draft restore and saving. showBreedSpecs then opens the breed list
     * for the received category.
     */
    boolean isEditSupplyList = false;
    /**
     * Copied into publishDto by checkPublishInput and by the exit dialog's give-up path.
     */
    private int sourceType = 5;
    /**
     * Request code for PublishPurchaseQtyActivity, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_QTY = 100;
    /**
     * Id of the purchase being edited or published. It is read from extras, replaced from editDto
     * in edit mode, and replaced by the server id in onPublishSuccess.
     */
    private String purchaseId = null;
    /**
     * Central form state that every input path writes into. initData, resetPublishDto and
     * showDraft replace the whole object, so any code holding an old reference sees stale data.
     */
    private PublishPurchaseDTO publishDto;
    private PurchaseDTO purchaseDto;
    /**
     * Breed chosen through a goods event. Its id is copied into publishDto only when it is
     * non-null and non-zero.
     */
    private BreedDTO selectedBreed;
    /**
     * Breeds and specifications of the current category, from the presenter or from goods events.
     * The spec row opens the chooser directly only when this is non-null.
     */
    private BreedAndSpecificationResponseDTO breedSpec;
    private String phoneNumber;
    private Intent launchIntent;
    /**
     * Current specification picks handed to and from ChooseSpecActivity. applyGoodsDto replaces it
     * with the event's list, which may be null.
     */
    private ArrayList<SpecificationDetailDTO> specificationDetails = new ArrayList<SpecificationDetailDTO>();
    /**
     * Selected expected source regions. The same list instance is given to the adapter and to
     * publishDto.setScopeList. The click handler blocks adding once it holds three entries.
     */
    private List<ExpectAddressBean> expectAddressList = new ArrayList<ExpectAddressBean>();
    private ExpectAddressAdapter addressAdapter;
    /**
     * Created only in findViews for guests. Logged-in users never get a send-code button.
     */
    private ValidateCodeTimer validateCodeTimer;
    private String validateCodeInput;
    /**
     * Set from the last SMS response. It decides between fastLogin and register, and defaults to
     * false, so register is used until a response reports an existing number.
     */
    private boolean isExistingUser;
    /**
     * Quantity as text. The exit dialog parses it with Double.valueOf, so it must stay a number
     * string. It starts as "0" and is reset to "0" by the Payload event.
     */
    private String quantityText = "0";
    private String measureUnitText = "";
    private String frequencyText = "";
    /**
     * Chooses the exit dialog's message and what its right button does. showExitDialog sets it to
     * true when the required fields are filled.
     */
    private boolean canPublish = false;
    /**
     * Set when the product row opens category search. The next showBreedSpecs call without
     * jumpSpecChooser then starts from a fresh DTO.
     */
    private boolean isChoosingCategory = false;
    /**
     * 1 marks an agent purchase. It switches the publish route, the agreement row and the extra
     * analytics events.
     */
    private int purchaseType = 0; // 1: 代办

    /**
     * Asks whether to give up or keep going. Giving up saves what was typed into publishDto, and
     * for new purchases also into the preference draft, before leaving.
     */
    private void showExitDialog() {
        String pro = productName.getText().toString().trim();
        String qty = demandQuantity.getText().toString().trim();
        String tel = buyerPhone.getText().toString().trim();
        String code = validateCode.getText().toString().trim();
        String tip = tv_purchase_specification.getText().toString().trim();

        // Same completeness rule as updatePublishButtonState: logged-in users need product and
        // quantity, guests also need phone and code.
        if (HnUserInfoManager.isLoggedIn()) {
            if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(qty)) {
                canPublish = true;
            }
        } else {
            if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(qty) && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
                canPublish = true;
            }
        }
        // With complete input the message reads "one last step" and the right button publishes.
        // Otherwise the right button is "continue" and does nothing further.
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFullWithFlag(this,
                getString(R.string.tip),
                canPublish ? "还差最后一步就发布成功" : "您是否还要继续发布采购？",
                getString(R.string.give_up), canPublish ? "确认发布" : "继续",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        // Give-up path. It copies the visible fields into publishDto without
                        // toasts so a partial form can still be drafted.
                        String cate = productName.getText().toString().trim();
                        if (!StringUtils.isEmpty(cate)) {
                            publishDto.setBuyTitle(cate);
                        }
                        if (selectedBreed != null && selectedBreed.getId() != null && selectedBreed.getId() != 0) {
                            publishDto.setBreedId(selectedBreed.getId()); // 设置品种id
                        }
                        // Parses the quantity text, e.g. "12.5" gives 12.5 and the default "0"
                        // gives 0.0.
                        publishDto.setQty(Double.valueOf(quantityText)); // 设置数量
                        String address = expectedAddres.getText().toString().trim(); // 获取期望服务区域
                        // An empty area label means no region was picked, so the scope full name
                        // is set to the nationwide string.
                        if (address == null || address.length() == 0 || "".equals(address)) {
                            address = getResources().getString(R.string.nationwide);
                            publishDto.setScopeFullName(address); // 设置  地区全称
                        }
                        // Unlike checkPublishInput, an invalid phone here is stored as an empty
                        // string with no toast, so leaving is never blocked.
                        String phone = buyerPhone.getText().toString().trim(); // 设置联系方式
                        if (HnUserInfoManager.isLoggedIn()) { // 登录状态
                            if (TextUtils.isEmpty(phone)) {
                                publishDto.setTelPhone("");
                            } else {
                                String errorMsg = getPhoneError();
                                if (errorMsg.length() > 0) {
                                    publishDto.setTelPhone("");
                                } else {
                                    publishDto.setTelPhone(phone);
                                }
                            }
                        } else { // 未登录状态
                            String errorMsg = getPhoneError();
                            if (errorMsg.length() > 0) {
                                publishDto.setTelPhone("");
                            } else {
                                publishDto.setTelPhone(phone);
                            }
                        }
                        // When the spec row is hidden the category shows no specifications, so any
                        // stored list is dropped before drafting.
                        if (ll_purchase_specification != null) {
                            if (ll_purchase_specification.getVisibility() == View.GONE) {
                                publishDto.setSpecificationList(null);
                            }
                        }
                        publishDto.setSourceType(sourceType);
                        // Only brand-new purchases are drafted under "publishOrder". initData
                        // restores that key on the next plain launch.
                        if (!isEditMode && !isParamMode && !isEditSupplyList) {
                            PrefsUtils2.putValue(PublishPurchaseOrdersActivity.this,
                                    "publishOrder", JsonUtil.toJson(publishDto));
                        }

                        // Editing an existing purchase simply closes. Other launches go to the
                        // presenter's chooseCategory with the purchase type.
                        if (isEditMode) {
                            finish();
                        } else {
                            mPresenter.chooseCategory(PublishPurchaseOrdersActivity.this, purchaseType);
                        }
                    }

                    @Override
                    public void onClickRightButton() {
                        // Re-runs the input checks before publishing, because the dialog only
                        // tested that the fields are non-empty.
                        if (canPublish) {
                            if (checkPublishInput()) {
                                publishPurchase();
                            }
                        } else {
                            return;
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }, true);

        buttonDialog.setCloseListener(new ButtonDialog.CloseListener() {
            @Override
            public void close() {
            }
        });
        // A dialog must not be shown for an activity that is already finishing.
        if (!isFinishing()) {
            buttonDialog.show();
        }
    }

    /**
     * Chooses the server call. Logged-in agent purchases publish under purchaseId when present and
     * otherwise save a draft. Edit mode without param publishes directly. Everything else goes to
     * preview. Guests first go through loginWithValidateCode, whose success callback requests the
     * preview.
     */
    private void publishPurchase() {
        if (HnUserInfoManager.isLoggedIn()) {
            showLoading(false);
            if (purchaseType == 1) { //代办
                if (!StringUtils.isEmpty(purchaseId)) {
                    mPresenter.publishPurchaseWithId(PublishPurchaseOrdersActivity.this, publishDto, purchaseId);
                } else {
                    mPresenter.saveDraft(PublishPurchaseOrdersActivity.this, publishDto);
                }
            } else {
                if (isEditMode && !isParamMode) {
                    mPresenter.publishPurchase(PublishPurchaseOrdersActivity.this, publishDto);
                } else {
                    mPresenter.previewPurchase(PublishPurchaseOrdersActivity.this, publishDto);
                }
            }
        } else {
            loginWithValidateCode();
        }
    }

    /**
     * Returns whether the required fields are filled and paints the button green or gray to match.
     * In edit or agent-edit mode the button stays green even when fields are empty, but the return
     * value is still false. The checks are re-run on click, so colour is only a hint.
     */
    private boolean updatePublishButtonState() {
        String pro = productName.getText().toString().trim();
        String qty = demandQuantity.getText().toString().trim();
        String tel = buyerPhone.getText().toString().trim();
        String code = validateCode.getText().toString().trim();
        if (HnUserInfoManager.isLoggedIn()) {
            if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(qty)) {
                publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);
                return true;
            } else {
                if (isEditMode || isAgentEdit) {
                    publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);
                } else {
                    publishPurchase.setBackgroundResource(R.drawable.gray_btn_radius_bg);
                }
                return false;
            }
        } else {
            if (!TextUtils.isEmpty(pro) && !TextUtils.isEmpty(qty) && !TextUtils.isEmpty(tel) && !TextUtils.isEmpty(code)) {
                publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);
                return true;
            } else {
                if (isEditMode || isAgentEdit) {
                    publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);
                } else {
                    publishPurchase.setBackgroundResource(R.drawable.gray_btn_radius_bg);
                }
                return false;
            }
        }
    }

    /**
     * Clears the flag first so a later showBreedSpecs does not reset again. The region list
     * survives, because refreshPublishView only replaces expectAddressList when the DTO has a
     * non-empty scope list.
     */
    private void resetPublishDto() {
        isChoosingCategory = false;
        publishDto = new PublishPurchaseDTO();
        refreshPublishView();
    }

    /**
     * Used when a new category is picked. It drops the specs, quantity and frequency that belonged
     * to the old category. Measure unit and quantityText are left as they were.
     */
    private void clearSpecification() {
        if (publishDto != null) {
            publishDto.setSpecificationList(null);
            publishDto.setQty(0.0);
            publishDto.setFrequent("");
        }
        tv_purchase_specification.setText("");
        demandQuantity.setText("");
    }

    /**
     * Opens the spec chooser with the current category data, breed, previous picks and remark
     * text. It is started without a request code, so its choice is not delivered through
     * onActivityResult.
     */
    private void openSpecChooser() {
        Intent intent = new Intent(PublishPurchaseOrdersActivity.this, ChooseSpecActivity.class);
        intent.putExtra("breeds_specification", breedSpec);
        intent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
        if (null != selectedBreed) {
            intent.putExtra("breed", selectedBreed);
        }
        intent.putExtra("only_choose_spec", true);
        if (specificationDetails != null && specificationDetails.size() > 0) {
            intent.putExtra("specification", specificationDetails);
        }

        if (edtRemarkId.getText() != null && !StringUtils.isEmpty(edtRemarkId.getText().toString())) {
            intent.putExtra("explanation", edtRemarkId.getText().toString().trim());
        }
        startActivity(intent);
    }

    /**
     * Sends the publish request first and then logs "purchase_confirm" with the category id and,
     * when known, the purchase id. For guests publishPurchase may only stop at a login toast, and
     * the event is still logged.
     */
    private void trackPurchaseConfirm() {
        publishPurchase();

        HashMap<String, String> brand = new HashMap<>();
        if (publishDto != null) {
            brand.put("cate_id", String.valueOf(publishDto.getCateId()));
        }
        if (!TextUtils.isEmpty(purchaseId)) {
            brand.put("purchase_id", purchaseId);
        }
        StatisticsHelper.sendEventWithMap("purchase_confirm", brand);
        AppLogHelper.onEvent("purchase_confirm");
    }

    /**
     * On grant it starts a location request answered by locationCallback. On denial the location
     * label shows a failure text and PermissionHelper handles the denial.
     */
    private void requestLocationPermission() {
        AndPermission.with(getApplicationContext()).runtime().permission(Permission.Group.LOCATION)
                .onGranted(data -> {
                    LocationManager2.getInstance().startLocation(PublishPurchaseOrdersActivity.this, locationCallback);
                }).rationale(new PermissionHelper(ApplyPermissionType.PERMISSION_LOCATION)).onDenied(data -> {
            tvLocation.setText("定位失败");
            PermissionHelper.handleDenied(PublishPurchaseOrdersActivity.this, data, ApplyPermissionType.PERMISSION_LOCATION);
        }).start();
    }

    /**
     * Reads the launch mode, restores a saved draft or starts a fresh DTO, seeds location data,
     * then starts the mode-specific loading. It needs addressAdapter, which findViews creates, so
     * onCreate calls findViews first.
     */
    private void initData() {
        Intent intent = getIntent();
        isEditMode = intent.hasExtra("editDto");
        isParamMode = intent.hasExtra("param");
        breedIdParam = intent.getStringExtra("breedId");
        isEditSupplyList = intent.getBooleanExtra("EditSupplyList", false);
        purchaseType = intent.getIntExtra("purchase_type", 0);
        purchaseId = intent.getStringExtra("purchaseId");
        expectAddressList.clear();
        String priKey = "publishOrder";
        String targetStr = (String) PrefsUtils2.getValue(PublishPurchaseOrdersActivity.this, priKey, "");
        // The preference draft is used only for launches that are not edits and carry no
        // purchaseId. Param-mode and agent launches load it into the DTO but skip the view
        // refresh, because their own loaders fill the views.
        if (!TextUtils.isEmpty(targetStr) && !isEditMode && !isEditSupplyList && StringUtils.isEmpty(purchaseId)) {
            publishDto = JsonUtil.fromJson(targetStr, PublishPurchaseDTO.class);
            quantityText = StringUtils.toStr((Object) publishDto.getQty());
            if (!isEditMode && !isParamMode && !isEditSupplyList && purchaseType != 1) {
                refreshPublishView();
            }
        } else {
            publishDto = new PublishPurchaseDTO();
            quantityText = StringUtils.toStr((Object) publishDto.getQty());
        }
        // Uses the last known province as the DTO wake-up id before any fresh location arrives.
        LocationDTO locationDO = LocationManager2.getInstance().getLastLocation();
        if (locationDO != null) {
            publishDto.setWakeUpId(StringUtils.toLong(locationDO.getProvinceId()));// 设置 发布采购信息的 省ID
        }

        // Edit mode keeps the stored place. Every other mode asks for a fresh location.
        if (!isEditMode) {
            requestLocationPermission();
        }

        //初始化数据
        addressAdapter.setNewData(expectAddressList);

        // Mode dispatch. Param mode loads its category from the "param" extra. Edit mode loads the
        // purchase's specifications and shows its saved place. An agent purchase with an id loads
        // its breeds and specs.
        if (isParamMode) {
            String param = getIntent().getStringExtra("param");
            mPresenter.checkAgreement(param, false);
        } else if (isEditMode) { //编辑
            purchaseDto = (PurchaseDTO) getIntent().getSerializableExtra("editDto");
            // The edit DTO's numeric id becomes the string purchaseId used for loading and later
            // publishing.
            purchaseId = String.valueOf(purchaseDto.getId());
            if (toolbar != null) {
                toolbar.setTitleText(getResources().getString(R.string.edit_purchase));
            }
            mPresenter.loadSpecifications(PublishPurchaseOrdersActivity.this, purchaseId);
            publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);

            if (purchaseDto != null && !TextUtils.isEmpty(purchaseDto.getPlaceProvinceName())) {
                // Province and city names are joined with no separator, e.g. "A省" and "B市" give
                // "A省B市".
                String placeAddress = String.format("%s%s", purchaseDto.getPlaceProvinceName(), purchaseDto.getPlaceCityName());
                tvLocation.setText(placeAddress);
            }
        } else if (!StringUtils.isEmpty(purchaseId) && purchaseType == 1) { // 智能代办过来
            if (toolbar != null) {
                toolbar.setTitleText(getResources().getString(R.string.edit_purchase));
            }
            isAgentEdit = true;
            mPresenter.loadBreedSpecs(PublishPurchaseOrdersActivity.this, purchaseId);
            publishPurchase.setBackgroundResource(R.drawable.green_btn_radius_bg);
        }

        // Sets the initial button colour from whatever the draft or empty form holds.
        updatePublishButtonState();

        if (purchaseType == 1) {
            bottom_protocol.setVisibility(View.VISIBLE);
        } else {
            bottom_protocol.setVisibility(View.GONE);
        }
    }

    /**
     * Runs only after a successful SMS send. The timer then disables the button and shows the
     * remaining seconds until onFinish re-enables it.
     */
    private void startCountdown() {
        UiUtil.showToast(getString(R.string.send_code_success));
        validateCodeTimer.start();
        validateCodeBtn.setClickable(false);
    }

    /**
     * Offers a customer-service call: the single button dials the default number through
     * NavigationUtils.
     */
    private void showPhoneServiceDialog() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.kefumm_h);
        Dialog dialog = MessageDialog2.createSingleButton(this, icon, getString(R.string.publish_purchase_by_phone_tips1),
                Html.fromHtml(getString(R.string.publish_purchase_by_phone_tips2)), getString(R.string.publish_purchase_by_phone_btn), new MessageDialog2.SingleButtonListener() {
                    @Override
                    public void onClickButton() {
                        NavigationUtils.dialDefaultPhone(PublishPurchaseOrdersActivity.this);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Rebuilds every form view from publishDto. It is called after a draft is restored, a server
     * draft arrives or the DTO is reset.
     */
    private void refreshPublishView() {
        // The title is "category breed" trimmed, so a missing breed leaves only the category, e.g.
        // "Apple " becomes "Apple".
        String title = String.format("%s %s", StringUtils.toStr((Object) publishDto.getCateName()), StringUtils.toStr((Object) publishDto.getBreedName()));
        productName.setText(title.trim());
        // Existing purchases keep their category, so the product row is locked and its arrow
        // hidden. The stored remark is shown.
        if (isEditMode || isAgentEdit) {
            image_cate_right.setVisibility(View.INVISIBLE);
            ll_product_name.setEnabled(false);
            if (!TextUtils.isEmpty(publishDto.getExplanation())) {
                edtRemarkId.setText(publishDto.getExplanation());
            }
        }

        if (publishDto.getQty() > 0) {
            String frequent = publishDto.getFrequent();
            // Frequency codes map to display words: T single, D daily, W weekly, M monthly.
            // Anything else is shown as it is.
            frequent = TextUtils.isEmpty(frequent) ? "" : "T".equals(frequent) ? "单次" : "D".equals(frequent) ? "每天" : "W".equals(frequent) ? "每周" : "M".equals(frequent) ? "每月" : frequent;
            String qty = NumberFormatUtil.formatTrimmed(publishDto.getQty());
            // E.g. frequent "W", formatted qty "5" and unit "kg" give "每周 5kg". A zero quantity
            // clears the field so it counts as missing.
            String qtyStr = String.format("%s %s%s", frequent, qty, publishDto.getMeasureUnit());
            demandQuantity.setText(qtyStr);
        } else {
            demandQuantity.setText("");
        }

        // A stored scope list replaces the region list. An empty or null one leaves the current
        // regions untouched.
        if (publishDto.getScopeList() != null && publishDto.getScopeList().size() > 0) {
            expectAddressList.clear();
            expectAddressList.addAll(publishDto.getScopeList());
        }
        // 设置期望服务区域
        if (expectAddressList != null && expectAddressList.size() > 0) {
            expectedAddres.setText("最多三个");
        } else {
            expectedAddres.setText("全国");
        }
        if (addressAdapter != null) {
            addressAdapter.setNewData(expectAddressList);
        }

        List<SpecificationPurchaseBean> specificationList = publishDto.getSpecificationList();
        // Turns the DTO's stored specs back into checked SpecificationDetailDTO items, so the
        // chooser and the summary text see the same picks.
        if (specificationList != null && specificationList.size() > 0) { // 设置 采购规格字段
            ll_purchase_specification.setVisibility(View.VISIBLE);
            String specification = "";
            List<Long> fieldIds = new ArrayList<>();
            if (specificationDetails.size() > 0) {
                specificationDetails.clear();
            }
            for (SpecificationPurchaseBean spec : specificationList) {
                if (spec != null && spec.getFieldId() != null) {
                    fieldIds.add(spec.getFieldId());
                    specification = specification + spec.getSpecificationName() + " ";
                    SpecificationDetailDTO item = new SpecificationDetailDTO();
                    item.setFieldId(spec.getFieldId());
                    item.setChecked(true);
                    item.setSpecificName(spec.getSpecificationName());
                    item.setSpecificId(spec.getSpecificationId());
                    item.setFieldValue(spec.getSpecificationName());
                    specificationDetails.add(item);
                }
            }
            tv_purchase_specification.setVisibility(View.VISIBLE);
            // This rewrites publishDto's spec list from the rebuilt details. Only items with a
            // non-null field value survive.
            applySpecifications(specificationDetails);
            // When no usable spec remains, the list is cleared and the row's visibility falls back
            // to the DTO's showspecification flag.
            if (specificationDetails.size() == 0) {
                publishDto.setSpecificationList(null);
                if (publishDto.isShowspecification()) {
                    ll_purchase_specification.setVisibility(View.VISIBLE);
                } else {
                    ll_purchase_specification.setVisibility(View.GONE);
                }
            }
        } else {
            if (publishDto.isShowspecification()) {
                ll_purchase_specification.setVisibility(View.VISIBLE);
            } else {
                ll_purchase_specification.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called by the presenter after publishing. It posts ToggleState(true), returns RESULT_OK with
     * purchaseId to the caller and closes the screen.
     */
    @Override
    public void onPublishStart() {
        EventBusHelper.post(new ToggleState(true));
        publishPurchase.setEnabled(true);

        Intent data = new Intent();
        data.putExtra("purchaseId", purchaseId);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onPublishEnd() {
        CacheHelper.showRefreshDialog(this);
    }

    /**
     * Routes the base class back action through the exit dialog.
     */
    @Override
    public void back(View v) {
        showExitDialog();
    }

    /**
     * On each touch-down, hides the soft keyboard when the touch lands outside the focused view.
     * The event is then dispatched normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            UiUtil.hideSoftInputIfTouchOutside(ev, getCurrentFocus(), this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Sets up the toolbar and the guest-only phone and code inputs. It also creates
     * addressAdapter, which initData and onActivityResult rely on.
     */
    public void findViews() {
        ToolbarConfig toolbarConfig = new ToolbarConfig();
        toolbarConfig.backClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit and param launches leave directly. Other launches go through the exit
                // dialog so input can be drafted.
                if (isEditMode || isParamMode) {
                    finish();
                } else {
                    showExitDialog();
                }
            }
        };
        toolbarConfig.titleStr = "发布采购";
        toolbar = ToolbarHelper.initHnToolbar(this, toolbarConfig);

        image_cate_right.setVisibility(View.VISIBLE);
        tv_purchase_specification.setText("");
        tv_purchase_specification.setVisibility(View.INVISIBLE);
        // Logged-in users publish with their account, so the phone, code and send-button views are
        // hidden and no timer is created.
        if (HnUserInfoManager.isLoggedIn()) {
            ll_validate_area.setVisibility(View.GONE);
            ll_tel.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            validateCodeBtn.setVisibility(View.GONE);
        } else {
            // The countdown lasts 60 seconds with a tick each second.
            validateCodeTimer = new ValidateCodeTimer(60000, 1000, validateCodeBtn);
            line.setVisibility(View.VISIBLE);
            validateCodeBtn.setVisibility(View.VISIBLE);
            ll_tel.setVisibility(View.VISIBLE);
            ll_validate_area.setVisibility(View.VISIBLE);
            // Both watchers re-evaluate the publish button whenever the code or the phone text
            // changes.
            validateCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    updatePublishButtonState();
                }
            });

            buyerPhone.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    updatePublishButtonState();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        // The adapter starts empty. initData feeds it expectAddressList.
        addressAdapter = new ExpectAddressAdapter();
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressAdapter);
        addressAdapter.setOnItemChildClickListener(addressItemClickListener);
    }

    /**
     * Validates the form in order and copies values into publishDto. At the first failure it shows
     * a toast and returns false: product, quantity text, non-zero DTO quantity, then phone. Values
     * before the failing check are already written.
     */
    boolean checkPublishInput() {
        String cate = productName.getText().toString().trim();
        if (StringUtils.isEmpty(cate)) {
            UiUtil.showToast(getResources().getString(R.string.click_selected_purchase));
            return false;
        } else {
            publishDto.setBuyTitle(cate);
        }

        if (selectedBreed != null && selectedBreed.getId() != null && selectedBreed.getId() != 0) {
            publishDto.setBreedId(selectedBreed.getId()); // 设置品种id
        }
        String qty = demandQuantity.getText().toString().trim(); // 获取 需求数量
        if (qty.length() == 0 || "".equals(qty)) {
            UiUtil.showToastRes(R.string.input_qyt);
            return false;
        } else {
            // The text can be non-empty while the DTO quantity is 0, e.g. from a draft whose label
            // was kept. That case gets its own zero-quantity toast.
            if (!(qty == null || qty.length() <= 0) && publishDto.getQty() == 0) {
                UiUtil.showToastRes(R.string.qyt_no_zero);
                return false;
            }
        }

        String address = expectedAddres.getText().toString().trim(); // 获取期望服务区域
        if (address.length() == 0 || address == null || "".equals(address)) {
            address = getResources().getString(R.string.nationwide);
            publishDto.setScopeFullName(address); // 设置  服务区域
        }

        String phone = buyerPhone.getText().toString().trim(); // 设置联系方式
        // Logged-in users may leave the phone blank. A non-blank phone must still be a valid
        // mobile number. Guests must always give a valid one.
        if (HnUserInfoManager.isLoggedIn()) {
            if (TextUtils.isEmpty(phone)) {
                publishDto.setTelPhone("");
            } else {
                String errorMsg = getPhoneError();
                if (errorMsg.length() > 0) {
                    UiUtil.showToast(errorMsg);
                    publishDto.setTelPhone("");
                    return false;
                } else {
                    publishDto.setTelPhone(phone);
                }
            }
        } else {
            String errorMsg = getPhoneError();
            if (errorMsg.length() > 0) {
                UiUtil.showToast(errorMsg);
                publishDto.setTelPhone("");
                return false;
            } else {
                publishDto.setTelPhone(phone);
            }
        }
        publishDto.setSourceType(sourceType);
        return true;
    }

    /**
     * Countdown for the send-code button. It only touches the view given to it.
     */
    public static class ValidateCodeTimer extends CountDownTimer {
        private TextView view;

        public ValidateCodeTimer(long millisInFuture, long countDownInterval, TextView view) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onFinish() {
            view.setEnabled(true);
            view.setText("获取验证码");
        }

        @Override
        public void onTick(long time) {
            view.setEnabled(false);
            // Integer division truncates, e.g. 59,400 ms shows "59s后可重发".
            view.setText(String.format("%ds后可重发", time / 1000));
        }
    }

    /**
     * Returns an error message or an empty string for a valid number. It also stores the untrimmed
     * input in phoneNumber, which the send-code click then passes to sendSmsCode.
     */
    public String getPhoneError() {
        phoneNumber = buyerPhone.getText().toString();
        if (!StringUtils.isMobileNumber(phoneNumber)) {
            return getResources().getString(R.string.tel_error_not_right);
        }
        return "";
    }

    /**
     * 保存用户输入的手机号和验证码，调用登陆接口登录
     */
    public void loginWithValidateCode() {
        //0.得到验证码和手机号
        validateCodeInput = validateCode.getText().toString();
        // Empty phone or code stops with a toast before any network call.
        phoneNumber = buyerPhone.getText().toString().trim();

        //0.检查手机号和验证码
        if (phoneNumber == null || phoneNumber.trim().equals("")) {
            UiUtil.showToast(getResources().getString(R.string.forget_pwd_hint_mobile));
            return;
        }
        if (validateCodeInput == null || validateCodeInput.trim().equals("")) {
            UiUtil.showToast(getResources().getString(R.string.get_code_info_title));
            return;
        }

        // The choice between login and register comes from the last SMS response. Both report back
        // through loginCallback.
        if (isExistingUser) {
            LoginManager.getInstance().fastLogin(phoneNumber, validateCodeInput, loginCallback);
        } else {
            LoginManager.getInstance().register(phoneNumber, validateCodeInput, loginCallback);
        }
    }

    /**
     * Removes the tapped region after a bounds check. An emptied list switches the label back to
     * nationwide and clears the DTO scope list.
     */
    private BaseQuickAdapter2.OnItemChildClickListener2<ExpectAddressBean> addressItemClickListener = new BaseQuickAdapter2.OnItemChildClickListener2<ExpectAddressBean>() {
        @Override
        public void onItemChildClick(BaseQuickAdapter2<ExpectAddressBean, ? extends BaseViewHolder2> adapter, View view, int position) {
            if (position >= 0 && position < adapter.getDataSize()) {
                ExpectAddressBean addressBean = adapter.getItem(position);
                if (addressBean != null) {
                    // List.remove(Object) removes the first entry equal to the bean, as decided by
                    // ExpectAddressBean.equals.
                    expectAddressList.remove(addressBean);
                    if (expectAddressList.size() == 0) {
                        expectedAddres.setText("全国");
                        publishDto.setScopeList(null);
                    } else {
                        expectedAddres.setText("最多三个");
                    }
                    addressAdapter.notifyDataSetChanged();
                }
            }
        }
    };

    /**
     * Receives the quantity picker result and the two address-picker results. Cancelled pickers
     * change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<BreedDTO> cateData = new ArrayList<>();
        // Cancelled pickers change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_QTY) {
                // The picker returns the quantity, unit, frequency code and frequency display
                // text. E.g. "每天", "10" and "斤" show "每天 10斤". The unit also becomes the price
                // unit.
                quantityText = data.getStringExtra("qty");
                measureUnitText = data.getStringExtra("measureUnit");
                frequencyText = data.getStringExtra("frequency");
                String frequencyContent = data.getStringExtra("frequencyContent");
                demandQuantity.setText(frequencyContent + " " + quantityText + measureUnitText);
                publishDto.setQty(Double.valueOf(quantityText));
                publishDto.setFrequent(frequencyText);
                publishDto.setMeasureUnit(measureUnitText);
                publishDto.setPriceunit(measureUnitText);
                updatePublishButtonState();
            } else if (requestCode == 10089) {
                // The list carries province id, province name, city id and city name at indexes 0
                // to 3. Ids that do not parse to a positive value are treated as 0.
                ArrayList<String> multiAddress = data.getExtras().getStringArrayList("multiAddres");
                long provinceId = StringUtils.toLong(multiAddress.get(0));
                long provinceCityId = StringUtils.toLong(multiAddress.get(2));
                provinceId = provinceId > 0 ? provinceId : 0;
                provinceCityId = provinceCityId > 0 ? provinceCityId : 0;
                // Both ids 0 means no specific region, so the list and the DTO scope are cleared.
                if (provinceId == 0 && provinceCityId == 0) {
                    expectAddressList.clear();
                    publishDto.setScopeList(null);
                } else {
                    ExpectAddressBean expectAddressBean = new ExpectAddressBean(multiAddress.get(1), provinceId, multiAddress.get(3), provinceCityId);

                    // 判断是已有'全国'选择 有就去除
                    for (ExpectAddressBean expectAddressV22 : expectAddressList) {
                        if ("全国".equals(expectAddressV22.getScopeProvinceName())) {
                            expectAddressList.remove(expectAddressV22);
                        }
                    }
                    // 判断是已存在 可以增加的 数组
                    boolean handled = false;
                    // Merge rules for a new region while fewer than three are held: the same
                    // province and city is a duplicate and is skipped. A province-wide pick
                    // replaces every entry of that province. A specific city replaces a
                    // province-wide entry of its province. Anything else is appended. A full list
                    // gains nothing.
                    if (expectAddressList.size() == 0) {
                        expectAddressList.add(expectAddressBean);
                    } else if (expectAddressList.size() < 3) {
                        for (int i = 0; i < expectAddressList.size(); i++) {
                            if (provinceId == expectAddressList.get(i).getScopeProvinceId()) {
                                // E.g. held (5,51) and picked (5,51) is skipped. Held (5,0) and
                                // picked (5,0) also matches here, so a province-wide repeat is
                                // skipped too.
                                if (expectAddressBean.getScopeCityId() == expectAddressList.get(i).getScopeCityId()) { // 本地已存在 不再添加
                                    handled = true;
                                    break;
                                }
                                // 判断是否有市选项
                                if (provinceCityId == 0 && expectAddressBean.getScopeCityId() != expectAddressList.get(i).getScopeCityId()) {
                                    // 移除已存在的数据
                                    List<ExpectAddressBean> removeList = new ArrayList<>();
                                    for (int j = 0; j < expectAddressList.size(); j++) {
                                        if (provinceId == expectAddressList.get(j).getScopeProvinceId()) {
                                            removeList.add(expectAddressList.get(j));
                                        }
                                    }
                                    expectAddressList.removeAll(removeList);
                                    // 添加最新数据
                                    expectAddressList.add(expectAddressBean);
                                    handled = true;
                                    break;
                                } else if (expectAddressList.get(i).getScopeCityId() == 0 && expectAddressBean.getScopeCityId() != expectAddressList.get(i).getScopeCityId()) {
                                    expectAddressList.remove(expectAddressList.get(i));
                                    expectAddressList.add(expectAddressBean);
                                    handled = true;
                                    break;
                                }
                            }
                        }
                        if (!handled) {
                            expectAddressList.add(expectAddressBean);
                        }
                    }
                    publishDto.setScopeList(expectAddressList);
                }
                addressAdapter.setNewData(expectAddressList);
                if (expectAddressList != null && expectAddressList.size() > 0) {
                    expectedAddres.setText("最多三个");
                } else {
                    expectedAddres.setText("全国");
                }
            } else if (requestCode == 10088) {
                if (data != null) {
                    // Location picker result. Ids sit at indexes 0 and 2, names at 1 and 3, and
                    // the area name at 5 when present.
                    ArrayList<String> arrayList = data.getExtras().getStringArrayList("multiAddres");
                    if (arrayList != null && arrayList.size() > 0) {
                        String provinceId = null;
                        String cityId = null;
                        String provinceName = null;
                        String cityName = null;
                        if (arrayList.size() > 1) { // 省
                            provinceName = arrayList.get(1);
                            provinceId = arrayList.get(0);
                        }
                        if (arrayList.size() > 3) { // 市
                            cityId = arrayList.get(2);
                            cityName = arrayList.get(3);
                        }
                        String areaName = null;
                        if (arrayList.size() > 5) {
                            areaName = arrayList.get(5);
                        }
                        // The names are joined with spaces and geocoded. The place fields are set
                        // only when coordinates come back.
                        String fullAddress = String.format("%s %s %s", StringUtils.toStr((Object) provinceName), StringUtils.toStr((Object) cityName), StringUtils.toStr((Object) areaName));
                        // The anonymous callback can only capture effectively final locals, and
                        // provinceId and cityId are reassigned above.
                        String finalProvinceId = provinceId;
                        String finalCityId = cityId;
                        GeocodeHelper.searchAddressByName(this, fullAddress, new GeocodeCallback() {
                            @Override
                            public void onAddressResult(GeocodeAddress address) {
                                if (address != null) {
                                    if (address.getLatLonPoint() != null) {
                                        tvLocation.setText(StringUtils.toStr((Object) fullAddress));
                                        publishDto.setLat(String.valueOf(address.getLatLonPoint().getLatitude()));
                                        publishDto.setLng(String.valueOf(address.getLatLonPoint().getLongitude()));

                                        // 设置 省ID
                                        if (!StringUtils.isEmpty(finalProvinceId)) {
                                            // A missing province or city id is stored as -1.
                                            publishDto.setPlaceProvinceId(Long.valueOf(finalProvinceId));
                                        } else {
                                            publishDto.setPlaceProvinceId(-1L);
                                        }
                                        // 设置 市ID
                                        if (!StringUtils.isEmpty(finalCityId)) {
                                            publishDto.setPlaceCityId(Long.valueOf(finalCityId));
                                        } else {
                                            publishDto.setPlaceCityId(-1L);
                                        }
                                        if (!StringUtils.isEmpty(fullAddress)) {
                                            publishDto.setPlaceFullName(fullAddress);
                                        }
                                    } else {
                                        // Without coordinates the location is cleared rather than
                                        // kept half-filled.
                                        publishDto.setLng("");
                                        publishDto.setLat("");
                                        tvLocation.setText("");
                                    }
                                } else {
                                    publishDto.setLng("");
                                    publishDto.setLat("");
                                    tvLocation.setText("");
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * Fills the place fields from a location fix. A non-zero AMap error code falls back to the
     * last known location. Nothing changes when neither is available.
     */
    private BaseLocationListener locationCallback = new BaseLocationListener() {
        @Override
        public void onLocationCallBack(AMapLocation aMapLocation) {
            Logger.debug(PublishPurchaseOrdersActivity.this.TAG, "地位成功");
            LocationDTO locationDTO = null;
            if (aMapLocation.getErrorCode() == 0) {
                locationDTO = BDLocationToAddressUtil.toAddressDto(aMapLocation);
            } else {
                locationDTO = LocationManager2.getInstance().getLastLocation();
            }
            if (locationDTO != null) {
                // The label joins province, city and area with no separators.
                String address = String.format
                        ("%s%s%s", locationDTO.getProvinceName(), locationDTO.getCityName(), locationDTO.getAreaName());
                publishDto.setLat(String.valueOf(locationDTO.getLat()));
                publishDto.setLng(String.valueOf(locationDTO.getLng()));
                publishDto.setPlaceProvinceId(Long.valueOf(locationDTO.getProvinceId()));
                // The located province is used both as the place province and as the wake-up id.
                publishDto.setWakeUpId(Long.valueOf(locationDTO.getProvinceId()));
                publishDto.setPlaceCityId(Long.valueOf(locationDTO.getCityId()));
                tvLocation.setText(address);
                publishDto.setPlaceFullName(address);
            }
        }
    };

    /**
     * Factory the base MVP activity uses to create mPresenter.
     */
    @Override
    protected PurchasePublishPresenter generatePresenter() {
        return new PurchasePublishPresenter();
    }

    /**
     * Opens the area selector. The expected-region row passes 2 and the location row passes 3.
     */
    void openAddressSelector(int from) {
        ForwardAddSelecter selector = new ForwardAddSelecter();
        selector.setFromPublishPurchaseAddress(true);
        selector.selectArea(this, from, true, true);
    }

    /**
     * Views must be bound before findViews, and findViews must create the adapter before initData
     * uses it. EventBus is registered before initData, so goods and payload events are received
     * from then on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_purchase);
        unbinder = ButterKnife.bind(this);
        EventBusHelper.register(this);
        findViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location updates, releases the view bindings and cancels tagged requests. The
        // black-word check uses the VISITOR_DETAIL tag, so its reply cannot reach a destroyed
        // screen.
        LocationManager2.getInstance().destroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.CHECK_BLACK_WORDS.tagName);
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.VISITOR_DETAIL.tagName);
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For new purchases the back key opens the exit dialog and is consumed. Edit and param
        // launches fall through to normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isEditMode || isParamMode) {
            } else {
                showExitDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    /**
     * Single handler for every clickable row and button, switched on view id.
     */
    @OnClick({R.id.tv_publish_byphone, R.id.btn_validate, R.id.tv_publish_protocol,
            R.id.ll_purchase_specification, R.id.ll_product_name, R.id.btn_pubilsh_purchase,
            R.id.ll_qty_id, R.id.ll_location, R.id.ll_expected_addres, R.id.ctv_set_protocol})
    public void setOnProductClick(View v) {
        switch (v.getId()) {
            case R.id.tv_publish_byphone:
                RedirectActivityUtil.openServiceActivity(this, "");
                StatisticsHelper.sendEventWithKeyValue("purchase_phone", "from", "link");
                break;

            case R.id.btn_validate:
                // Loading is shown first, so each early exit hides it. sendSmsCode hides it in
                // both callbacks.
                showLoading(false);
                if (!NetworkUtils.isNetworkAvailable(PublishPurchaseOrdersActivity.this)) {
                    hideLoading();
                    UiUtil.showToast(getResources().getString(R.string.error_net));
                    return;
                }
                // getPhoneError also fills phoneNumber, which is why sendSmsCode can use that
                // field right after.
                String phone = getPhoneError();
                if (phone.trim().length() != 0) {
                    UiUtil.showToast(phone);
                    hideLoading();
                    return;
                }
                this.sendSmsCode(phoneNumber);
                break;

            case R.id.ll_product_name:
                // Param launches already know the category, so only the breed list opens. Other
                // launches open category search and set isChoosingCategory, so the next category
                // load starts from a clean DTO.
                if (isParamMode && !isEditSupplyList) {
                    launchIntent = new Intent(PublishPurchaseOrdersActivity.this, SupplyBreedListActivity.class);
                    launchIntent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
                    launchIntent.putExtra("breeds_specifivations", breedSpec);
                    startActivity(launchIntent);
                } else {
                    isChoosingCategory = true;
                    Intent intent = new Intent(PublishPurchaseOrdersActivity.this, CategorySearchActivity.class);
                    intent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
                    // If the screen below this one is already a CategorySearchActivity it is
                    // finished first, so two copies are not stacked.
                    if (ActivityStackManager.getInstance().getPreviousActivity() instanceof CategorySearchActivity) {
                        ActivityStackManager.getInstance().finishActivity(CategorySearchActivity.class);
                    }
                    startActivity(intent);
                    if (purchaseType == 1) {
                        StatisticsHelper.onEvent("agent_purchase_categorys");
                    }
                }
                break;

            case R.id.ll_expected_addres:
                // The three-region limit is enforced here, before the picker opens.
                if (expectAddressList.size() >= 3) {
                    UiUtil.showToast("期望货源地最多只能选择3个");
                } else {
                    openAddressSelector(2);
                }
                break;

            case R.id.ll_location:
                openAddressSelector(3);
                break;

            case R.id.ll_purchase_specification:
                // Without loaded breed data it asks the presenter to fetch the category's specs
                // with the jump flag set. Without a category it asks the user to pick a product
                // first.
                if (breedSpec != null) {
                    openSpecChooser();
                } else {
                    if (publishDto != null && publishDto.getCateId() != 0) {
                        mPresenter.checkAgreement(StringUtils.toStr(Long.valueOf(publishDto.getCateId())), true);
                    } else {
                        UiUtil.showToast("请选择填写采购货品");
                    }
                }
                if (purchaseType == 1) {
                    StatisticsHelper.onEvent("agent_purchase_spec");
                }
                break;

            case R.id.ll_qty_id:
                // Quantity units depend on the category, so a category id is required. Existing
                // values are passed in so the picker opens prefilled.
                if (publishDto.getCateId() > 0) {
                    Intent intent = new Intent(PublishPurchaseOrdersActivity.this, PublishPurchaseQtyActivity.class);
                    intent.putExtra("cateId", publishDto.getCateId());
                    if (publishDto.getQty() > 0) {
                        intent.putExtra("qty", publishDto.getQty());
                    }
                    if (!TextUtils.isEmpty(publishDto.getMeasureUnit())) {
                        intent.putExtra("measureUnit", publishDto.getMeasureUnit());
                    }
                    if (!TextUtils.isEmpty(publishDto.getFrequent())) {
                        intent.putExtra("frequent", publishDto.getFrequent());
                    }
                    startActivityForResult(intent, REQUEST_CODE_QTY);
                } else {
                    UiUtil.showToast("请先选择采购货品");
                }
                if (purchaseType == 1) {
                    StatisticsHelper.onEvent("agent_purchase_qty");
                }
                break;

            case R.id.btn_pubilsh_purchase:
                // Checks in order: the agreement for agent purchases, network, double-tap
                // throttle, then form validation.
                if (purchaseType == 1 && !ctv_set_protocol.isChecked() && bottom_protocol.getVisibility() == View.VISIBLE) {
                    hideLoading();
                    UiUtil.showToast("请先确认《采购商服务协议》");
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    UiUtil.showToast(getResources().getString(R.string.error_net));
                    return;
                }
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                if (checkPublishInput()) {
                    // A non-empty remark must have at least 10 characters and passes the
                    // banned-word check before publishing. E.g. a 2-character remark only shows a
                    // toast. A blank remark is stored as an empty explanation and publishing goes
                    // ahead directly.
                    String purchasePriceInput = edtRemarkId.getText().toString().trim();
                    if (publishDto != null && !TextUtils.isEmpty(purchasePriceInput)) {
                        if (purchasePriceInput.length() >= 10) {
                            publishDto.setExplanation(purchasePriceInput);
                            checkBlackWords(purchasePriceInput, specificationDetails);
                        } else {
                            UiUtil.showToast(getResources().getString(R.string.purchase_detail_must_more_ten_words));
                            return;
                        }
                    } else {
                        if (publishDto != null) {
                            publishDto.setExplanation("");
                        }
                        trackPurchaseConfirm();
                    }
                }
                break;

            case R.id.ctv_set_protocol:
                ctv_set_protocol.setChecked(!ctv_set_protocol.isChecked());
                break;

            case R.id.tv_publish_protocol: // 采购商服务协议
                RedirectActivityUtil.redirectActivity(this, "web", ServerUrls.rulesPage64Url);
                break;
        }
    }

    /**
     * Builds the spec summary text and the DTO spec list from the picked details. Items with a
     * defined value add "value+unit " to the text only. Items with a field value add "value," and
     * become a SpecificationPurchaseBean. An empty or null list changes nothing.
     */
    private void fillSpecificationInfo(List<SpecificationDetailDTO> specificationDetails) {
        List<Long> fieldIds = new ArrayList<>();
        String specification = "";
        List<SpecificationPurchaseBean> specificationBeans = new ArrayList<>();
        if (specificationDetails != null && specificationDetails.size() > 0) {
            for (int i = 0; i < specificationDetails.size(); i++) {
                if (specificationDetails.get(i) != null && specificationDetails.get(i).getFieldValue() != null) {
                    String definedStr = StringUtils.toStr((Object) specificationDetails.get(i).getDefinedValue());
                    String unitStr = StringUtils.toStr((Object) specificationDetails.get(i).getUnitName());   // 单位
                    String fieldValue = StringUtils.toStr((Object) specificationDetails.get(i).getFieldValue());   // 字段值
                    if (definedStr.trim().length() > 0) { // 定义值选择
                        specification = specification + definedStr + unitStr + " ";
                    } else if (fieldValue.trim().length() > 0) { // 规格输入
                        SpecificationPurchaseBean specBean = new SpecificationPurchaseBean();
                        specification = specification + fieldValue + ",";
                        specBean.setFieldId(specificationDetails.get(i).getFieldId());
                        specBean.setSpecificationName(StringUtils.toStr((Object) specificationDetails.get(i).getFieldValue()));
                        specBean.setSpecificationId(specificationDetails.get(i).getSpecificId());
                        fieldIds.add(specificationDetails.get(i).getFieldId());
                        specificationBeans.add(specBean);
                    }
                }
                Logger.debug("doveInfo", "规格id：" + specificationDetails.get(i).getFieldId() + ",名称：" +
                        specificationDetails.get(i).getFieldValue() + " ,父id：" + specificationDetails.get(i).getSpecificId());
            }
            // Cuts off everything from the last comma. E.g. "10cm 红,大," becomes "10cm 红,大".
            if (specification != null && specification.length() > 0 && specification.lastIndexOf(",") > 0) {
                specification = specification.substring(0, specification.lastIndexOf(","));
            }
            publishDto.setSpecificationList(specificationBeans); // 规格信息
            // When category data is loaded its remark overwrites the DTO explanation.
            if (breedSpec != null) {
                publishDto.setExplanation(breedSpec.getRemark()); // 详细说明
            }
            tv_purchase_specification.setVisibility(View.VISIBLE);
            tv_purchase_specification.setText(specification);
        }
    }

    /**
     * A null list falls back to showing the category remark as the summary. With no remark either,
     * the explanation and spec list are cleared.
     */
    private void applySpecifications(List<SpecificationDetailDTO> specificationList) {
        if (specificationList != null) {
            fillSpecificationInfo(specificationList);
        } else if (breedSpec != null && !TextUtils.isEmpty(breedSpec.getRemark())) {
            publishDto.setExplanation(breedSpec.getRemark());
            tv_purchase_specification.setVisibility(View.VISIBLE);
            tv_purchase_specification.setText(breedSpec.getRemark());
        } else {
            publishDto.setExplanation("");
            publishDto.setSpecificationList(null);
        }
    }

    /**
     * Applies a category, breed and spec choice from a picker event or from showBreedSpecs. It
     * stores the category data and breed, fills category, breed and spec fields in publishDto,
     * then rebuilds the title and button state. A null event is ignored.
     */
    private void applyGoodsDto(PublishSupplyGoodsDTO goodsDto) {
        if (goodsDto == null) {
            return;
        }
        if (purchaseType == 1) { // 代办标签
            StatisticsHelper.onEvent("agent_purchase_breed");
        }

        // 品种信息
        breedSpec = goodsDto.getBreedSpec();
        selectedBreed = goodsDto.getBreed(); // 获取品种信息

        // Replaces the shared details list with the event's list. A null here makes the spec
        // fields clear below.
        specificationDetails = goodsDto.getSpecList(); // 规格信息
        //产品详细说明
        if (breedSpec != null) {
            if (!StringUtils.isEmpty(breedSpec.getRemark())) {
                edtRemarkId.setText(breedSpec.getRemark()); // 设置产品详细说明
            } else {
                edtRemarkId.setText("");
            }
            // 设置展示与否的标记状态
            if (breedSpec.getSpecifications() != null && breedSpec.getSpecifications().size() > 0) {
                ll_purchase_specification.setVisibility(View.VISIBLE);
                publishDto.setShowspecification(true);
            } else {
                ll_purchase_specification.setVisibility(View.GONE);
                publishDto.setShowspecification(false);
            }
            // 设置 货品名称
            if (!TextUtils.isEmpty(breedSpec.getCateName())) {
                publishDto.setCateName(breedSpec.getCateName());
            } else {
                publishDto.setCateName("");
            }
            // 设置 货品id
            if (breedSpec.getCateId() != 0) {
                publishDto.setCateId(breedSpec.getCateId());
            } else {
                publishDto.setCateId(0L);
            }
        } else {
            publishDto.setCateName(""); // 货品名称
            publishDto.setCateId(0L);    // 货品id
        }

        // A positive breed id is a listed breed. Any other named breed is sent as a custom name
        // with breed id 0. The literal "不限品种" with a non-null id sends an empty custom name.
        if (selectedBreed != null && !StringUtils.isEmpty(selectedBreed.getName())) {
            if (selectedBreed.getId() != null && selectedBreed.getId() > 0) {
                publishDto.setBreedName(selectedBreed.getName()); // 品种名称
                publishDto.setBreedId(selectedBreed.getId());     // 品种id
            } else {
                // custom breed
                publishDto.setBreedName(selectedBreed.getName());
                if ("不限品种".equals(selectedBreed.getName()) && selectedBreed.getId() != null) {
                    publishDto.setCustomBreedName("");
                } else {
                    publishDto.setCustomBreedName(selectedBreed.getName());
                }
                publishDto.setBreedId(0L);
            }
        } else {
            publishDto.setBreedName("");
            publishDto.setBreedId(0L);
            publishDto.setCustomBreedName("");
        }

        // A new category invalidates the old specs and quantity, so they are cleared before the
        // new specs are applied.
        if (goodsDto.isChooseCate()) {
            clearSpecification();

            Logger.debug("bad-boy", "goodsDTO.getBreedSpec() != null: " + (goodsDto.getBreedSpec() != null));
            Logger.debug("bad-boy", "require: " + (goodsDto.getBreedSpec() != null && goodsDto.getBreedSpec().hasRequireSpec()));
        }
        Logger.debug("bad-boy", "goodsDTO.isChooseCate(): " + goodsDto.isChooseCate());
        Logger.debug("bad-boy", "specificationsParams size: " + (specificationDetails != null ? (+specificationDetails.size()) : -1));

        if (specificationDetails != null) {
            applySpecifications(specificationDetails);
            if (specificationDetails.size() == 0) {
                publishDto.setSpecificationList(null);
            }
        } else {
            publishDto.setSpecificationList(null);
            publishDto.setExplanation("");
        }

        // Same "category breed" title rule as refreshPublishView, also stored as the buy title.
        String title = String.format("%s %s", StringUtils.toStr((Object) publishDto.getCateName()), StringUtils.toStr((Object) publishDto.getBreedName()));
        title = title.trim();
        productName.setText(title);
        publishDto.setBuyTitle(title);
        updatePublishButtonState();
    }

    /**
     * Requests an SMS code. A non-null response starts the countdown and records whether the
     * number is registered: isExist 0 marks a new user with user type 2, any other value an
     * existing user with type 0.
     */
    public void sendSmsCode(String telNumber) {
        showLoading(false, false);
        LoginManager.getInstance().sendSmsCode(telNumber, null, false, new LoginManager.SmsCodeCallback() {
            @Override
            public void onSuccess(LoginSendSmsCodeResponseBean object) {
                hideLoading();
                if (object != null) {
                    startCountdown(); //验证码倒数
                    if (object.getIsExist() == 0) { //0:注册
                        isExistingUser = false;
                        publishDto.setUserType(2);
                    } else {
                        isExistingUser = true;
                        publishDto.setUserType(0);
                    }
                }
            }

            @Override
            public void onFail(int code, String message) {
                hideLoading();
            }
        });
    }

    /**
     * Login results for the guest publish path. Success continues straight to the preview request
     * with the current DTO.
     */
    private LoginManager.LoginCallback loginCallback = new LoginManager.LoginCallback() {
        @Override
        public void fail(int code, String msg) {
            hideLoading();
            // Error code 711212 gets a wrong-code toast, but only when registering.
            if (code == 711212 && !isExistingUser) {
                UiUtil.showToast("请输入正确的验证码");
            }
        }

        @Override
        public void getUserInfoSuccess(HnUserBean user, boolean isNewVersion) {
            mPresenter.previewPurchase(PublishPurchaseOrdersActivity.this, publishDto);
        }

        @Override
        public void thirdLoginFail(int code, String msg) {
            hideLoading();
        }

        @Override
        public void imLoginSuccess() {
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Payload code 10001 clears the product, specs and quantity in both the views and the DTO. It
     * overwrites the saved draft, so the cleared state is what the next launch restores.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Payload payload) {
        if (payload.getCode() == 10001) {
            tv_purchase_specification.setText("");
            demandQuantity.setText("");
            productName.setText("");
            if (publishDto != null) {
                publishDto.setSpecificationList(null);
                publishDto.setFrequent("");
                publishDto.setCateName("");
                publishDto.setBreedName("");
                publishDto.setQty(0.0);
                quantityText = "0";
                publishDto.setMeasureUnit("");
                PrefsUtils2.putValue(PublishPurchaseOrdersActivity.this,
                        "publishOrder", JsonUtil.toJson(publishDto));
            }
        }
    }

    /**
     * Older event form carrying the goods DTO directly. It is handled the same way as
     * PublishGoodsEvent.
     */
    @Deprecated
    @Subscribe
    public void onProductKindChange(PublishSupplyGoodsDTO goodsDTO) {
        Logger.debug("bad-boy", "Deprecated onProductKindChange, goodsDTO: " + goodsDTO);
        applyGoodsDto(goodsDTO);
    }

    /**
     * Current event form that wraps the goods DTO.
     */
    @Subscribe
    public void onProductKindChange(PublishGoodsEvent supplyEvent) {
        Logger.debug("bad-boy", "onProductKindChange, event: " + supplyEvent);
        applyGoodsDto(supplyEvent.getGoods());
    }

    /**
     * Receives a category's breeds and specs from the presenter and acts by context. With a
     * pending breedIdParam it preselects that breed. With jumpSpecChooser it checks required specs
     * or opens the chooser. Otherwise it fills the product fields according to the launch mode.
     */
    @Override
    public void showBreedSpecs(BreedAndSpecificationResponseDTO breedSpec, boolean jumpSpecChooser, boolean requiredSpec) {
        this.breedSpec = breedSpec;
        List<SpecificationDTO> specifications = this.breedSpec.getSpecifications(); // 规格信息
        if (!StringUtils.isEmpty(breedIdParam)) {
            PublishSupplyGoodsDTO goodsDTO = new PublishSupplyGoodsDTO();
            goodsDTO.setBreedSpec(breedSpec);
            // Finds the breed whose id string equals breedIdParam. If none matches the event
            // carries no breed.
            if (breedSpec != null && breedSpec.getBreeds() != null && breedSpec.getBreeds().size() > 0) {
                for (int i = 0; i < breedSpec.getBreeds().size(); i++) {
                    if (breedSpec.getBreeds().get(i) != null && breedIdParam.equals(StringUtils.toStr(breedSpec.getBreeds().get(i).getId()))) {
                        goodsDTO.setBreed(breedSpec.getBreeds().get(i));
                        break;
                    }
                }
            }
            goodsDTO.setSpecList(specificationDetails);
            applyGoodsDto(goodsDTO);
            // Clearing the parameter makes later calls use the other branches.
            breedIdParam = "";
        } else {
            if (jumpSpecChooser) {
                // When required specs exist, picks that no longer cover them are dropped, and the
                // chooser is not opened.
                if (requiredSpec) {
                    if (specifications != null && specifications.size() > 0) {
                        ll_purchase_specification.setVisibility(View.VISIBLE);
                        checkRequiredSpecs(breedSpec);
                    } else {
                        this.ll_purchase_specification.setVisibility(View.GONE);
                    }
                } else if (specifications != null && specifications.size() > 0) {
                    ll_purchase_specification.setVisibility(View.VISIBLE);
                    openSpecChooser();
                } else {
                    this.ll_purchase_specification.setVisibility(View.GONE);
                }
            } else {
                // After a fresh category pick the old DTO belongs to another category, so it is
                // replaced before filling.
                if (isChoosingCategory) {
                    resetPublishDto();
                }
                // 编辑 货源列表的 跳转
                if (isEditSupplyList) {
                    String category = breedSpec.getCateName();
                    productName.setText(category);
                    publishDto.setBuyTitle(category);
                    publishDto.setCateName(category);
                    publishDto.setCateId(breedSpec.getCateId());
                    List<BreedDTO> breeds = breedSpec.getBreeds();
                    if (breeds != null && breeds.size() > 0) {
                        Intent intent = new Intent(PublishPurchaseOrdersActivity.this, SupplyBreedListActivity.class);
                        intent.putExtra("breeds_specifivations", breedSpec);
                        intent.putExtra("from", CategorySearchActivity.PUBLISH_PURCHASE);
                        startActivity(intent);
                    }
                } else if (isParamMode) {
                    String category = breedSpec.getCateName();
                    productName.setText(category); // 货品名称
                    publishDto.setBuyTitle(category);
                    publishDto.setCateName(category); // 货品名称
                    publishDto.setCateId(breedSpec.getCateId()); // 货品id
                    ll_product_name.setEnabled(false);
                    image_cate_right.setVisibility(View.INVISIBLE);
                } else {
                    List<BreedDTO> breeds = breedSpec.getBreeds();
                    // A category with no breeds has nothing more to choose, so the product row is
                    // locked and filled at once.
                    if (breeds == null || breeds.size() == 0) {
                        ll_product_name.setEnabled(false);
                        image_cate_right.setVisibility(View.INVISIBLE);
                        String name = breedSpec.getCateName();
                        productName.setText(name); // 货品名称
                        publishDto.setBuyTitle(name);
                        // This branch sets the DTO name, not the category name.
                        publishDto.setName(name); // 货品名称
                        publishDto.setCateId(breedSpec.getCateId()); // 货品id
                    } else {
                        image_cate_right.setVisibility(View.VISIBLE);
                        ll_product_name.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Opens the advanced setup web page for the category, then closes this screen. With the state
     * flag and a DTO, e.g. category 12 and spot 1 give the base URL followed by "12&state=1".
     */
    @Override
    public void onCategoryChanged(int cateid, boolean daibanHasStateParam) {
        String url;
        if (daibanHasStateParam && publishDto != null) {
            int state = publishDto.spot;
            url = ServerUrls.daibanAdvancedSetupUrl + cateid + "&state=" + state;
        } else {
            url = ServerUrls.daibanAdvancedSetupUrl + cateid;
        }
        RedirectActivityUtil.redirectActivity(PublishPurchaseOrdersActivity.this, "web", url);
        finish();
    }

    /**
     * Delegates the failure to PurchaseFlowHelper's certification tips.
     */
    @Override
    public void onPublishFailed() {
        PurchaseFlowHelper.showCertificationTips(PublishPurchaseOrdersActivity.this);
    }

    /**
     * Shows a toast and opens the success screen with the published fields, then closes this one.
     * A non-zero id from the response replaces purchaseId. The address prefers the last known
     * location over the DTO's place name.
     */
    @Override
    public void onPublishSuccess(PublishPurchaseResponseBean responseDto) {
        UiUtil.showToast(getResources().getString(R.string.commit_success_checking));
        // 跳转至发布成功页面
        Intent launchIntent = new Intent(PublishPurchaseOrdersActivity.this, PublishPurchaseSuccessActivity.class);
        if (responseDto != null) {
            String picUrl = StringUtils.toStr(Long.valueOf(responseDto.getPurchaseId()));
            if (!TextUtils.isEmpty(picUrl) && !"0".equals(picUrl)) {
                purchaseId = picUrl;
                launchIntent.putExtra("purchaseId", purchaseId);
            }
            launchIntent.putExtra("transaction_center", StringUtils.toStr((Object) responseDto.getPicUrl()));
        }
        launchIntent.putExtra("cateId", String.valueOf(publishDto.getCateId()));
        launchIntent.putExtra("cateName", String.valueOf(publishDto.getCateName()));
        launchIntent.putExtra("breedName", String.valueOf(publishDto.getBreedName()));
        launchIntent.putExtra("qty", String.valueOf(publishDto.getQty()));
        launchIntent.putExtra("unit", String.valueOf(publishDto.getMeasureUnit()));
        launchIntent.putExtra("linkName", HnUserInfoManager.getCurrentUser().getLinkMan());
        LocationDTO locationDTO = LocationManager2.getInstance().getLastLocation();
        if (locationDTO != null) {
            launchIntent.putExtra("address", locationDTO.getProvinceName() + locationDTO.getCityName());
        } else {
            launchIntent.putExtra("address", publishDto.getPlaceFullName());
        }
        String cate = productName.getText().toString().trim();
        launchIntent.putExtra("buyTitle", cate);
        startActivity(launchIntent);
        finish();
    }

    /**
     * Replaces the form with a server draft. It requests location when the draft has no city,
     * reloads the category's breeds and specs when a category is set, and redraws the views.
     */
    @Override
    public void showDraft(PublishPurchaseDTO draft) {
        if (draft != null && draft.getPlaceCityId() == 0 && draft.getPlaceCityId() == 0) { // 设置位置信息
            requestLocationPermission();
        }
        publishDto = draft;
        LocationDTO locationDO = LocationManager2.getInstance().getLastLocation();
        if (locationDO != null) { // 设置 省ID
            publishDto.setWakeUpId(StringUtils.toLong(locationDO.getProvinceId()));
        }
        // 获取货品分类 与 品种 与 详细规格说明字段等
        if (publishDto != null && publishDto.getCateId() != 0) {
            mPresenter.reloadBreedsAndSpecsWithFlags(StringUtils.toStr(Long.valueOf(publishDto.getCateId())), true, true);
        }
        refreshPublishView();
    }

    /**
     * Drops all chosen specs when any required spec of the category has no matching pick by
     * specification id. Nothing happens when the DTO has no spec list.
     */
    private void checkRequiredSpecs(BreedAndSpecificationResponseDTO breedSpec) {
        if (breedSpec.existSpecifications() && publishDto.getSpecificationList() != null) {
            for (SpecificationDTO specDto : breedSpec.getSpecifications()) {
                if (specDto.isRequire()) {
                    boolean exists = false;
                    for (SpecificationPurchaseBean spec : publishDto.getSpecificationList()) {
                        if (spec.getSpecificationId() != null && specDto.getSpecificId() == spec.getSpecificationId()) {
                            exists = true;
                        }
                    }
                    if (!exists) {
                        tv_purchase_specification.setText("");
                        publishDto.setSpecificationList(null);
                        if (specificationDetails != null) {
                            specificationDetails.clear();
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends the remark to the banned-word check with the category id and type "2". An empty result
     * publishes. Found words are marked in the editor, and if marking succeeds a toast lists them
     * as "【word】" and publishing stops. Otherwise it publishes. A reply after the screen starts
     * finishing is ignored.
     */
    private void checkBlackWords(String content, ArrayList<SpecificationDetailDTO> specifications) {
        Map<String, Object> param = new HashMap<>();
        param.put("content", content);
        if (publishDto != null) {
            param.put("cateId", String.valueOf(publishDto.getCateId()));
        }
        param.put("types", "2");
        RequestManager.getInstance()
                .createRequestService(SupplyGatewayEncryptionApiService.class)
                .checkContentBlackWords(param)
                .compose(RxSchedulers.requestTransformer())
                .subscribe(new BaseHttpObserver<List<BlackWordBean>>(AppConstants.RequestTag.VISITOR_DETAIL.tagName) {
                    @Override
                    public void onSuccess(List<BlackWordBean> data) {
                        if (isFinishing()) {
                            return;
                        }
                        List<String> wordList = new ArrayList<>();
                        if (data != null && data.size() > 0) {
                            for (BlackWordBean word : data) {
                                wordList.add(word.keyword);
                            }
                        }
                        edtRemarkId.addPatterns(wordList);
                        if (wordList.size() == 0) {
                            trackPurchaseConfirm();
                            return;
                        }
                        if (edtRemarkId.applyMarks()) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("补充说明包含违禁词");
                            for (String str : wordList) {
                                builder.append("【");
                                builder.append(str);
                                builder.append("】");
                            }
                            UiUtil.showToast(builder.toString());
                        } else {
                            trackPurchaseConfirm();
                        }
                    }
                });

    }
}
