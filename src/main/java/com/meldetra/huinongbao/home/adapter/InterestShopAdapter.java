/*
 * Lists shops the user may want to follow, with an avatar, name, tag chips, a main-business and
 * address line, and a check icon per row. The checked state lives on each InterestShopBean, not in
 * the adapter. Every tap flips that state and tells the optional SelectInterestshoListeren.
 * initFlowTags is static, so other screens can fill a FlowTagLayout from ColorValueBean lists the
 * same way.
 */
package com.meldetra.huinongbao.home.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.home.model.bean.ColorValueBean;
import com.meldetra.huinongbao.home.model.bean.InterestShopBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.flowtag.FlowTagLayout;
import com.dalvetro.widget.misc.CircleImageView;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述 可能感兴趣商家
 */
public class InterestShopAdapter extends BaseQuickAdapter2<InterestShopBean, BaseViewHolder2> {
    /**
     * May stay null; toggles then only change the bean and the icon.
     */
    private SelectInterestshoListeren selectInterestshoListeren;

    public InterestShopAdapter() {
        super(R.layout.item_quick_publish_interest);
    }

    public void setSelectInterestshoListeren(SelectInterestshoListeren selectInterestshoListeren) {
        this.selectInterestshoListeren = selectInterestshoListeren;
    }

    /**
     * Builds two parallel lists, tag texts and color triplets, where index i of one always matches
     * index i of the other. Entries missing either a color or a value are skipped. Every kept tag
     * gets the same orange, whatever its own color field holds. Each int[] is white followed by
     * that orange twice, in the order FlowTagLayout expects.
     */
    public static void initFlowTags(FlowTagLayout flowTagLayout_test, List<ColorValueBean> list) {
        List<String> sourceText = new ArrayList<>();
        List<int[]> colorList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            int tortal = list.size();
            for (int i = 0; i < tortal; i++) {
                ColorValueBean colorValue = list.get(i);
                if (TextUtils.isEmpty(colorValue.color) || TextUtils.isEmpty(colorValue.value)) {
                    continue;
                }
                try {
                    String textColor = "#FF862C";// 修改成统一的颜色
                    int textColor_int = UiUtil.parseColor(textColor);
                    int[] selectTextColor = {Color.WHITE, textColor_int, textColor_int};
                    colorList.add(selectTextColor);
                    // 加入字符串
                    sourceText.add(colorValue.value);
                } catch (Exception e) {
                }
            }
            // When both "实名" and "实人" are present, only the first "实名" is removed. It is taken out
            // of both lists at the same index, so texts and colors stay aligned.
            try {// 同时返回"实名"、"实人"时只展示"实人"
                if (sourceText.contains("实名") && sourceText.contains("实人")) {
                    int index = sourceText.indexOf("实名");
                    sourceText.remove(index);
                    colorList.remove(index);
                }
            } catch (Exception e) {
            }
        }
        // Called even when no tags survive, so a recycled layout's old chips are replaced by an
        // empty set.
        flowTagLayout_test.setColoredTags(sourceText, colorList);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, InterestShopBean item) {
        final CircleImageView userImage = (CircleImageView) helper.getView(R.id.user_image);
        // The default member photo serves as the placeholder, the error image and the empty-URL
        // image.
        ImageLoadUtil.displayImage(FilePrefixUtil.getImageUrl(item.getHeadPic()), userImage, R.drawable.default_member_photo, R.drawable.default_member_photo, R.drawable.default_member_photo);
        helper.setText(R.id.user_name, StringUtils.toText((Object) item.getName()));
        FlowTagLayout flow_layout_tags = (FlowTagLayout) helper.getView(R.id.flow_layout_tags);
        if (item.getWordTag() != null && item.getWordTag().size() > 0) {
            flow_layout_tags.setVisibility(View.VISIBLE);
            initFlowTags(flow_layout_tags, item.getWordTag());

        } else {
            flow_layout_tags.setVisibility(View.GONE);
        }
        // The address line is hidden only when both the address and the main categories are empty.
        // With main categories present it reads "主营：" plus the names, two spaces, then the
        // address.
        if (StringUtils.isEmpty(item.getAddress()) && StringUtils.isEmpty(item.getMainCate3Names())) {
            helper.setVisible(R.id.user_address, false);

        } else {
            helper.setVisible(R.id.user_address, true);
            if (StringUtils.isEmpty(item.getMainCate3Names())) {
                helper.setText(R.id.user_address, StringUtils.toText((Object) item.getAddress()));

            } else {
                helper.setText(R.id.user_address, StringUtils.toText((Object) ("主营：" + item.getMainCate3Names() + "  " + item.getAddress())));
            }

        }
        // The icon is set from the bean on every bind, because the view may still show another
        // row's state.
        final ImageView checkBox = (ImageView) helper.getView(R.id.chk_select);
        if (item.isChecked()) {
            checkBox.setBackgroundResource(R.drawable.green_checked);
        } else {
            checkBox.setBackgroundResource(R.drawable.unchecked_grey);
        }
        // The click reads the bean's state at tap time, flips the icon, notifies the listener and
        // only then stores the flipped value. A listener that reads item.isChecked during the
        // callback therefore sees the old state. No notify call is made, so only this row's icon
        // changes.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = item.isChecked();
                if (checked) {
                    checkBox.setBackgroundResource(R.drawable.unchecked_grey);
                    if (selectInterestshoListeren != null) selectInterestshoListeren.onunCheck();
                } else {
                    checkBox.setBackgroundResource(R.drawable.green_checked);
                    if (selectInterestshoListeren != null) selectInterestshoListeren.onChecked();

                }
                item.setChecked(!checked);
            }
        });
    }

    /**
     * Neither callback carries the item, so a caller can only keep a running count of how many
     * rows are checked.
     */
    public interface SelectInterestshoListeren {
        void onChecked();

        void onunCheck();
    }
}
