/*
 * Renders purchase listings as rows showing a title, release time, a source area, a quantity,
 * coloured tags and a quote button. getView binds each row. Before the tag row is drawn, setTag
 * rebuilds the shared colorValueBeans list for that row, and setPurchaseTagColor appends each
 * entry. The tags come from the trade type, the purchase frequency and the certification flag.
 * Tapping the row, or the visible quote button, opens PurchaseDetailActivity with the purchase id.
 */
package com.meldetra.huinongbao.home.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.adapter.BaseImageAdapter;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.PurchaseWebEntity;
import com.meldetra.huinongbao.home.utils.HomeBuyingUtil;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.sale.activity.PurchaseDetailActivity;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class InterestPurchaseLlistAdapter extends BaseImageAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<PurchaseWebEntity> listItems;
    /**
     * Holds the tags for the row currently being bound. setTag replaces the list on every bound
     * row, so it is only meaningful between that call and the initFlowTags call that reads it.
     */
    private List<ColorValueBean> colorValueBeans;

    public InterestPurchaseLlistAdapter(Context context, List<PurchaseWebEntity> listItems) {
        this.context = context;
        this.listItems = listItems;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only swaps the list reference; nothing here refreshes the views that are already shown.
     */
    public void setList(List<PurchaseWebEntity> listItems) {
        this.listItems = listItems;
    }

    @Override
    public int getCount() {
        if (listItems != null)
            return listItems.size();
        return 0;
    }

    @Override
    public PurchaseWebEntity getItem(int position) {
        // Positions at or past the list size return null, and getView then leaves that row's views
        // unbound.
        if (listItems != null && listItems.size() > position) {
            return listItems.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final PurchaseWebEntity purchaseDto;
        ViewHoldler holder;
        // Only a freshly inflated view looks up its children and hides place_address; a recycled
        // view reuses the holder stored as its tag.
        if (null == convertView) {
            holder = new ViewHoldler();
            convertView = layoutInflater.inflate(R.layout.item_purchase_list, null);
            convertView.findViewById(R.id.place_address).setVisibility(View.GONE);
            holder.mTextTitle = (TextView) convertView.findViewById(R.id.title);
            holder.mTextQty = (TextView) convertView.findViewById(R.id.qyt);
            holder.mBtnQuote = (TextView) convertView.findViewById(R.id.to_inquiry);
            holder.address = (TextView) convertView.findViewById(R.id.address);
            holder.flow_layout_tags = (FlowTagLayout) convertView.findViewById(R.id.flow_layout_tags);
            holder.imgQuotitionedId = (ImageView) convertView.findViewById(R.id.img_quotationed_id);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);

            convertView.setTag(holder);
        } else {
            holder = (ViewHoldler) convertView.getTag();
        }

        purchaseDto = getItem(position);
        if (purchaseDto != null) {
            // The title falls back in order: buyTitle if non-empty, else cateName plus a space
            // plus breedName when breedName is present, else cateName alone. For example, an empty
            // title with category "A" and breed "B" shows "A B".
            if (TextUtils.isEmpty(StringUtils.toStringSafe((Object) purchaseDto.getBuyTitle()))) {
                if (!TextUtils.isEmpty(StringUtils.toStringSafe((Object) purchaseDto.getBreedName()))) {
                    holder.mTextTitle.setText(StringUtils.toStringSafe((Object) purchaseDto.getCateName()) + " "
                            + StringUtils.toStringSafe((Object) purchaseDto.getBreedName()));
                } else {
                    holder.mTextTitle.setText(StringUtils.toStringSafe((Object) purchaseDto.getCateName()));
                }
            } else {
                holder.mTextTitle.setText(StringUtils.toStringSafe((Object) purchaseDto.getBuyTitle()));
            }
            holder.tvTime.setText(StringUtils.toStringSafe((Object) purchaseDto.getReleaseTime()));
            // setTag must run before initFlowTags because it rebuilds the colorValueBeans list
            // that initFlowTags reads for this row.
            setTag(purchaseDto);
            HomeBuyingUtil.initFlowTags(holder.flow_layout_tags, colorValueBeans);
            purchaseDto.getScopeList();
            holder.address.setVisibility(View.VISIBLE);
            String address = purchaseDto.getScopeFullName();
            if (!StringUtils.isEmpty(address)) {
                // The comma-separated pieces are joined with no separator, so "X,Y,Z" is shown as
                // "XYZ" after the prefix. When StringUtils.isEmpty reports the value empty, 全国 is
                // shown instead.
                String[] addresses = address.split(",");
                StringBuffer sb = new StringBuffer();
                for (String ad : addresses) {
                    sb.append(ad);
                }
                holder.address.setText(String.format("期望货源地:%s", sb.toString()));
            } else {
                holder.address.setText("期望货源地:" + "全国");
            }
            String purchaseQty;
            // Null quantities, and quantities at or below 0.0000001 (zero and negatives included),
            // show 面议. Otherwise the default-locale number format is used, so 1500 becomes "1,500"
            // in an English locale, with the unit appended directly when present.
            if (purchaseDto.getQty() != null && purchaseDto.getQty() > 0.0000001) {
                purchaseQty = NumberFormat.getNumberInstance().format(purchaseDto.getQty());
                if (purchaseDto.getUnit() != null) {
                    purchaseQty += purchaseDto.getUnit();
                }
            } else {
                purchaseQty = "面议";
            }
            holder.mTextQty.setText(purchaseQty);
            // When the listing's owner id matches the logged-in user id, the quoted badge is
            // hidden and the button is made INVISIBLE. INVISIBLE keeps the button's layout space,
            // and the click handler below then ignores it. An empty current user id never counts
            // as a match.
            if (purchaseDto.getHnUserId() != null && !TextUtils.isEmpty(HnUserInfoManager.getUserId())
                    && StringUtils.toStringSafe(purchaseDto.getHnUserId()).equals(HnUserInfoManager.getUserId())) {
                holder.imgQuotitionedId.setVisibility(View.GONE);
                holder.mBtnQuote.setVisibility(View.INVISIBLE);
            } else {
                holder.mBtnQuote.setVisibility(View.VISIBLE);
                // An isQuotation value of 1 shows the quoted badge and 去联系; any other value hides
                // the badge and shows 去报价.
                if (purchaseDto.getIsQuotation() == 1) {
                    holder.imgQuotitionedId.setVisibility(View.VISIBLE);
                    holder.mBtnQuote.setText("去联系");
                } else {
                    holder.imgQuotitionedId.setVisibility(View.INVISIBLE);
                    holder.mBtnQuote.setText("去报价");
                }
            }
            holder.mBtnQuote.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View v) {
                    if (purchaseDto != null && purchaseDto.getPurchaseId() != null) {
                        // The listener is attached even when the button was made INVISIBLE for the
                        // user's own listing, so visibility is checked again here before
                        // navigating.
                        if (v.getVisibility() == View.VISIBLE) {
                            goToPurchaseDetail(purchaseDto);
                        }
                    }
                }
            });
        }
        // This listener is set even when getItem returned null; the null check inside makes such
        // rows do nothing. Row taps skip the ownership check, so an owner can still open their own
        // listing.
        convertView.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                if (purchaseDto != null && purchaseDto.getPurchaseId() != null) {
                    goToPurchaseDetail(purchaseDto);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches the child views so that rebinding a recycled row avoids repeated findViewById calls.
     */
    static class ViewHoldler {
        private TextView mTextTitle;
        private TextView mTextQty;
        private TextView tvTime;
        private TextView mBtnQuote;
        FlowTagLayout flow_layout_tags;
        TextView address;

        // 是否已经报过价
        ImageView imgQuotitionedId;
    }

    /**
     * Sends the purchase id as a String extra named purchaseId; both callers check that the id is
     * non-null first.
     */
    private void goToPurchaseDetail(PurchaseWebEntity purchaseDto) {
        Intent intent = new Intent(context, PurchaseDetailActivity.class);
        intent.putExtra("purchaseId", String.valueOf(purchaseDto.getPurchaseId()));
        context.startActivity(intent);
    }

    /**
     * 添加一个标签及其颜色
     */
    private void setPurchaseTagColor(String value, int type) {
        // Each of types 0, 1 and 2 gets the colour string FF862C, and any other type leaves the
        // colour unset. The bean is appended to colorValueBeans, which setTag must have created
        // beforehand.
        ColorValueBean colorValueBean = new ColorValueBean();
        colorValueBean.setValue(value);
        if (type == 0) {
            colorValueBean.setColor("FF862C");
        } else if (type == 1) {
            colorValueBean.setColor("FF862C");
        } else if (type == 2) {
            colorValueBean.setColor("FF862C");
        }

        colorValueBeans.add(colorValueBean);
    }

    /**
     * 根据交易类型、采购频率和认证状态生成标签
     */
    private void setTag(PurchaseWebEntity pageBean) {
        // Created again for each row so that tags from the previously bound row do not carry over.
        colorValueBeans = new ArrayList<ColorValueBean>();
        String chanelType = StringUtils.toStringSafe((Object) pageBean.getTradeTypeStr());
        if (!StringUtils.isEmpty(chanelType)) {
            chanelType = chanelType.trim();
            // One leading comma is dropped, then at most three pieces are examined, and only the
            // first one that is non-empty and not the literal "null" becomes a tag. For example,
            // ",null,W" becomes "null,W", which splits into two pieces and tags "W". Four or more
            // pieces add no trade tag.
            chanelType = chanelType.startsWith(",") ? chanelType.substring(1) : chanelType;
            String[] split = chanelType.split(",");
            if (split != null && split.length > 0) {
                if (split.length == 1) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        setPurchaseTagColor(split[0], 0);
                    }
                } else if (split.length == 2) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        setPurchaseTagColor(split[0], 0);
                    } else if (!TextUtils.isEmpty(split[1]) && !"null".equals(split[1])) {
                        setPurchaseTagColor(split[1], 0);
                    }
                } else if (split.length == 3) {
                    if (!TextUtils.isEmpty(split[0]) && !"null".equals(split[0])) {
                        setPurchaseTagColor(split[0], 0);
                    } else if (!TextUtils.isEmpty(split[1]) && !"null".equals(split[1])) {
                        setPurchaseTagColor(split[1], 0);
                    } else if (!TextUtils.isEmpty(split[2]) && !"null".equals(split[2])) {
                        setPurchaseTagColor(split[2], 0);
                    }
                }
            }
        }

        String frequent = pageBean.getFrequent();
        // The codes D, W, M and T, or their Chinese names, map to the daily, weekly, monthly and
        // single labels. Empty or unrecognised values default to 单次采购, so every row gets exactly
        // one frequency tag.
        if (TextUtils.isEmpty(frequent)) {
            setPurchaseTagColor("单次采购", 1);
        } else {
            if (frequent.equals("D") || frequent.equals("每天")) {
                setPurchaseTagColor("每天采购", 1);
            } else if (frequent.equals("W") || frequent.equals("每周")) {
                setPurchaseTagColor("每周采购", 1);
            } else if (frequent.equals("M") || frequent.equals("每月")) {
                setPurchaseTagColor("每月采购", 1);
            } else if (frequent.equals("T") || frequent.equals("单次")) {
                setPurchaseTagColor("单次采购", 1);
            } else {
                setPurchaseTagColor("单次采购", 1);
            }
        }
        // The certification tag is added only when the flag equals exactly 1.
        if (pageBean.getIsAuthentication() == 1) {
            setPurchaseTagColor("认证", 2);
        }
    }
}
