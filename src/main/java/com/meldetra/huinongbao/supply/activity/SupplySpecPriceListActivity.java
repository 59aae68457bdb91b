/*
 * Edits the spec and price rows of one supply listing and hands the edited list back to the caller
 * as an activity result. newIntent packs a params object, and onCreate copies its category id,
 * price types, units, pictures and existing specs into fields and the SpecPriceEditAdapter. Row
 * clicks go through handleSpecItemClick to dialogs and pickers that rewrite one row in place with
 * adapter setData, and selectedPosition links each click to the later callback that writes that
 * row. Committing runs local validation, then a server check of spec names and agent-fee texts,
 * and returnSpecResult prunes empty ladder tiers and finishes unless the check reports banned
 * words.
 */
package com.meldetra.huinongbao.supply.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.event.FreightChooseEvent;
import com.meldetra.huinongbao.event.EventBusHelper;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import app.ui.input.DensityUtils;
import com.meldetra.huinongbao.mine.model.bean.BlackWordBean;
import com.meldetra.huinongbao.supply.bean.CheckSupplyInfoResponseBean;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.RequestContentsCheckParam;
import com.meldetra.huinongbao.supply.bean.SpecPriceResponseDto;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceListIntentParams;
import com.meldetra.huinongbao.supply.bean.SupplySpecPriceResponseDto;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.supply.widget.ChooseSpecPicDialog;
import com.meldetra.huinongbao.transaction.model.bean.ChooseItemBean;
import com.meldetra.huinongbao.transaction.view.widget.SingleChoiceDialog;
import com.meldetra.huinongbao.transaction.view.widget.SpecPriceDialog;
import com.meldetra.huinongbao.utils.RxSchedulers;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.meldetra.huinongbao.supply.adapter.SpecPriceEditAdapter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.common.utils.JsonUtil;
import com.dalvetro.common.utils.Logger;
import com.dalvetro.widget.dialog.ButtonDialog;
import com.dalvetro.widget.luckpicture.PictureSelector;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.meldetra.huinongbao.supply.widget.HnUIRoundLinearLayout;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides hooks of SupplySpecPriceBaseActivity, whose imagePath, showImageMenu and
 * handleCapturedImage members are used for the spec picture, and subscribes to FreightChooseEvent
 * while registered with EventBusHelper.
 */
public class SupplySpecPriceListActivity extends SupplySpecPriceBaseActivity {


    /**
     * Extra key written by newIntent and read back in onCreate as a
     * SupplySpecPriceListIntentParams.
     */
    private static final String INTENT_PARAMS = "intent_params";


    @BindView(R.id.rv_spec)
    RecyclerView rvSpec;

    @BindView(R.id.lay_add_spec)
    HnUIRoundLinearLayout layAddSpec;
    @BindView(R.id.btn_commit)
    TextView btnCommit;


    /**
     * Holds the list of spec rows; every position used in this class is an index into this
     * adapter, so inserting or removing rows shifts the rows a stored position refers to.
     */
    private SpecPriceEditAdapter specAdapter = new SpecPriceEditAdapter();

    /**
     * Price types offered in the type dialog; their count also decides whether a new row starts as
     * a ladder-price row.
     */
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> priceTypes = new ArrayList<>();
    /**
     * Measurement units shown by chooseMeasureUnit; when empty the unit dialog is not shown at
     * all.
     */
    private List<PublishSellPriceUnitBean> unitList = new ArrayList<>();
    /**
     * Listing pictures that can be reused as a spec picture; whether it is empty is passed to
     * showImageMenu.
     */
    private List<LocalMedia> picList = new ArrayList<>();

    /**
     * Row targeted by a pending delete dialog, image menu or picker result; -1 means no row, and
     * several result branches reset it to -1 after use.
     */
    private int selectedPosition = -1;
    /**
     * Row whose per-piece freight template is filled by the next FreightChooseEvent; -1 means the
     * event is ignored.
     */
    private int pieceFreightPosition = -1;

    /**
     * Sent with the content check and the net-weight unit lookup; loadEnhanceUnits does nothing
     * while it is empty.
     */
    private String cateId;
    /**
     * Passed to the row validation and to the adapter through setDaifaEnabled.
     */
    private boolean piece;

    /**
     * Request codes matched in onActivityResult; REQUEST_SPEC_IMAGE is the one started here, for
     * SpecImageShowActivity.
     */
    private static final int REQUEST_SPEC_NAME = 1;
    private static final int REQUEST_SPEC_IMAGE = 2;
    private static final int REQUEST_PRICE_LIST = 3;
    private Unbinder unbinder;
    /**
     * Tag prefixes for content-check entries: each entry is tagged prefix plus row index, the
     * response is keyed by that tag, and the row index is recovered by stripping the prefix.
     */
    private static final String TAG_SPEC_NAME = "tag_spec_name";
    private static final String TAG_AGENT_PRICE = "tag_agent_price";
    /**
     * True when the screen opened with a non-empty spec list; chooseSpecType then refuses to
     * change the type of rows that already have a specId.
     */
    private boolean hasExistingSpecs;


