/*
 * Shows a seller's service and commitment choices while publishing a supply listing: a radio row
 * for ship time, a checkable list of other commitments, and a prompt to join buyer protection.
 * initView inflates the layout and wires the listeners. bindData fills the radio group and adapter
 * from a ServiceBean and pre-selects ids from an earlier choice, and reset empties everything
 * again. Selection lives in selectedTimeId and selectedCommitments; each listener updates them and
 * then calls refreshTips, and getSelectIds flattens both into one id list. setEdit must run before
 * setSafeguard and bindData, or no tips or prompt appear.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.analytics.StatisticsHelper;
import com.meldetra.huinongbao.common.util.RedirectActivityUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.supply.bean.ServiceContractBean;
import com.meldetra.huinongbao.supply.bean.SupplyUpdateBeforeResponseDto;
import com.meldetra.huinongbao.supply.presenter.ReleaseSupplyPresenter;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.dialog.CustomViewDialog;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

public class SupplyServiceAndCommitmentLayout extends LinearLayout {

    private Context context;
    private RecyclerView recyclerView;
    public ServiceContractBean.ServiceBean serviceBean;

    private BaseQuickAdapter2 adapter;
    //选中的承诺
    private List<ServiceContractBean.ChildrenBeanX> selectedCommitments = new ArrayList<>();
    private TipsLayout tipsLayout;
    private View shipTimeLayout;
    /**
     * Commitment id of the checked ship-time button; it is 0 after reset and -1 after the group is
     * cleared, and getSelectIds skips both.
     */
    private int selectedTimeId;
    /**
     * Together with option id 7, decides whether picking a ship time shows the send-time hint
     * dialog.
     */
    private boolean dropShipping;
    private RadioGroup shipTimeFilter;
    List<String> unusedNames;
    /**
     * When false, refreshTips does nothing and setSafeguard never shows the join prompt.
     */
    private boolean editMode;
    private ImageView serviceIcon;
    private TextView serviceText;
    private boolean safeguardEnabled;
    /**
     * Page opened by serviceIcon; only setSafeguard sets it, when it shows the join prompt.
     */
    private String partnerUrl;
    private List<Integer> selectIds = new ArrayList<>();

    /**
     * Rebuilds and returns the same list object on every call, with the ship-time id first and
     * then commitment ids in selection order. For example, selectedTimeId 7 with commitments 3 and
     * 5 gives [7, 3, 5]. A caller holding an earlier result sees it change on the next call.
     */
    public List<Integer> getSelectIds() {
        selectIds.clear();
        if (selectedTimeId > 0) {
            selectIds.add(selectedTimeId);
        }
        if (selectedCommitments != null
                && selectedCommitments.size() > 0) {
            for (int i = 0; i < selectedCommitments.size(); i++) {
                selectIds.add(selectedCommitments.get(i).commitmentId);
            }
        }
        return selectIds;
    }

    public void setEdit(boolean editable) {
        editMode = editable;
    }

    public void setExistDaiFa(boolean existDaiFa) {
        this.dropShipping = existDaiFa;
    }

    /**
     * Hides the join prompt, then shows it again only in edit mode without buyer protection. The
     * prompt text has characters 9 to 12 tinted #FF862C, and partnerUrl points at the deposit
     * merchant page. Tips are refreshed only in that branch, so turning protection on leaves the
     * tips as last computed.
     */
    public void setSafeguard(boolean safeguard) {
        serviceIcon.setVisibility(GONE);
        serviceText.setVisibility(GONE);
        this.safeguardEnabled = safeguard;
        if (null != serviceIcon && editMode && !safeguardEnabled) {
            serviceIcon.setVisibility(VISIBLE);
            serviceText.setVisibility(VISIBLE);
            serviceIcon.setImageResource(R.drawable.supply_service_add_iv);
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder("开启买家保障需缴纳一定金额保证金，用于担保诚信，加入后可享访客提升、一件代发准入、专场活动报名等特权，更多权益可了解详情。");
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF862C")), 9, 13
                    , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            serviceText.setText(stringBuilder);
            partnerUrl = ServerUrls.depositMerchantUrl;
            refreshTips();
        }
    }

    public SupplyServiceAndCommitmentLayout(@NonNull Context context) {
        this(context, null);
    }

    public SupplyServiceAndCommitmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Picks the hint. Without buyer protection it always shows the ServiceAndCommitment3 text.
     * With protection it shows the ServiceAndCommitment2 text when nothing is selected and hides
     * the tips otherwise. Outside edit mode the tips keep whatever visibility they had.
     */
    private void refreshTips() {
        if (!editMode) {
            return;
        }
        List<Integer> ids = getSelectIds();
        if (!safeguardEnabled) {
            tipsLayout.setTipsTitleView("待优化");
            tipsLayout.setTipsContentView(ReleaseSupplyPresenter
                    .SupplyScoreTips.ServiceAndCommitment3
                    .text);
            tipsLayout.setVisibility(VISIBLE);
        } else {
            if (ids == null || ids.size() <= 0) {
                tipsLayout.setTipsTitleView("待优化");
                tipsLayout.setTipsContentView(ReleaseSupplyPresenter
                        .SupplyScoreTips.ServiceAndCommitment2
                        .text);
                tipsLayout.setVisibility(VISIBLE);
            } else {
                tipsLayout.setVisibility(GONE);
            }
        }
    }


    /**
     * The other constructors chain into this one, so initView runs once per instance.
     */
    public SupplyServiceAndCommitmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 重新绑定此控件的数据，并刷新当前界面
     *
     * @param serviceBean       服务承诺合同条款
     * @param commitmentContent 原有选中的的承诺列表
     */
    public void bindData(ServiceContractBean.ServiceBean serviceBean,
                         List<SupplyUpdateBeforeResponseDto.SupplyServiceCommitmentResponseDto> commitmentContent, boolean bdropShipping) {
        this.serviceBean = serviceBean;
        dropShipping = bdropShipping;
        // Any exception while binding is printed and swallowed, and refreshTips is then skipped
        // because it sits inside the try.
        try {
            // Each child group is either the ship-time group, which becomes radio buttons, or a
            // commitment group, which is merged into the adapter list.
            if (serviceBean != null && serviceBean.children != null && serviceBean.children.size() > 0) {
                List<ServiceContractBean.ChildrenBeanX> commitmentList = new ArrayList<>();
                for (int i = 0; i < serviceBean.children.size(); i++) {
                    if (serviceBean.children.get(i) != null
                            && "发货时间".equals(serviceBean.children.get(i).caption)
                            && serviceBean.children.get(i).children != null) {
                        List<ServiceContractBean.ChildrenBeanX> timeList = serviceBean.children.get(i).children;
                        if (timeList != null && timeList.size() > 0) {
                            shipTimeLayout.setVisibility(View.VISIBLE);
                            LayoutInflater inflater = LayoutInflater.from(context);
                            for (int j = 0; j < timeList.size(); j++) {
                                RadioButton checkBox = (RadioButton) inflater.inflate(R.layout.layout_supply_service_time_bt, null, false);
                                checkBox.setText(timeList.get(j).commitmentName);
                                // The button id is the commitment id, so the checkedId the group
                                // reports is a commitment id directly.
                                checkBox.setId(timeList.get(j).commitmentId);
                                checkBox.setChecked(false);
                                // Touching an already checked button clears the group and consumes
                                // the touch, so the row works as a toggle. The group then reports
                                // id -1, which getSelectIds skips.
                                checkBox.setOnTouchListener((v, event) -> {
                                    if (v instanceof RadioButton) {
                                        if (((RadioButton) v).isChecked()) {
                                            shipTimeFilter.clearCheck();
                                            return true;
                                        }
                                    }
                                    return false;
                                });
                                RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                                        , ViewGroup.LayoutParams.WRAP_CONTENT);
                                // Only buttons after the first get a 10dp left gap.
                                if (j != 0) {
                                    lp.setMargins(UiUtil.dpToPx(10.0F), 0, 0, 0);
                                } else {
                                    lp.setMargins(0, 0, 0, 0);
                                }
                                if (commitmentContent != null && commitmentContent.size() > 0) {
                                    for (int k = 0; k < commitmentContent.size(); k++) {
                                        if (commitmentContent.get(k).getCommitmentId() == timeList.get(j).commitmentId) {
                                            // selectedTimeId is set before the checked button is
                                            // added. The group reports that check to its listener
                                            // on addView, and because the id already matches, the
                                            // drop-shipping dialog is not shown for a restored
                                            // choice.
                                            selectedTimeId = timeList.get(j).commitmentId;
                                            checkBox.setChecked(true);
                                            break;
                                        }
                                    }
                                }
                                shipTimeFilter.addView(checkBox, lp);
                            }
                        }
                    } else {
                        List<ServiceContractBean.ChildrenBeanX> contentList = serviceBean.children.get(i).children;
                        // Items are appended across groups, and the adapter receives the growing
                        // combined list after each group.
                        commitmentList.addAll(contentList);
                        for (int x = 0; x < contentList.size(); x++) {
                            if (commitmentContent != null && commitmentContent.size() > 0) {
                                for (int k = 0; k < commitmentContent.size(); k++) {
                                    if (commitmentContent.get(k).getCommitmentId() == contentList.get(x).commitmentId) {
                                        // Restored selections and radio buttons are appended
                                        // without clearing earlier ones; only reset removes them.
                                        selectedCommitments.add(contentList.get(x));
                                        contentList.get(x).checked = 1;
                                        break;
                                    } else {
                                        contentList.get(x).checked = 0;
                                    }
                                }
                            }
                        }
                        adapter.setNewData(commitmentList);
                    }
                }
            }
            refreshTips();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView(final Context context) {
        this.context = context;
        // Inflated without attaching, so its children can be wired first; it is added to this
        // layout only after the adapter is set.
        View itemSupplyServiceOrCommitmentView = LayoutInflater.from(context).inflate(R.layout.layout_supply_service_commitment_item, this, false);
        recyclerView = itemSupplyServiceOrCommitmentView.findViewById(R.id.item_recycler_view);
        tipsLayout = itemSupplyServiceOrCommitmentView.findViewById(R.id.serviceAndCommTipsLayout);
        shipTimeLayout = itemSupplyServiceOrCommitmentView.findViewById(R.id.ship_time_ll);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        shipTimeFilter = itemSupplyServiceOrCommitmentView.findViewById(R.id.ship_time_filter);

        shipTimeFilter.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Preference flag that counts as true when it was never stored.
                boolean showDialog = (boolean) PrefsUtils2.getValue(SupplyServiceAndCommitmentLayout.this.context,
                        "choose_send_goods_time_tips"
                        , true);
                // ship-time option id 7 together with drop shipping shows the send-time hint dialog
                if (checkedId == 7
                        && dropShipping
                        && showDialog
                        && checkedId != selectedTimeId) {
                    ChooseSendGoodsTimeView shipTimePrompt = new ChooseSendGoodsTimeView(SupplyServiceAndCommitmentLayout.this.context);
                    CustomViewDialog.createSingleButton(SupplyServiceAndCommitmentLayout.this.context
                            , "提示", "我知道了", null, shipTimePrompt).show();
                }
                // Recorded after the dialog check, because that check compares against the
                // previous id.
                selectedTimeId = checkedId;
                refreshTips();
            }
        });
        adapter = new BaseQuickAdapter2<ServiceContractBean.ChildrenBeanX, BaseViewHolder2>(R.layout.item_choose_service_commitment_supply_list) {

            @Override
            protected void convert(BaseViewHolder2 helper, ServiceContractBean.ChildrenBeanX item) {
                // A row is checked only when selectedCommitments holds an equal item; the item's
                // checked field is not read here.
                if (helper != null && item != null) {
                    TextView tvName = (TextView) helper.getView(R.id.tvName);
                    CheckedTextView ctvCheck = (CheckedTextView) helper.getView(R.id.ctv_check);
                    ctvCheck.setChecked(false);
                    tvName.setText(item.commitmentName);
                    if (selectedCommitments != null && selectedCommitments.size() > 0) {
                        for (int i = 0; i < selectedCommitments.size(); i++) {
                            if (selectedCommitments.get(i).equals(item)) {
                                ctvCheck.setChecked(true);
                                break;
                            }
                        }
                    }
                }
            }
        };
        recyclerView.setAdapter(adapter);
        addView(itemSupplyServiceOrCommitmentView);

        adapter.setOnItemClickListener(new BaseQuickAdapter2.OnItemClickListener2<ServiceContractBean.ChildrenBeanX>() {
            @Override
            public void onItemClick(BaseQuickAdapter2<ServiceContractBean.ChildrenBeanX, ? extends BaseViewHolder2> adapter
                    , View itemView, int position) {
                // Toggles membership of the tapped item, then refreshes tips and redraws every row
                // so the check marks follow the list.
                if (selectedCommitments != null) {
                    if (selectedCommitments.contains(adapter.getItem(position))) {
                        selectedCommitments.remove(adapter.getItem(position));
                    } else {
                        selectedCommitments.add(adapter.getItem(position));
                    }
                }
                refreshTips();
                adapter.notifyDataSetChanged();
            }
        });

        serviceIcon = itemSupplyServiceOrCommitmentView.findViewById(R.id.iv_supply_service);
        serviceText = itemSupplyServiceOrCommitmentView.findViewById(R.id.supply_service_tv);
        serviceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens partnerUrl in the web screen and logs a join event tagged with the
                // publish-supply source. partnerUrl stays null until setSafeguard shows the
                // prompt.
                RedirectActivityUtil.redirectActivity(SupplyServiceAndCommitmentLayout.this.context
                        , "web", partnerUrl);
                StatisticsHelper.sendEventWithKeyValue("partner_join"
                        , "from", "发布供应");
            }
        });
    }

    /**
     * Clears both selections, empties the adapter, hides the ship-time row and removes its radio
     * buttons, so a following bindData starts from nothing.
     */
    public void reset() {
        selectedTimeId = 0;
        selectedCommitments.clear();
        selectIds.clear();
        if (adapter != null) {
            adapter.setNewData(null);
        }
        if (null != shipTimeLayout) {
            shipTimeLayout.setVisibility(GONE);
        }
        shipTimeFilter.removeAllViews();
    }
}
