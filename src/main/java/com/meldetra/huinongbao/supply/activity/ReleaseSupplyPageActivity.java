package com.meldetra.huinongbao.supply.activity;


import app.ui.input.DensityUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.event.BreedHolder;
import com.meldetra.huinongbao.event.CacheItemEvent;
import com.meldetra.huinongbao.event.CategoryBreedRefreshEvent;
import com.meldetra.huinongbao.event.EntityEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.event.FreightChooseEvent;
import com.meldetra.huinongbao.event.SpecPriceListEvent;
import com.meldetra.huinongbao.event.InputTextEvent;
import com.meldetra.huinongbao.event.LocationEvent;
import com.meldetra.huinongbao.app.event.SupplyListRefreshEvent;
import com.meldetra.huinongbao.app.event.SupplyReleasedEvent;
import com.meldetra.huinongbao.event.TextStyle;
import com.meldetra.huinongbao.base.BaseMVPActivity;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.activity.CategorysActivity;
import com.meldetra.huinongbao.common.model.bean.BreedDTO;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.common.model.bean.LocationDTO;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.model.bean.SupplySpecificDTO;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.db.DaoUtils;
import com.meldetra.huinongbao.helper.CacheHelper;
import com.meldetra.huinongbao.entity.ReleaseBeforeCheckBean;
import com.meldetra.huinongbao.home.activity.PublishSupplySuccessActivity;
import com.meldetra.huinongbao.home.activity.ServiceModeChoiceActivity;
import com.meldetra.huinongbao.home.model.bean.ServiceModeTagDTO;
import com.meldetra.huinongbao.home.model.bean.SupplyNewDTO;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.live.util.KeyboardHeightWatcher;
import com.meldetra.huinongbao.logistics.activity.MultiselectAreaActivity;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.logistics.model.bean.FreightDetailBean;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.release.contract.ReleaseSupplyContract;
import com.meldetra.huinongbao.supply.presenter.ReleaseSupplyPresenter;
import com.meldetra.huinongbao.supply.bean.CheckSupplyInfoResponseBean;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.RequestContentsCheckParam;
import com.meldetra.huinongbao.supply.bean.SelectProductTimeBean;
import com.meldetra.huinongbao.supply.bean.ServiceContractBean;
import com.meldetra.huinongbao.supply.bean.SimplePriceBean;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyAdvancedEditBean;
import com.meldetra.huinongbao.supply.bean.SupplyBakupInfoBean;
import com.meldetra.huinongbao.supply.bean.SupplyMatchingBreedBean;
import com.meldetra.huinongbao.supply.bean.SupplyPicDTO;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceListIntentParams;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplyUpdateBeforeResponseDto;
import com.meldetra.huinongbao.supply.bean.releaseupdatesupply.SupplyReleaseRequestDto;
import com.meldetra.huinongbao.supply.widget.CategoryTipsLayout;
import com.meldetra.huinongbao.supply.widget.PictureGridLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAdditionalCostsItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAfterSaleDescribeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplyAttributeItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySimplePriceItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpecPriceItemLayout;
import com.meldetra.huinongbao.supply.widget.ReleaseSupplySpotPresaleItemLayout;
import com.meldetra.huinongbao.supply.widget.SupplyAdvancedDescEditLayout;
import com.meldetra.huinongbao.supply.widget.SupplyEditItemLayout;
import com.meldetra.huinongbao.supply.widget.SupplyServiceAndCommitmentLayout;
import com.meldetra.huinongbao.supply.widget.TipsLayout;
import com.meldetra.huinongbao.transaction.view.widget.SupplyDraftCheckView;
import com.meldetra.huinongbao.user.activity.LoginActivity;
import com.meldetra.huinongbao.utils.AppUtil;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.webview.fragment.BaseWebViewFragment;
import com.meldetra.huinongbao.webview.widget.BottomWebViewDialog;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.ToastUtils;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.dialog.CustomViewDialog;
import com.dalvetro.widget.dialog.MessageDialog;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.flowtag.FlowTagListeners;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.misc.HnMarkColorEditText;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReleaseSupplyPageActivity extends BaseMVPActivity<ReleaseSupplyPresenter> implements ReleaseSupplyContract.ReleaseSupplyView {

    /**
     * Main picture and video grid. Its media, together with the detail grid's, is counted by
     * updatePictureTips, passed to the spec price page and uploaded when the supply is released.
     */
    @BindView(R.id.grid_main_pic)
    PictureGridLayout gridMainPic;

    /**
     * Detail picture grid. It is shown only in full mode, but its media is still counted and
     * uploaded in every mode.
     */
    @BindView(R.id.grid_detail_pic)
    PictureGridLayout gridDetailPic;

    /**
     * Title input, limited to 30 characters with emoji filtered out. When the black-word check
     * finds forbidden keywords in it, they are marked in this view through addPattern and
     * applyMarks.
     */
    @BindView(R.id.hedt_title)
    HnMarkColorEditText hedtTitle;

    @BindView(R.id.tv_title_words_num)
    TextView tvTitleWordsNum;

    @BindView(R.id.hedt_subtitle)
    HnMarkColorEditText hedtSubtitle;

    @BindView(R.id.tv_sub_title_words_num)
    TextView tvSubTitleWordsNum;

    @BindView(R.id.item_product_name)
    SupplyEditItemLayout itemProductName;

    @BindView(R.id.tv_recommendCate)
    TextView tvRecommendCate;
    @BindView(R.id.btn_autoUpdate)
    Button btnAutoUpdate;
    @BindView(R.id.btn_manualUpdate)
    Button btnManualUpdate;

    @BindView(R.id.tv_categoryInputMatching)
    TextView tvCategoryInputMatching;

    @BindView(R.id.tv_matchingTitleRightMore)
    TextView tvMatchingTitleRightMore;

    @BindView(R.id.flow_layout_tags)
    FlowTagLayout flowMatchingLayoutTags;

    @BindView(R.id.ll_matchingTitleCategoryList)
    RelativeLayout llMatchingTitleCategoryList;

    @BindView(R.id.categoryTipsLayout)
    CategoryTipsLayout categoryTipsLayout;

    @BindView(R.id.item_sendAddress)
    SupplyEditItemLayout itemSendAddress;

    @BindView(R.id.specPriceItemLayout)
    ReleaseSupplySpecPriceItemLayout specPriceItemLayout;

    @BindView(R.id.ll_showSeniorSupply)
    LinearLayout llShowSeniorSupply;
    @BindView(R.id.tv_showSeniorSupply)
    TextView tvShowSeniorSupply;

    @BindView(R.id.sadel_advanced_desc_edit)
    SupplyAdvancedDescEditLayout sadelAdvancedDescEdit;
    @BindView(R.id.releaseSupplyAttributeItemLayout)
    ReleaseSupplyAttributeItemLayout attributeItemLayout;

    @BindView(R.id.ll_rejectCate)
    LinearLayout llRejectCate;

    /**
     * Tip block for the picture and video count. updatePictureTips fills it and decides whether it
     * is visible.
     */
    @BindView(R.id.check_PVChooseLayout)
    TipsLayout checkPVChooseLayout;

    @BindView(R.id.item_service)
    SupplyEditItemLayout item_service;

    @BindView(R.id.tips_warningWords)
    TipsLayout tipsWarningWords;

    @BindView(R.id.tv_service_lb)
    TextView tvServiceTitle;

    @BindView(R.id.item_service_region)
    SupplyEditItemLayout item_service_region;

    @BindView(R.id.tips_warningWords_divideLine)
    View tipsWarningWordsDivideLine;

    /**
     * Scroll container. Validation errors and black-word results scroll it to the offending
     * section with scrollTo(0, view.getTop()).
     */
    @BindView(R.id.sv_container)
    NestedScrollView svContainer;

    /**
     * Spacer at the bottom of the scroll content. Its height is set to the keyboard height while
     * the keyboard covers the focused field, so that field can be scrolled above the keyboard. It
     * goes back to 0 when the keyboard hides.
     */
    @BindView(R.id.softKeyBoardHeight)
    View softKeyBoardHeight;

    @BindView(R.id.ll_subtitle)
    RelativeLayout llSubtitle;

    @BindView(R.id.lay_detail_pic)
    LinearLayout layDetailPic;

    @BindView(R.id.simplePriceItemLayout)
    ReleaseSupplySimplePriceItemLayout simplePriceItemLayout;

    @BindView(R.id.spotPresaleItemLayout)
    ReleaseSupplySpotPresaleItemLayout spotPresaleItemLayout;

    @BindView(R.id.additionalCostsItemLayout)
    ReleaseSupplyAdditionalCostsItemLayout additionalCostsItemLayout;

    @BindView(R.id.afterSaleDescribeItemLayout)
    ReleaseSupplyAfterSaleDescribeItemLayout afterSaleDescribeItemLayout;

    @BindView(R.id.serviceAndCommitmentLayout)
    SupplyServiceAndCommitmentLayout serviceAndCommitmentLayout;

    @BindView(R.id.tv_release)
    TextView tvRelease;


    /**
     * Request codes for startActivityForResult, handled in onActivityResult. Code 1, used for the
     * category pickers, has no case of its own there. Code 10090 is handled in its own case.
     */
    private static final int REQUEST_PROPERTIES = 32;
    private static final int REQUEST_PRODUCT_TIME = 33;
    private static final int REQUEST_REGION_RANGE = 34;
    private static final int REQUEST_CATEGORY_TAGS = 35;
    private static final int REQUEST_SPEC_LIST = 36;
    /**
     * Current category and breed. applyBreed copies values into this instance, and resetForm
     * replaces it with an empty one. A hot-breed tag click sets it to null only for a moment,
     * because the breed handler then calls resetForm, which creates a new instance.
     */
    private BreedDTO breed = new BreedDTO();
    /**
     * Send address shown in item_sendAddress. setSendLocation merges into it, and it is saved to
     * preferences after a successful release so the next new listing can start with it.
     */
    private LocationDTO supplyLocation;
    /**
     * Address of the supply as loaded from the server in edit mode. It is passed together with
     * supplyLocation to checkAddressConflict.
     */
    private LocationDTO editLocation;
    /**
     * Whether the current category has breeds. applyBreedText sets it, validateForm uses it for
     * the breed hint, and it is stored with a saved draft.
     */
    private boolean hasBreed;
    /**
     * Current layout mode. It starts true and only setSimpleMode changes it. Many branches read it
     * to choose between the simple price layout and the spec price layout.
     */
    private boolean isSimple = true;
    /**
     * 是否是编辑模式
     */
    private boolean isEdit;

    /**
     * Comes from the intent. When it is true a loaded draft fills the form at once; when it is
     * false the user is asked first in showUnreleasedSupplyDialog.
     */
    private boolean isEditDraft = false;

    /**
     * Id of the supply being edited. A non-empty value puts the screen in edit mode.
     */
    private String supplyId;

    /**
     * 是否是从购买传进来的
     */
    private boolean isFromPurchase = false;

    /**
     * True only while the current category came from a match on the title. Each breed or category
     * event clears it first, and onMatchingBreed sets it again afterwards. While it is true, a
     * blur of the title may run the title match again even though a category is already set.
     */
    boolean matchingBreedApplied = false;
    /**
     * Backing lists given to the two picture grids in initView. Later fills replace the grid
     * content through setSelectPics.
     */
    private ArrayList<LocalMedia> mainPics = new ArrayList<>();
    private ArrayList<LocalMedia> detailPics = new ArrayList<>();
    /**
     * Decides whether a breed or category event also sends the category statistics event. It is
     * set back to true when the user opens the category picker and set to false for automatic
     * changes from a title match, a hot-breed tag or the suggested category.
     */
    private boolean needFillFromBreed = true;

    /**
     * URL of the release example. onAggregationLoaded fills it, and it is empty when there is no
     * aggregation; updateToolbarExample hides the toolbar's right action while it is empty.
     */
    private String releaseExampleUrl = "";

    /**
     * Preference keys. The first holds the address picked for an attribute with control 3, the
     * second the supply's send address, and both are written in onReleaseSuccess.
     */
    public final static String ATTRIBUTE_ADDRESS_KEY = "SP_KEY_ATTRIBUTE_ADDRESS";
    public final static String SUPPLY_ADDRESS_KEY = "SP_KEY_SUPPLY_ADDRESS";

    private static final String SUPPLY_ID_KEY = "SUPPLY_ID";
    private static final String BREED_KEY = "BREED";

    private static final String FROM_PURCHASE_KEY = "KEY_ISFROMPURCHASE";
    private static final String EDIT_DRAFT_KEY = "KEY_EDIT_DRAFT";

    private static final String BEFORE_CHECK_KEY = "beforeCheckIdentity";

    /**
     * Identity flags (safeguard, piece, agent) that control the price and service widgets. They
     * come from the intent, default to all false, and in edit mode the server values loaded in
     * fillFromUpdateInfo replace them.
     */
    private ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity beforeCheckIdentity;

    /**
     * Price units from setCategory1Units. openSpecPriceList refuses to open while this is null or
     * empty.
     */
    private List<PublishSellPriceUnitBean> unitList;


    /**
     * Intent for editing an existing supply. Only the id is set, so getIntentData takes the edit
     * branch and starts in full mode.
     */
    public static Intent buildEditIntent(Context context, String supplyId) {
        Intent intent = new Intent(context, ReleaseSupplyPageActivity.class);
        intent.putExtra(SUPPLY_ID_KEY, supplyId);
        return intent;
    }

    /**
     * Intent for a new release or for resuming a draft. isEditDraft=true starts in full mode and
     * fills a draft without asking.
     */
    public static Intent buildIntent(Context context, BreedDTO breedDTO, boolean isFromPurchase, boolean isEditDraft,
            ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity identity) {
        Intent intent = new Intent(context, ReleaseSupplyPageActivity.class);
        intent.putExtra(BREED_KEY, breedDTO);
        intent.putExtra(FROM_PURCHASE_KEY, isFromPurchase);
        intent.putExtra(EDIT_DRAFT_KEY, isEditDraft);
        intent.putExtra(BEFORE_CHECK_KEY, identity);
        return intent;
    }

    /**
     * getIntentData touches the bound views and calls the presenter, so it must run after
     * ButterKnife.bind. EventBus is registered before it so events posted in response to its loads
     * reach this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_supply_page);
        ButterKnife.bind(this);
        EventBusHelper.register(this);
        getIntentData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Derives the mode from the extras, applies any breed, pushes the flags into the child layouts
     * and starts the first load. Examples: buildEditIntent with id "123" gives isEdit=true and
     * full mode; an empty id gives a new listing in simple mode; buildIntent with isEditDraft=true
     * gives full mode. The supply-id check runs after the draft check, so it overrides the draft's
     * mode choice.
     */
    private void getIntentData() {
        boolean simpleMode;
        if (getIntent().hasExtra(EDIT_DRAFT_KEY)) {
            isEditDraft = getIntent().getBooleanExtra(EDIT_DRAFT_KEY, false);
            simpleMode = !isEditDraft;
        } else {
            simpleMode = true;
        }
        if (getIntent().hasExtra(SUPPLY_ID_KEY)) {
            supplyId = getIntent().getStringExtra(SUPPLY_ID_KEY);
            if (StringUtils.isEmpty(supplyId)) {
                isEdit = false;
                simpleMode = true;
            } else {
                isEdit = true;
                simpleMode = false;
            }
        }
        if (getIntent().hasExtra(BREED_KEY)) {
            BreedDTO breedDTO = (BreedDTO) getIntent().getSerializableExtra(BREED_KEY);
            // A breed is used only when its category id is positive. applyBreed starts the
            // category loads, and outside edit mode the breed list of that category is fetched as
            // well.
            if (breedDTO != null && breedDTO.getCateId() != null && breedDTO.getCateId() > 0L) {
                applyBreed(breedDTO);
                if (!isEdit) {
                    mPresenter.loadBreedList(String.valueOf(breedDTO.getCateId()));
                }
            }
        }
        if (getIntent().hasExtra(FROM_PURCHASE_KEY)) {
            isFromPurchase = getIntent().getBooleanExtra(FROM_PURCHASE_KEY, false);
        }
        if (getIntent().hasExtra(BEFORE_CHECK_KEY)) {
            beforeCheckIdentity = (ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity) getIntent()
                    .getSerializableExtra(BEFORE_CHECK_KEY);
        }
        // Without identity flags from the intent, all three are false, so the simple price layout
        // starts in its non-piece state and the service layout without safeguard.
        if (beforeCheckIdentity == null) {
            beforeCheckIdentity = new ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity();
            beforeCheckIdentity.setSafeguard(false);
            beforeCheckIdentity.setPiece(false);
            beforeCheckIdentity.setAgent(false);
        }
        attributeItemLayout.setEdit(isEdit);
        simplePriceItemLayout.setPiece(beforeCheckIdentity.isPiece());
        sadelAdvancedDescEdit.setEdit(isEdit);
        afterSaleDescribeItemLayout.setEdit(isEdit);
        serviceAndCommitmentLayout.setEdit(isEdit);
        serviceAndCommitmentLayout.setSafeguard(beforeCheckIdentity.isSafeguard());
        // setSimpleMode runs after the child layouts get their edit and identity flags, because it
        // changes their visibility and may call updatePictureTips.
        setSimpleMode(simpleMode);
        // Editing loads the supply from the server. Otherwise a local draft is requested and the
        // last send address saved by onReleaseSuccess is restored.
        if (isEdit) {
            mPresenter.loadSupplyForUpdate(this, supplyId);
        } else {
            mPresenter.loadDraft(this);
            if (PrefsUtils2.contains(this, SUPPLY_ADDRESS_KEY)) {
                String json = (String) PrefsUtils2.get(this, SUPPLY_ADDRESS_KEY, "");
                if (!StringUtils.isEmpty(json)) {
                    setSendLocation(JsonUtil.fromJson(json, LocationDTO.class));
                }
            }
        }
    }

    private void initView() {
        initHnToolbar();
        updateToolbarExample();

        // The two grids get different drag and option flags, and only the detail grid hides its
        // tag. Each grid works on its own backing list.
        gridMainPic.setEnableClickChooseJudge(true);
        gridMainPic.setDragOptions(true, true, true);
        gridMainPic.setOptions(true, true);
        gridMainPic.setSelectPics(mainPics);

        gridDetailPic.setEnableClickChooseJudge(true);
        gridDetailPic.setHideTag(true);
        gridDetailPic.setDragOptions(true, false, true);
        gridDetailPic.setOptions(true, false);
        gridDetailPic.setSelectPics(detailPics);

        // LengthFilter(30) caps the text and the watcher shows the count after every edit. For
        // example, 12 characters show "12/30".
        hedtTitle.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(30)});
        hedtTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvTitleWordsNum.setText(String.format(Locale.getDefault(), "%d/30", editable.length()));
            }
        });
        hedtSubtitle.setFilters(new InputFilter[]{new EmojiInputFilter(), new LengthFilter(50)});
        hedtSubtitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                tvSubTitleWordsNum.setText(String.format(Locale.getDefault(), "%d/50", editable.length()));
            }
        });

        // setCompoundDrawables uses the drawable's existing bounds, so the bounds must be set
        // first; here the icon is 24dp square.
        Drawable rightMore = ContextCompat.getDrawable(this, R.drawable.ic_item_more);
        rightMore.setBounds(0, 0, UiUtil.dpToPx(24.0F), UiUtil.dpToPx(24.0F));

        tvMatchingTitleRightMore.setCompoundDrawables(null, null, rightMore, null);

        KeyboardHeightWatcher keyboardHeightWatcher = new KeyboardHeightWatcher(this);
        // Keeps the focused input visible above the soft keyboard and removes focus when the
        // keyboard closes.
        keyboardHeightWatcher.setListener(new KeyboardHeightWatcher.KeyboardListener() {

            /**
             * 软键盘关闭监听事件
             */
            @Override
            public void onKeyboardHidden(int oldHeight) {
                // 输入框取消焦点，否则失焦事件不会生效
                if (hedtTitle.isFocused()){
                    // Making the field unfocusable when the keyboard hides drops its focus, which
                    // fires the focus listener in initFocusListeners. For the title this triggers
                    // the statistics report and the title-based category match.
                    hedtTitle.setFocusable(false);
                    hedtTitle.setFocusableInTouchMode(false);
                }
                if (hedtSubtitle.isFocused()) {
                    hedtSubtitle.setFocusable(false);
                    hedtSubtitle.setFocusableInTouchMode(false);
                }

                // The price inputs are made unfocusable while the keyboard is hidden and focusable
                // again when it shows.
                simplePriceItemLayout.setInputFocusable(false);

                // 收起占位布局
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) softKeyBoardHeight.getLayoutParams();
                layoutParams.height = 0;
                softKeyBoardHeight.setLayoutParams(layoutParams);
                Logger.debug(TAG, "keyBoardHide 监听到软件盘关闭");
            }

            /**
             * 软键盘打开监听事件
             */
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                simplePriceItemLayout.setInputFocusable(true);
                View curFocus = getCurrentFocus();

                if (curFocus != null) {
                    Rect target = new Rect();
                    curFocus.getGlobalVisibleRect(target);
                    // Top edge of the keyboard in screen coordinates. Example: screen height 2000
                    // and keyboard 800 give 1200, so a focused field whose bottom is at 1300
                    // counts as covered.
                    final int top = UiUtil.getScreenHeight() - keyboardHeight;
                    if (target.bottom >= top) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) softKeyBoardHeight.getLayoutParams();
                        if (layoutParams.height != keyboardHeight){
                            layoutParams.height = keyboardHeight;
                            softKeyBoardHeight.setLayoutParams(layoutParams);
                        }
                        // The scroll is delayed 100ms so the spacer's new height is laid out
                        // first. With the example above it scrolls by 1300-1200=100 plus 200 more
                        // pixels.
                        svContainer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int offsetY = target.bottom - top;
                                svContainer.scrollTo(0, svContainer.getScrollY() + offsetY + 200);
                            }
                        },100);
                    }
                }
                Logger.debug(TAG, "keyBoardShow 监听到软件盘打开");
            }
        });

        simplePriceItemLayout.setSimpleType(true);
        // Picking a first-level unit asks for the matching second-level units for the current
        // category; they come back in setCategory2Units.
        simplePriceItemLayout.setOnSelect1UnitListener(new ReleaseSupplySimplePriceItemLayout.UnitSelectListener() {
            @Override
            public void onUnitSelected(PublishSellPriceUnitBean unitBean) {
                mPresenter.loadEnhanceUnits(ReleaseSupplyPageActivity.this, String.valueOf(breed.getCateId()), unitBean.getUnitName());
            }
        });

        initFocusListeners();
    }


    /**
     * Edit mode or a purchase-originated release drops any draft and finishes at once. Otherwise a
     * dialog is shown: its left button saves a draft, opens the abandon-release web page when the
     * dialog's view reports true, and finishes; its right button keeps editing.
     */
    private void confirmDiscardOrExit() {
        if (isEdit || isFromPurchase) {
            SupplyUtil.removeSupplyDraft(this);
            finish();
            return;
        }

        SupplyDraftCheckView view = new SupplyDraftCheckView(this);
        CustomViewDialog dialog = CustomViewDialog.createDoubleButton(this, "确定要放弃本次发布吗？", "放弃", "继续发布", new CustomViewDialog.EmptyCustomDialogListener() {
            @Override
            public void onLeftClick(Object object) {
                saveDraft();
                if (!isEdit && Boolean.parseBoolean(object.toString())) {
                    RedirectActivityUtil.redirectActivityNeedLogin(ReleaseSupplyPageActivity.this, "web", ServerUrls.abandonReleaseUrl);
                }
                finish();
            }

            @Override
            public void onRightClick(Object o) {
            }
        }, view);
        if (!isFinishing()) {
            dialog.show();
        }

        // Runs right after the dialog is shown, whatever the user picks. If the screen below is
        // the login screen it is finished, so leaving this screen does not go back to it.
        boolean isForward = ActivityStackManager.getInstance().getPreviousActivity() instanceof LoginActivity;
        if (isForward) {
            ActivityStackManager.getInstance().finishActivity(LoginActivity.class);
        }

    }


    /**
     * 刷新图片、视频数量提示
     *
     * @return false 表示缺少图片或视频
     */
    private boolean updatePictureTips() {

        // Shows the picture and video tip and returns false only when publishing must be blocked.
        // In edit mode it returns true once the views exist. Threshold is 5 images: edit with 3
        // images and no video shows pvChoose1; edit with 6 images and 1 video hides the tip.
        if (checkPVChooseLayout == null || gridMainPic == null || gridDetailPic == null) {
            return false;
        }

        int main = countImages(gridMainPic.getData());
        int detail = countImages(gridDetailPic.getData());
        int totalImage = main + detail;
        int video = countVideos(gridMainPic.getData()) + countVideos(gridDetailPic.getData());

        if (isEdit) {
            if (totalImage <= 5 && video <= 0) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyScoreTips.pvChoose1.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else if (totalImage > 5 && video <= 0) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyScoreTips.pvChoose2.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else if (totalImage <= 5 && video > 0) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyScoreTips.pvChoose3.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else {
                checkPVChooseLayout.setVisibility(View.GONE);
                return true;
            }
        } else {
            // A new listing in simple mode never shows the tip and never blocks. In full mode, 0
            // images and 0 videos return false, which makes validateForm stop with the
            // upload-pictures toast.
            if (isSimple) {
                checkPVChooseLayout.setVisibility(View.GONE);
                return true;
            }
            if (totalImage <= 0 && video <= 0) {
                checkPVChooseLayout.setTipsTitleView(null);
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyOptimizationTips.nullTipsValue.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return false;
            } else if (totalImage <= 5 && video <= 0) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyOptimizationTips.OptimizationTipsValue1.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else if (totalImage <= 5 && video >= 1) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyOptimizationTips.OptimizationTipsValue2.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else if (totalImage > 5 && video <= 0) {
                checkPVChooseLayout.setTipsTitleView("待优化");
                checkPVChooseLayout.setTipsContentView(ReleaseSupplyPresenter.SupplyOptimizationTips.OptimizationTipsValue3.text);
                checkPVChooseLayout.setVisibility(View.VISIBLE);
                return true;
            } else {
                checkPVChooseLayout.setVisibility(View.GONE);
                return true;
            }
        }
    }


    /**
     * 静默校验表单，不显示错误提示
     *
     * @return 表单状态是否有效
     */
    private boolean checkFormSilently() {
        // Passing null makes validateForm run with showError=false. It still clears item error
        // hints and refreshes the picture and category tips, but shows no toast and does not
        // scroll.
        return validateForm(null);
    }

    /**
     * Three qualification states (incomplete, under review, not approved) show the warning dialog,
     * whose button then calls submitRelease. A null or any other state submits at once.
     */
    private void releaseOrWarn() {

        if (qualificationStatus != null) {
            switch (qualificationStatus) {
                case QUALIFICATIONS_INCOMPLETE:
                case QUALIFICATIONS_UNDER_REVIEW:
                case QUALIFICATIONS_UNAPPROVE:
                    showQualificationWarning();
                    return;
                default:
                    break;
            }
        }
        submitRelease();
    }

    /**
     * Static lookup of the breed id on the first instance of this screen in the activity stack. It
     * returns "" when the instance's breed has no id, and null when there is no instance, its
     * breed is null or the lookup throws.
     */
    public static String getCurrentBreedId() {
        Activity activity = null;
        try {
            activity = ActivityStackManager.getInstance().findFirstActivity(ReleaseSupplyPageActivity.class);
            if (activity != null) {
                if (activity instanceof ReleaseSupplyPageActivity) {
                    ReleaseSupplyPageActivity releaseSupplyPageActivity = (ReleaseSupplyPageActivity) activity;
                    if (releaseSupplyPageActivity.breed != null) {
                        return StringUtils.nullToEmpty(releaseSupplyPageActivity.breed.getBreedId());
                    }
                }
            }
        } catch (Exception e) {
            // 如果取不到，直接返回空
        }
        return null;
    }

    /**
     * Same lookup as getCurrentBreedId, but for the category id.
     */
    public static String getCurrentCateId() {
        Activity activity = null;
        try {
            activity = ActivityStackManager.getInstance().findFirstActivity(ReleaseSupplyPageActivity.class);

            if (activity != null) {
                if (activity instanceof ReleaseSupplyPageActivity) {
                    ReleaseSupplyPageActivity releaseSupplyPageActivity = (ReleaseSupplyPageActivity) activity;
                    if (releaseSupplyPageActivity.breed != null) {
                        return StringUtils.nullToEmpty(releaseSupplyPageActivity.breed.getCateId());
                    }
                }
            }
        } catch (Exception e) {
            // 如果取不到，直接返回空
        }
        return null;
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initFocusListeners() {

        // Both text fields start unfocusable. A touch makes them focusable and requests focus, and
        // the keyboard-hidden handler takes focusability away again. Returning false lets the
        // EditText handle the touch as usual, for example to place the cursor.
        hedtTitle.setFocusable(false);
        hedtTitle.setFocusableInTouchMode(false);

        hedtTitle.setOnTouchListener((v, event) -> {
            hedtTitle.setFocusable(true);
            hedtTitle.setFocusableInTouchMode(true);
            // 这里强制申请焦点
            hedtTitle.requestFocus();
            return false;
        });

        // Gaining focus refreshes the picture tips. Losing focus reports a non-empty title and,
        // outside edit mode, asks the presenter to match a category from the title, with the
        // answer arriving in onMatchingBreed.
        hedtTitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                updatePictureTips();
            } else {
                // 失去焦点时上报标题，并按标题匹配分类品种
                if (hedtTitle != null && !StringUtils.isEmpty(hedtTitle.getText().toString())) {
                    StatisticsHelper.sendEventWithKeyValue("supply_title", "title", hedtTitle.getText().toString());
                }

                if (hedtTitle != null && !StringUtils.isEmpty(hedtTitle.getText().toString()) && !isEdit) {
                    //用户选择了分类选项
                    if (breed != null && breed.getCateId() != null && breed.getCateId() > 0) {
                        if (matchingBreedApplied) {
                            mPresenter.matchCategory(hedtTitle.getText().toString());
                        }
                    } else {
                        mPresenter.matchCategory(hedtTitle.getText().toString());
                    }
                }
            }
        });

        hedtSubtitle.setFocusable(false);
        hedtSubtitle.setFocusableInTouchMode(false);

        hedtSubtitle.setOnTouchListener((v, event) -> {
            hedtSubtitle.setFocusable(true);
            hedtSubtitle.setFocusableInTouchMode(true);
            // 这里强制申请焦点
            hedtSubtitle.requestFocus();
            return false;
        });

        hedtSubtitle.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                Logger.debug(TAG, "hedtSubtitle : 获取焦点");
                updatePictureTips();
            } else {
                Logger.debug(TAG, "hedtSubtitle : 失去焦点");
            }
        });

    }

    /**
     * The config fields are filled before super.initHnToolbar. Back hides the keyboard and then
     * shows the discard dialog for new listings or finishes directly in edit mode.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "发布供应";

        baseHnToolbarConfig.backClicklistener = v -> {
            hideKeyboard();
            if (!isEdit) {
                confirmDiscardOrExit();
            } else {
                finish();
            }
        };

        baseHnToolbarConfig.rightText = "发布示例";

        // Does nothing while there is no example URL. Otherwise it opens the example page in a
        // bottom web dialog that is 4/5 of the screen height and closes when touched outside.
        baseHnToolbarConfig.rightClicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isEmpty(releaseExampleUrl)) {
                    return;
                }
                BottomWebViewDialog.newInstance().setCanceledOnTouchOutside(true)
                        .height(UiUtil.getScreenHeight() * 4 / 5)
                        .setTitle("发布示例")
                        .setFragment(BaseWebViewFragment.cretaerFragment(releaseExampleUrl)).show(getSupportFragmentManager(), "publish_ex");
            }
        };
        super.initHnToolbar();
    }

    /**
     * Click dispatch for the bound views. Category selection, release, service tags, service
     * regions and the switch to full mode all start here.
     */
    @OnClick({R.id.item_product_name, R.id.tv_release, R.id.btn_manualUpdate, R.id.btn_autoUpdate
            , R.id.tv_matchingTitleRightMore, R.id.item_sendAddress, R.id.tv_showSeniorSupply, R.id.specPriceItemLayout
            , R.id.item_service, R.id.item_service_region})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_product_name:
                needFillFromBreed = true;

                // An edit that must change category opens the full category picker. Other edits
                // and purchase-originated releases can only choose a goods type inside the current
                // category, and nothing opens if there is none.
                if (isEdit && mustChangeCate) {
                    startActivityForResult(CategorysActivity.buildIntent(ReleaseSupplyPageActivity.this, CategorySearchActivity.PUBLISH_SUPPLY, breed), 1);
                } else if (isEdit || isFromPurchase) {
                    if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
                        return;
                    }
                    startActivity(SupplySelectGoodsTypeActivity.buildIntent(ReleaseSupplyPageActivity.this, String.valueOf(breed.getCateId()), breed.getCateName()));
                } else {
                    startActivityForResult(CategorysActivity.buildIntent(ReleaseSupplyPageActivity.this, CategorySearchActivity.PUBLISH_SUPPLY, breed), 1);
                }
                break;
            case R.id.item_sendAddress:
                //选择发货地点
                SupplyLocationAmapActivity.start(this, supplyLocation);
                break;
            case R.id.tv_release:
                StatisticsHelper.onEvent("supply_publish_click");
                // Unboxed comparison of the current category id with the one loaded for editing.
                // If it did not change, a dialog is shown whose right button still continues to
                // releaseOrWarn and whose left button only closes it.
                if (isEdit && mustChangeCate && breed != null && breed.getCateId() == originalCateId) {
                    //必须修改类目，但提交时类目未变更
                    ButtonDialog.createTwoButtonFull(this, "提示", "您当前类目设置错误，请修改后再提交，供应多次被驳回将会自动禁用。", "返回修改", "继续发布", new ButtonDialog.TwoButtonListener() {
                        @Override
                        public void onClickLeftButton() {

                        }

                        @Override
                        public void onClickRightButton() {
                            releaseOrWarn();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
                } else {
                    //发布供应
                    releaseOrWarn();
                }
                break;
            case R.id.btn_manualUpdate:
                //手动选择分类
                startActivityForResult(CategorysActivity.buildIntent(this, CategorySearchActivity.PUBLISH_SUPPLY, breed), 1);
                break;
            case R.id.btn_autoUpdate:
                // Applies the server's suggested third-level category through the normal category
                // handler. needFillFromBreed is set to false first, so no category statistics
                // event is sent.
                if (isEdit && updateBeforeResponse != null && updateBeforeResponse.suggestCate != null && updateBeforeResponse.suggestCate.getCate3() != null) {
                    CategoryDTO cateDto = updateBeforeResponse.suggestCate.getCate3();
                    //触发自动修改事件
                    needFillFromBreed = false;
                    onPublishSupplyCategoryEvent(new CategoryBreedRefreshEvent(cateDto.getId(), cateDto.getName(), false));
                }
                break;
            case R.id.tv_matchingTitleRightMore:
                if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
                    return;
                }
                startActivity(SupplySelectGoodsTypeActivity.buildIntent(ReleaseSupplyPageActivity.this, String.valueOf(breed.getCateId()), breed.getCateName()));
                break;

            // Needs a category. The current tags go with the intent so the choice page can show
            // them, and the result comes back as REQUEST_CATEGORY_TAGS.
            case R.id.item_service:
                if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
                    ToastUtils.show(this, "请选择货品分类");
                } else {
                    Intent service = new Intent(ReleaseSupplyPageActivity.this, ServiceModeChoiceActivity.class);
                    service.putExtra("cateId", breed.getCateId());
                    service.putExtra("services", serviceTags);
                    startActivityForResult(service, REQUEST_CATEGORY_TAGS);
                }
                break;

            case R.id.item_service_region:
                if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
                    ToastUtils.show(this, "请选择货品分类");
                } else {
                    // The chosen regions are passed through a static cache on
                    // MultiselectAreaActivity, and the result is read back from its static
                    // selectedRegions in onActivityResult.
                    if (serviceRegions != null) MultiselectAreaActivity.setCachedCheckedList(serviceRegions);
                    Intent regions = MultiselectAreaActivity.createIntent(this, "", new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), new ArrayList<FreightDetailBean.DetailsBean.RegionsBean>(), regionRange);
                    startActivityForResult(regions, REQUEST_REGION_RANGE);
                }
                break;

            case R.id.tv_showSeniorSupply:
                StatisticsHelper.onEvent("supply_show_all");
                // When the spec layout is hidden, the simple price input is turned into spec
                // prices first so nothing entered is lost. setSimpleMode(false) re-applies the
                // cached aggregation, which filters specs from updateBeforeResponse or clears
                // them; the following filterSpecPrices call replaces that result with the
                // converted list. If dataList is null it only resets the daifa flags.
                List<SupplySpecPriceResponseDto> dataList = null;
                if (specPriceItemLayout.getVisibility() == View.GONE) {
                    dataList = mPresenter.buildSpecPrices(simplePriceItemLayout);
                }
                setSimpleMode(false);
                filterSpecPrices(dataList);
                refreshServiceVisibility();
                break;
            case R.id.specPriceItemLayout:
                StatisticsHelper.onEvent("supply_price");
                openSpecPriceList(specPriceItemLayout.getData());
                break;
            default:
                break;

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In new and draft mode the back key opens the discard dialog, and the superclass handling
        // is skipped so the dialog decides whether the screen closes. In edit mode the key behaves
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isEdit) {
            confirmDiscardOrExit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores the units for the spec price page and gives them to the simple price layout. One
     * specific response code also opens the reset dialog.
     */
    @Override
    public void setCategory1Units(List<PublishSellPriceUnitBean> list, int code) {
        unitList = list;
        simplePriceItemLayout.setCategory1UnitList(list);
        if (code == 716903) {
            showResetDialog();
        }
    }

    @Override
    public void setCategory2Units(List<PublishEnhancesUnitBean> list) {
        simplePriceItemLayout.setCategory2UnitList(list);
    }

    /**
     * Runs after the server accepted the supply. The release events are posted and the addresses
     * saved before the isFinishing check, so they happen even if the screen is already closing.
     */
    @Override
    public void onReleaseSuccess(String supplyId) {
        if (!AppUtil.isReleaseNoticeDisabled()) {
            mPresenter.markHomeHasSupply();
            EventBusHelper.post(new SupplyListRefreshEvent());
        }
        EventBusHelper.post(new SupplyReleasedEvent());
        // The address of every attribute with control 3 is written to the same key, so with
        // several such attributes the last one is kept. onAttributeAction reads it back as the
        // starting address next time.
        if (attributeItemLayout != null && attributeItemLayout.getData() != null && attributeItemLayout.getData().size() > 0) {
            for (SupplySpecificDTO attributeData : attributeItemLayout.getData()) {
                if (attributeData.getControl() == 3 && attributeData.getSelectAddress() != null) {
                    String localJson = JsonUtil.toJson(attributeData.getSelectAddress());
                    PrefsUtils2.put(this, ATTRIBUTE_ADDRESS_KEY, localJson);
                }
            }
        }
        if (supplyLocation != null) {
            String json = JsonUtil.toJson(supplyLocation);
            PrefsUtils2.put(this, SUPPLY_ADDRESS_KEY, json);
        }

        if (isFinishing()) {
            return;
        }
        hideLoading();
        // A new listing drops its draft and opens the success page with a summary. Edits just
        // finish.
        if (!isEdit) {
            SupplyUtil.removeSupplyDraft(ReleaseSupplyPageActivity.this);
            SupplyNewDTO supplyNewDTO = new SupplyNewDTO();
            supplyNewDTO.setSupplyId(Long.valueOf(supplyId));
            if (supplyLocation != null) {
                supplyNewDTO.setProvinceId(String.valueOf(supplyLocation.getProvinceId()));
                supplyNewDTO.setCityId(String.valueOf(supplyLocation.getCityId()));
                supplyNewDTO.setAreaId(String.valueOf(supplyLocation.getAreaId()));
                if (itemSendAddress != null) {
                    supplyNewDTO.setAddress(itemSendAddress.getText());
                }
            }
            if (hedtTitle != null) {
                supplyNewDTO.setTitle(hedtTitle.getText().toString());
            }
            // The ids are sent only when positive and are null otherwise. The title set from the
            // title field is then replaced by category name, a space and breed name, with null
            // names becoming empty.
            Long cateId = breed.getCateId() != null && breed.getCateId() > 0 ? breed.getCateId() : null;
            supplyNewDTO.setCateId(cateId);
            Long breedId = breed.getBreedId() != null && breed.getBreedId() > 0 ? breed.getBreedId() : null;
            supplyNewDTO.setBreedId(breedId);
            supplyNewDTO.setTitle(StringUtils.nullToEmpty((Object) breed.getCateName()) + " " + StringUtils.nullToEmpty((Object) breed.getName()));

            startActivity(PublishSupplySuccessActivity.buildIntent(this, supplyNewDTO));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Uploads both grids' current media; when done, the presenter calls onPicturesUploaded.
     */
    @Override
    public void submitWithPictures() {
        mPresenter.uploadPictures(gridMainPic.getData(), gridDetailPic.getData());
    }

    @Override
    public void showResetDialog() {
        //显示是否重置的弹窗
        CacheHelper.showRefreshDialogWithCallback(ReleaseSupplyPageActivity.this, new CacheHelper.RefreshCallback() {
            @Override
            public void onClickButton() {
                resetForm(true);
            }
        });
    }

    @Override
    public void showWarningWords(String warningWords) {
        // Shows the aggregation's warning text with its divider line, and hides both when the text
        // is empty.
        if (!StringUtils.isEmpty(warningWords)) {
            tipsWarningWordsDivideLine.setVisibility(View.VISIBLE);
            tipsWarningWords.setVisibility(View.VISIBLE);
            tipsWarningWords.setTipsTitleView(null);
            tipsWarningWords.setTipsContentView(warningWords);
        } else {
            tipsWarningWordsDivideLine.setVisibility(View.GONE);
            tipsWarningWords.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void selectPieceFreightTemplateEvent(FreightChooseEvent event) {
        if (simplePriceItemLayout.getPriceTypeEnum() == ReleaseSupplySimplePriceItemLayout.PriceType.daifa) {
            FreightBean freightBean = null;
            if (event.getType() == 1 || event.getType() == 2) {
                freightBean = new FreightBean();
                freightBean.setFreightId(Integer.parseInt(event.getFreightId()));
                freightBean.setTitle(event.getTitle());
            }
            simplePriceItemLayout.setDaifaLayoutFreightTemplate(freightBean);
        }
    }

    @Override
    public void dismissLoading() {
        if (!isFinishing()) {
            hideLoading();
        }
    }


    @Override
    public void showToast(String str) {
        if (!StringUtils.isEmpty(str)) {
            ToastUtils.show(this, str);
        }
    }

    /**
     * Returns an empty string when the prices are valid, otherwise the first error message. Simple
     * mode with the simple layout visible uses that layout's own check, passing showError;
     * otherwise the spec list is checked with SupplyUtil using the piece flag.
     */
    private String getSpecPriceError(boolean showError) {
        List<SupplySpecPriceResponseDto> priceResponseDtoList;
        if (isSimple && simplePriceItemLayout.getVisibility() == View.VISIBLE) {
            return simplePriceItemLayout.validateInput(showError);
        } else {
            priceResponseDtoList = specPriceItemLayout.getData();
            CheckSupplyInfoResponseBean beanErrorMsg = SupplyUtil.checkSpecPriceData(priceResponseDtoList, beforeCheckIdentity != null && beforeCheckIdentity.isPiece(), true);
            if (beanErrorMsg == null) {
                return "";
            } else {
                return StringUtils.nullToEmpty((Object) beanErrorMsg.getTipMsg());
            }
        }
    }

    /**
     * 重置表单
     *
     * @param keepInput 为 true 时保留标题、副标题和供货地址
     */
    private void resetForm(boolean keepInput) {
        updateBeforeResponse = null;
        if (!keepInput) {
            hedtTitle.setText("");
            hedtSubtitle.setText("");
        }
        // A new instance rather than cleared fields, because applyBreed afterwards copies the new
        // category into this object.
        breed = new BreedDTO();
        itemProductName.setText("");
        tvCategoryInputMatching.setVisibility(View.GONE);
        llRejectCate.setVisibility(View.GONE);

        qualificationStatus = null;
        categoryTipsExtras = null;
        // showAttributes(null) hides the attribute section, and onAggregationLoaded(null) resets
        // the price widgets and the example URL.
        showAttributes(null);
        onAggregationLoaded(null);
        sadelAdvancedDescEdit.setSupplyDesc("");
        attributeItemLayout.setAdvancedEditBean(null);
        if (!keepInput) {
            setSendLocation((LocationDTO) null);
        }
        // Back to spot sale, with market time type 1, time 0 and an empty label.
        spotPresaleItemLayout.setCheckedSpot(true);
        spotPresaleItemLayout.setMarketInfo(1, 0L, "");
        afterSaleDescribeItemLayout.setCheckAfterSaleDescribe(false);
        afterSaleDescribeItemLayout.setAfterSaleDescText("");
        serviceAndCommitmentLayout.reset();
    }


    //供应状态 是否是简单模式
    private void setSimpleMode(boolean isSimple) {
        this.isSimple = isSimple;
        attributeItemLayout.setIsSimple(isSimple);
        if (isSimple) {
            llSubtitle.setVisibility(View.GONE);
            layDetailPic.setVisibility(View.GONE);
            simplePriceItemLayout.setVisibility(View.VISIBLE);
            simplePriceItemLayout.changePriceType(ReleaseSupplySimplePriceItemLayout.PriceType.pifa);
            specPriceItemLayout.setVisibility(View.GONE);
            llShowSeniorSupply.setVisibility(View.VISIBLE);
            sadelAdvancedDescEdit.setVisibility(View.GONE);
            attributeItemLayout.setVisibility(View.GONE);
            spotPresaleItemLayout.setVisibility(View.GONE);
            additionalCostsItemLayout.setVisibility(View.GONE);
            afterSaleDescribeItemLayout.setVisibility(View.GONE);
            item_service.setVisibility(View.GONE);
            item_service_region.setVisibility(View.GONE);
            serviceAndCommitmentLayout.setVisibility(View.GONE);
            tvServiceTitle.setVisibility(View.GONE);

        } else {
            updatePictureTips();
            onAggregationLoaded(aggregationResponse);
            llSubtitle.setVisibility(View.VISIBLE);
            layDetailPic.setVisibility(View.VISIBLE);
            simplePriceItemLayout.setVisibility(View.GONE);
            specPriceItemLayout.setVisibility(View.VISIBLE);
            llShowSeniorSupply.setVisibility(View.GONE);
            sadelAdvancedDescEdit.setVisibility(View.VISIBLE);

            spotPresaleItemLayout.setVisibility(View.VISIBLE);
            tvServiceTitle.setVisibility(View.VISIBLE);

            additionalCostsItemLayout.setVisibility(View.GONE);
            afterSaleDescribeItemLayout.setVisibility(View.GONE);
            item_service.setVisibility(View.GONE);
            item_service_region.setVisibility(View.GONE);
            serviceAndCommitmentLayout.setVisibility(View.VISIBLE);
            // The after-sale template page is given the current category and breed ids, converted
            // to strings.
            afterSaleDescribeItemLayout.setToChooseAfterSaleTemplateListener(new ReleaseSupplyAfterSaleDescribeItemLayout.OnChooseTemplateListener() {
                @Override
                public void onChoose() {
                    startActivity(SupplyAfterSaleNoticeListActivity.buildIntent(ReleaseSupplyPageActivity.this,
                            StringUtils.nullToEmpty(breed.getCateId()), StringUtils.nullToEmpty(breed.getBreedId())));
                }
            });
        }
        // Once a category is set, the attribute section is shown in either mode, overriding the
        // GONE set for simple mode above.
        if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
            return;
        }
        attributeItemLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Needs a category, a loaded aggregation with at least one spec type and a non-empty unit
     * list; each missing piece shows the same choose-category toast. Main media come before detail
     * media in the list passed to the page, and the edited list comes back as REQUEST_SPEC_LIST.
     */
    private void openSpecPriceList(List<SupplySpecPriceResponseDto> specData) {
        if (breed == null || breed.getCateId() == null || breed.getCateId() <= 0) {
            ToastUtils.show(this, "请选择货品分类");
            return;
        }

        ArrayList<LocalMedia> allMedias = new ArrayList<>();
        List<LocalMedia> mainLocalMedias = gridMainPic.getData();
        List<LocalMedia> detailLocaLmedias = gridDetailPic.getData();
        if (mainLocalMedias != null && !mainLocalMedias.isEmpty()) {
            allMedias.addAll(mainLocalMedias);
        }
        if (detailLocaLmedias != null && !detailLocaLmedias.isEmpty()) {
            allMedias.addAll(detailLocaLmedias);
        }

        ReleaseSupplyAggregationResponseBean aggregationInfo = aggregationResponse;
        if (aggregationInfo == null) {
            ToastUtils.show(this, "请选择货品分类");
            return;
        }
        List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> typeList = aggregationInfo.getSpecTypes();
        if (typeList == null || typeList.size() <= 0) {
            ToastUtils.show(this, "请选择货品分类");
            return;
        }
        if (unitList == null || unitList.isEmpty()) {
            ToastUtils.show(this, "请选择货品分类");
            return;
        }
        SupplySpecPriceListIntentParams params = new SupplySpecPriceListIntentParams();
        params.setCateId(String.valueOf(breed.getCateId()));
        params.setPicList(allMedias);
        params.setPiece(beforeCheckIdentity != null && beforeCheckIdentity.isPiece());
        params.setPriceTypeList(typeList);
        params.setSpecList(specData);
        params.setUnitList(unitList);

        startActivityForResult(SupplySpecPriceListActivity.newIntent(this, params), REQUEST_SPEC_LIST);
    }


    @Override
    protected ReleaseSupplyPresenter generatePresenter() {
        return new ReleaseSupplyPresenter(this);
    }


    /**
     * 统计图片数量
     *
     * @param medias 已选择的媒体
     * @return 图片类型的数量
     */
    public int countImages(List<LocalMedia> medias) {
        int count = 0;
        if (medias == null) {
            return 0;
        }
        for (LocalMedia media : medias) {
            if (media.getPictureType().startsWith("image")) {
                count++;
            }
        }
        return count;
    }

    public int countVideos(List<LocalMedia> medias) {
        int count = 0;
        if (medias == null) {
            return 0;
        }
        for (LocalMedia media : medias) {
            if (media.getPictureType().startsWith("video")) {
                count++;
            }
        }
        return count;
    }

    /**
     * A draft is used only if its category id is positive, and it is removed from storage as soon
     * as it is read. It is then either filled at once or offered in a dialog, so declining the
     * dialog discards it.
     */
    @Override
    public void onDraftLoaded(SupplyBakupInfoBean bakupInfo) {
        if (bakupInfo != null) {
            SupplyUpdateBeforeResponseDto responseDto = bakupInfo.supplyUpdateBeforeResponseDto;
            if (responseDto != null && responseDto.cateId > 0L) {
                SupplyUtil.removeSupplyDraft(this);
                if (isEditDraft) {
                    fillFromUpdateInfo(bakupInfo.supplyUpdateBeforeResponseDto);
                } else {
                    showUnreleasedSupplyDialog(bakupInfo);
                }
            }
        }
    }

    /**
     * 填充供应详细信息
     *
     * @param updateData 编辑或草稿返回的数据
     */
    @Override
    public void fillFromUpdateInfo(SupplyUpdateBeforeResponseDto updateData) {
        if (updateData == null) {
            return;
        }
        updateBeforeResponse = updateData;

        //编辑模式使用服务器返回的图片，草稿使用本地图片
        if (isEdit) {
            gridMainPic.setSelectPics(mPresenter.toLocalMediaOrdered(updateData.pictures));
            gridDetailPic.setSelectPics(mPresenter.toLocalMediaList(updateData.slavePictures));
            editLocation = new LocationDTO();
            editLocation.setProvinceId(String.valueOf(updateData.provinceId));
            editLocation.setCityId(String.valueOf(updateData.cityId));
            editLocation.setAreaId(String.valueOf(updateData.areaId));
        } else {
            gridMainPic.setSelectPics(updateData.localPictures);
            gridDetailPic.setSelectPics(updateData.detailPictures);
        }

        hedtTitle.setText(StringUtils.nullToEmpty((Object) updateData.title));
        hedtSubtitle.setText(StringUtils.nullToEmpty((Object) updateData.intro));

        BreedDTO breedDTO = new BreedDTO();
        breedDTO.setCateId(updateData.cateId);
        breedDTO.setCateName(updateData.cateName);

        // In edit mode the server may require a new category. The reject panel is shown, and the
        // auto-update button appears only when a suggested category exists.
        if (isEdit) {
            mustChangeCate = updateData.mustChangeCate;
            originalCateId = updateData.cateId;
            if (updateData.mustChangeCate) {
                //显示强制选类目界面
                if (updateData.breedId > 0) {
                    breedDTO.setBreedId(updateData.breedId);
                }
                if (!StringUtils.isEmpty(updateData.breedName)) {
                    breedDTO.setName(updateData.breedName);
                }
                applyBreedText(updateData.hasBreed, breedDTO, false);
                itemProductName.setEnabled(true);
                llRejectCate.setVisibility(View.VISIBLE);
                if (updateData.suggestCate == null) {
                    tvRecommendCate.setVisibility(View.GONE);
                    btnAutoUpdate.setVisibility(View.GONE);
                } else {
                    tvRecommendCate.setVisibility(View.VISIBLE);
                    btnAutoUpdate.setVisibility(View.VISIBLE);
                    tvRecommendCate.setText(String.format("系统推荐修改为：%s", updateData.suggestCate.getNames()));
                }
            } else {
                // A breed with status 2 or 3 has its name and id left out of breedDTO and shows
                // only the category. Whether the product name can be tapped follows
                // applyBreedText's result.
                if (updateData.breed != null && updateData.breed.getStatus() != null
                        && (updateData.breed.getStatus() == 2 || updateData.breed.getStatus() == 3)) {
                    //品种状态为 2 或 3 时只显示类目
                    boolean modify = applyBreedText(updateData.hasBreed, breedDTO, true);
                    itemProductName.setEnabled(modify);
                } else {
                    if (updateData.breedId > 0) {
                        breedDTO.setBreedId(updateData.breedId);
                    }
                    if (!StringUtils.isEmpty(updateData.breedName)) {
                        breedDTO.setName(updateData.breedName);
                    }
                    boolean modify = applyBreedText(updateData.hasBreed, breedDTO, false);
                    itemProductName.setEnabled(modify);
                }
            }

        } else { //不是编辑模式
            if (updateData.breedId > 0) {
                breedDTO.setBreedId(updateData.breedId);
            }
            if (!StringUtils.isEmpty(updateData.breedName)) {
                breedDTO.setName(updateData.breedName);
            }
            applyBreedText(updateData.hasBreed, breedDTO, false);
        }
        // Copies the category into breed and starts the presenter loads. Their results arrive
        // later, after the rest of this method has run.
        applyBreed(breedDTO);
        if (updateData.specs != null && updateData.specs.size() > 0) {
            // Type 1 spec prices without a positive freight id get the default system freight
            // template's id and title. This changes the objects inside updateBeforeResponse.specs,
            // which filterSpecPrices later shows.
            for (SupplySpecPriceResponseDto spec : updateData.specs) {
                if (spec.type == 1) {
                    if (spec.prices != null && spec.prices.size() > 0) {
                        //没有运费模板的价格使用默认模板
                        for (SpecPriceResponseDto specPriceResponseDto : spec.prices) {
                            if (specPriceResponseDto.freightId == null
                                    || specPriceResponseDto.freightId <= 0) {
                                FreightBean bean = FreightBean.newDefaultSysBean();
                                specPriceResponseDto.freightId = (long) bean.getFreightId();
                                specPriceResponseDto.freightTitle = bean.getTitle();
                            }
                        }
                    }
                }
            }
        }

        //可选属性与描述
        SupplyAdvancedEditBean basicInfoData = new SupplyAdvancedEditBean();
        basicInfoData.lists = basicInfoData.transformReceiveData(updateData.optionalAttrs);
        basicInfoData.optionalAttrs = updateData.optionalAttrs;
        sadelAdvancedDescEdit.setSupplyDesc(StringUtils.nullToEmpty((Object) updateData.description));
        attributeItemLayout.setAdvancedEditBean(basicInfoData);
        //供应位置
        if (updateData.provinceId > 0) {
            LocationDTO locationDTO = new LocationDTO();
            locationDTO.setProvinceId(String.valueOf(updateData.provinceId));
            locationDTO.setProvinceName(StringUtils.nullToEmpty((Object) updateData.provinceName));
            locationDTO.setCityId(String.valueOf(updateData.cityId));
            locationDTO.setCityName(StringUtils.nullToEmpty((Object) updateData.cityName));
            locationDTO.setAreaId(String.valueOf(updateData.areaId));
            locationDTO.setAreaName(StringUtils.nullToEmpty((Object) updateData.areaName));
            if (!StringUtils.isEmpty(updateData.lat)) {
                locationDTO.setLat(Double.parseDouble(updateData.lat));
            }
            if (!StringUtils.isEmpty(updateData.lng)) {
                locationDTO.setLng(Double.parseDouble(updateData.lng));
            }
            locationDTO.setStreet(StringUtils.nullToEmpty((Object) updateData.street));
            setSendLocation(locationDTO);
        } else {
            setSendLocation((LocationDTO) null);
        }
        // Sell type 0 means spot. Any other value means presale, and a positive market time is
        // shown as a full date for time type 1 or as a month-decade label otherwise, as
        // onBlurrySpecificEvent does.
        if (updateData.sellType.intValue() == 0) {
            spotPresaleItemLayout.setCheckedSpot(true);
        } else {
            spotPresaleItemLayout.setCheckedPresale(true);
            if (updateData.marketTime > 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(updateData.marketTime);
                String marketString;
                if (updateData.marketTimeType == 1) {
                    marketString = DateUtils2.formatDate(calendar.getTime());
                } else {
                    marketString = DateUtils2.getMonthDecadeLabel(calendar.getTime());
                }
                spotPresaleItemLayout.setMarketInfo(updateData.marketTimeType, updateData.marketTime, marketString);
            }
        }
        //附加费用
        if (StringUtils.isEmpty(updateData.instruction)) {
            additionalCostsItemLayout.setCheckAdditionalCots(false);
        } else {
            additionalCostsItemLayout.setCheckAdditionalCots(true);
            additionalCostsItemLayout.setAdditionalCotsContent(updateData.instruction);
        }
        //售后须知服务
        if (StringUtils.isEmpty(updateData.afterSaleDesc)) {
            afterSaleDescribeItemLayout.setCheckAfterSaleDescribe(false);
            afterSaleDescribeItemLayout.setAfterSaleDescText("");
        } else {
            afterSaleDescribeItemLayout.setCheckAfterSaleDescribe(true);
            afterSaleDescribeItemLayout.setAfterSaleDescText(updateData.afterSaleDesc);
        }
        // Tags and regions are stored now and shown later by refreshServiceVisibility through
        // refreshServiceTags and setServiceRegions.
        serviceTags = updateData.tags;
        serviceRegions = updateData.regions;
        if (isEdit) {
            // In edit mode the server's identity flags replace the ones from the intent.
            if (beforeCheckIdentity == null) {
                beforeCheckIdentity = new ReleaseBeforeCheckBean.ReleaseBeforeCheckIdentity();
            }
            beforeCheckIdentity.setSafeguard(updateData.safeguard);
            beforeCheckIdentity.setPiece(updateData.piece);
            beforeCheckIdentity.setAgent(updateData.agent);
            serviceAndCommitmentLayout.setSafeguard(beforeCheckIdentity.isSafeguard());
        }
    }

    /**
     * Drops specs whose type is not enabled in the aggregation, then sets the two daifa flags and
     * pushes the list to the spec layout. The given list is changed in place. A null list only
     * clears both flags and leaves the layout as it is.
     */
    private void filterSpecPrices(List<SupplySpecPriceResponseDto> specPrices) {
        existNonDaifaSpec = false;
        existDaifaSpec = false;
        if (specPrices == null) {
            return;
        }
        // Without spec types in the aggregation, no spec is removed. Example: specs of types 1, 2
        // and 4 with enabled types 1 and 2 keep 1 and 2, giving existNonDaifaSpec=true and
        // existDaifaSpec=true.
        if (aggregationResponse != null && aggregationResponse.getSpecTypes() != null && !aggregationResponse.getSpecTypes().isEmpty()) {
            List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specTypes = aggregationResponse.getSpecTypes();
            Iterator<SupplySpecPriceResponseDto> iterator = specPrices.iterator();
            while (iterator.hasNext()) {
                SupplySpecPriceResponseDto responseDto = iterator.next();
                boolean found = false;
                for (ReleaseSupplyAggregationResponseBean.SpecPriceTypes specType : specTypes) {
                    //这个type必须在列表中找到且已启用
                    if (specType != null && specType.getType() == responseDto.type && specType.getEnabled() == 1) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    iterator.remove();
                }
            }
        }
        for (SupplySpecPriceResponseDto spec : specPrices) {
            if (spec.type == 1 || spec.type == 3) {
                existNonDaifaSpec = true;
            } else if (spec.type == 2) {
                existDaifaSpec = true;
            }
        }
        serviceAndCommitmentLayout.setExistDaiFa(existDaifaSpec);
        specPriceItemLayout.setNewData(specPrices);
    }

    /**
     * Merges rather than replaces: only non-empty ids and names and positive coordinates are
     * copied onto supplyLocation. A null location clears the address and its text.
     */
    @Override
    public void setSendLocation(LocationDTO location) {
        if (location != null) {
            if (supplyLocation == null) {
                supplyLocation = new LocationDTO();
            }
            if (!StringUtils.isEmpty(location.getProvinceId())) {
                supplyLocation.setProvinceId(location.getProvinceId());
            }
            if (!StringUtils.isEmpty(location.getProvinceName())) {
                supplyLocation.setProvinceName(location.getProvinceName());
            }
            if (!StringUtils.isEmpty(location.getCityId())) {
                supplyLocation.setCityId(location.getCityId());
            }
            if (!StringUtils.isEmpty(location.getCityName())) {
                supplyLocation.setCityName(location.getCityName());
            }
            if (!StringUtils.isEmpty(location.getAreaId())) {
                supplyLocation.setAreaId(location.getAreaId());
            }
            if (!StringUtils.isEmpty(location.getAreaName())) {
                supplyLocation.setAreaName(location.getAreaName());
            }

            // A latitude or longitude of 0 or less is treated as missing and does not replace the
            // stored value.
            if (location.getLat() > 0) {
                supplyLocation.setLat(location.getLat());
            }
            if (location.getLng() > 0) {
                supplyLocation.setLng(location.getLng());
            }
            String provinceName = supplyLocation.getProvinceName();
            String cityName = supplyLocation.getCityName();
            String areaName = supplyLocation.getAreaName();
            itemSendAddress.setText(provinceName + " " + cityName + " " + areaName);
        } else {
            supplyLocation = null;
            itemSendAddress.setText("");
        }
    }

    @Subscribe
    public void onLocationAmapEvent(LocationEvent event) {
        if (event != null && event.location != null) {
            setSendLocation(event.location);
        }
    }

    /**
     * Tells the user the supply stays pending until the qualification is approved; the button then
     * submits. Cancel does nothing, and nothing is shown once the screen is finishing.
     */
    public void showQualificationWarning() {
        if (isFinishing()) {
            return;
        }
        ButtonDialog.createOneButtonWithTitle(this, "温馨提示", "当前供应所需资质审核通过之前，供应将处于待上架状态，审核通过以后将自动上架。", "我知道了", new ButtonDialog.SingleButtonListener() {
            @Override
            public void onClickButton() {
                ReleaseSupplyPageActivity.this.submitRelease();
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Stores the qualification state and extras used by releaseOrWarn and validateForm, renders
     * the tips and re-runs the silent validation.
     */
    @Override
    public void onCategoryTipsUpdated(ReleaseSupplyPresenter.SupplyCertificationState supplyCertificationState, Map<String, Object> extras) {
        qualificationStatus = supplyCertificationState;
        categoryTipsExtras = extras;
        categoryTipsLayout.applyState(supplyCertificationState, categoryTipsExtras);
        checkFormSilently();
    }

    /**
     * @param matchingBreedBean 按标题匹配到的分类品种
     */
    @Override
    public void onMatchingBreed(SupplyMatchingBreedBean matchingBreedBean) {
        if (matchingBreedBean != null && matchingBreedBean.isMatchCateBreed() && matchingBreedBean.getCateId3() != null && matchingBreedBean.getCateId3() > 0) {
            needFillFromBreed = false;
            if (matchingBreedBean.getBreedId() != null && matchingBreedBean.getBreedId() > 0) {
                BreedDTO breedDTO = new BreedDTO();
                breedDTO.setCateId(matchingBreedBean.getCateId3());
                breedDTO.setCateName(matchingBreedBean.getCate3Name());
                breedDTO.setBreedId(matchingBreedBean.getBreedId());
                breedDTO.setName(matchingBreedBean.getBreedName());
                // The breed and category handlers clear matchingBreedApplied, so it is set to true
                // only after they return.
                onPublishSupplyBreedEvent(new BreedHolder(breedDTO));
                matchingBreedApplied = true;
            } else {
                onPublishSupplyCategoryEvent(new CategoryBreedRefreshEvent(matchingBreedBean.getCateId3(), matchingBreedBean.getCate3Name(), false));
                matchingBreedApplied = true;
            }
            // Hot breeds become tags; entries without a name are left out. Clicking a tag looks up
            // the breed at the clicked index in getHotBreeds, applies it and hides the tag row.
            if (matchingBreedBean.getHotBreeds() != null && matchingBreedBean.getHotBreeds().size() > 0) {
                //  展示matchingBreedList
                llMatchingTitleCategoryList.setVisibility(View.VISIBLE);
                flowMatchingLayoutTags.clearTags();
                for (BreedDTO breedDTO : matchingBreedBean.getHotBreeds()) {
                    if (breedDTO == null || StringUtils.isEmpty(breedDTO.getName())) {
                        continue;
                    }
                    flowMatchingLayoutTags.addTag(breedDTO.getName());
                }
                flowMatchingLayoutTags.setOnTagClickListener(new FlowTagListeners.OnTagClickListener() {
                    @Override
                    public void onTagClick(int index, String string) {
                        if (matchingBreedBean != null && matchingBreedBean.getHotBreeds() != null && matchingBreedBean.getHotBreeds().size() > index) {
                            BreedDTO breedDTO = matchingBreedBean.getHotBreeds().get(index);
                            if (breedDTO != null) {
                                // With breed null, the edit-mode change check in
                                // onPublishSupplyBreedEvent is skipped, and its resetForm gives
                                // breed a new instance again.
                                breed = null;
                                needFillFromBreed = false;
                                onPublishSupplyBreedEvent(new BreedHolder(breedDTO));
                            }
                        }
                        llMatchingTitleCategoryList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onTagCrossClick(int index) {
                    }

                    @Override
                    public void onTagLongClick(int index, String string) {
                    }
                });
            } else {
                llMatchingTitleCategoryList.setVisibility(View.GONE);
            }
            tvCategoryInputMatching.setVisibility(View.VISIBLE);
        } else {
            llMatchingTitleCategoryList.setVisibility(View.GONE);
            tvCategoryInputMatching.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a breed picked or matched anywhere, on the main thread. The form is reset keeping
     * title, subtitle and address, then the breed is applied and shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPublishSupplyBreedEvent(BreedHolder event) {
        if (event.breed == null) {
            return;
        }
        matchingBreedApplied = false;
        if (breed != null) {
            String currentCateId = StringUtils.nullToEmpty(breed.getCateId());
            // In an edit that must change category, the first move to a different category asks
            // for confirmation. Confirming sets categoryChangeConfirmed, so later changes skip the
            // dialog; the confirmed path sends no statistics event.
            if (!StringUtils.nullToEmpty(event.breed.getCateId()).equals(currentCateId)
                    && isEdit && mustChangeCate && !categoryChangeConfirmed) {
                //修改分类前先提示用户
                showChangeCategoryDialog(new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        categoryChangeConfirmed = true;
                        resetForm(true);
                        applyBreed(event.breed);
                        applyBreedText(true, event.breed, false);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onClickLeftButton() {
                    }
                });
                return;
            }
        }
        // resetForm must run before applyBreed, because it replaces breed with the empty object
        // that applyBreed then fills.
        resetForm(true);
        applyBreed(event.breed);
        applyBreedText(true, event.breed, false);
        if (needFillFromBreed) {
            sendCategoryEvent(event.breed);
        }
    }

    /**
     * Applies a category without a breed. The form is reset only when the category is really
     * different, so re-selecting the same category keeps the entered data and just reloads its
     * configuration.
     */
    @Subscribe
    public void onPublishSupplyCategoryEvent(CategoryBreedRefreshEvent event) {
        if (event == null) {
            return;
        }
        matchingBreedApplied = false;
        if (breed == null || breed.getCateId() == null || breed.getCateId().longValue() != event.getCateId()) {
            if (isEdit && mustChangeCate && !categoryChangeConfirmed) {
                //修改分类前先提示用户
                showChangeCategoryDialog(new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        categoryChangeConfirmed = true;
                        resetForm(true);
                        BreedDTO breedDTO = new BreedDTO();
                        breedDTO.setCateId(event.getCateId());
                        breedDTO.setCateName(event.getCateName());
                        applyBreed(breedDTO);
                        // event.isRefresh() is passed as applyBreedText's hasBreed flag.
                        applyBreedText(event.isRefresh(), breedDTO, false);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onClickLeftButton() {
                    }
                });
                return;
            }
            resetForm(true);
        }
        BreedDTO breedDTO = new BreedDTO();
        breedDTO.setCateId(event.getCateId());
        breedDTO.setCateName(event.getCateName());
        applyBreed(breedDTO);
        applyBreedText(event.isRefresh(), breedDTO, false);
        if (needFillFromBreed) {
            sendCategoryEvent(breedDTO);
        }
    }

    /**
     * Stores the category's aggregation and rebuilds the price, attribute, warning and service
     * sections from it. Null resets the active price layout and clears the example URL.
     */
    @Override
    public void onAggregationLoaded(ReleaseSupplyAggregationResponseBean aggregation) {
        this.aggregationResponse = aggregation;
        // The default hint is set first so that an empty placeholder from the server still leaves
        // a hint.
        additionalCostsItemLayout.setAdditionalCostsHintContent(getString(R.string.other_fee_edit_hint));
        if (aggregationResponse != null) {
            if (!StringUtils.isEmpty(aggregationResponse.getInstructionPlaceholder())) {
                additionalCostsItemLayout.setAdditionalCostsHintContent(aggregationResponse.getInstructionPlaceholder());
            }
            releaseExampleUrl = StringUtils.nullToEmpty((Object) aggregationResponse.getReleaseExampleUrl());
            attributeItemLayout.setOptionAttrSwitch(aggregation.isOptionAttrSwitch());
            if (!aggregation.isOptionAttrSwitch() && !isSimple) {
                attributeItemLayout.setVisibility(View.VISIBLE);
            }
            // Disabled spec types are removed from the server list in place, so later readers of
            // getSpecTypes see only enabled ones.
            List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> enableList = aggregationResponse.getSpecTypes();
            if (enableList != null && !enableList.isEmpty()) {
                Iterator<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> iterator = enableList.iterator();
                while (iterator.hasNext()) {
                    ReleaseSupplyAggregationResponseBean.SpecPriceTypes type = iterator.next();
                    if (type.getEnabled() == 0) {
                        iterator.remove();
                    }
                }
                aggregationResponse.setSpecTypes(enableList);
            }
            showWarningWords(aggregationResponse.getWarning());
            if (isSimple && simplePriceItemLayout.getVisibility() == View.VISIBLE) {
                simplePriceItemLayout.setSpecPriceList(aggregationResponse.getSpecTypes());
            } else {
                specPriceItemLayout.setSpecPriceInfo(aggregationResponse.getSpecTypes(), breed.getCateId());
                if (!isSimple) {
                    // In full mode the specs from an edit or draft are shown again, filtered by
                    // the new types. Without them the list is left as it was and the daifa flags
                    // are cleared, which refreshServiceVisibility then uses.
                    if (updateBeforeResponse != null && updateBeforeResponse.specs != null && updateBeforeResponse.specs.size() > 0) {
                        filterSpecPrices(updateBeforeResponse.specs);
                    } else {
                        filterSpecPrices((List<SupplySpecPriceResponseDto>) null);
                    }
                    refreshServiceVisibility();
                    // Commitments from the edit or draft are pre-selected only when present.
                    // Otherwise the optional services are bound with nothing selected.
                    ServiceContractBean allServiceCommitments = aggregationResponse.getAllServiceCommitments();
                    if (allServiceCommitments != null && allServiceCommitments.optionalService != null) {
                        if (updateBeforeResponse != null) {
                            if (updateBeforeResponse.commitments != null && updateBeforeResponse.commitments.size() > 0) {
                                serviceAndCommitmentLayout.bindData(allServiceCommitments.optionalService, updateBeforeResponse.commitments, existDaifaSpec);
                            } else {
                                serviceAndCommitmentLayout.bindData(allServiceCommitments.optionalService, null, existDaifaSpec);
                            }
                        } else {
                            serviceAndCommitmentLayout.bindData(allServiceCommitments.optionalService, null, existDaifaSpec);
                        }
                    }
                }
            }
        } else {
            if (isSimple && simplePriceItemLayout.getVisibility() == View.VISIBLE) {
                simplePriceItemLayout.changePriceType(ReleaseSupplySimplePriceItemLayout.PriceType.pifa);
                simplePriceItemLayout.setSpecPriceList(null);
                simplePriceItemLayout.setCategory1UnitList(null);
                simplePriceItemLayout.setCategory2UnitList(null);
                simplePriceItemLayout.setPifaLayout(null);
                simplePriceItemLayout.setDaifaLayout(null);
                simplePriceItemLayout.setDaibanLayout(null);
            } else {
                filterSpecPrices((List<SupplySpecPriceResponseDto>) null);
                refreshServiceVisibility();
                specPriceItemLayout.setSpecPriceInfo(null, Long.valueOf(0L));
                specPriceItemLayout.setNewData(null);
            }
            releaseExampleUrl = "";
        }
        updateToolbarExample();
    }

    /**
     * Depends on the flags set by filterSpecPrices, so it must run after it. The service,
     * after-sale, presale and additional-cost sections are shown only in full mode with at least
     * one type 1 or type 3 spec.
     */
    private void refreshServiceVisibility() {
        // Without such a spec, the edit or draft data loses its delivery time and commitments, so
        // later binding cannot restore them.
        if (!existNonDaifaSpec) {
            if (updateBeforeResponse != null) {
                updateBeforeResponse.deliveryTime = 0;
                updateBeforeResponse.commitments = null;
                serviceAndCommitmentLayout.reset();
            }
        }
        if (!isSimple && existNonDaifaSpec) {
            additionalCostsItemLayout.setVisibility(View.VISIBLE);
            afterSaleDescribeItemLayout.setVisibility(View.VISIBLE);
            spotPresaleItemLayout.setVisibility(View.VISIBLE);
            serviceAndCommitmentLayout.setVisibility(View.VISIBLE);
            if (aggregationResponse != null) {
                if (aggregationResponse.isHasTags()) {
                    item_service.setVisibility(View.VISIBLE);
                    refreshServiceTags(serviceTags);
                } else {
                    item_service.setVisibility(View.GONE);
                    refreshServiceTags((ArrayList<ServiceModeTagDTO>) null);
                }
                if (aggregationResponse.isHasServiceRegions()) {
                    setServiceRegions(aggregationResponse.isHasServiceRegions(), serviceRegions);
                } else {
                    setServiceRegions(false, null);
                }
            } else {
                item_service.setVisibility(View.GONE);
                refreshServiceTags((ArrayList<ServiceModeTagDTO>) null);
                setServiceRegions(false, null);
            }
        } else {
            // Hiding also unchecks and empties additional costs and drops the service tags.
            // setServiceRegions(false, null) only hides the region item and leaves serviceRegions
            // unchanged.
            additionalCostsItemLayout.setCheckAdditionalCots(false);
            additionalCostsItemLayout.setAdditionalCotsContent("");
            additionalCostsItemLayout.setVisibility(View.GONE);
            afterSaleDescribeItemLayout.setVisibility(View.GONE);
            spotPresaleItemLayout.setVisibility(View.GONE);
            item_service.setVisibility(View.GONE);
            refreshServiceTags((ArrayList<ServiceModeTagDTO>) null);
            setServiceRegions(false, null);
            serviceAndCommitmentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Right toolbar view 0 is the release-example action; it is shown only when a URL is set.
     */
    private void updateToolbarExample() {
        if (baseHnToolbar == null) {
            return;
        }
        baseHnToolbar.getRightView(0).setVisibility(StringUtils.isEmpty(releaseExampleUrl) ? View.GONE : View.VISIBLE);
    }

    @Subscribe
    public void onAdvancedEditEvent(SupplyAdvancedEditBean editData) {
        attributeItemLayout.setAdvancedEditBean(editData);
    }

    @Subscribe
    public void EditAfterSaleSuccess(InputTextEvent textEvent) {
        String s = textEvent.getText();
        afterSaleDescribeItemLayout.setAfterSaleDescText(s);
    }

    @Subscribe
    public void TemplateSuccess(SpecPriceListEvent event) {
        if (event != null && event.specPrices != null) {
            specPriceItemLayout.setFreight(event.specPrices);
        }
    }

    /**
     * checked=true stores market time type 1 with an exact date; otherwise type 2 with a
     * month-decade label of the same time.
     */
    @Subscribe
    public void onBlurrySpecificEvent(CacheItemEvent inputTimeEvent) {
        if (inputTimeEvent == null) {
            return;
        }
        long time = inputTimeEvent.time;
        if (inputTimeEvent.checked) {
            spotPresaleItemLayout.setMarketInfo(1, time, DateUtils2.formatMillis(Long.valueOf(time)));
        } else {
            spotPresaleItemLayout.setMarketInfo(2, time, DateUtils2.getMonthDecadeLabel(new Date(time)));
        }

    }
    @Subscribe
    public void QualificationUploadSuccess(TextStyle textStyle) {
        saveDraft();
        finish();
    }

    /**
     * Sets or clears an item's error hint; setting it also scrolls the item to the top.
     */
    private void setItemFocused(SupplyEditItemLayout item, boolean hint) {
        if (item == null) {
            return;
        }
        item.setHintError(hint);
        if (hint) {
            svContainer.scrollTo(0, item.getTop());
        }
    }

    /**
     * Checks run in this order and the first failure returns false: pictures, category and breed,
     * qualification, required attributes, prices, send address, and then, in full mode only,
     * presale time and after-sale text. Toasts and scrolling happen only when view is the release
     * button.
     */
    private boolean validateForm(View view) {
        //先取消掉已有的错误提示
        setItemFocused(itemProductName, false);
        setItemFocused(itemSendAddress, false);
        boolean showError = false;
        if (view != null && view.getId() == R.id.tv_release) {
            showError = true;
        }
        if (!updatePictureTips()) {
            if (showError) {
                svContainer.scrollTo(0, 0);
                ToastUtils.show(this, "请至少上传1张图片或视频");
            }
            return false;
        }
        // The category block counts as complete when the aggregation is loaded and the presenter's
        // breed hint is empty. Otherwise the product name is marked and that hint, or the
        // choose-category text when there is no aggregation, is shown.
        if (aggregationResponse != null
                && StringUtils.isEmpty(mPresenter.getBreedHint(aggregationResponse.isNeedBreed(), hasBreed, breed))) {
            // applyState also re-renders the category tips, so this call refreshes them on every
            // validation.
            if (!categoryTipsLayout.applyState(qualificationStatus, categoryTipsExtras)) {
                if (showError) {
                    svContainer.scrollTo(0, categoryTipsLayout.getTop());
                    ToastUtils.show(this, "请上传营业执照");
                }
                return false;
            }
            if (!mPresenter.areRequiredFieldsFilled(attributeItemLayout.fetchData(showError))) {
                if (showError) {
                    svContainer.scrollTo(0, attributeItemLayout.getTop());
                    ToastUtils.show(this, "有必填属性未选择，请选择货品属性");
                }
                return false;
            }
            // showError is passed down, so the simple price layout can mark its own fields during
            // a real release.
            String specError = getSpecPriceError(showError);
            if (!StringUtils.isEmpty(specError)) {
                if (showError) {
                    if (simplePriceItemLayout.getVisibility() == View.VISIBLE) {
                        svContainer.scrollTo(0, simplePriceItemLayout.getTop());
                    } else {
                        specPriceItemLayout.setLabelHighlight(true);
                        svContainer.scrollTo(0, specPriceItemLayout.getTop());
                    }
                    ToastUtils.show(this, specError);
                }
                return false;
            }
            if (!mPresenter.hasProvince(supplyLocation)) {
                if (showError) {
                    setItemFocused(itemSendAddress, true);
                    ToastUtils.show(this, "请选择供货地址");
                }
                return false;
            }
            if (!isSimple && !spotPresaleItemLayout.isMarketSet()) {
                if (showError) {
                    svContainer.scrollTo(0, spotPresaleItemLayout.getTop());
                    ToastUtils.show(this, "请选中预售时间");
                }
                return false;
            }
            if (!isSimple && !afterSaleDescribeItemLayout.isInputValid()) {
                if (showError) {
                    svContainer.scrollTo(0, afterSaleDescribeItemLayout.getTop());
                    ToastUtils.show(this, "请输入售后须知");
                }
                return false;
            }
            return true;
        }
        if (showError) {
            setItemFocused(itemProductName, true);
            if (aggregationResponse == null) {
                UiUtil.showToast("请选择货品分类");
            } else {
                ToastUtils.show(this, mPresenter.getBreedHint(aggregationResponse.isNeedBreed(), hasBreed, breed));
            }
        }
        return false;
    }

    /**
     * 请求提交发布供应的接口
     */
    private void submitRelease() {
        if (!validateForm(tvRelease)) {
            return;
        }
        if (!isFinishing()) {
            showLoading(false, true);
        }

        List<RequestContentsCheckParam> paramsList = new ArrayList<>();
        // Simple mode checks only the title and, in daiban price mode, the daiban price. Full mode
        // also checks subtitle and description, plus additional costs and after-sale text when
        // their switches are on.
        if (isSimple) {
            if (!StringUtils.isEmpty(hedtTitle.getText().toString())) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.hedt_title, hedtTitle.getText().toString()));
            }
            if (simplePriceItemLayout.getPriceTypeEnum() == ReleaseSupplySimplePriceItemLayout.PriceType.daiban) {
                SimplePriceBean.SimpleDaibanPrice daibanPrice = simplePriceItemLayout.getSimpleDaibanDataBean();
                if (daibanPrice != null && !StringUtils.isEmpty(daibanPrice.daibanPrice)) {
                    paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.simplePriceItemLayout, daibanPrice.daibanPrice));
                }
            }
        } else {
            if (!StringUtils.isEmpty(hedtTitle.getText().toString())) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.hedt_title, hedtTitle.getText().toString()));
            }
            if (!StringUtils.isEmpty(hedtSubtitle.getText().toString())) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.hedt_subtitle, hedtSubtitle.getText().toString()));
            }
            String supplyDesc = sadelAdvancedDescEdit.getSupplyDescString();
            if (!StringUtils.isEmpty(supplyDesc)) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.sadel_advanced_desc_edit, supplyDesc));
            }
            if (additionalCostsItemLayout.getCheckAdditionalCots() &&
                    !StringUtils.isEmpty(additionalCostsItemLayout.getAdditionalCotsContent())) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.additionalCostsItemLayout, additionalCostsItemLayout.getAdditionalCotsContent()));
            }
            if (afterSaleDescribeItemLayout.getCheckAfterSaleDescribe() &&
                    !StringUtils.isEmpty(afterSaleDescribeItemLayout.getAfterSaleDescribText())) {
                paramsList.add(mPresenter.buildCheckParam(breed.getCateId(), R.id.afterSaleDescribeItemLayout, afterSaleDescribeItemLayout.getAfterSaleDescribText()));
            }
        }
        if (paramsList.size() > 0) {
            mPresenter.checkBlackWords(paramsList, breed);
        } else {
            if (isEdit && !StringUtils.isEmpty(supplyId)) {
                mPresenter.checkAddressConflict(this, supplyId, supplyLocation, editLocation);
            } else {
                mPresenter.uploadPictures(gridMainPic.getData(), gridDetailPic.getData());
            }
        }

    }

    /**
     * Runs after the media upload. Simple mode sends a new supply with specs from whichever price
     * layout is visible. Full mode sends the full form with supplyId, null for a new listing;
     * description and optional attributes are sent only when the attribute layout has advanced
     * data.
     */
    @Override
    public void onPicturesUploaded(List<SupplyPicDTO> mainPictures, List<SupplyPicDTO> detailPictures) {
        if (isSimple) {
            List<SupplyReleaseRequestDto.RequestSpecsParam> specParams = simplePriceItemLayout.getVisibility() == View.VISIBLE
                    ? mPresenter.buildSpecParams(simplePriceItemLayout)
                    : mPresenter.toRequestSpecs(specPriceItemLayout.getData());
            mPresenter.submitNewSupply(mainPictures, detailPictures, hedtTitle.getText().toString(), breed,
                    attributeItemLayout.getData(), specParams, supplyLocation);
        } else {
            String supplyDesc = sadelAdvancedDescEdit.getSupplyDescString();
            SupplyAdvancedEditBean basicInfoData = attributeItemLayout.getSupplyAdvancedEditBean();
            mPresenter.submitSupply(supplyId, mainPictures, detailPictures, hedtTitle.getText().toString(),
                    hedtSubtitle.getText().toString(), breed, attributeItemLayout.getData(), specPriceItemLayout.getData(),
                    basicInfoData == null ? "" : supplyDesc,
                    basicInfoData == null ? null : basicInfoData.transformData(basicInfoData.lists), supplyLocation,
                    spotPresaleItemLayout, additionalCostsItemLayout.getAdditionalCotsContent(),
                    afterSaleDescribeItemLayout.getAfterSaleDescribText(), serviceTags, serviceRegions,
                    serviceAndCommitmentLayout.getSelectIds());
        }
    }


    /**
     * 退出界面时保存草稿
     */
    private void saveDraft() {
        if (isEdit || isFromPurchase) {
            SupplyUtil.removeSupplyDraft(this);
            return;
        }
        String supplyDesc = sadelAdvancedDescEdit.getSupplyDescString();
        SupplyAdvancedEditBean basicInfoData = attributeItemLayout.getSupplyAdvancedEditBean();

        List<SupplySpecPriceResponseDto> specData;
        // Simple-mode prices are turned into spec prices so that a resumed draft, which opens in
        // full mode, shows them in the spec layout.
        if (isSimple && simplePriceItemLayout.getVisibility() == View.VISIBLE) {
            specData = mPresenter.buildSpecPrices(simplePriceItemLayout);
        } else {
            specData = specPriceItemLayout.getData();
        }

        SupplyUpdateBeforeResponseDto responseDto = mPresenter.buildSupplyDto(gridMainPic.getData(), gridDetailPic.getData()
                , hedtTitle.getText().toString(), hedtSubtitle.getText().toString(), breed, attributeItemLayout.getData()
                , specData, basicInfoData == null ? "" : supplyDesc, basicInfoData == null ? null : basicInfoData.optionalAttrs
                , supplyLocation, spotPresaleItemLayout, additionalCostsItemLayout.getAdditionalCotsContent(), afterSaleDescribeItemLayout.getAfterSaleDescribText(), serviceTags, serviceRegions,serviceAndCommitmentLayout.getSelectIds());

        if (responseDto != null) {
            responseDto.hasBreed = hasBreed;
            mPresenter.saveDraft(this, responseDto);
        }
    }

    /**
     * Asks the user to agree to the commitment. Agreeing sets agreePackagedPromise to 1 on the
     * request and posts it again; nothing happens if the screen is finishing.
     */
    @Override
    public void showCommitmentDialog(SupplyReleaseRequestDto dto) {
        if (isFinishing()){
            return;
        }
        MessageDialog messageDialog=  MessageDialog.createConfirmFull(this, getString(R.string.sweat_tip), getString(R.string.food_commitment_dialog_content),
                "暂不签署", "同意以上承诺", new MessageDialog.DialogActionAdapter() {
            @Override
            public void onClickRightButton() {
                if (mPresenter != null && dto != null) {
                    dto.agreePackagedPromise = 1;
                    mPresenter.postRelease(dto);
                }
            }
        });
        messageDialog.show();
        // After the dialog is shown, its content is replaced by a styled copy with line spacing
        // 1.2, whose first 20 characters are set at 17sp in a dark color.
        TextView contentView = messageDialog.getContentView();
        if (contentView != null) {
            contentView.setLineSpacing(0, 1.2f);
            SpannableString spannableString = new SpannableString(getString(R.string.food_commitment_dialog_content));
            spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(this, 17.0F)), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_black_222222)), 0, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentView.setText(spannableString);
        }
    }

    /**
     * Extras that come with the qualification state and are passed back into
     * categoryTipsLayout.applyState.
     */
    private Map<String, Object> categoryTipsExtras;

    /**
     * Set by filterSpecPrices: any spec of type 1 or 3 sets the first flag, type 2 sets the
     * second. The first drives refreshServiceVisibility; the second is passed to the service
     * layout.
     */
    private boolean existNonDaifaSpec;

    private boolean existDaifaSpec;

    //当前分类资质审核状态
    private ReleaseSupplyPresenter.SupplyCertificationState qualificationStatus;

    /**
     * Becomes true after the user confirms the first category change in an edit that must change
     * category, and stays true for the rest of this screen.
     */
    private boolean categoryChangeConfirmed;

    //编辑或草稿回填的供应数据
    private SupplyUpdateBeforeResponseDto updateBeforeResponse;

    /**
     * 是否需要强制手动选类目
     */
    private boolean mustChangeCate;
    /**
     * Service tags and regions chosen for the supply. They are filled from an edit or draft,
     * updated from result screens and sent with the release and the draft.
     */
    private ArrayList<ServiceModeTagDTO> serviceTags;
    private ArrayList<FreightDetailBean.DetailsBean.RegionsBean> serviceRegions;
    /**
     * 1 shows the whole-country label, 2 a custom list built from the regions; any other value
     * shows an empty region text.
     */
    private int regionRange;

    /**
     * 原始类目ID，提交时用于判断类目是否已修改
     */
    public long originalCateId;

    private ReleaseSupplyAggregationResponseBean aggregationResponse;

    /**
     * Stores the tags and shows a set label when the list is non-empty, otherwise an empty text.
     */
    private void refreshServiceTags(ArrayList<ServiceModeTagDTO> selectedList) {
        serviceTags = selectedList;
        if (serviceTags == null || serviceTags.size() <= 0) {
            item_service.setText("");
        } else {
            item_service.setText("已设置");
        }
    }

    /**
     * For range 2, parents that are checked and not partial show their own name, and partial
     * parents list their children's names, all separated by spaces. Example: a full parent "A" and
     * a partial parent with children "b1" and "b2" give "A b1 b2".
     */
    private void refreshRegionText(int regionRange, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> selectedRegions) {
        String region = "";
        if (regionRange == 2) {
            //自定义
            if (selectedRegions != null && selectedRegions.size() > 0) {
                StringBuilder regionBuilder = new StringBuilder();
                for (FreightDetailBean.DetailsBean.RegionsBean parent : selectedRegions) {
                    if (parent.isChecked() && !parent.isNotAll()) {
                        if (regionBuilder.length() > 0) {
                            regionBuilder.append(" ");
                        }
                        regionBuilder.append(parent.getAreaName());
                    } else if (parent.isNotAll() && parent.getChildren() != null) {
                        for (FreightDetailBean.DetailsBean.RegionsBean.ChildrenBean child : parent.getChildren()) {
                            if (parent.isChecked()) {
                                if (regionBuilder.length() > 0) {
                                    regionBuilder.append(" ");
                                }
                                regionBuilder.append(child.getAreaName());
                            }
                        }
                    }
                }
                region = regionBuilder.toString();
            }
        } else if (regionRange == 1) {
            region = "全国";
        }
        item_service_region.setValue(region, isEdit);
    }

    /**
     * With regions enabled, the regions are stored and the range derived: none gives 1, otherwise
     * 2, with each region marked checked and marked partial when it has children. The item's top
     * margin is 0 when the service item above it is visible and 10dp otherwise.
     */
    private void setServiceRegions(boolean hasServiceRegions, ArrayList<FreightDetailBean.DetailsBean.RegionsBean> regions) {
        if (hasServiceRegions) {
            item_service_region.setVisibility(View.VISIBLE);
            serviceRegions = regions;
            if (regions == null || regions.isEmpty()) {
                regionRange = 1;
            } else {
                regionRange = 2;
                for (FreightDetailBean.DetailsBean.RegionsBean region : regions) {
                    region.setChecked(true);
                    region.setNotAll(region.getChildren() != null && region.getChildren().size() > 0);
                }
            }
            refreshRegionText(regionRange, serviceRegions);
        } else {
            item_service_region.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_service_region.getLayoutParams();
        if (item_service.getVisibility() == View.VISIBLE) {
            layoutParams.setMargins(0, 0, 0, 0);
        } else {
            layoutParams.setMargins(0, UiUtil.dpToPx(10.0F), 0, 0);
        }
    }

    /**
     * 设置品种文字
     *
     * @param hasBreed       该类目是否有品种
     * @param data           用来显示的类目
     * @param forceHideBreed 是否只显示类目不显示品种
     * @return 是否允许修改品种
     */
    private boolean applyBreedText(boolean hasBreed, BreedDTO data, boolean forceHideBreed) {
        this.hasBreed = hasBreed;
        if (data == null) {
            return true;
        }
        boolean enableChange = true;
        StringBuffer displayBreed = new StringBuffer();
        SpannableString needBreed = null;
        // With breeds but none chosen, or when forced to hide the breed, only the category is
        // shown; in an edit that need not change category a green hint asking to add a breed is
        // appended.
        if (hasBreed) {
            if (StringUtils.isEmpty(data.getName()) && (data.getBreedId() == null || data.getBreedId() <= 0)) {
                //品种名称为空，只显示类目
                displayBreed.append(data.getCateName());
                if (isEdit && !mustChangeCate) {
                    needBreed = new SpannableString("（补充品种）");
                    needBreed.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_39bf3e))
                            , 0, needBreed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else {
                if (forceHideBreed) {
                    displayBreed.append(data.getCateName());
                    if (isEdit && !mustChangeCate) {
                        needBreed = new SpannableString("（补充品种）");
                        needBreed.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.green_39bf3e))
                                , 0, needBreed.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    //显示类目+品种，编辑状态下不可修改
                    if (isEdit) {
                        displayBreed.append(data.getCateName());
                        displayBreed.append(" ");
                        displayBreed.append(data.getName());
                        enableChange = false;
                    } else {
                        enableChange = !isFromPurchase;
                        displayBreed.append(data.getCateName());
                        displayBreed.append(" ");
                        displayBreed.append(data.getName());
                    }
                }
            }
        } else {
            enableChange = !(isEdit || isFromPurchase);
            displayBreed.append(data.getCateName());
        }
        // Runs the silent validation before the text is updated, so it uses the new hasBreed
        // value.
        checkFormSilently();
        itemProductName.setText(displayBreed.toString());
        if (needBreed != null) {
            itemProductName.appendText(needBreed);
        }
        return enableChange;
    }

    /**
     * 应用类目，并请求该分类品种的相关配置
     *
     * @param data 选中的类目
     */
    private void applyBreed(BreedDTO data) {
        //绑定修改后的类目到breed
        if (data != null) {
            breed.setCateId(data.getCateId());
            breed.setCateName(data.getCateName());
            breed.setBreedId(data.getBreedId());
            breed.setName(data.getName());
            //查询对应分类品种的配置
            mPresenter.checkQualifications(breed.getCateId(), breed.getBreedId());
            mPresenter.loadCategoryAttrs(StringUtils.nullToEmpty(breed.getCateId()));
            mPresenter.loadReleaseAggregation(breed.getCateId(), breed.getBreedId());
            mPresenter.loadPriceUnits(String.valueOf(breed.getCateId()));
            //更新发布详情页的cateId和breedId
            if (breed.getCateId() != null) {
                sadelAdvancedDescEdit.setCateId(breed.getCateId());
                attributeItemLayout.setCateId(breed.getCateId());

            }
            if (breed.getBreedId() != null) {
                sadelAdvancedDescEdit.setBreedId(breed.getBreedId());
            }
        }
    }

    /**
     * Reports the chosen category. cate1_id comes from the local category database and is added
     * only for a positive category id, cate3_id is added whenever a breed is given, and breed_id
     * only when positive. A null breed sends an empty map.
     */
    private void sendCategoryEvent(BreedDTO breedDTO) {
        Map<String, String> extras = new HashMap<>();
        if (breedDTO != null) {
            long cateId = breedDTO.getCateId() == null ? 0L : breedDTO.getCateId();
            if (cateId > 0L) {
                extras.put("cate1_id", StringUtils.nullToEmpty(DaoUtils.getCategoryDbManager().queryParentId(cateId)));
            }
            extras.put("cate3_id", StringUtils.nullToEmpty(breedDTO.getCateId()));
            if (breedDTO.getBreedId() != null && breedDTO.getBreedId() > 0L) {
                extras.put("breed_id", StringUtils.nullToEmpty(breedDTO.getBreedId()));
            }
        }
        StatisticsHelper.sendEventWithMap("supply_category", extras);
    }

    /**
     * 处理其他界面的跳回事件
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //让两个图片选择器自行处理回调, 只会有一个会处理
        if (!gridMainPic.handleActivityResult(requestCode, resultCode, data)) {
            gridDetailPic.handleActivityResult(requestCode, resultCode, data);
        }
        updatePictureTips();
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PROPERTIES:
                // Copies the chosen values onto the attribute with the same specificId, sets its
                // display text to the joined field names and refreshes that row.
                SupplySpecificDTO oldSpecificDto = (SupplySpecificDTO) data.getSerializableExtra("dto");
                int refreshPosition = -1;
                if (oldSpecificDto != null) {
                    if (attributeItemLayout.getData() != null) {
                        for (int i = 0; i < attributeItemLayout.getData().size(); i++) {
                            SupplySpecificDTO dto = attributeItemLayout.getData().get(i);
                            if (dto.getSpecificId().equals(oldSpecificDto.getSpecificId())) {
                                dto.setSelectDetails(oldSpecificDto.getSelectDetails());
                                dto.setSelectDetailsStringValue(joinFieldNames(oldSpecificDto.getSelectDetails()));
                                refreshPosition = i;
                            }
                        }
                        Logger.debug(TAG, "onActivityResult :  refreshPosition = " + refreshPosition);
                        if (refreshPosition >= 0) {
                            attributeItemLayout.getAdapter().notifyItemChanged(refreshPosition);
                        }
                    }
                }
                break;
            case REQUEST_PRODUCT_TIME:
                if (data != null && data.hasExtra("selectTime")) {
                    SelectProductTimeBean timeDto = (SelectProductTimeBean) data.getSerializableExtra("selectTime");
                    if (timeDto != null) {
                        applyProductTime(timeDto);
                    }
                }
                break;
            // The selected regions are read from MultiselectAreaActivity's static field, not from
            // the intent, and only the range comes in the extras.
            case REQUEST_REGION_RANGE:
                if (data != null && data.hasExtra("regionRange")) {
                    regionRange = data.getIntExtra("regionRange", 0);
                    serviceRegions = MultiselectAreaActivity.selectedRegions;
                    refreshRegionText(regionRange, serviceRegions);
                }
                break;
            case REQUEST_CATEGORY_TAGS:
                if (data != null && data.hasExtra("categoryTags")) {
                    refreshServiceTags((ArrayList<ServiceModeTagDTO>) data.getSerializableExtra("categoryTags"));
                }
                break;
            // The edited specs are filtered and the service sections refreshed. If the page asks
            // for freight setup, the trade-way settings open with the same list.
            case REQUEST_SPEC_LIST:
                if (data != null && data.hasExtra("specList")) {
                    ArrayList<SupplySpecPriceResponseDto> specList = (ArrayList<SupplySpecPriceResponseDto>) data.getSerializableExtra("specList");
                    if (specList != null) {
                        filterSpecPrices(specList);
                        refreshServiceVisibility();
                    }
                    if (data.getBooleanExtra("needToSetFreight", false)) {
                        startActivity(TradeWaySettingActivity.buildIntent(this, specList, null, false));
                    }
                }
                break;
            // Results with this request code carry the area chosen for an attribute with control
            // 3.
            case 10090:
                handleAddressResult(data);
                break;
            default:
                break;
        }
    }

    /**
     * specificId of the attribute row last tapped. Results that come back later use it to find the
     * row to update.
     */
    private Long selectedSpecificId = null;

    /**
     * The extras list holds id and name pairs: province id, province name, city id, city name,
     * area id, area name. Each pair is read only when the list is long enough, so a list of 4
     * fills province and city and formats "P C " with an empty area.
     */
    private void handleAddressResult(Intent data) {
        if (data == null) {
            return;
        }
        if (selectedSpecificId == null || selectedSpecificId <= 0) {
            return;
        }
        LocationDTO selectAddress = new LocationDTO();
        Bundle bundle = data.getExtras();
        ArrayList<String> multiAddres = bundle.getStringArrayList("multiAddres");
        if (multiAddres != null && multiAddres.size() > 0) {
            if (multiAddres.size() > 1) {
                selectAddress.setProvinceId(multiAddres.get(0));
                selectAddress.setProvinceName(multiAddres.get(1));
            }
            if (multiAddres.size() > 3) {
                selectAddress.setCityId(multiAddres.get(2));
                selectAddress.setCityName(multiAddres.get(3));
            }
            if (multiAddres.size() > 5) {
                selectAddress.setAreaId(multiAddres.get(4));
                selectAddress.setAreaName(multiAddres.get(5));
            }
            String addressName = String.format("%s %s %s", StringUtils.nullToEmpty((Object) selectAddress.getProvinceName())
                    , StringUtils.nullToEmpty((Object) selectAddress.getCityName())
                    , StringUtils.nullToEmpty((Object) selectAddress.getAreaName()));

            int refreshPosition = -1;
            for (int i = 0; i < attributeItemLayout.getData().size(); i++) {
                SupplySpecificDTO dto = attributeItemLayout.getData().get(i);
                // Only the first row with the tapped id and control 3 is updated and refreshed.
                if (dto.getSpecificId().equals(selectedSpecificId) && dto.getControl() == 3) {
                    dto.setSelectAddress(selectAddress);
                    dto.setSelectDetailsStringValue(addressName);
                    refreshPosition = i;
                    break;
                }
            }
            Logger.debug(TAG, "onActivityResult :  refreshPosition = " + refreshPosition);
            if (refreshPosition >= 0) {
                attributeItemLayout.getAdapter().notifyItemChanged(refreshPosition);
            }
        }
    }


    /**
     * Joins the field names with commas and drops the trailing one. Example: "A" and "B" give
     * "A,B"; a null or empty list gives "".
     */
    private String joinFieldNames(List<SupplySpecificDTO.SupplySpecificAttrDTO> dtos) {
        if (dtos != null && dtos.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (SupplySpecificDTO.SupplySpecificAttrDTO dto : dtos) {
                builder.append(dto.getFieldName());
                builder.append(",");
            }
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Records which attribute was tapped, then opens the editor for its control value: 0 the
     * properties page, 1 a single time, 2 a time range, 3 the area selector. Any other value opens
     * nothing.
     */
    private void onAttributeAction(int control, SupplySpecificDTO specificDTO) {
        selectedSpecificId = specificDTO.getSpecificId();
        switch (control) {
            case 0:
                startActivityForResult(SelectProductPropertiesActivity.buildIntent(this, specificDTO), REQUEST_PROPERTIES);
                break;
            case 1:
                startActivityForResult(SelectProductTimeActivity.buildIntent(this, 1, specificDTO.getBeginDate(), null), REQUEST_PRODUCT_TIME);
                break;
            case 2:
                startActivityForResult(SelectProductTimeActivity.buildIntent(this, 2, specificDTO.getBeginDate(), specificDTO.getEndDate()), REQUEST_PRODUCT_TIME);
                break;
            case 3:
                //获取缓存的地址
                ForwardAddSelecter selecter = new ForwardAddSelecter();
                // The saved attribute address starts the selector only when province, city and
                // area names are all non-empty; otherwise it starts with no address.
                if (PrefsUtils2.contains(this, ATTRIBUTE_ADDRESS_KEY)) {
                    String saveJson = (String) PrefsUtils2.get(this, ATTRIBUTE_ADDRESS_KEY, "");
                    if (!StringUtils.isEmpty(saveJson)) {
                        LocationDTO location = JsonUtil.fromJson(saveJson, LocationDTO.class);
                        if (location != null && !StringUtils.isEmpty(location.getProvinceName()) &&
                                !StringUtils.isEmpty(location.getCityName()) &&
                                !StringUtils.isEmpty(location.getAreaName())) {
                            selecter.selectAreaForProperties(this, 3, false, location);
                        } else {
                            selecter.selectAreaForProperties(this, 3, false, null);
                        }
                    } else {
                        selecter.selectAreaForProperties(this, 3, false, null);
                    }
                } else {
                    selecter.selectAreaForProperties(this, 3, false, null);
                }
                break;
            default:
                break;
        }

    }


    /**
     * Updates the first attribute row with the tapped id and control 1 or 2. Type 1 sets the begin
     * date, type 2 sets begin and end dates, and the display text comes from the result bean.
     */
    private void applyProductTime(SelectProductTimeBean timeDto) {
        if (timeDto == null) {
            return;
        }
        //根据产品时间重新设置日期显示
        Long selectedSpecificId = this.selectedSpecificId;
        int refreshPosition = -1;
        for (int i = 0; i < attributeItemLayout.getData().size(); i++) {
            SupplySpecificDTO dto = attributeItemLayout.getData().get(i);
            if (dto.getSpecificId().equals(selectedSpecificId) && (dto.getControl() == 1 || dto.getControl() == 2)) {
                if (timeDto.type == 1) {
                    dto.setBeginDate(DateUtils2.formatMillis(Long.valueOf(timeDto.singleTimeMillis)));
                } else if (timeDto.type == 2) {
                    dto.setBeginDate(DateUtils2.formatMillis(Long.valueOf(timeDto.doubleStartTime)));
                    dto.setEndDate(DateUtils2.formatMillis(Long.valueOf(timeDto.doubleEndTime)));
                }
                dto.setSelectDetailsStringValue(timeDto.intervalOrSingleTime);
                refreshPosition = i;
                break;
            }
        }
        if (refreshPosition >= 0) {
            attributeItemLayout.getAdapter().notifyItemChanged(refreshPosition);
        }
    }

    /**
     * Offers to resume a saved draft of a named category. The key listener consumes the first back
     * press, so back does not dismiss the dialog; cancel behaves like the left button.
     */
    private void showUnreleasedSupplyDialog(final SupplyBakupInfoBean bakupInfo) {
        final SupplyUpdateBeforeResponseDto beforeData = bakupInfo.supplyUpdateBeforeResponseDto;
        String text = "你有未发布的" + StringUtils.nullToEmpty((Object) beforeData.cateName) + "供应信息是否继续编辑";
        DialogInterface.OnKeyListener onKeyListener = (dlg, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonWithTitle(this, text, "否", "是",
                new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onCancel() {
                        this.onClickLeftButton();
                    }

                    @Override
                    public void onClickLeftButton() {
                        Map<String, String> extras = new HashMap<>();
                        extras.put("from", "未发布的供应信息");
                        extras.put("btnKey", "left_否");
                        StatisticsHelper.sendEventWithMap("dialog_click", extras);
                        EventBusHelper.post(new EntityEvent());
                    }

                    @Override
                    public void onClickRightButton() {
                        EventBusHelper.post(new EntityEvent());
                        setSimpleMode(false);
                        fillFromUpdateInfo(beforeData);
                    }
                });
        buttonDialog.setContentColor(Color.BLACK);
        buttonDialog.setOnKeyListener(onKeyListener);
        buttonDialog.setOnShowListener(dialog -> StatisticsHelper.sendEventWithKeyValue("dialog_show", "from", "未发布的供应信息"));
        buttonDialog.show();
        // Highlighting and layout changes are applied after show.
        buttonDialog.setHighlightedContent(text, beforeData.cateName);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) buttonDialog.getContentView().getLayoutParams();
        lp.gravity = Gravity.CENTER;
        lp.topMargin = 20;
    }

    /**
     * 当修改分类时，弹窗提示并等待用户确认
     */
    private void showChangeCategoryDialog(ButtonDialog.TwoButtonListener listener) {
        final ButtonDialog dialog = ButtonDialog.createTwoButtonFull(this, "提示", "当前分类发生变更，修改分类除了商品标题、图片外，其他信息需重新填写哦！", "暂不修改", "继续修改", listener);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        }, 100L);
    }


    @Override
    public void updateProductNameState(boolean showBreedChange) {
        boolean editable = applyBreedText(showBreedChange, breed, false);
        itemProductName.setEnabled(editable);
    }

    @Override
    protected boolean getKeyboardEnable() {
        return false;
    }

    /**
     * An empty list hides and clears the attribute section. Otherwise values from the edit data
     * are filled into the list, and it is split into required (required == 1) and optional items.
     */
    @Override
    public void showAttributes(List<SupplySpecificDTO> supplySpecificBeans) {
        if (supplySpecificBeans == null || supplySpecificBeans.size() <= 0) {
            attributeItemLayout.setVisibility(View.GONE);
            attributeItemLayout.setSpecData(null, null);
            return;
        }
        attributeItemLayout.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<SupplySpecificDTO>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<SupplySpecificDTO, ? extends BaseViewHolder2> adapter, View view, int position) {
                SupplySpecificDTO dto = adapter.getItem(position);
                if (dto == null) {
                    return;
                }
                ReleaseSupplyPageActivity.this.onAttributeAction(dto.getControl(), dto);
            }
        });
        if (updateBeforeResponse != null && updateBeforeResponse.requiredAttrs != null && updateBeforeResponse.requiredAttrs.size() > 0) {
            mPresenter.fillSpecificValues(updateBeforeResponse.requiredAttrs, supplySpecificBeans);
        }

        //区分必填与选填属性
        List<SupplySpecificDTO> requiredData = new ArrayList<>();
        List<SupplySpecificDTO> optionalData = new ArrayList<>();
        for (int i = 0; i < supplySpecificBeans.size(); i++) {
            SupplySpecificDTO dto = supplySpecificBeans.get(i);
            if (dto == null) {
                return;
            }
            if (dto.getRequired() == 1) {
                requiredData.add(dto);
            } else {
                optionalData.add(dto);
            }
        }
        // In simple mode the section is shown only when there is at least one required attribute.
        if (isSimple && requiredData.size() <= 0) {
            attributeItemLayout.setVisibility(View.GONE);
        } else {
            attributeItemLayout.setVisibility(View.VISIBLE);
        }
        attributeItemLayout.setSpecData(requiredData, optionalData);
    }

    /**
     * The map is keyed by view id as a string, the same ids used when the check was built. With no
     * hits, the release goes on to the address-conflict check or the picture upload.
     */
    @Override
    public void onBlackWordsResult(Map<String, List<BlackWordBean>> blackWordsMap) {
        if (blackWordsMap == null || blackWordsMap.size() <= 0) { //检测没有敏感词
            if (isEdit && !StringUtils.isEmpty(supplyId)) {
                mPresenter.checkAddressConflict(this, supplyId, supplyLocation, editLocation);
            } else {
                mPresenter.uploadPictures(gridMainPic.getData(), gridDetailPic.getData());
            }
            return;
        }
        boolean found = false;
        //货品描述中是否含 wordType 为 2 的词
        boolean hasSpecialWords = false;
        Map<Integer, String> errorMsg = new HashMap<>();
        // Each field with hits gets its keywords marked and a message listing them, each keyword
        // in full-width brackets.
        for (String key : blackWordsMap.keySet()) {
            List<BlackWordBean> beans = blackWordsMap.get(key);
            if (beans == null || beans.size() <= 0) {
                continue;
            }
            if (!found) {
                found = true;
            }
            StringBuffer stringBuffer = new StringBuffer();
            switch (Integer.parseInt(key)) {
                case R.id.additionalCostsItemLayout:
                    stringBuffer.append("附加服务包含违禁词");
                    for (BlackWordBean bean : beans) {
                        additionalCostsItemLayout.setMarkText(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    additionalCostsItemLayout.clearContent();
                    break;
                case R.id.afterSaleDescribeItemLayout:
                    stringBuffer.append("售后须知包含违禁词");
                    for (BlackWordBean bean : beans) {
                        afterSaleDescribeItemLayout.setDescribeText(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    afterSaleDescribeItemLayout.clearDescribe();
                    break;
                case R.id.hedt_subtitle:
                    stringBuffer.append("副标题包含违禁词");
                    for (BlackWordBean bean : beans) {
                        hedtSubtitle.addPattern(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    hedtSubtitle.applyMarks();
                    break;
                case R.id.hedt_title:
                    stringBuffer.append("货品标题包含违禁词");
                    for (BlackWordBean bean : beans) {
                        hedtTitle.addPattern(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    hedtTitle.applyMarks();
                    break;
                case R.id.sadel_advanced_desc_edit:
                    stringBuffer.append("货品描述包含违禁词");
                    for (BlackWordBean bean : beans) {
                        // Words of type 2 in the description block the release; descriptions with
                        // only other types can still be released after the dialog below.
                        if (bean.wordType == 2) {
                            hasSpecialWords = true;
                        }
                        sadelAdvancedDescEdit.addPattern(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    sadelAdvancedDescEdit.resetInput();
                    break;
                case R.id.simplePriceItemLayout:
                    stringBuffer.append("代办费包含违禁词");
                    for (BlackWordBean bean : beans) {
                        simplePriceItemLayout.setDaibanPattern(bean.keyword);
                        stringBuffer.append(String.format("【%s】", bean.keyword));
                    }
                    simplePriceItemLayout.clearPatterns();
                    break;
                default:
                    break;
            }

            errorMsg.put(Integer.parseInt(key), stringBuffer.toString());
        }
        // Also covers maps whose lists are all empty, which continue the release as if nothing had
        // been found.
        if (!found) {
            if (isEdit && !StringUtils.isEmpty(supplyId)) {
                mPresenter.checkAddressConflict(this, supplyId, supplyLocation, editLocation);
            } else {
                mPresenter.uploadPictures(gridMainPic.getData(), gridDetailPic.getData());
            }
            return;
        }
        // Only one message is shown, in priority order: title, subtitle, daiban price, description
        // with type 2 words, additional costs, after-sale. Example: hits in title and description
        // show the title message and scroll to the top, while both fields keep their marks.
        String toastValue;
        if (errorMsg.containsKey(R.id.hedt_title)) {
            toastValue = errorMsg.get(R.id.hedt_title);
            svContainer.scrollTo(0, 0);
        } else if (errorMsg.containsKey(R.id.hedt_subtitle)) {
            toastValue = errorMsg.get(R.id.hedt_subtitle);
            svContainer.scrollTo(0, 0);
        } else if (errorMsg.containsKey(R.id.simplePriceItemLayout)) {
            toastValue = errorMsg.get(R.id.simplePriceItemLayout);
            svContainer.scrollTo(0, simplePriceItemLayout.getTop());
        } else if (errorMsg.containsKey(R.id.sadel_advanced_desc_edit) && hasSpecialWords) {
            toastValue = errorMsg.get(R.id.sadel_advanced_desc_edit);
            svContainer.scrollTo(0, sadelAdvancedDescEdit.getTop());
        } else if (errorMsg.containsKey(R.id.additionalCostsItemLayout)) {
            toastValue = errorMsg.get(R.id.additionalCostsItemLayout);
            svContainer.scrollTo(0, additionalCostsItemLayout.getTop());
        } else if (errorMsg.containsKey(R.id.afterSaleDescribeItemLayout)) {
            toastValue = errorMsg.get(R.id.afterSaleDescribeItemLayout);
            svContainer.scrollTo(0, afterSaleDescribeItemLayout.getTop());
        } else {
            // Reached when the description is the only field with hits and has no type 2 words.
            // The dialog lets the user go back or continue the release, and no toast follows.
            if (errorMsg.containsKey(R.id.sadel_advanced_desc_edit) && !hasSpecialWords) {
                //货品描述只含普通敏感词时，允许用户选择继续发布
                svContainer.scrollTo(0, sadelAdvancedDescEdit.getTop());
                hideLoading();
                ButtonDialog.createTwoButtonFull(this, "提示",
                        "货品描述中含敏感词可能涉嫌违反平台管理规则或其他法律法规，请修改后再试，如不修改，平台会对该敏感词做隐藏处理",
                        "返回修改", "继续发布", new ButtonDialog.TwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        onCancel();
                    }

                    @Override
                    public void onClickRightButton() {
                        if (isEdit && !StringUtils.isEmpty(supplyId)) {
                            mPresenter.checkAddressConflict(ReleaseSupplyPageActivity.this, supplyId, supplyLocation, editLocation);
                        } else {
                            mPresenter.uploadPictures(gridMainPic.getData(), gridDetailPic.getData());
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                }).show();
            }
            toastValue = "";
        }

        // A toast is shown only for a blocking message, and the loading view is hidden first.
        if (!StringUtils.isEmpty(toastValue)) {
            hideLoading();
            ToastUtils.show(ReleaseSupplyPageActivity.this, toastValue);
        }
    }

}
