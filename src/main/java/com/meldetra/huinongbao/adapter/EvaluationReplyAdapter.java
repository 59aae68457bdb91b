/*
 * Binds each evaluation received on an order to a row where the seller writes a reply, and keeps
 * the reply text and picked media on each row's bean. convert shows the evaluator, the text, the
 * rating, the existing images and the product. It also builds a media grid and an edit box whose
 * watcher writes changes back into the bean. When the add button of a grid is tapped, that grid
 * and its row position are stored. onActivityResult later routes the picker result to that grid
 * and copies its media list into the same row's bean.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.GridView;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.EvaluationDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;

import java.util.ArrayList;
import java.util.List;

public class EvaluationReplyAdapter extends BaseQuickAdapter2<EvaluationDetailBean, BaseViewHolder2>{
    /**
     * A single price set from outside and shown as the unit price on every row that has supply
     * info.
     */
    private double price;


    /**
     * The grid whose add button was tapped last; onActivityResult routes the picker result to it.
     */
    private PhotoVideoGridAdapter photoWidget;


    /**
     * Adapter position of the row whose add button was tapped last, paired with photoWidget.
     */
    private int position;

    public PhotoVideoGridAdapter getPhotoWidget() {
        return photoWidget;
    }

    public void setPhotoWidget(PhotoVideoGridAdapter photoWidget) {
        this.photoWidget = photoWidget;
    }


    public EvaluationReplyAdapter() {
        super(R.layout.item_reply_order_evaluation);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    protected void convert(BaseViewHolder2 holder, EvaluationDetailBean evaluationDetailBean) {
        if (evaluationDetailBean == null) {
            return;
        }

        if (evaluationDetailBean.getUserInfo() != null) {
            holder.setText(R.id.tv_evaluate_man, StringUtils.toStr(evaluationDetailBean.getUserInfo().getLinkMan()));
        } else {
            holder.setText(R.id.tv_evaluate_man, "");
        }
        // Example: labels "A" and detail "x" give "A。补充：x", labels alone give "A。", and detail
        // alone gives "x".
        String detail = StringUtils.toStr(evaluationDetailBean.getDetail());
        String labelsName = StringUtils.toStr(evaluationDetailBean.getLabelsName());
        StringBuilder sb = new StringBuilder();
        if (!StringUtils.isEmpty(labelsName)) {
            sb.append(labelsName).append("。");
            if (!StringUtils.isEmpty(detail)) {
                sb.append("补充：");
            }
        }
        sb.append(detail);
        holder.setText(R.id.tv_evaluation_content, sb);
        holder.setRating(R.id.rating_bar, evaluationDetailBean.getRating());
        holder.setText(R.id.tv_publish_evaluation_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", evaluationDetailBean.getCreateTime()));

        // 获取原始大图
        String imageUrlsOriginal = StringUtils.toStr(evaluationDetailBean.getImageUrls());
        // 获取新的水印大图
        String imageUrlsWithMark = StringUtils.toStr(evaluationDetailBean.getImageUrlsWith());
        // The original and watermarked URL lists are comma-separated and matched by index. When
        // the watermarked list is shorter, the remaining images get no water path.
        if (!StringUtils.isEmpty(imageUrlsOriginal)) {
            List<LocalMedia> localMedias = new ArrayList<>();
            // 分割图片，原始路径和水印图片一一对应
            String filePathArr[] = imageUrlsOriginal.split(",");
            String filePathArrWithMark[] = imageUrlsWithMark.split(",");
            for (int i = 0; i < filePathArr.length; i++) {
                LocalMedia localMedia = new LocalMedia(FilePrefixUtil.getImageUrl(filePathArr[i]), 0L, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
                if (i < filePathArrWithMark.length) {
                    localMedia.setWaterPath(filePathArrWithMark[i]);
                }
                localMedias.add(localMedia);
            }
            PhotoVideoGridAdapter cityAdapter = new PhotoVideoGridAdapter(mContext, localMedias);
            cityAdapter.bindToGridView((GridView) holder.getView(R.id.lay_grid_view));
        } else {
            // A grid with an empty list is still bound, so a recycled row does not keep the images
            // of an earlier item.
            new PhotoVideoGridAdapter(mContext, new ArrayList<LocalMedia>()).bindToGridView((GridView) holder.getView(R.id.lay_grid_view));
        }

        // 绑定产品信息
        OrderSupplyDetailBean supplyInfo = evaluationDetailBean.getSupplyInfo();
        if (supplyInfo != null) {
            //  图片
            ImageLoadUtil.displayImage(StringUtils.toStr(supplyInfo.getProductImg()), (ImageView) holder.getView(R.id.img_product));
            //  标题
            holder.setText(R.id.tv_product_title, StringUtils.toStr(supplyInfo.getProductName()));
            holder.setText(R.id.tv_unit_price, StringUtils.formatDecimal(price));
        }

        // The reply grid is rebuilt on every bind from the media stored on the bean, so picked
        // images survive scrolling only because onActivityResult writes them back there.
        List<LocalMedia> localMedias = new ArrayList<>();
        if(evaluationDetailBean.getLocalMedias() !=null){
            localMedias = evaluationDetailBean.getLocalMedias();
        }
        GridViewExt gridFull = (GridViewExt) holder.getView(R.id.grid_view_reply);

        PhotoVideoGridAdapter mediaGridAdapter = new PhotoVideoGridAdapter(mContext, localMedias, 6,  PictureMimeType.ofImage());
        mediaGridAdapter.bindToGridView(gridFull);
        mediaGridAdapter.setOnAddClickListener(new PhotoVideoGridAdapter.OnAddClickListener() {
            @Override
            public void onAddClick(PhotoVideoGridAdapter photoWidget) {
                setPhotoWidget(photoWidget);
                // Recorded at tap time so the picker result can be matched to this row after the
                // activity returns.
                position = holder.getAdapterPosition();
            }
        });
        // 回复
        HnMarkColorEditText editReply = (HnMarkColorEditText) holder.getView(R.id.edit_reply);
        // The previous watcher, kept in the view tag, is removed first. Otherwise setText below
        // would fire it and write this row's reply into the bean of the item that last used the
        // recycled view.
        TextWatcher oldWatcher = (TextWatcher) editReply.getTag(R.id.edit_reply);
        if (oldWatcher != null) {
            editReply.removeTextChangedListener(oldWatcher);
        }
        highlightBlackWords(evaluationDetailBean, editReply);
        editReply.setText(StringUtils.toStr(evaluationDetailBean.getReply()));
        editReply.setFilters(new InputFilter[] {new EmojiInputFilter()});
        TextWatcher replyWatcher = new TextWatcher() {
                                             @Override
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                             }

                                             @Override
                                             public void onTextChanged(CharSequence s, int start, int before, int count) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable s) {

                                                 evaluationDetailBean.setReply(s.toString());
                                             }
                                         };
        // Added only after setText, so filling in the stored reply does not trigger a write-back,
        // and stored under the same tag key for removal on the next bind.
        editReply.addTextChangedListener(replyWatcher);
        editReply.setTag(R.id.edit_reply, replyWatcher);

    }

    /**
     * Passes the bean's black-listed words to the edit box to be marked; with a null or empty list
     * nothing is added.
     */
    private void highlightBlackWords(EvaluationDetailBean evaluationDetailBean, HnMarkColorEditText editReply) {
        List<String> blackWords = evaluationDetailBean.getBlackWords();
        if (blackWords != null && blackWords.size() > 0) {
            editReply.addPatterns(blackWords);
        }
    }
    /**
     * Does nothing until some grid's add button has been tapped. After the grid handles the
     * result, its media list replaces the one on the recorded row's bean, so the next bind of that
     * row shows it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        PhotoVideoGridAdapter photoWidget = getPhotoWidget();
        if (null != photoWidget) {
            photoWidget.handleActivityResult(requestCode, resultCode, data);
            List<LocalMedia> localMedias = photoWidget.getMediaList();
            EvaluationDetailBean evaluationDetailBean = getItem(position);
            evaluationDetailBean.setLocalMedias(localMedias);
            mData.set(position, evaluationDetailBean);
        }

    }


}
