/*
 * Shows a qualification list that mixes three row types: upload rows for single documents and two
 * kinds of section title. Upload rows show a sample image, the uploaded picture, a required
 * marker, an audit description and a button styled by state, and they enable taps or deletion
 * depending on the document's state. updatePicture lets the host push a newly uploaded picture
 * into the row with the same example type and refresh only that row. getItems exposes the backing
 * list.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.QualficationDetailsListBean;
import com.meldetra.huinongbao.mine.model.bean.QualificationDetailResponseBean;
import com.dalvetro.widget.chadadapter.BaseMultiItemQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.roundedimageview.RoundedImageView;
import com.dalvetro.widget.roundwidget.HnUIRoundButton;
import com.dalvetro.widget.roundwidget.RoundButtonStyle;

import app.ui.input.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class QualificationAdapter extends BaseMultiItemQuickAdapter2<QualficationDetailsListBean, BaseViewHolder2> {


    /**
     * Document states, compared against QualificationItemBean.getState.
     */
    public static final int STATE_UNSUBMITTED   = 1;
    public static final int STATE_SUBMITTED     = 2;
    public static final int STATE_REVIEWING     = 3;
    public static final int STATE_PASSED        = 4;
    public static final int STATE_REJECTED      = 5;
    /**
     * View types; the constructor maps each one to its own layout.
     */
    public static final int TYPE_UPLOAD = 1;
    public static final int TYPE_RELATIVE_TITLE = 2;
    public static final int TYPE_COMING_TITLE = 3;

    public QualificationAdapter() {
        super(new ArrayList<QualficationDetailsListBean>());
        addItemType(TYPE_UPLOAD, R.layout.item_qulification_upload);
        addItemType(TYPE_RELATIVE_TITLE, R.layout.item_qualification_relative_title);
        addItemType(TYPE_COMING_TITLE, R.layout.item_qualification_coming_title);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, QualficationDetailsListBean item) {
        if (helper == null || item == null)
            return;
        // The row is chosen by the holder's view type, which comes from the item types registered
        // in the constructor.
        int type = helper.getItemViewType();
        switch (type){
            case TYPE_UPLOAD:
                QualificationDetailResponseBean.QualificationItemBean bean = item.getData();
                if (bean == null)return;
                ImageView sample_iv = helper.getView(R.id.sample_iv);
                ImageView iv_reload = helper.getView(R.id.iv_reload);
                View tv_isRequired = helper.getView(R.id.tv_isRequired);
                TextView tv_desc = helper.getView(R.id.tv_desc);
                RoundedImageView iv_pic =  helper.getView(R.id.iv_pic);
                HnUIRoundButton tv_qualification_no_upload =  helper.getView(R.id.tv_qualification_no_upload);
                TextView tv_state = helper.getView(R.id.reject_reason);
                View tv_delete = helper.getView(R.id.tv_delete);
                // Hidden first so a recycled holder does not keep an earlier row's audit text; it
                // is shown again below only if this row has one.
                tv_state.setVisibility(View.GONE);
                // Sample and picture taps are registered in every state except submitted and
                // reviewing.
                if (bean.getState()!=STATE_SUBMITTED && bean.getState()!=STATE_REVIEWING) {
                    helper.addOnClickListener(R.id.sample_iv);
                    helper.addOnClickListener(R.id.iv_pic);
                }
                if(bean.getState() == STATE_PASSED && !TextUtils.isEmpty(bean.getPicturePath()) &&
                        !bean.getPicturePath().toLowerCase().startsWith("")) {
                    iv_reload.setVisibility(View.VISIBLE);
                }else{
                    iv_reload.setVisibility(View.GONE);
                }
                tv_desc.setText(bean.getCaption());
                // INVISIBLE rather than GONE keeps the marker's space, so descriptions line up
                // whether or not a document is required.
                if (bean.getRequired()==1) {
                    tv_isRequired.setVisibility(View.VISIBLE);
                }else{
                    tv_isRequired.setVisibility(View.INVISIBLE);
                }

                // Only a passed, optional document shows the delete view. Its click listener is
                // registered in every case, but the view stays hidden otherwise.
                if(bean.getState() == STATE_PASSED && (bean.getRequired()!= 1)) {
                    tv_delete.setVisibility(View.VISIBLE);
                }else{
                    tv_delete.setVisibility(View.GONE);
                }
                helper.addOnClickListener(R.id.tv_delete);

                if (!StringUtils.isEmpty(bean.getAuditDesc())) {
                    tv_state.setVisibility(View.VISIBLE);
                    tv_state.setText(bean.getAuditDesc());
                }
                //根据状态驱动按钮的样式
                applyStateStyle(bean.getState(), tv_qualification_no_upload);

                ImageLoadUtil.displayImage(bean.getExamplePath(), sample_iv, R.drawable.cert_eg_img5, R.drawable.cert_eg_img5, R.drawable.cert_eg_img5);
                ImageLoadUtil.displayImage(bean.getPicturePath(), iv_pic, R.drawable.iv_do_upload, R.drawable.iv_do_upload, R.drawable.iv_do_upload);
                break;
            case TYPE_RELATIVE_TITLE:
                String title = item.getTypeStr();
                View viewRed = helper.getView(R.id.item_title_red);
                if (item.isMust()) //红色是 必要资质
                    viewRed.setVisibility(View.VISIBLE);
                else
                    viewRed.setVisibility(View.GONE);
                helper.setText(R.id.item_title, title);
                break;
            case TYPE_COMING_TITLE:

                // This is the opposite of the relative title: the type label is hidden for
                // required sections and shown otherwise.
                boolean isrequired = item.isMust();
                View viewTypeTitle = helper.getView(R.id.item_title_type);
                if (isrequired){
                    viewTypeTitle.setVisibility(View.GONE);

                }else{
                    viewTypeTitle.setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.item_title, item.getTypeStr());
                break;
        }

    }

    /**
     * Picks a button text and a background style string for the state and applies both; a state
     * outside the five constants keeps the initial values. RoundButtonStyle.createDrawable builds
     * the background from that string.
     */
    private void applyStateStyle(int state, HnUIRoundButton button) {
        String bg = "";
        String text = "";

        switch (state) {
            case STATE_UNSUBMITTED:
                bg = "";
                text = "";
                break;
            case STATE_SUBMITTED:
                bg = "";
                text = "";
                break;
            case STATE_REVIEWING:
                bg = "";
                text = "";
                break;
            case STATE_PASSED:
                bg = "";
                text = "";
                break;
            case STATE_REJECTED:
                bg = "";
                text = "";
                break;
            default:
                break;

        }

        button.setText(text);
        ViewUtils.setBackgroundDrawableCompat(button, RoundButtonStyle.createDrawable(mContext, bg));
    }

    /**
     * Finds the first row whose data has the same non-null example type as bean, copies the
     * picture path into it and refreshes only that row. Rows without data or with a null example
     * type are skipped, and with no match nothing changes. Any exception is printed and swallowed.
     */
    public void updatePicture(QualificationDetailResponseBean.QualificationItemBean bean){
        try{
            if (bean == null || mData == null)
                return;
            int count = mData.size();
            for(int i=0; i< count;++i){
                QualificationDetailResponseBean.QualificationItemBean item = mData.get(i).getData();
                if (item == null)continue;
                Integer itemExampleType = item.getExampleType();
                Integer updatedExampleType = bean.getExampleType();
                // The types are compared by intValue because they are boxed Integers; == on the
                // objects could fail for equal values outside the Integer cache range.
                if (itemExampleType != null && updatedExampleType != null && itemExampleType.intValue() == updatedExampleType.intValue()){
                    item.setPicturePath(bean.getPicturePath());
                    // notifyItemChanged takes an adapter position, so the header count is added to
                    // the data index.
                    notifyItemChanged(i+getHeaderLayoutCount());
                    return;
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live data list itself, so changes made through it affect the adapter.
     */
    public List<QualficationDetailsListBean> getItems() {
        return mData;
    }
}