    /**
     * Mode 1 adds a blank row at the top and mode 2 commits; both first run the local validation,
     * so no row can be added while an existing row is invalid. Committing with no rows only shows
     * a toast.
     */
    private void submitOrAddSpec(int mode) {
        if (mode == 2 && specAdapter.getDataSize() == 0) {
            UiUtil.showToast("\u8bf7\u6dfb\u52a0\u8d27\u54c1\u89c4\u683c");
            return;
        }

        // An empty errMsg means validation passed; errorIndex is the row to scroll to when it did
        // not.
        String errMsg = "";
        int errorIndex = 0;
        if (specAdapter.getDataSize() > 0) {
            //校验
            CheckSupplyInfoResponseBean errorResult = SupplyUtil.checkSpecPriceData(specAdapter.getData(), piece, false);
            if (errorResult != null) {
                errMsg = StringUtils.toStringOrEmpty((Object) errorResult.getTipMsg());
                errorIndex = errorResult.getPosition();
            }
        }

        if (!StringUtils.isEmpty(errMsg)) {
            // Turning on highlighting and redrawing every row lets the adapter mark the empty
            // fields, then the list scrolls to the failing row.
            specAdapter.setHighlightEmpty(true);
            specAdapter.notifyDataSetChanged();
            rvSpec.scrollToPosition(errorIndex);
            UiUtil.showToast(errMsg);
            return;
        }

        switch (mode) {
            case 1:
                //获取当前有多少个价格类型
                SupplySpecPriceResponseDto dto = new SupplySpecPriceResponseDto();
                // A null type list counts as zero types. With zero or one type the new row is
                // preset to ladder price with one empty tier; with, say, three types it keeps the
                // default type and the user picks one in the type dialog.
                int typeCount = priceTypes != null ? priceTypes.size() : 0;
                if (typeCount <= 1) { //阶梯价
                    dto.type = 1;
                    dto.prices = new ArrayList<>();
                    if (dto.prices.isEmpty()) {
                        List<SpecPriceResponseDto> priceBeans = new ArrayList<>();
                        priceBeans.add(new SpecPriceResponseDto());
                        dto.prices = priceBeans;
                    }
                }
                // Inserted at index 0, so the newest row appears on top and every existing row
                // moves down by one position.
                specAdapter.addData(0, dto);
                rvSpec.scrollToPosition(0);
                break;
            case 2:
                // Builds one check entry for each row's spec name, plus one for the agent-fee
                // description of a type-3 row whose description is not empty. For two rows where
                // the second is type 3 with a description, the tags are tag_spec_name0,
                // tag_spec_name1 and tag_agent_price1.
                List<RequestContentsCheckParam> contentsCheckParams = new ArrayList<>();
                for (int i = 0; i < specAdapter.getDataSize(); i++) {
                    SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(i);
                    if (specPriceResponseDto != null) {
                        // The breed id comes from a static getter on ReleaseSupplyPageActivity and
                        // is only sent when it is not empty.
                        String breedId = ReleaseSupplyPageActivity.getCurrentBreedId();
                        RequestContentsCheckParam nameParam = new RequestContentsCheckParam();
                        //分类Id
                        nameParam.setCateId(StringUtils.toLong(cateId));
                        if (!StringUtils.isEmpty(breedId)) {
                            nameParam.setBreedId(breedId);
                        }
                        nameParam.setTypes("1,2,3");
                        nameParam.setContent(StringUtils.toStringOrEmpty((Object) specPriceResponseDto.spec));
                        nameParam.setTag(TAG_SPEC_NAME + i);
                        contentsCheckParams.add(nameParam);

                        if (specPriceResponseDto.type == 3) {
                            SupplySpecPriceResponseDto.ResponseAgentPriceParam agentPriceParam = specPriceResponseDto.agentPrice;
                            if (agentPriceParam != null && !StringUtils.isEmpty(agentPriceParam.getDesc())) {
                                RequestContentsCheckParam agentParam = new RequestContentsCheckParam();
                                agentParam.setCateId(StringUtils.toLong(cateId));
                                if (!StringUtils.isEmpty(breedId)) {
                                    agentParam.setBreedId(breedId);
                                }
                                agentParam.setTypes("1,2,3");
                                agentParam.setContent(StringUtils.toStringOrEmpty((Object) specPriceResponseDto.agentPrice.getDesc()));
                                agentParam.setTag(TAG_AGENT_PRICE + i);
                                contentsCheckParams.add(agentParam);
                            }
                        }
                    }
                }
                // The result is delivered asynchronously, since finishWithSpecs finishes the
                // activity only after the server check replies.
                finishWithSpecs(contentsCheckParams);
                break;
        }
    }

    /**
     * Positions outside the list are ignored. A row without a picture opens the image menu, with
     * the listing-picture option enabled only when picList has entries; a row with a picture opens
     * SpecImageShowActivity, whose result comes back under REQUEST_SPEC_IMAGE.
     */
    private void previewSpecImage(int position) {
        if (position < 0 || position >= specAdapter.getDataSize()) {
            return;
        }
        // Set before either branch so the menu, picker or preview result writes into this row.
        selectedPosition = position;
        SupplySpecPriceResponseDto priceResponseDto = specAdapter.getItem(selectedPosition);
        String imgPath = priceResponseDto.picture;
        if (StringUtils.isEmpty(imgPath)) {
            selectedPosition = position;
            showImageMenu(picList != null && !picList.isEmpty());
        } else {
            Intent intent = SpecImageShowActivity.buildIntent(this, imgPath, position);
            startActivityForResult(intent, REQUEST_SPEC_IMAGE);
        }
    }

