/*
 * Builds one price entry of a supply listing as a single view that can show one of three forms:
 * pifa, daifa (or the nodaifa notice when piece is false) and daiban. The form shown depends on
 * the spec price type the user picks, or on what setSpecPriceList or the set/apply methods load.
 * Data moves both ways through the same bean objects. The setPifaLayout, setDaifaLayout and
 * setDaibanLayout methods copy a bean into the inputs, and the getSimple...DataBean and validate
 * methods copy the inputs back into that bean. Unit choices come from bottom-sheet lists. The
 * second-level (enhance) units are fetched by requestEnhanceUnits, which stores them and selects
 * the first by default. Callers should set the cate id, piece flag and unit lists before the user
 * opens pickers or picks a daifa type.
 */
package com.meldetra.huinongbao.supply.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.model.bean.PublishEnhancesUnitBean;
import com.meldetra.huinongbao.common.model.bean.PublishSellPriceUnitBean;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.logistics.model.bean.FreightBean;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.ReleaseSupplyAggregationResponseBean;
import com.meldetra.huinongbao.supply.bean.SimplePriceBean;
import com.meldetra.huinongbao.supply.service.SupplyGatewayEncryptionApiService;
import com.meldetra.huinongbao.transaction.view.widget.SpecPriceDialog;
import com.meldetra.huinongbao.adapter2.SimpleStringAdapter;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.LengthFilter;
import com.meldetra.huinongbao.widget.NumberLengthFilter;
import com.dalvetro.common.http.RequestManager;
import com.dalvetro.common.http.retrofit.base.BaseHttpObserver;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReleaseSupplySimplePriceItemLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Created on the first showPriceTypeDialog call and reused after that, with updateData
     * refreshing its items and checked entry.
     */
    private SpecPriceDialog priceTypeDialog;
    final String unitSuffix = "/件";
    /**
     * Set only by setCheckedPriceTypeData. setSpecPriceList resets it to null unless its list has
     * exactly one entry. It is passed to the dialog so the current choice is marked.
     */
    ReleaseSupplyAggregationResponseBean.SpecPriceTypes checkedPriceType;
    /**
     * Starts as an empty list, so the unit and price-type clicks show a toast until
     * setSpecPriceList supplies entries. It becomes null if the setter is given null, and both
     * click branches check for that.
     */
    private List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> specPriceList = new ArrayList<>();//价格类型
    /**
     * Backs the pifa form. setPifaLayout replaces or clears it, and getSimplePifaPriceDataBean
     * writes the current field values into it.
     */
    private SimplePriceBean.SimplePifaPrice pifaPrice;//批发
    /**
     * Options for the net-weight unit picker. Replaced wholesale by setCategory2UnitList, which
     * also defaults the active bean's category2Unit to the first entry.
     */
    private List<PublishEnhancesUnitBean> category2UnitList;
    private UnitSelectListener unitSelectListener;
    /**
     * Options for the measuring-unit picker. A picked row is matched back to its bean by unit
     * name.
     */
    private List<PublishSellPriceUnitBean> category1UnitList;
    private SimplePriceBean.SimpleDaibanPrice daibanPrice;
    private SimplePriceBean.SimpleDaifaPrice daifaPriceBean;
    private FreightTemplateListener freightListener;
    private PriceTypeChangeListener priceTypeListener;
    /**
     * Gates the daifa form: with piece false, picking type 2 or calling setDaifaLayout with data
     * switches to nodaifa and stores no daifa bean.
     */
    private boolean piece = false;
    /**
     * Read only when filling the daifa form, where it decides whether the specs item is visible.
     */
    private boolean simpleType = true;
    private Context context;
    /**
     * Stays -1 until setSpecPriceListPosition is called, and is handed unchanged to
     * FreightTemplateListener when the freight row is clicked.
     */
    private int specPriceListPosition = -1;
    private SimpleStringAdapter unitAdapter;
    private BottomSheetDialog unitDialog;
    /**
     * A single shared watcher. setTextWithoutWatcher and setDaibanTextAndPatterns attach it to
     * each input and store it in the view tag, so it can be found and detached before the next
     * programmatic setText.
     */
    private TextWatcher textWatcher =  new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Chains to the two-argument constructor and then to the three-argument one, so init runs
     * exactly once whichever constructor the inflater or caller uses.
     */
    public ReleaseSupplySimplePriceItemLayout(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The item must not be null, since its caption is read first. Each matched type builds a fresh
     * bean, so values typed for that type earlier are discarded. The other forms are cleared
     * through their set...Layout(null) calls.
     */
    private void setCheckedPriceTypeData(ReleaseSupplyAggregationResponseBean.SpecPriceTypes item) {
        checkedPriceType = item;
        priceTypeItem.setText(item.getCaption());
        switch (item.getType()) {
            case 1: //批发
                // A new, empty pifa bean. setPifaLayout switches the mode to pifa, so the
                // changePriceType call below returns early.
                pifaPrice = new SimplePriceBean.SimplePifaPrice();
                setPifaLayout(pifaPrice);
                setDaifaLayout(null);
                setDaibanLayout(null);
                changePriceType(PriceType.pifa);
                break;
            case 2: //一件代发
                // Type 2 only becomes a real daifa form when piece is true. Otherwise no bean is
                // created, the mode becomes nodaifa and the existing pifa and daiban beans are
                // left untouched.
                if (piece) {
                    setPifaLayout(null);
                    daifaPriceBean = new SimplePriceBean.SimpleDaifaPrice();
                    daifaPriceBean.getGoodsPrice = 0.0;
                    setDaifaLayout(daifaPriceBean);
                    setDaibanLayout(null);
                    changePriceType(PriceType.daifa);
                } else {
                    changePriceType(PriceType.nodaifa);
                    if (priceTypeListener != null) {
                        priceTypeListener.onPriceTypeChanged(false);
                    }
                }
                break;
            case 3: //代办
                setPifaLayout(null);
                // miniPrice is 0.0, so setDaibanLayout shows the minimum-price input empty and its
                // hint stays visible.
                daibanPrice = new SimplePriceBean.SimpleDaibanPrice();
                daibanPrice.miniPrice = 0.0;
                setDaifaLayout(null);
                setDaibanLayout(daibanPrice);
                changePriceType(PriceType.daiban);
                break;
        }
        if (priceTypeListener != null) {
            priceTypeListener.onPriceTypeChanged(true);
        }
    }


    public Long getCateID() {
        return this.cateId;
    }

    public List<PublishSellPriceUnitBean> getCategory1UnitList() {
        return category1UnitList;
    }

    public List<PublishEnhancesUnitBean> getCategory2UnitList() {
        return category2UnitList;
    }

    public UnitSelectListener getOnSelect1UnitListener() {
        return unitSelectListener;
    }

    public PriceType getPriceTypeEnum() {
        return priceType;
    }

    /**
     * Returns null when no daiban form is active. Otherwise it refreshes the bean from the inputs:
     * a blank min or max becomes 0.0, for example "12.5" gives 12.5 and "" gives 0.0. The pattern
     * text is always copied, and the weight is kept only while a category2Unit is chosen.
     */
    public SimplePriceBean.SimpleDaibanPrice getSimpleDaibanDataBean() {
        if (daibanPrice != null) {
            if (!StringUtils.isInputEmpty(daibanMinPriceInput)) {
                daibanPrice.miniPrice = StringUtils.parseDouble(daibanMinPriceInput.getText().toString());
            } else {
                daibanPrice.miniPrice = 0.0;
            }
            if (!StringUtils.isInputEmpty(daibanMaxPriceInput)) {
                daibanPrice.maxPrice = StringUtils.parseDouble(daibanMaxPriceInput.getText().toString());
            } else {
                daibanPrice.maxPrice = 0.0;
            }
            daibanPrice.daibanPrice = StringUtils.toSafeString(daibanPatternInput.getText().toString());
            if (daibanPrice.category2Unit != null && !StringUtils.isInputEmpty(daibanWeightInput)) {
                daibanPrice.inputCategory2Unit = StringUtils.parseDouble(daibanWeightInput.getText().toString());
            } else {
                daibanPrice.inputCategory2Unit =0.0;
            }

        }
        return daibanPrice;
    }

    /**
     * Reads through the SupplyEditItemLayout wrappers rather than the EditTexts directly. A blank
     * price becomes 0.0. The specs name is not read here; validateDaifa copies it.
     */
    public SimplePriceBean.SimpleDaifaPrice getSimpleDaifaPriceDataBean() {
        if (daifaPriceBean != null) {

            String goodsPriceInput = daifaGoodsPriceItem.getText();
            if (!StringUtils.isEmpty(goodsPriceInput)) {
                daifaPriceBean.getGoodsPrice = StringUtils.parseDouble(goodsPriceInput);
            } else {
                daifaPriceBean.getGoodsPrice = 0.0;
            }
            String retailPriceInput = daifaRetailPriceItem.getText();
            if (!StringUtils.isEmpty(retailPriceInput)) {
                daifaPriceBean.retailPrice = StringUtils.parseDouble(retailPriceInput);
            } else {
                daifaPriceBean.retailPrice = 0.0;
            }

        }
        return daifaPriceBean;
    }

    /**
     * directPayment is forced to 1 on every read. minBuyCount is overwritten only when the text is
     * numeric, so non-numeric input keeps the previous count. The price is parsed every time, and
     * the weight only while a category2Unit exists.
     */
    public SimplePriceBean.SimplePifaPrice getSimplePifaPriceDataBean() {
        if (pifaPrice != null) {
            if (pifaPrice.category2Unit != null) {
                pifaPrice.inputCategory2Unit = StringUtils.parseDouble(pifaWeightInput.getText().toString());
            }
            pifaPrice.directPayment = 1;
            if (StringUtils.isNumeric(pifaMinBuyCountInput.getText().toString())) {
                pifaPrice.minBuyCount = StringUtils.parseLong(pifaMinBuyCountInput.getText().toString());
            }
            pifaPrice.price = StringUtils.parseDouble(pifaPriceInput.getText().toString());
        }

        return pifaPrice;
    }

    public List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> getSpecPriceList() {
        return specPriceList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    /**
     * Routes clicks from the rows registered in bindViews. The unit branches first sync typed
     * values into the bean, because picking a unit redraws the form from that bean through
     * setPifaLayout or setDaibanLayout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pifalayout_unit:
                // The unit picker opens only after setSpecPriceList has supplied entries.
                // Otherwise a toast is shown and nothing changes.
                if (specPriceList != null && specPriceList.size() > 0) {
                    getSimplePifaPriceDataBean();
                    showUnitDialog(this.pifaPrice.category1Unit != null ? this.pifaPrice.category1Unit.getUnitName() : "");
                } else {
                    UiUtil.showToast("请选择货品分类");
                }
                break;
            case R.id.pifaLayout_jingzhongUnit:
            case R.id.pifaLayout_jingzhong2UnitMore:

                getSimplePifaPriceDataBean();
                showEnhanceUnitDialog(pifaPrice.category2Unit != null ? pifaPrice.category2Unit.getEnhanceUnitName() : "");
                // If a weight unit is already chosen, the picker opens with it preselected. If
                // only a measuring unit is chosen, the list is fetched with show=true, so the
                // picker opens when the response arrives. With neither chosen, nothing more
                // happens.
                if (pifaPrice != null) {
                    if (pifaPrice.category2Unit != null) {
                        showEnhanceUnitDialog(StringUtils.toSafeString(pifaPrice.category2Unit.getEnhanceUnitName()));
                    } else if (pifaPrice.category1Unit != null) {
                        loadEnhanceUnits(cateId, pifaPrice.category1Unit.getUnitName());
                    }
                }
                break;
            case R.id.but_openDaifa:
                // Opens the fixed substituteJoinUrl page through the generic "web" redirect.
                RedirectActivityUtil.redirectActivity(getContext(), "web", ServerUrls.substituteJoinUrl);
                break;
            case R.id.layout_edit_item_selectPriceType:
                // Records the "supply_type" event on every tap, including taps that end in a
                // toast.
                StatisticsHelper.onEvent("supply_type");

                if (specPriceList != null && specPriceList.size() > 0) {
                    showPriceTypeDialog(specPriceList, checkedPriceType);
                } else {
                    UiUtil.showToast("请选择货品分类");
                }
                break;

            case R.id.daifaLayout_freightTemplate:
                // Tells the host which entry asked for a freight template, then opens the freight
                // web page.
                if (freightListener != null) {
                    freightListener.onFreightTemplateRequest(specPriceListPosition);
                }

                // Starts at -1 when no template is chosen yet. A chosen id, for example 35, goes
                // through the string "35" and back to 35L before being formatted into freightUrl.
                Long freightId = -1l;
                if (daifaPriceBean.freightBean != null) {
                    freightId = Long.parseLong(""+daifaPriceBean.freightBean.getFreightId());
                }

                RedirectActivityUtil.redirectActivity(getContext(), "web", String.format(ServerUrls.freightUrl,StringUtils.toSafeString(freightId)));
                break;
            case R.id.daibanLayout_unit:
                getSimpleDaibanDataBean();
                showUnitDialog(daibanPrice.category1Unit != null ? daibanPrice.category1Unit.getUnitName() : "");
                break;
            case R.id.daibanLayout_jingzhong2UnitMore:
            case R.id.daibanLayout_jingzhongUnit:
                getSimpleDaibanDataBean();
                // Same rule as the pifa weight branch: preselect an existing weight unit, or fetch
                // and then show the list for the chosen measuring unit.
                if (daibanPrice != null) {
                    if (daibanPrice.category2Unit != null) {
                        showEnhanceUnitDialog(StringUtils.toSafeString(daibanPrice.category2Unit.getEnhanceUnitName()));
                    } else if (daibanPrice.category1Unit != null) {
                        loadEnhanceUnits(cateId, daibanPrice.category1Unit.getUnitName());
                    }
                }
                break;
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending call with the GET_ENHANCE_UNIT tag, the tag requestEnhanceUnits
        // gives its observer.
        RequestManager.getInstance().cancelRequest(AppConstants.RequestTag.GET_ENHANCE_UNIT.tagName);
    }

    public void setCateID(Long cateID) {
        this.cateId = cateID;
    }

    public void setCategory1UnitList(List<PublishSellPriceUnitBean> list) {
        this.category1UnitList = list;
    }

    /**
     * Selecting the first entry is the default applied after each fetch. In pifa mode an empty or
     * null list clears category2Unit, and setPifaLayout then hides the weight row. In modes other
     * than pifa and daiban only the list is stored.
     */
    public void setCategory2UnitList(List<PublishEnhancesUnitBean> list) {
        this.category2UnitList = list;
        PublishEnhancesUnitBean priceUnit = null;
        switch (this.priceType) {
            case pifa:
                if (pifaPrice != null) {
                    if(list != null && list.size() > 0) {
                        priceUnit = list.get(0);
                    }
                    pifaPrice.category2Unit = priceUnit;
                }
                setPifaLayout(pifaPrice);
                break;
            case daiban:
                // A non-empty list sets the first entry as the daiban weight unit before the form
                // is redrawn.
                if (daibanPrice != null && list != null && list.size() > 0) {
                    daibanPrice.category2Unit = list.get(0);
                } else {
                    daibanPrice.category2Unit = null;
                }
                setDaibanLayout(daibanPrice);
                break;

        }
    }

    public void setChangePriceTypeListener(PriceTypeChangeListener listener) {
        priceTypeListener = listener;
    }

    public void setChooseDaifaFreightListener(FreightTemplateListener listener) {
        freightListener = listener;
    }

    /**
     * With a bean, it adopts the bean, switches to daiban and fills every input. The unit name
     * feeds the labels, for example "box" gives "元/box" on both price suffixes and "每box净重" as the
     * weight title. With null, it clears the inputs and the bean reference but leaves priceType as
     * it was.
     */
    public void setDaibanLayout(SimplePriceBean.SimpleDaibanPrice daibanData) {
        if (daibanData != null) {
            daibanPrice = daibanData;
            changePriceType(PriceType.daiban);
            if (daibanData.category1Unit != null) {
                daibanUnitItem.setText(daibanData.category1Unit.getUnitName());
                String unitStr = String.format("元/%s", StringUtils.toSafeString(daibanData.category1Unit.getUnitName()));
                daibanPriceUnitText.setText(unitStr);
                daibanMinPriceUnitText.setText(unitStr);
                daibanWeightTitle.setText("每" + daibanData.category1Unit.getUnitName() + "净重");
                daibanWeightInput.setHint("请输入每" + daibanData.category1Unit.getUnitName() + "净重");
            } else {
                daibanUnitItem.setText("");
                daibanPriceUnitText.setText("");
                daibanMinPriceUnitText.setText("");
                daibanWeightTitle.setText("");
                setTextWithoutWatcher(daibanWeightInput, "");
            }
            // The weight row appears only when a second-level unit is chosen. A weight of 0.0 is
            // shown as empty so the hint stays visible, and a value like 2.5 goes through
            // formatNumber.
            if (daibanData.category2Unit != null) {
                daibanUnit2Layout.setVisibility(View.VISIBLE);
                daibanWeightUnit.setText(daibanData.category2Unit.getEnhanceUnitName());
                setTextWithoutWatcher(daibanWeightInput,daibanData.inputCategory2Unit > 0.0 ? StringUtils.formatNumber(daibanData.inputCategory2Unit) :  "");
            } else {
                daibanUnit2Layout.setVisibility(View.GONE);
                daibanWeightUnit.setText("");
                setTextWithoutWatcher(daibanWeightInput,"");
            }
            // Non-positive prices are shown as empty text rather than "0", so the red hint used by
            // validateDaiban can be seen.
            setTextWithoutWatcher(daibanMinPriceInput,daibanData.miniPrice > 0 ? StringUtils.formatNumber(daibanData.miniPrice) : "");
            setTextWithoutWatcher(daibanMaxPriceInput,daibanData.maxPrice > 0 ? StringUtils.formatNumber(daibanData.maxPrice) :  "");
            setDaibanTextAndPatterns(daibanPatternInput,StringUtils.isEmpty(daibanData.daibanPrice) ? "" : daibanData.daibanPrice,
                    daibanData.patternList);
        } else {
            daibanPrice = null;
            daibanUnitItem.setText("");
            daibanPriceUnitText.setText("");
            daibanMinPriceUnitText.setText("");
            daibanWeightTitle.setText("");
            setTextWithoutWatcher(daibanWeightInput,"");

            daibanUnit2Layout.setVisibility(View.GONE);
            daibanWeightUnit.setText("");
            setTextWithoutWatcher(daibanWeightInput,"");
            setTextWithoutWatcher(daibanMinPriceInput,"");
            setTextWithoutWatcher(daibanMaxPriceInput,"");
            setDaibanTextAndPatterns(daibanPatternInput,"",null);
        }
    }

    public void setDaifaLayout(SimplePriceBean.SimpleDaifaPrice daifaData) {
        // Three cases. Null data clears the form whatever piece is. Data with piece true is
        // adopted and shown. Data with piece false only switches to nodaifa, and the bean is
        // neither stored nor shown.
        if (daifaData == null || piece) {
            if (daifaData != null) {
                daifaPriceBean = daifaData;
                changePriceType(PriceType.daifa);
                daifaSpecsItem.setVisibility(simpleType ? View.VISIBLE : View.GONE);
                if (!StringUtils.isEmpty(daifaData.SpecificationsName)) {
                    daifaSpecsItem.setText(daifaData.SpecificationsName);
                } else {
                    daifaSpecsItem.setText("");
                }
                setTextWithoutWatcher(daifaGoodsPriceInput,daifaData.getGoodsPrice > 0.0 ? StringUtils.formatNumber(daifaData.getGoodsPrice) : "");
                setTextWithoutWatcher(daifaRetailPriceInput,daifaData.retailPrice > 0.0 ?  StringUtils.formatNumber(daifaData.retailPrice) :  "");
                if (daifaData.freightBean != null) {
                    daifaFreightItem.setText(daifaData.freightBean.getTitle());
                } else {
                    daifaFreightItem.setText("");
                }
            } else {
                daifaPriceBean = null;
                daifaSpecsItem.setText("");
                setTextWithoutWatcher(daifaGoodsPriceInput,"");
                setTextWithoutWatcher(daifaRetailPriceInput, "");
                daifaFreightItem.setText("");
            }
        } else {
            this.changePriceType(PriceType.nodaifa);
        }
    }

    public void setDaifaLayoutFreightTemplate(FreightBean freightBean) {
        // Ignored unless the current mode is daifa. A null bean clears both the stored template
        // and its label.
        if (priceType == PriceType.daifa) {
            if (freightBean == null) {
                daifaPriceBean.freightBean = null;
                daifaFreightItem.setText("");
            } else {
                daifaPriceBean.freightBean = freightBean;
                daifaFreightItem.setText(daifaPriceBean.freightBean.getTitle());
            }
        }
    }

    public void setOnSelect1UnitListener(UnitSelectListener listener) {
        this.unitSelectListener = listener;
    }

    public void setPiece(boolean piece) {
        this.piece = piece;
    }

    /**
     * With null, it clears the pifa inputs and the bean reference but does not change priceType.
     * With a bean, it adopts it, switches to pifa and redraws from it.
     */
    public void setPifaLayout(SimplePriceBean.SimplePifaPrice pifaData) {
        if (pifaData == null) {
            this.pifaPrice = null;
            pifaUnitItem.setText("");
            pifaWeightLayout.setVisibility(View.GONE); //二级单位
            pifaWeightTitle.setText("");
            setTextWithoutWatcher(pifaWeightInput,"");

            setTextWithoutWatcher(pifaMinBuyCountInput,"");
            setTextWithoutWatcher(pifaPriceInput,"");
            pifaWeightUnit.setText("");
        } else {

            pifaPrice = pifaData;
            changePriceType(PriceType.pifa);

            // The measuring-unit name drives four labels. For example "kg" produces "元/kg" and
            // "每kg净重", and the error hint on the unit row is reset.
            if (pifaData.category1Unit != null) {
                String unitTitle = StringUtils.toSafeString(pifaData.category1Unit.getUnitName());
                pifaUnitItem.setHintError(false);
                pifaUnitItem.setText(unitTitle);
                pifaUnitText.setText(unitTitle);
                pifaPriceUnitText.setText(String.format("元/%s", unitTitle));
                pifaWeightTitle.setText(String.format("每%s净重", unitTitle));
                pifaWeightInput.setHint(String.format("请输入每%s净重", unitTitle));
            } else {
                pifaUnitItem.setText("");
                pifaUnitText.setText("");
                pifaPriceUnitText.setText("");
                pifaWeightTitle.setText("");
                pifaWeightInput.setHint("");
            }
            setTextWithoutWatcher(pifaMinBuyCountInput,pifaData.minBuyCount > 0 ? String.valueOf(pifaData.minBuyCount) : "");

            // Uses String.valueOf, so a price of 12.0 reappears as "12.0", while the daiban form
            // uses formatNumber.
            setTextWithoutWatcher(pifaPriceInput,pifaData.price >  0 ? String.valueOf(pifaData.price) : "");

            if (pifaData.category2Unit != null) {
                pifaWeightLayout.setVisibility(View.VISIBLE); //二级单位
                pifaWeightUnit.setText(pifaData.category2Unit.getEnhanceUnitName());
            } else {
                pifaWeightLayout.setVisibility(View.GONE); //二级单位
                pifaWeightUnit.setText("");
            }

            setTextWithoutWatcher(pifaWeightInput,pifaData.inputCategory2Unit > 0 ? StringUtils.toSafeString(pifaData.inputCategory2Unit) : "");

        }
    }

    public void setPriceTypeEnum(PriceType type) {
        this.priceType = type;
    }

    public void setSimpleType(boolean status) {
        this.simpleType = status;
    }

    /**
     * Always replaces pifaPrice with a fresh bean, whatever the list holds. With exactly one type,
     * the selector row is hidden and that type is applied at once. Any other size, including null,
     * shows the selector and clears the checked type, leaving the current form as it is.
     */
    public void setSpecPriceList(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> list) {
        this.specPriceList = list;
        this.pifaPrice = new SimplePriceBean.SimplePifaPrice();
        if (specPriceList != null && specPriceList.size() == 1) {
            priceTypeItem.setVisibility(View.GONE);
            setCheckedPriceTypeData(specPriceList.get(0));
        } else {
            priceTypeItem.setVisibility(View.VISIBLE);
            checkedPriceType = null;
        }
    }

    public void setSpecPriceListPosition(int position) {
        specPriceListPosition = position;
    }

    /**
     * Called with the position from setSpecPriceListPosition before the freight page opens.
     */
    public interface FreightTemplateListener {
        void onFreightTemplateRequest(int specPriceListPosition);
    }

    /**
     * Receives true after a type is applied from setCheckedPriceTypeData. It can also receive
     * false when type 2 is chosen while piece is false.
     */
    public interface PriceTypeChangeListener {
        void onPriceTypeChanged(boolean isChecked);
    }

    /**
     * When set, it receives the picked measuring unit instead of this view fetching the net-weight
     * units itself.
     */
    public interface UnitSelectListener {
        void onUnitSelected(PublishSellPriceUnitBean bean);
    }

    /**
     * Null until setCateID is called. requestEnhanceUnits does nothing while it is null or not
     * positive.
     */
    private Long cateId;
    public ReleaseSupplySimplePriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReleaseSupplySimplePriceItemLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 展示单位
     *
     * @param unitTitle
     */
    private void showUnitDialog(String unitTitle) {
        // Lists the measuring-unit names, with unitTitle marking the current one. The dialog is
        // built on the first call and afterwards only refreshed. A picked name is matched to the
        // first bean with that name, so duplicate names resolve to the earliest entry.
        if (category1UnitList != null && category1UnitList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (PublishSellPriceUnitBean data : category1UnitList) {
                list.add(data.getUnitName());
            }
            if (list.size() <= 0) {
                return;
            }
            if (unitDialog == null) {
                unitDialog = new BottomSheetDialog(this.context);
                View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_simple_layout, null);
                // After setContentView, the view's parent is the bottom-sheet container. Making
                // that parent transparent leaves only the inflated layout's own background
                // visible.
                unitDialog.setContentView(view);
                ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview_id);
                View lineView = view.findViewById(R.id.title_view);
                TextView titleTV = view.findViewById(R.id.title_tv);
                View closeIV = view.findViewById(R.id.close_iv);
                closeIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        unitDialog.dismiss();
                    }
                });

                unitAdapter = new SimpleStringAdapter(list, unitTitle);
                unitAdapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                        PublishSellPriceUnitBean find = null;
                        if (category1UnitList != null) {
                            for (PublishSellPriceUnitBean object : category1UnitList) {
                                if (adapter.getItem(position).equals(object.getUnitName())) {
                                    find = object;
                                    break;
                                }
                            }
                        }
                        if (find != null) {
                            // Only the bean of the current mode gets the unit. In daiban mode the
                            // old weight unit is dropped, because the weight choices depend on the
                            // measuring unit.
                            switch (priceType) {
                                case pifa:
                                    if (pifaPrice != null) {
                                        pifaPrice.category1Unit = find;
                                        setPifaLayout(pifaPrice);
                                    }
                                    break;
                                case daiban:
                                    if (daibanPrice != null) {
                                        daibanPrice.category1Unit = find;
                                        daibanPrice.category2Unit = null;
                                        setDaibanLayout(daibanPrice);
                                    }
                                    break;
                            }
                            // The host listener, when set, takes over the follow-up. Otherwise the
                            // matching net-weight units are fetched silently, and their first
                            // entry becomes the default.
                            if (unitSelectListener != null) {
                                unitSelectListener.onUnitSelected(find);
                            } else {
                                requestEnhanceUnits(cateId, find.getUnitName(), false);
                            }
                        }
                        unitDialog.dismiss();
                    }
                });
                recyclerView.setAdapter(unitAdapter);
                unitAdapter.setNewData(list);
                lineView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                // A fixed list height of five times 44 dp, converted to pixels, for example 220
                // dp. The list does not grow with its item count.
                layoutParams.height = UiUtil.dpToPx(44.0F) * 5;
                recyclerView.setLayoutParams(layoutParams);
                titleTV.setText("请选择计量单位");
                unitDialog.show();
            } else {
                // On reuse the adapter gets the rebuilt names and the current selection, so
                // changes to category1UnitList since the first call show up.
                unitAdapter.updateData(list, unitTitle);
                if (!unitDialog.isShowing()) {
                    unitDialog.show();
                }
            }
        }
    }

    private BottomSheetDialog category2Dialog;
    private SimpleStringAdapter category2Adapter;

    private void showEnhanceUnitDialog(String unitTitle) {
        // Works like showUnitDialog but for the net-weight units. A pick only updates the current
        // pifa or daiban bean and redraws, and no listener is notified.
        if (category2UnitList != null && category2UnitList.size() > 0) {
            List<String> list = new ArrayList<>();
            for (PublishEnhancesUnitBean data : category2UnitList) {
                list.add(data.getEnhanceUnitName());
            }
            if (list.size() <= 0) {
                return;
            }
            if (category2Dialog == null) {
                category2Dialog = new BottomSheetDialog(this.context);
                View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_simple_layout, null);
                category2Dialog.setContentView(view);
                ((View) view.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
                RecyclerView recyclerView = view.findViewById(R.id.recyclerview_id);
                View lineView = view.findViewById(R.id.title_view);
                TextView titleTV = view.findViewById(R.id.title_tv);
                View closeIV = view.findViewById(R.id.close_iv);
                closeIV.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        category2Dialog.dismiss();
                    }
                });

                category2Adapter = new SimpleStringAdapter(list, unitTitle);
                category2Adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<String>() {
                    @Override
                    public void onItemClick(BaseQuickAdapter2<String, ? extends BaseViewHolder2> adapter, View view, int position) {
                        PublishEnhancesUnitBean find = null;
                        if (category2UnitList != null) {
                            for (PublishEnhancesUnitBean object : category2UnitList) {
                                if (adapter.getItem(position).equals(object.getEnhanceUnitName())) {
                                    find = object;
                                    break;
                                }
                            }
                        }
                        if (find != null) {
                            switch (priceType) {
                                case pifa:
                                    if (pifaPrice != null) {
                                        pifaPrice.category2Unit = find;
                                        setPifaLayout(pifaPrice);
                                    }
                                    break;
                                case daiban:
                                    if (daibanPrice != null) {
                                        daibanPrice.category2Unit = find;
                                        setDaibanLayout(daibanPrice);
                                    }
                                    break;
                            }
                        }
                        category2Dialog.dismiss();
                    }
                });
                recyclerView.setAdapter(category2Adapter);
                category2Adapter.setNewData(list);
                lineView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
                layoutParams.height = UiUtil.dpToPx(44.0F) * 5;
                recyclerView.setLayoutParams(layoutParams);
                titleTV.setText("请选择净重单位");
                category2Dialog.show();
            } else {
                if (!category2Dialog.isShowing()) {
                    category2Dialog.show();
                }
                category2Adapter.updateData(list, unitTitle);
            }
        }
    }

    LinearLayout daifaLayout;
    SupplyEditItemLayout daifaSpecsItem;
    SupplyEditItemLayout daifaGoodsPriceItem, daifaRetailPriceItem, daifaFreightItem;
    EditText daifaGoodsPriceInput, daifaRetailPriceInput;

    /**
     * Always copies the specs name and both prices from the inputs into the bean. The show flag
     * only controls whether failing rows are highlighted. Checks run in a fixed order and the
     * first failure's message is returned.
     */
    private String validateDaifa(boolean show) {
        if(show) {
            daifaSpecsItem.setHintError(false);
            daifaGoodsPriceItem.setHintError(false);
            daifaRetailPriceItem.setHintError(false);
            daifaFreightItem.setHintError(false);
        }
        daifaPriceBean.SpecificationsName = daifaSpecsItem.getText();

        String goodsPriceInput = daifaGoodsPriceItem.getText();
        if (!StringUtils.isEmpty(goodsPriceInput)) {
            daifaPriceBean.getGoodsPrice = StringUtils.parseDouble(goodsPriceInput);
        } else {
            daifaPriceBean.getGoodsPrice = 0.0;
        }
        String retailPriceInput = daifaRetailPriceItem.getText();
        if (!StringUtils.isEmpty(retailPriceInput)) {
            daifaPriceBean.retailPrice = StringUtils.parseDouble(retailPriceInput);
        } else {
            daifaPriceBean.retailPrice = 0.0;
        }

        if (StringUtils.isEmpty(daifaPriceBean.SpecificationsName)) {
            if(show) {
                daifaSpecsItem.setHintError(true);
            }
            return "请输入规格名称";
        } else if (daifaPriceBean.getGoodsPrice <= 0) {
            if(show) {
                daifaGoodsPriceItem.setHintError(true);
            }
            return "请输入拿货价";
        } else if (daifaPriceBean.retailPrice <= 0) {
            if(show) {
                daifaRetailPriceItem.setHintError(true);
            }
            return "请输入建议零售价";
        } else if (daifaPriceBean.retailPrice < daifaPriceBean.getGoodsPrice) {
            return "建议零售价需大于拿货价";
        } else if (daifaPriceBean.freightBean == null) {
            if(show) {
                daifaFreightItem.setHintError(true);
            }
            return "请选择运费模板";
        } else {
            return null;
        }
    }

    /**
     * Returns null, meaning no error, when there is no pifa bean. It syncs the inputs first, then
     * recomputes the weight so a blank weight becomes 0.0. Hint colors are reset to gray before
     * the checks when show is true.
     */
    private String validatePifa(boolean show) {
        if (pifaPrice == null) {
            return null;
        } else {
            this.getSimplePifaPriceDataBean();

            if(show) {
                pifaUnitItem.setHintError(false);
                pifaWeightInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.hint_light_gray));
            }

            if (pifaPrice.category2Unit != null && !StringUtils.isInputEmpty(pifaWeightInput)) {
                pifaPrice.inputCategory2Unit = StringUtils.parseDouble(pifaWeightInput.getText().toString());
            } else {
                pifaPrice.inputCategory2Unit = 0.0;
            }

            if (pifaPrice.category1Unit == null) {
                if(show) {
                    pifaUnitItem.setHintError(true);
                }
                return "请选择计量单位";
            } else if (pifaPrice.category2Unit != null && pifaPrice.inputCategory2Unit <= 0.0) {
                if(show) {
                    pifaWeightInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
                }
                return "请填写净重量";
            } else if (pifaPrice.minBuyCount <= 0) {
                if(show) {
                    pifaMinBuyCountInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
                }
                return "请输入起批量";
            } else if (pifaPrice.price <= 0) {
                if(show) {
                    pifaPriceInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
                }
                return "请输入单价";
            } else {
                return null;
            }

        }
    }
    /**
     * Copies the inputs into daibanPrice, then checks the unit, the min price, the max price,
     * their order and finally the weight. The pattern text replaces the stored one only when it is
     * non-empty.
     */
    private String validateDaiban(boolean show) {
        if (show) {
            daibanUnitItem.setHintError(false);
            daibanMinPriceInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.hint_light_gray));
            daibanMaxPriceInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.hint_light_gray));
            daibanWeightInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.hint_light_gray));
        }
        String minInput = daibanMinPriceInput.getText().toString();
        if (!StringUtils.isEmpty(minInput)) {
            daibanPrice.miniPrice = StringUtils.parseDouble(minInput);
        } else {
            daibanPrice.miniPrice = 0.0;
        }
        String maxInput = daibanMaxPriceInput.getText().toString();
        if (!StringUtils.isEmpty(maxInput)) {
            daibanPrice.maxPrice = StringUtils.parseDouble(maxInput);
        } else {
            daibanPrice.maxPrice = 0.0;
        }
        if (!StringUtils.isEmpty(daibanPatternInput.getText().toString())) {
            daibanPrice.daibanPrice = daibanPatternInput.getText().toString();
        }
        if (daibanPrice.category2Unit != null) {
            String weightInput = daibanWeightInput.getText().toString();
            daibanPrice.inputCategory2Unit = StringUtils.parseDouble(weightInput);
        }

        if (daibanPrice.category1Unit == null) {
            if (show) {
                daibanUnitItem.setHintError(true);
            }
            return "请选择计量单位";
        } else if (daibanPrice.miniPrice <= 0) {
            if (show) {
                daibanMinPriceInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
            }

            return "请填写最低价";
        } else if (daibanPrice.maxPrice <= 0) {
            if (show) {
                daibanMaxPriceInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
            }

            return "请填写最高价";
        } else if (daibanPrice.maxPrice <= daibanPrice.miniPrice) {
            return "最高价需高于最低价";
        }
        if(daibanPrice.category2Unit != null && daibanPrice.inputCategory2Unit <= 0){
            if (show) {
                daibanWeightInput.setHintTextColor(ContextCompat.getColor(this.context, R.color.red));
            }
            return "请填写净重量";
        }
        return null;
    }

    /**
     * Passing true does nothing. Passing false removes focusability only from a focused
     * goods-price or pattern input. Both were set up by styleInputField, so the next touch makes
     * them focusable again.
     */
    public void setInputFocusable(boolean editable) {
        if (!editable) {
            if (daifaGoodsPriceItem.getEditText().isFocused()) {
                daifaGoodsPriceItem.getEditText().setFocusable(false);
                daifaGoodsPriceItem.getEditText().setFocusableInTouchMode(false);
            }
            if (daibanPatternInput.isFocused()) {
                daibanPatternInput.setFocusable(false);
                daibanPatternInput.setFocusableInTouchMode(false);
            }
        }
    }

    public void clearPatterns() {
        if (daibanPatternInput != null) {
            daibanPatternInput.applyMarks();
        }
    }

    public boolean isPiece() {
        return this.piece;
    }

    /**
     * Redraws the pifa form from a saved bean. When a measuring unit is known but no weight unit
     * is, the weight units are fetched silently so the first one becomes the default. This needs
     * setCateID first, or the fetch is skipped.
     */
    public void applyPifaPrice(SimplePriceBean.SimplePifaPrice priceBean) {
        if (priceBean != null) {
            setPifaLayout(priceBean);//设置回显
            if (priceBean.category1Unit != null && !StringUtils.isEmpty(priceBean.category1Unit.getUnitName()) && priceBean.category2Unit == null) {
                requestEnhanceUnits(cateId, priceBean.category1Unit.getUnitName(),false);
            }
        }
    }

    /**
     * The daiban counterpart of applyPifaPrice, with the same silent fetch and the same need for a
     * cate id.
     */
    public void applyDaibanPrice(SimplePriceBean.SimpleDaibanPrice bean) {
        if (bean != null) {
            setDaibanLayout(bean);//设置回显
            if (bean.category1Unit != null && !StringUtils.isEmpty(bean.category1Unit.getUnitName()) && bean.category2Unit == null) {
                requestEnhanceUnits(cateId, bean.category1Unit.getUnitName(),false);
            }
        }
    }


    /**
     * init is only the starting value. bindViews moves to pifa, and no branch of changePriceType
     * or validateInput handles init.
     */
    public enum PriceType {
        init, pifa, nodaifa, daifa, daiban
    }

    /**
     * Field initializers run before the constructor body, so this is already init when bindViews
     * calls changePriceType(pifa), and the early return for an unchanged type does not skip that
     * first layout.
     */
    private PriceType priceType = PriceType.init;

    private void setTextWithoutWatcher(EditText editText, String text) {
        // The tag holds the watcher added last time. Detaching it before setText means
        // programmatic text changes fire no watcher callbacks. Re-adding and re-tagging keeps
        // exactly one copy attached.
        if (editText.getTag() instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag());
        }
        editText.setText(text == null ? "" : text);
        editText.addTextChangedListener(textWatcher);
        editText.setTag(textWatcher);
    }
    /**
     * 设置代办价文本并标记图案
     *
     * @param view
     * @param price
     * @param pattern
     */
    private void setDaibanTextAndPatterns(HnMarkColorEditText view, String price, List<String> pattern) {
        // Uses the same watcher-detach pattern as setTextWithoutWatcher, and also adds the given
        // patterns to the mark-color input and applies marks. A null or empty pattern list skips
        // both pattern calls.
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        view.setText(price == null ? "" : price);
        if (pattern != null && !pattern.isEmpty()) {
            view.addPatterns(pattern);
            view.applyMarks();
        }
        view.addTextChangedListener(textWatcher);
        view.setTag(textWatcher);
    }

    private void showPriceTypeDialog(List<ReleaseSupplyAggregationResponseBean.SpecPriceTypes> list, ReleaseSupplyAggregationResponseBean.SpecPriceTypes checkedItem) {
        // The first call builds the dialog with the list and checked item. Later calls push the
        // current list and choice into it, and show it only if it is not already open. A pick goes
        // through setCheckedPriceTypeData.
        if (priceTypeDialog == null) {
            priceTypeDialog = new SpecPriceDialog(this.context, list, checkedItem);
            priceTypeDialog.setItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes>() {
                @Override
                public void onItemClick(BaseQuickAdapter2<ReleaseSupplyAggregationResponseBean.SpecPriceTypes, ? extends BaseViewHolder2> adapter, View view, int position) {
                    ReleaseSupplyAggregationResponseBean.SpecPriceTypes item = adapter.getItem(position);
                    setCheckedPriceTypeData(item);
                }
            });
            priceTypeDialog.show();
        } else {
            priceTypeDialog.updateData(list, checkedItem);
            if (priceTypeDialog.isShowing() == false) {
                priceTypeDialog.show();
            }
        }
    }

    private SupplyEditItemLayout priceTypeItem;
    LinearLayout daibanContainer;
    SupplyEditItemLayout daibanUnitItem;


    public void changePriceType(PriceType type) {
        // Calling with the current type returns before any visibility change, so it cannot be used
        // to refresh the current form.
        if (priceType == type) {
            return;
        } else {
            // priceType is updated before the switch. In the daiban branch, setDaibanLayout calls
            // back into changePriceType, which then returns early instead of recursing.
            priceType = type;
        }
        switch (type) {
            case pifa:
                this.priceTypeItem.setText("批发价");
                //批发
                pifaLayout.setVisibility(View.VISIBLE);
                openDaifaLayout.setVisibility(View.GONE);
                daifaLayout.setVisibility(View.GONE);
                daibanContainer.setVisibility(View.GONE);
                break;
            case daiban:
                this.priceTypeItem.setText("产地代办价");
                //代办
                this.setDaibanLayout(daibanPrice);
                pifaLayout.setVisibility(View.GONE);
                openDaifaLayout.setVisibility(View.GONE);
                daifaLayout.setVisibility(View.GONE);
                daibanContainer.setVisibility(View.VISIBLE);
                break;
            case nodaifa:
                this.priceTypeItem.setText("一件代发价");
                //未开通一件代发
                pifaLayout.setVisibility(View.GONE);
                openDaifaLayout.setVisibility(View.VISIBLE);
                daifaLayout.setVisibility(View.GONE);
                daibanContainer.setVisibility(View.GONE);
                break;
            case daifa:
                this.priceTypeItem.setText("一件代发价");
                // 一件代发
                pifaLayout.setVisibility(View.GONE);
                openDaifaLayout.setVisibility(View.GONE);
                daifaLayout.setVisibility(View.VISIBLE);
                daibanContainer.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Clears the error hint on the type row, then dispatches to the validator for the current
     * mode. The saving flag becomes each validator's show flag. nodaifa always fails, and init
     * passes with null.
     */
    public String validateInput(boolean saving) {
        this.priceTypeItem.setHintError(false);
        switch (priceType) {
            case daifa:
                return validateDaifa(saving);
            case daiban:
                return validateDaiban(saving);
            case nodaifa:
                return "未开通一件代发";
            case pifa:
                return validatePifa(saving);
        }
        return null;
    }

    LinearLayout openDaifaLayout;
    HnUIRoundButton openDaifaButton;
    ConstraintLayout pifaLayout;
    TextView pifaUnitText;
    TextView pifaPriceUnitText;
    EditText pifaMinBuyCountInput;
    RelativeLayout pifaWeightLayout;
    SupplyEditItemLayout pifaUnitItem;
    private EditText pifaPriceInput;

    EditText daibanMinPriceInput, daibanMaxPriceInput, daibanWeightInput;
    TextView daibanMinPriceUnitText, daibanPriceUnitText, daibanWeightTitle, daibanWeightUnit;
    HnMarkColorEditText daibanPatternInput;
    ImageView daibanWeightMore;
    RelativeLayout daibanUnit2Layout;
    TextView pifaWeightTitle;
    TextView pifaWeightUnit;
    EditText pifaWeightInput;

    ImageView pifaWeightMore;

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflates the layout with this view as parent, so its views are attached as children
        // before bindViews looks them up.
        View view = layoutInflater.inflate(R.layout.layout_supply_simple_price_item, this);
        bindViews(context, view);

    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindViews(Context context, View view) {
        priceTypeItem = view.findViewById(R.id.layout_edit_item_selectPriceType);
        priceTypeItem.setOnClickListener(this);

        pifaLayout = view.findViewById(R.id.ll_pifaLayout);
        pifaUnitItem = view.findViewById(R.id.pifalayout_unit);
        pifaMinBuyCountInput = view.findViewById(R.id.edt_min_buy_count);
        pifaPriceInput = view.findViewById(R.id.edt_pf_price);
        pifaUnitText = view.findViewById(R.id.tv_unit);
        pifaPriceUnitText = view.findViewById(R.id.tv_price_unit);

        pifaWeightLayout = view.findViewById(R.id.pifaLayout_2unitLayout); //每单位净重
        pifaWeightTitle = view.findViewById(R.id.pifaLayout_jingzhongTitle); //每单位净重
        pifaWeightUnit = view.findViewById(R.id.pifaLayout_jingzhongUnit);
        pifaWeightInput = view.findViewById(R.id.pifaLayout_jingzhongInput);
        pifaWeightMore = view.findViewById(R.id.pifaLayout_jingzhong2UnitMore);

        pifaUnitItem.setOnClickListener(this);
        pifaWeightUnit.setOnClickListener(this);
        pifaWeightMore.setOnClickListener(this);

        Drawable drawable = getResources().getDrawable(R.drawable.ic_custom_add);
        drawable.setBounds(0, 0, UiUtil.dpToPx(12.0F), UiUtil.dpToPx(12.0F));

        // Weight and price inputs get the emoji filter plus NumberLengthFilter with the limit
        // 9999999. Setting the array replaces any filters defined in the layout.
        pifaWeightInput.setFilters(new InputFilter[]{new EmojiInputFilter(), new NumberLengthFilter(9999999)});
        styleInputField(pifaWeightInput, context);

        openDaifaLayout = view.findViewById(R.id.ll_openDaifa);
        openDaifaButton = view.findViewById(R.id.but_openDaifa);

        daifaLayout = view.findViewById(R.id.ll_daifaLayout);
        daifaSpecsItem = view.findViewById(R.id.daifaLayout_specsName);
        daifaGoodsPriceItem = view.findViewById(R.id.daifaLayout_getGoodsPrice);
        daifaGoodsPriceInput = daifaGoodsPriceItem.getEditText();

        daifaRetailPriceItem = view.findViewById(R.id.daifaLayout_inputPrice);
        daifaRetailPriceInput = daifaRetailPriceItem.getEditText();

        daifaFreightItem = view.findViewById(R.id.daifaLayout_freightTemplate);

        daifaGoodsPriceInput.setFilters(new InputFilter[]{new EmojiInputFilter(),  new NumberLengthFilter(9999999)});
        daifaRetailPriceItem.getEditText().setFilters(new InputFilter[]{new EmojiInputFilter(), new NumberLengthFilter(9999999)});


        styleInputField(daifaGoodsPriceItem.getEditText(), context);
        styleInputField(daifaSpecsItem.getEditText(), context);
        // Called after styleInputField on purpose, because that method sets a numeric decimal
        // input type, and this line turns the specs name back into plain text.
        daifaSpecsItem.getEditText().setInputType(InputType.TYPE_CLASS_TEXT);
        styleInputField(daifaRetailPriceItem.getEditText(), context);

        openDaifaButton.setOnClickListener(this);
        daifaFreightItem.setOnClickListener(this);


        daibanContainer = view.findViewById(R.id.ll_daibanLayout);
        daibanUnitItem = view.findViewById(R.id.daibanLayout_unit);
        daibanMinPriceInput = view.findViewById(R.id.daibanLayout_priceSectionStart);
        daibanMaxPriceInput = view.findViewById(R.id.daibanLayout_priceSectionEnd);
        daibanPriceUnitText = view.findViewById(R.id.daibanLayout_priceSectionUnit);
        daibanMinPriceUnitText = view.findViewById(R.id.daibanLayout_min_priceSectionUnit);
        daibanPatternInput = view.findViewById(R.id.edit_dai_ban_price);
        daibanPatternInput.setFilters(new InputFilter[]{new EmojiInputFilter(),new LengthFilter(20)});

        daibanUnit2Layout = view.findViewById(R.id.daibanLayout_2unitLayout); //每单位净重
        daibanWeightTitle = view.findViewById(R.id.daibanLayout_jingzhongTitle); //每单位净重
        daibanWeightInput = view.findViewById(R.id.daibanLayout_jingzhongInput);
        daibanWeightUnit = view.findViewById(R.id.daibanLayout_jingzhongUnit);
        daibanWeightMore = view.findViewById(R.id.daibanLayout_jingzhong2UnitMore);

        daibanMinPriceInput.setFilters(new InputFilter[]{new EmojiInputFilter(),new NumberLengthFilter(9999999)});
        daibanMaxPriceInput.setFilters(new InputFilter[]{new EmojiInputFilter(),new NumberLengthFilter(9999999)});
        daibanWeightInput.setFilters(new InputFilter[]{new EmojiInputFilter(),new NumberLengthFilter(9999999)});
        styleInputField(daibanPatternInput, context);
        styleInputField(daibanMinPriceInput, context);
        styleInputField(daibanMaxPriceInput, context);
        styleInputField(daibanWeightInput, context);
        // Runs after styleInputField and replaces the gravity it set. Both range inputs end up
        // centred, including the max input that styleInputField had aligned left.
        daibanMinPriceInput.setGravity(Gravity.CENTER);
        daibanMaxPriceInput.setGravity(Gravity.CENTER);
        daibanPatternInput.setInputType(InputType.TYPE_CLASS_TEXT);

        daibanUnitItem.setOnClickListener(this);
        daibanWeightUnit.setOnClickListener(this);
        daibanWeightMore.setOnClickListener(this);

        // Starts in pifa mode, so the pifa form is the one visible right after construction.
        this.changePriceType(PriceType.pifa);
    }

    /**
     * 设置输入框样式，触摸后才可获取焦点
     *
     * @param editText
     * @param context
     */

    @SuppressLint("ClickableViewAccessibility")
    private void styleInputField(final EditText editText, Context context) {
        // Forces dark text, numeric decimal input and right alignment, except for the daiban
        // max-price input, which is aligned left. Inputs start unfocusable, so the view does not
        // take focus or open the keyboard on layout.
        editText.setTextColor(ContextCompat.getColor(context, R.color.black_444444));
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        if (editText.getId() == R.id.daibanLayout_priceSectionEnd) {
            editText.setGravity(Gravity.LEFT | Gravity.CENTER);
        } else {
            editText.setGravity(Gravity.RIGHT | Gravity.CENTER);
        }
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
        // The first touch makes the input focusable and requests focus. Returning false leaves the
        // event unconsumed, so the EditText still handles the touch normally.
        editText.setOnTouchListener((view, motionEvent) -> {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            return false;
        });
    }

    public void loadEnhanceUnits(Long cateId, String unitName) {
        // The same request as requestEnhanceUnits with show=true, so the weight-unit picker opens
        // when the list arrives.
        this.requestEnhanceUnits(cateId, unitName, true);
    }

    public void requestEnhanceUnits(Long cateId, String unitName,boolean show) {
        // Skips the call when the cate id is null or not positive, or the unit name is empty. For
        // example, cate 12 with unit "box" sends {unitName: "box", cateId: 12}.
        if (cateId != null && cateId > 0 && !StringUtils.isEmpty(unitName)) {
            Map<String, Object> params = new HashMap<>();
            params.put("unitName", unitName);
            params.put("cateId", cateId);
            RequestManager.getInstance().createRequestService(SupplyGatewayEncryptionApiService.class)
                    .listEnhancesByCateAndUnit(params)
                    .subscribeOn(Schedulers.from(RequestManager.getInstance().getRequestThreadPool()))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<List<PublishEnhancesUnitBean>>(AppConstants.RequestTag.GET_ENHANCE_UNIT.tagName) {
                        @Override
                        public void onSuccess(List<PublishEnhancesUnitBean> strings) {
                            // Stores the units and defaults the current bean's weight unit to the
                            // first entry. With show true, the picker then opens with no
                            // preselected name.
                            setCategory2UnitList(strings);
                            if(show){
                                showEnhanceUnitDialog("");
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg) {

                        }
                    });
        }
    }

    /**
     * 添加自定义图案
     *
     * @param data
     */
    public void setDaibanPattern(String data) {
        // Adds one custom pattern to the daiban pattern input. An empty or null string is ignored.
        if (daibanPatternInput != null) {
            if(!StringUtils.isEmpty(data)) {
                daibanPatternInput.addPattern(data);
            }
        }
    }
}
