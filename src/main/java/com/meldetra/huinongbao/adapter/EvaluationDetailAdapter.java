/*
 * Binds one evaluation row. It shows an optional follow-up block, then the comment text built from
 * labels and detail, the rating and the publish time. It then shows the comment images, the supply
 * product and an optional reply block. Every image group goes through bindImages, which turns
 * comma-separated URL lists into a photo grid. The product price comes from a single adapter-wide
 * value set with setPrice, not from the item.
 */
package com.meldetra.huinongbao.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.mine.model.bean.EvaluationDetailBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.common.utils.DateUtils2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;

import java.util.ArrayList;
import java.util.List;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class EvaluationDetailAdapter extends BaseQuickAdapter2<EvaluationDetailBean, BaseViewHolder2> {
  /**
   * One value serves every row and stays 0.0 until setPrice is called.
   */
  private double price;
  
  public EvaluationDetailAdapter() {
    super(R.layout.item_evaluation_detail_layout);
  }
  
  /**
   * Does not refresh the list, so only rows bound afterwards show the new value.
   */
  public void setPrice(double price) {
    this.price = price;
  }
  
  @Override
  protected void convert(BaseViewHolder2 helper, EvaluationDetailBean item) {
    // A null item leaves the row exactly as it was.
    if (item == null) return;
    // 填充发布追评信息
    View addEvaluation = helper.getView(R.id.add_evaluation);
    TextView tvAddEvaluationTitle = (TextView) helper.getView(R.id.add_evaluation_title);
    TextView tvAddEvaluationContent = (TextView) helper.getView(R.id.tv_add_evaluation_content);
    // 是否有追评
    if (!TextUtils.isEmpty(item.getAddComment())) {
      addEvaluation.setVisibility(View.VISIBLE);
      tvAddEvaluationContent.setText(item.getAddComment());
      String timeDay = StringUtils.nullToEmpty((Object) item.getAddCommentDay());
      // For example, addCommentDay "3" gives the title "用户3天后追评", while "0" or empty gives "用户追评".
      String timeDayStr = !StringUtils.isEmpty(timeDay) && !"0".equals(timeDay) ? String.format("%s天后", timeDay) : "";
      tvAddEvaluationTitle.setText(String.format("用户%s追评", timeDayStr));
    } else {
      addEvaluation.setVisibility(View.GONE);
    }
    // 填充追评图片信息
    if (!TextUtils.isEmpty(item.getAddCommentImageUrls())) {
      bindImages(StringUtils.nullToEmpty((Object) item.getAddCommentImageUrls()),
          StringUtils.nullToEmpty((Object) item.getAddCommentImageUrlsWith()), helper.getView(R.id.add_grid_view));
    }
    // 评论人名称
    if (item.getUserInfo() != null) {
      helper.setText(R.id.tv_evaluate_man, StringUtils.nullToEmpty((Object) item.getUserInfo().getLinkMan()));
    } else {
      helper.setText(R.id.tv_evaluate_man, "");
    }
    // 追评的发布时间
    helper.setText(R.id.tv_add_respond_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getAddCommentTime()));
    // 组装评论信息：评语包含标签、文字信息
    String detail = StringUtils.nullToEmpty((Object) item.getDetail());
    String labels = StringUtils.nullToEmpty((Object) item.getLabelsName());
    // For example, labels "新鲜,好吃" with detail "很好" give "新鲜,好吃。补充：很好". Labels without detail give
    // "新鲜,好吃。", and detail alone is shown unchanged.
    StringBuilder temp = new StringBuilder();
    if (!StringUtils.isEmpty(labels)) {
      temp.append(labels).append("。");
      // 标签之后还有文字信息时加上“补充：”
      if (!StringUtils.isEmpty(detail)) {
        temp.append("补充：");
      }
    }
    temp.append(StringUtils.nullToEmpty((Object) detail));
    helper.setText(R.id.tv_evaluation_content, temp.toString());
    helper.setRating(R.id.rating_bar, item.getRating());
    // 评论的发布时间
    helper.setText(R.id.tv_publish_evaluation_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getCreateTime()));
    // 发布评论图片
    bindImages(StringUtils.nullToEmpty((Object) item.getImageUrls()), StringUtils.nullToEmpty((Object) item.getImageUrlsWith()),
        helper.getView(R.id.gridview_evaluate));
    // 填充供应内容（商品图片，名称，价格）
    OrderSupplyDetailBean supplyInfo = item.getSupplyInfo();
    if (supplyInfo != null) {
      ImageLoadUtil.displayImage(StringUtils.nullToEmpty((Object) supplyInfo.getProductImg()), (ImageView) helper.getView(R.id.img_product));
      helper.setText(R.id.tv_product_title, StringUtils.nullToEmpty((Object) supplyInfo.getProductName()));
      // The adapter's price is shown rather than any price in supplyInfo, formatted by
      // StringUtils.formatPrice.
      helper.setText(R.id.tv_product_price, StringUtils.formatPrice(Double.valueOf(price)));
    }
    // 回复信息
    if (item.getIsReply() == 1) {
      helper.setVisible(R.id.lay_response, true);
      helper.setText(R.id.tv_respond_content, "回复：" + StringUtils.nullToEmpty((Object) item.getReply()));
      helper.setText(R.id.tv_respond_time, DateUtils2.formatTime("yyyy-MM-dd HH:mm", item.getReplyTime()));
      bindImages(StringUtils.nullToEmpty((Object) item.getReplyImageUrls()), StringUtils.nullToEmpty((Object) item.getReplyImageUrlsWith()),
          helper.getView(R.id.gridview_respond));
    } else {
      helper.setVisible(R.id.lay_response, false);
    }
  }
  
  /**
   * The two comma-separated lists are paired by index. An entry of the first list with no
   * matching entry in the second list gets no watermark path. An empty first list hides the grid.
   */
  private void bindImages(String imageUrl, String imageUrlWith, GridViewExt gridView) {
    // The watermark entries are passed through FilePrefixUtil as well, unlike the proof watermarks
    // in the complaint adapter.
    if (!StringUtils.isEmpty(imageUrl)) {
      gridView.setVisibility(View.VISIBLE);
      List<LocalMedia> imgs = new ArrayList<>();
      String[] evaluateImgs = imageUrl.split(",");
      // An empty second list still splits into one empty entry. The first image then receives
      // getImageUrl("") as its watermark path.
      String[] evaluateImgsWith = imageUrlWith.split(",");
      for (int index = 0; index < evaluateImgs.length; index++) {
        String url = evaluateImgs[index];
        LocalMedia localMedia = new LocalMedia(FilePrefixUtil.getImageUrl(url), 0, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
        // When the second list has fewer entries, only the leading images get a watermark. For
        // example, 3 images with 1 watermark set the watermark only on index 0.
        if (index < evaluateImgsWith.length) {
          localMedia.setWaterPath(FilePrefixUtil.getImageUrl(evaluateImgsWith[index]));
        }
        imgs.add(localMedia);
      }
      // A new grid adapter is built on every bind, using the base adapter's mContext.
      PhotoVideoGridAdapter photoVideoGridAdapter = new PhotoVideoGridAdapter(mContext, imgs);
      photoVideoGridAdapter.bindToGridView(gridView);
    } else {
      gridView.setVisibility(View.GONE);
    }
  }
}