    /**
     * Builds the toolbar, the list and the click handlers, and watches the layout to detect the
     * soft keyboard; onCreate calls it right after view binding.
     */
    private void initView() {

        initHnToolbar();
        rvSpec.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvSpec.setAdapter(specAdapter);
        rvSpec.setFocusableInTouchMode(false);
        specAdapter.openLoadAnimation();
        // All row clicks arrive here with the clicked view id and are routed by
        // handleSpecItemClick.
        specAdapter.setOnSpecClickListener(new SpecPriceEditAdapter.OnSpecClickListener() {
            @Override
            public void onSpecClick(int viewId, SupplySpecPriceResponseDto item, int position) {
                handleSpecItemClick(viewId, item, position);
            }
        });
        // The add button goes through openGalleryPicker, which enforces the 20-row cap and then
        // adds a row with mode 1.
        layAddSpec.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                openGalleryPicker();
            }
        });
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                UiUtil.hideKeyboard(SupplySpecPriceListActivity.this);
                // Mode 2 validates, runs the server check and then returns the result.
                submitOrAddSpec(2);
            }
        });
        //监听软键盘显示和关闭
        View rootLayout = findViewById(R.id.lay_check);

        // A change of the root layout's bottom edge larger than a third of the screen height
        // counts as the keyboard opening or closing; on a 1920-pixel screen the threshold is 640,
        // so a bottom moving from 1800 to 1000 counts as opening.
        final int KEYBOARD_MIN_HEIGHT = DensityUtils.screenHeight / 3;
        rootLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Zero bottoms are skipped, which excludes the first layout pass where the old
                // bounds are all 0.
                if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > KEYBOARD_MIN_HEIGHT) {
                    // 键盘显示时列表上移
                    rvSpec.postDelayed(new Runnable() {
                        @Override

                        public void run() {
                            rvSpec.scrollBy(0, UiUtil.dpToPx(80.0F));
                        }
                    }, 100L);
                } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > KEYBOARD_MIN_HEIGHT) {
                    // 键盘隐藏时可以进行相关操作
                    Logger.debug(TAG, "\u76d1\u542c\u5230\u8f6f\u4ef6\u76d8\u5173\u95ed");
                    UiUtil.hideKeyboard(SupplySpecPriceListActivity.this);
                }
            }
        });
    }

    /**
     * Uses the row's cached net-weight units when present; otherwise loadEnhanceUnits fetches them
     * in mode 2, which calls back here once the cache is filled. An empty fetch result does not
     * call back, so an empty list cannot loop.
     */
    private void chooseEnhanceUnit(int position) {
        SupplySpecPriceResponseDto priceResponseDto = specAdapter.getItem(position);
        if (priceResponseDto == null) {
            return;
        }
        List<PublishEnhancesUnitBean> cacheJsonList = priceResponseDto.unit2List;
        if ((cacheJsonList != null && !cacheJsonList.isEmpty())) {
            ArrayList<ChooseItemBean> list = new ArrayList<>();
            for (int i = 0; i < cacheJsonList.size(); i++) {
                PublishEnhancesUnitBean enhancesUnitBean = cacheJsonList.get(i);
                // The item id is the list index and the item content is the unit name, which is
                // what gets written into enhanceUnit.
                ChooseItemBean chooseItemBean = new ChooseItemBean(i, enhancesUnitBean.getEnhanceUnitName());
                list.add(chooseItemBean);
            }
            SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(list, "\u8bf7\u9009\u62e9\u51c0\u91cd\u5355\u4f4d");
            dialog.setOnChoiceListener(new SingleChoiceDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(ChooseItemBean chooseItem) {
                    // The bounds are checked again because rows may have been removed while the
                    // dialog was open.
                    if (chooseItem != null && position >= 0 && position < specAdapter.getDataSize()) {
                        SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(position);
                        specPriceResponseDto.enhanceUnit = StringUtils.toStringOrEmpty((Object) chooseItem.getContent());
                        specAdapter.setData(position, specPriceResponseDto);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "SingleChoiceDialog_unit2");
        } else { //走接口查询净重单位
            loadEnhanceUnits(position, priceResponseDto.unit, 2);
        }
    }

    /**
     * A null or empty list does nothing: no loading indicator, no request, and the activity stays
     * open. Otherwise the entries are posted under the key contents and the reply is read as a
     * JSON object keyed by tag.
     */
    private void finishWithSpecs(List<RequestContentsCheckParam> contentsCheckParams) {
        if (contentsCheckParams != null) {
            if (contentsCheckParams.size() > 0) {
                showLoading(false, true);
                Map<String, Object> params = new HashMap<>();
                params.put("contents", contentsCheckParams);
                RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                        .checkContents(params)
                        .compose(RxSchedulers.requestTransformer())
                        .subscribe(new BaseHttpObserver<String>(this) {
                            @Override
                            public void onFail(int code, String msg) {
                                // Callbacks that arrive after the activity started finishing skip
                                // all UI work.
                                if (isFinishing()) return;
                                SupplySpecPriceListActivity.this.hideLoading();
                                super.onFail(code, msg);
                            }

                            @Override
                            public void onSuccess(String data) {
                                if (isFinishing()) return;
                                SupplySpecPriceListActivity.this.hideLoading();
                                //检查规格名称或代办费合规性
                                if (!StringUtils.isEmpty(data)) {
                                    // A parse failure leaves jsonObject null, which skips the
                                    // banned-word check and goes straight to returnSpecResult.
                                    JSONObject jsonObject = null;
                                    try {
                                        jsonObject = new JSONObject(data);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    if (jsonObject != null) {

                                        // The map only serves as a set of the tags sent, so
                                        // duplicate tags collapse; HashMap iteration order is
                                        // unspecified, which is why the lowest row index is
                                        // tracked instead of the first hit.
                                        Map<String, List<BlackWordBean>> blackWordMap = new HashMap<>();
                                        for (RequestContentsCheckParam param : contentsCheckParams) {
                                            blackWordMap.put(param.getTag(), null);
                                        }
                                        int errorPosition = -1; //错误项位置
                                        List<String> nameKeywords = new ArrayList<>();
                                        List<String> agentKeywords = new ArrayList<>();

                                        Set<String> keySet = blackWordMap.keySet();
                                        for (String tag : keySet) {
                                            // optString yields an empty string for a tag missing
                                            // from the reply, and only a non-empty parsed list
                                            // counts as a hit.
                                            String json = jsonObject.optString(tag);
                                            List<BlackWordBean> blackWordBeans = JsonUtil.fromJsonArray(json, BlackWordBean.class);
                                            if (blackWordBeans != null && !blackWordBeans.isEmpty()) {
                                                // The row index is the tag with its prefix
                                                // stripped. For example, "tag_spec_name3" gives 3.
                                                // The lowest row index among tags with hits sets
                                                // the scroll target.
                                                String numstr = tag.replace(TAG_SPEC_NAME, "").replace(TAG_AGENT_PRICE, "");
                                                int rowIndex = StringUtils.toInt((Object) numstr);
                                                if (errorPosition < 0 || rowIndex < errorPosition) {
                                                    errorPosition = rowIndex;
                                                }
                                                // The tag prefix decides whether the keywords belong
                                                // to a spec name or to an agent-fee description.
                                                if (StringUtils.toStringOrEmpty((Object) tag).contains(TAG_SPEC_NAME)) {
                                                    for (BlackWordBean blackWordBean : blackWordBeans) {
                                                        nameKeywords.add(blackWordBean.keyword);
                                                    }
                                                } else if (StringUtils.toStringOrEmpty((Object) tag).contains(TAG_AGENT_PRICE)) {
                                                    for (BlackWordBean blackWordBean : blackWordBeans) {
                                                        agentKeywords.add(blackWordBean.keyword);
                                                    }
                                                }
                                            }
                                        }
                                        // Three toasts cover hits in names and fees, names only,
                                        // or fees only.
                                        if (!nameKeywords.isEmpty() || !agentKeywords.isEmpty()) {
                                            if (!nameKeywords.isEmpty() && !agentKeywords.isEmpty()) {
                                                UiUtil.showToast("\u89c4\u683c\u540d\u79f0\u548c\u4ee3\u529e\u8d39\u5305\u542b\u8fdd\u7981\u8bcd");
                                            } else if (!nameKeywords.isEmpty()) {
                                                UiUtil.showToast("\u89c4\u683c\u540d\u79f0\u5305\u542b\u8fdd\u7981\u8bcd");
                                            } else {
                                                UiUtil.showToast("\u4ee3\u529e\u8d39\u5305\u542b\u8fdd\u7981\u8bcd");
                                            }
                                            // 高亮显示并滚动
                                            if (specAdapter != null) {
                                                // The adapter gets both keyword lists to mark in the
                                                // rows; the scroll only happens when the recovered
                                                // index is inside the list.
                                                specAdapter.setSpecNameAndDescSuggestions(nameKeywords, agentKeywords);
                                                if (errorPosition >= 0 && errorPosition < specAdapter.getDataSize()) {
                                                    rvSpec.scrollToPosition(errorPosition);
                                                }
                                            }

                                            // Returning here keeps the screen open so the user can
                                            // edit the flagged text.
                                            return;
                                        }

                                    }
                                }
                                // Reached when the reply is empty, unparsable or has no hits.
                                returnSpecResult();
                            }
                        });
            }
        }
    }

    /**
     * Caps the list at 20 rows with a toast; below the cap a row is added through submitOrAddSpec
     * mode 1, which validates the existing rows first.
     */
    private void openGalleryPicker() {
        UiUtil.hideKeyboard(this);
        if (specAdapter.getDataSize() >= 20) {
            UiUtil.showToast("\u6700\u591a\u6dfb\u52a020\u4e2a\u8d27\u54c1\u89c4\u683c");
            return;
        }
        submitOrAddSpec(1);
    }

    /**
     * The left button finishes without calling setResult, so the caller receives RESULT_CANCELED;
     * the right button is not overridden here. The dialog is not shown while finishing.
     */
    private void showExitConfirm() {
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonFull(this, "\u63d0\u793a", "\u8fd4\u56de\u5c06\u4e0d\u4f1a\u4fdd\u5b58\u672c\u6b21\u586b\u5199\u5185\u5bb9", "\u786e\u5b9a\u8fd4\u56de", "\u7ee7\u7eed\u7f16\u8f91"
                , new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickLeftButton() {
                        super.onClickLeftButton();
                        finish();
                    }
                });
        if (!isFinishing()) {
            buttonDialog.show();
        }
    }

    /**
     * An empty list only hides the loading indicator and leaves the screen open without a result.
     */
    private void returnSpecResult() {
        if (specAdapter.getDataSize() == 0) {
            hideLoading();
            return;
        }
        hideLoading();
        // Empty ladder tiers are removed through an iterator over the list returned by getData,
        // and needToSetFreight records whether any kept price still lacks a freight template.
        List<SupplySpecPriceResponseDto> responseDtos = specAdapter.getData();
        //处理数据 去除未填写的阶梯价
        Iterator<SupplySpecPriceResponseDto> specIterator = responseDtos.iterator();
        boolean needToSetFreight = false;
        while (specIterator.hasNext()) {
            SupplySpecPriceResponseDto specPriceResponseDto = specIterator.next();
            // Agent-fee rows carry no freight, so they are skipped.
            if (specPriceResponseDto.type == 3) {
                continue;
            }
            if (specPriceResponseDto.type == 1) {
                Iterator<SpecPriceResponseDto> priceDtoIterator = specPriceResponseDto.prices.iterator();
                while (priceDtoIterator.hasNext()) {
                    SpecPriceResponseDto priceResponseDto = priceDtoIterator.next();
                    // A tier is kept when its minimum or price is positive. Minimum 0 with a null
                    // price is removed; minimum 10 with a null price is kept, and if its freightId
                    // is null or 0 the flag is set.
                    if ((priceResponseDto.minimum != null && priceResponseDto.minimum > 0)
                            || (priceResponseDto.price != null && priceResponseDto.price > 0)) {

                    } else {
                        priceDtoIterator.remove();
                        continue;
                    }
                    boolean freightIdIsZero = priceResponseDto.freightId == null
                            || priceResponseDto.freightId == 0L;
                    if (freightIdIsZero) {
                        needToSetFreight = true;
                    }
                }
            }
            // A per-piece row whose freight id is 0 also sets the flag.
            if (specPriceResponseDto.type == 2) {
                boolean freightIdIsZero = specPriceResponseDto.piecePrice.getFreightId() == 0;
                if (freightIdIsZero) {
                    needToSetFreight = true;
                }
            }

        }

        // The launching intent is reused as the result, so the caller also gets its own params
        // extra back next to specList and needToSetFreight.
        Intent data = getIntent();
        data.putExtra("specList", (ArrayList<SupplySpecPriceResponseDto>) responseDtos);
        data.putExtra("needToSetFreight", needToSetFreight);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    /**
     * Confirming removes the row at selectedPosition, checked again against the current size
     * because the list may have changed since the click.
     */
    private void showDeleteSpecDialog() {
        ButtonDialog buttonDialog = ButtonDialog.createTwoButtonWithContent(this, "\u63d0\u793a", "\u60a8\u786e\u5b9a\u8981\u5220\u9664\u8be5\u89c4\u683c\uff1f"
                , new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        //删除该规格
                        if (selectedPosition >= 0 && selectedPosition < specAdapter.getDataSize()) {
                            specAdapter.remove(selectedPosition);
                        }
                    }
                });
        if (!isFinishing()) {
            buttonDialog.show();
        }
    }

    /*
     *   选择计量单位
     */
    private void chooseMeasureUnit(BaseQuickAdapter2<SupplySpecPriceResponseDto, ? extends BaseViewHolder2> adapter, int
            position) {
        // Nothing happens when no units were passed in. Choosing a unit stores it and reloads
        // net-weight units in mode 1, because a new measurement unit replaces the choices and the
        // first one is picked automatically.
        if (unitList != null && !unitList.isEmpty()) {
            ArrayList<ChooseItemBean> list = new ArrayList<>();
            for (int i = 0; i < unitList.size(); i++) {
                PublishSellPriceUnitBean publishSellPriceUnitBean = unitList.get(i);
                ChooseItemBean chooseItemBean = new ChooseItemBean(i, publishSellPriceUnitBean.getUnitName());
                list.add(chooseItemBean);
            }
            SingleChoiceDialog dialog = SingleChoiceDialog.newInstance(list, "\u8bf7\u9009\u62e9\u8ba1\u91cf\u5355\u4f4d");
            dialog.setOnChoiceListener(new SingleChoiceDialog.OnItemChosenListener() {
                @Override
                public void onItemChosen(ChooseItemBean chooseItem) {

                    SupplySpecPriceResponseDto specPriceResponseDto = adapter.getItem(position);
                    if (chooseItem != null && position >= 0 && position < adapter.getDataSize()) {
                        specPriceResponseDto.unit = StringUtils.toStringOrEmpty((Object) chooseItem.getContent());
                        adapter.setData(position, specPriceResponseDto);
                        loadEnhanceUnits(position, specPriceResponseDto.unit, 1);
                    }
                }
            });
            dialog.show(getSupportFragmentManager(), "SingleChoiceDialog_unit");
        }
    }


    /**
     * Callers that need the edited list start this intent for a result and read specList and
     * needToSetFreight from it.
     */
    public static Intent newIntent(Context context, SupplySpecPriceListIntentParams intentParams) {
        Intent intent = new Intent(context, SupplySpecPriceListActivity.class);
        intent.putExtra(INTENT_PARAMS, intentParams);
        return intent;
    }

    /**
     * Routes a row click by the clicked view id; a null row is ignored, and unknown ids do
     * nothing.
     */
    private void handleSpecItemClick(int viewId, SupplySpecPriceResponseDto specPriceDto, int position) {
        if (specPriceDto == null) {
            return;
        }
        switch (viewId) {
            case R.id.lay_delete:
                selectedPosition = position;
                showDeleteSpecDialog();
                break;
            case R.id.iv_spec:
                previewSpecImage(position);
                break;
            case R.id.cb_use: {
                // The flag flips between 1 and 0; any value other than 1 becomes 1.
                specPriceDto.enabled = specPriceDto.enabled == 1 ? 0 : 1;
                specAdapter.setData(position, specPriceDto);
                String message = specPriceDto.enabled == 1 ? "\u89c4\u683c\u5df2\u542f\u7528\uff0c\u53ef\u6b63\u5e38\u9500\u552e" : "\u89c4\u683c\u5df2\u505c\u7528\uff0c\u5df2\u6682\u505c\u9500\u552e";
                UiUtil.showToast(message);
                break;
            }
            case R.id.lay_type:
                chooseSpecType(specAdapter, position);
                break;
            case R.id.tv_addLadderPrice:
                addLadderPrice(specAdapter, position, specPriceDto);
                break;
            case R.id.lay_unit:
                chooseMeasureUnit(specAdapter, position);
                break;
            case R.id.iv_unit2:
            case R.id.tv_unit2:
                chooseEnhanceUnit(position);
                break;
            default:
                break;
        }
    }

    /**
     * 添加阶梯价条目
     */
    private void addLadderPrice(BaseQuickAdapter2<SupplySpecPriceResponseDto, ? extends BaseViewHolder2> adapter, int
            position, SupplySpecPriceResponseDto specData) {
        // Only ladder rows take tiers, up to three per row. A new tier copies the row's specId and
        // supplyId, and a null tier list is replaced by a new one.
        UiUtil.hideKeyboard(this);
        int specType = specData.type;
        if (specType != 1) {  //不是阶梯价
            return;
        }
        List<SpecPriceResponseDto> prices = specData.prices;
        if (prices == null) {
            prices = new ArrayList<>();
        }
        if (prices.size() < 3) {
            SpecPriceResponseDto priceResponseDto = new SpecPriceResponseDto();
            priceResponseDto.specId = specData.specId;
            priceResponseDto.supplyId = specData.supplyId;
            prices.add(priceResponseDto);
            specData.prices = prices;
            adapter.setData(position, specData);
        } else {
            UiUtil.showToast("\u6700\u591a\u8bbe\u7f6e3\u4e2a\u9636\u68af\u4ef7");
        }
    }

    private void chooseSpecType(BaseQuickAdapter2<SupplySpecPriceResponseDto, ? extends BaseViewHolder2> adapter, int
            position) {

        // When editing an existing listing, a row with a saved specId and a set type cannot change
        // type. With no price types no dialog is shown.
        SupplySpecPriceResponseDto priceResponseDto = adapter.getItem(position);
        if (hasExistingSpecs && priceResponseDto != null && priceResponseDto.type > 0 && priceResponseDto.specId > 0) {
            UiUtil.showToast("\u7f16\u8f91\u4e0d\u80fd\u4fee\u6539\u4ef7\u683c\u7c7b\u578b");
            return;
        }
        if (priceTypes == null || priceTypes.isEmpty()) {
            return;
        }
        // The row's current type is matched by value and passed to the dialog as its preselection,
        // or null if no type matches.
        ReleaseSupplyAggregationResponseBean.SpecPriceTypes currentType = null;
        for (int i = 0; i < priceTypes.size(); i++) {
            ReleaseSupplyAggregationResponseBean.SpecPriceTypes priceTypeBean = priceTypes.get(i);
            if (priceTypeBean.getType() == priceResponseDto.type) {
                currentType = priceTypeBean;
                break;
            }
        }
        SpecPriceDialog specPriceDialog = new SpecPriceDialog(this, priceTypes, currentType);
        specPriceDialog.setItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes, ? extends BaseViewHolder2> typeAdapter, View view, int index) {
                if (adapter.getDataSize() > 0 && position >= 0 && position < adapter.getDataSize()) {
                    SupplySpecPriceResponseDto specItem = adapter.getItem(position);
                    if (specItem == null) {
                        return;
                    }
                    String specName = StringUtils.toStringOrEmpty((Object) specItem.spec);
                    String specPic = StringUtils.toStringOrEmpty((Object) specItem.picture);
                    if (typeAdapter.getDataSize() <= index) {
                        return;
                    }
                    int type = typeAdapter.getData().get(index).getType();
                    // Picking the current type keeps the row unchanged.
                    if (type == specItem.type) {
                        return;
                    }
                    boolean checked = specItem.checked;
                    // The row is replaced by a new object, so only the spec name, picture and
                    // checked flag carry over; prices, units, ids and the enabled flag fall back
                    // to the defaults of a new object.
                    SupplySpecPriceResponseDto newItem = new SupplySpecPriceResponseDto();
                    newItem.spec = specName;
                    newItem.picture = specPic;
                    newItem.type = type;
                    newItem.checked = checked;
                    switch (type) {
                        case 1: //阶梯价
                            newItem.prices = new ArrayList<>();
                            if (newItem.prices.isEmpty()) {
                                List<SpecPriceResponseDto> priceBeans = new ArrayList<>();
                                SpecPriceResponseDto priceResponseDto = new SpecPriceResponseDto();
                                priceResponseDto.specId = newItem.specId;
                                priceResponseDto.supplyId = newItem.supplyId;
                                priceBeans.add(priceResponseDto);
                                newItem.prices = priceBeans;
                            }
                            break;
                        case 2: //按件计价
                            newItem.piecePrice = new SupplySpecPriceResponseDto.ResponsePiecePriceParam();
                            // Per-piece rows get a fixed unit string.
                            newItem.unit = "\u4ef6";
                            break;
                        case 3: //代办费
                            newItem.agentPrice = new SupplySpecPriceResponseDto.ResponseAgentPriceParam();
                            break;
                    }
                    // Only the row at position is written; the dialog callback checks bounds again
                    // because the list may have changed.
                    adapter.setData(position, newItem);
                }
            }
        });
        specPriceDialog.show();

    }

    /**
     * @param position 规格位置
     * @param unit     计量单位
     * @param mode     1 加载第一个自动选中，2 弹窗列表模式下
     */
    public void loadEnhanceUnits(int position, String unit, final int mode) {
        // Requires both a category id and a unit. The request runs on the request thread pool and
        // its callbacks run on the main thread.
        if (StringUtils.isEmpty(cateId)) {
            return;
        }
        if (StringUtils.isEmpty(unit)) {
            return;
        }
        Map<String, Object> paramsListMap = new HashMap<>();
        paramsListMap.put("unitName", unit);
        paramsListMap.put("cateId", cateId);

        RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                .listEnhancesByCateAndUnit(paramsListMap)
                .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<List<PublishEnhancesUnitBean>>(this) {

                    @Override
                    public void onFail(int code, String msg) {
                        // A failed lookup clears the row's unit, net-weight unit and cached list,
                        // so the user must pick the measurement unit again.
                        super.onFail(code, msg);
                        if (isFinishing()) return;
                        SupplySpecPriceListActivity.this.hideLoading();
                        if (position >= 0 && position < specAdapter.getDataSize()) {
                            SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(position);
                            specPriceResponseDto.unit = "";
                            specPriceResponseDto.enhanceUnit = "";
                            specPriceResponseDto.unit2List = null;
                            specAdapter.setData(position, specPriceResponseDto);
                        }
                    }

                    @Override
                    public void onSuccess(List<PublishEnhancesUnitBean> unit2List) {
                        if (isFinishing()) return;
                        SupplySpecPriceListActivity.this.hideLoading();

                        if (position >= 0 && position < specAdapter.getDataSize()) {
                            SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(position);
                            specPriceResponseDto.unit2List = unit2List;
                            // The previous net-weight choice is always cleared; in mode 1 the
                            // first returned unit is preselected.
                            specPriceResponseDto.hasEnhanceUnit = unit2List != null && !unit2List.isEmpty();
                            specPriceResponseDto.enhanceUnit = "";
                            if (mode == 1 && unit2List != null && !unit2List.isEmpty()) {
                                //默认使用第一个单位
                                specPriceResponseDto.enhanceUnit = unit2List.get(0).getEnhanceUnitName();
                            }
                            specAdapter.setData(position, specPriceResponseDto);
                            // In mode 2 the chooser reopens with the cache now filled; an empty
                            // result does not reopen it.
                            if (mode == 2 && unit2List != null && !unit2List.isEmpty()) {
                                chooseEnhanceUnit(position);
                            }
                        }
                    }
                });
    }

    @Override
    protected void initHnToolbar() {
        // The config is built before the base call so the base toolbar uses this title and back
        // handler; back hides the keyboard, then asks for confirmation.
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = "\u4ef7\u683c\u4e0e\u89c4\u683c";
        baseHnToolbarConfig.backClicklistener = view -> {
            hideKeyboard();
            showExitConfirm();
        };
        super.initHnToolbar();
    }

    @Override
    protected void onMediaReady() {
        // Writes the base activity's imagePath into the selected row as its picture.
        if (selectedPosition >= 0 && selectedPosition < specAdapter.getDataSize()) {
            SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(selectedPosition);
            specPriceResponseDto.picture = imagePath;
            specAdapter.setData(selectedPosition, specPriceResponseDto);
        }
    }

    @Override
    protected void onPictureRemoved() {
        // Offers the listing pictures; the chosen picture's path goes into the row at
        // selectedPosition if that index is still inside the list.
        if (picList != null && !picList.isEmpty()) {
            ChooseSpecPicDialog specPicDialog = ChooseSpecPicDialog.newInstance((ArrayList<LocalMedia>) picList);
            specPicDialog.setListener(new ChooseSpecPicDialog.PicSelectListener() {
                @Override
                public void onPicSelected(LocalMedia picture) {
                    if (picture != null && selectedPosition >= 0 && selectedPosition < specAdapter.getDataSize()) {
                        SupplySpecPriceResponseDto specPriceResponseDto = specAdapter.getItem(selectedPosition);
                        specPriceResponseDto.picture = picture.getPath();
                        specAdapter.setData(selectedPosition, specPriceResponseDto);
                    }
                }
            }).show(getSupportFragmentManager(), "choose_supply_pic");
        }
    }

    @Override
    protected boolean getKeyboardEnable() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SPEC_NAME: //添加或者选择规格名称
                    if (data != null) {
                        final String specName = data.getStringExtra("specName");
                        // Highlighting is turned off; a valid selectedPosition renames that row,
                        // otherwise a new row with this name is appended at the end, unlike the
                        // add button, which inserts at the top.
                        specAdapter.setHighlightEmpty(false);
                        if (selectedPosition >= 0 && selectedPosition < specAdapter.getDataSize()) {
                            SupplySpecPriceResponseDto specItem = specAdapter.getItem(selectedPosition);
                            specItem.spec = specName;
                            specAdapter.setData(selectedPosition, specItem);
                        } else {
                            SupplySpecPriceResponseDto specItem = new SupplySpecPriceResponseDto();
                            specItem.spec = specName;
                            specAdapter.addData(specItem);
                        }
                    }
                    selectedPosition = -1;
                    break;
                case REQUEST_SPEC_IMAGE: {
                    if (data != null) {
                        // The position extra defaults to selectedPosition. A delete clears the
                        // row's picture; otherwise the image menu opens again so the picture can
                        // be replaced.
                        int position = data.getIntExtra("position", selectedPosition);
                        boolean isDelete = data.getBooleanExtra("isDelete", false);
                        if (position >= 0 && position < specAdapter.getDataSize()) {
                            if (isDelete) {
                                SupplySpecPriceResponseDto specItem = specAdapter.getItem(position);
                                specItem.picture = "";
                                specAdapter.setData(position, specItem);
                            } else {
                                selectedPosition = position;
                                showImageMenu(picList != null && !picList.isEmpty());
                            }
                        }
                    }
                }
                break;
                case REQUEST_PRICE_LIST:
                    if (data != null) {
                        int position = data.getIntExtra("position", -1);
                        // Replaces the whole tier list of the row named by the position extra; an
                        // out-of-range position is ignored.
                        List<SpecPriceResponseDto> priceBeans = (ArrayList<SpecPriceResponseDto>) data.getSerializableExtra("priceList");
                        if (position >= 0 && position < specAdapter.getDataSize()) {
                            SupplySpecPriceResponseDto specItem = specAdapter.getItem(position);
                            specItem.prices = priceBeans;
                            specAdapter.setData(position, specItem);
                        }
                    }
                    break;
                case 909: //相机返回
                    if (data != null) {
                        // The captured path is taken from the result extra when present, then
                        // handleCapturedImage continues the image handling.
                        imagePath = data.getStringExtra(MediaStore.EXTRA_OUTPUT);
                    }
                    handleCapturedImage();
                    selectedPosition = -1;
                    break;
                case 188: //图库返回
                    if (data != null) {
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        if (selectList != null && !selectList.isEmpty()) {
                            // Only the first selected picture is used, and only when
                            // selectedPosition is inside the list.
                            final String selectedPictureRealPath = selectList.get(0).getPath();
                            if (selectedPosition >= 0 && selectedPosition < specAdapter.getDataSize()) {
                                SupplySpecPriceResponseDto specItem = specAdapter.getItem(selectedPosition);
                                specItem.picture = selectedPictureRealPath;
                                specAdapter.setData(selectedPosition, specItem);
                            }
                        }
                    }
                    selectedPosition = -1;
                    break;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_spec_price_list_layout);
        // Views must be bound before initView, which uses them.
        unbinder = ButterKnife.bind(this);
        initView();
        Intent intent = getIntent();
        List<SupplySpecPriceResponseDto> priceResponseDtos = new ArrayList<>();

        if (intent != null) {
            SupplySpecPriceListIntentParams intentParams = (SupplySpecPriceListIntentParams) intent.getSerializableExtra(INTENT_PARAMS);
            // The adapter receives the piece flag and the price types before any rows are set.
            this.cateId = intentParams.getCateId();
            priceTypes = intentParams.getPriceTypeList();
            unitList = intentParams.getUnitList();
            picList = intentParams.getPicList();
            piece = intentParams.isPiece();
            specAdapter.setDaifaEnabled(piece);
            specAdapter.setSpecPriceTypes(priceTypes);
            priceResponseDtos = intentParams.getSpecList();
            // A non-empty incoming list marks this as editing of existing specs.
            if (priceResponseDtos != null && !priceResponseDtos.isEmpty()) {
                hasExistingSpecs = true;
            }
        }
        // Runs even without an intent, leaving an empty list.
        specAdapter.setNewData(priceResponseDtos);
    }

    @Override
    protected void onDestroy() {
        // Unbinds the views and unregisters from the event bus, pairing the registration made in
        // onStart.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the exit confirmation instead of finishing directly; other keys keep
        // their default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBusHelper.register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPieceFreightTemplateEvent(FreightChooseEvent selectedEvent) {

        // Applies the chosen freight template to the row at pieceFreightPosition, creating its
        // piece price if missing and converting the freight id to an int, then resets the position
        // so later events are ignored.
        if (specAdapter.getDataSize() > 0 && pieceFreightPosition >= 0 && pieceFreightPosition < specAdapter.getDataSize()) {
            SupplySpecPriceResponseDto supplySpecPriceResponseDto = specAdapter.getItem(pieceFreightPosition);
            SupplySpecPriceResponseDto.ResponsePiecePriceParam priceParam = supplySpecPriceResponseDto.piecePrice != null ?
                    supplySpecPriceResponseDto.piecePrice : new SupplySpecPriceResponseDto.ResponsePiecePriceParam();
            priceParam.setFreightId(StringUtils.toInt((Object) selectedEvent.getFreightId()));
            priceParam.setFreightTitle(selectedEvent.getTitle());
            supplySpecPriceResponseDto.piecePrice = priceParam;
            specAdapter.setData(pieceFreightPosition, supplySpecPriceResponseDto);
            pieceFreightPosition = -1;
        }

    }

}
