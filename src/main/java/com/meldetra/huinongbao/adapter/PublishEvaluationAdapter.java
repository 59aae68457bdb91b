/*
 * Renders one evaluation form per ordered product: the product image, name and price, a star
 * rating, labels for that rating, a text box and a photo grid. Every edit is written straight back
 * into the row's OrderSupplyDetailBean as rating, joined label ids, detail text and local media,
 * so the beans hold the form state across view recycling and for submission. Label choices come
 * from starLabelCates, set with setCates, matched to a product by supply id and filtered by the
 * current rating. Picking photos takes two steps: the add click records which grid and row started
 * it, and the host must later forward the picker result to onActivityResult.
 */
package com.meldetra.huinongbao.adapter;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.helper.EvaluationStarHelper;
import com.meldetra.huinongbao.mine.model.bean.EvaluationCatesStarLabelsBean;
import com.meldetra.huinongbao.mine.model.bean.EvaluationStarLabelBean;
import com.meldetra.huinongbao.transaction.model.bean.OrderSupplyDetailBean;
import app.ui.input.EmojiInputFilter;
import com.meldetra.huinongbao.utils.GridViewExt;
import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
import com.dalvetro.common.utils.StringUtils;
import com.dalvetro.widget.luckpicture.config.PictureMimeType;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;
import com.dalvetro.widget.misc.HnMarkColorEditText;
import com.dalvetro.widget.photovideo.PhotoVideoGridAdapter;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

public class PublishEvaluationAdapter extends
		BaseQuickAdapter2<OrderSupplyDetailBean, BaseViewHolder2> {

	/**
	 * This is the grid whose add button was tapped last; onActivityResult delivers the picked
	 * media to it.
	 */
	private PhotoVideoGridAdapter photoAdapter;
	/**
	 * This is the data index of the row that started the last photo pick, with any header offset
	 * already removed.
	 */
	private int currentPosition;
	private boolean isHide = false;
	private List<EvaluationCatesStarLabelsBean> starLabelCates;
	/**
	 * One price is shown on every row; it is not read from each bean.
	 */
	private double price;

	public PublishEvaluationAdapter() {
		super(R.layout.item_publish_evaluation);
	}

	public PhotoVideoGridAdapter getPhotoAdapter() {
		return photoAdapter;
	}

	/**
	 * It only sets a flag that binding reads and does not refresh the list, so call it before the
	 * rows are bound.
	 */
	public void hideRating() {
		isHide = true;
	}
	
	public void setPrice(double price) {
		this.price = price;
	}

	@Override
	protected void convert(final BaseViewHolder2 holder,
			final OrderSupplyDetailBean bean) {
		if (bean == null)
			return;

		String imgPath = StringUtils.toSafeString(bean.getProductImg());
		final ImageView imgProduct = (ImageView) holder
				.getView(R.id.img_product);
		final HnMarkColorEditText detail = holder.getView(R.id.edit_evaluation_detail);
		View viewStarLabel = holder.getView(R.id.rating_ll);
		if (isHide){
			viewStarLabel.setVisibility(View.GONE);
			detail.setHint("已经购买了一段时间了，有更多的心得？可以分享给想买的他们哦~");
		}
		// The URL is cached in a view tag, so rebinding the same product skips reloading its
		// image.
		if (!imgPath.equals(imgProduct.getTag(R.id.tag_image_url))) {
			ImageLoadUtil.displayImage(imgPath, imgProduct);
		}
		imgProduct.setTag(R.id.tag_image_url, imgPath);

		holder.setText(R.id.tv_product_title,
				StringUtils.toSafeString(bean.getProductName()));
		holder.setText(R.id.tv_product_price, mContext
				.getString(R.string.money) + StringUtils.toSafeString(price));

		int intRating = bean.getRating();
		final RatingBar ratingBar = (RatingBar) holder.getView(R.id.rating_bar);
		// The old listener is cleared first, so setting the rating of a recycled bar does not run
		// a listener that is bound to another bean.
		ratingBar.setOnRatingBarChangeListener(null);
		ratingBar.setRating(intRating);

		final TextView tvStarDescription = (TextView) holder
				.getView(R.id.tv_star_des);
		tvStarDescription.setText(EvaluationStarHelper
				.getStarDescription(intRating));

		final FlexboxLayout mFlexBoxLayout = (FlexboxLayout) holder.getView(R.id.flex_box_layout);
		mFlexBoxLayout.setPadding(0,0,0,0);
		mFlexBoxLayout.setFlexWrap(FlexWrap.WRAP);
		mFlexBoxLayout.removeAllViews();
		// Without categories no labels are drawn, and the box stays empty after being cleared.
		if (starLabelCates != null) {
			String productId = StringUtils.toSafeString(bean.getProductId());
			List<EvaluationStarLabelBean> list = filterLabels(intRating,
					productId);
			String chekedIds = bean.getLabels();
			// Ids stored from an earlier selection are applied to the filtered list, so a rebound
			// row shows what was picked.
			if (!StringUtils.isEmpty(chekedIds)) {
				list = EvaluationStarHelper.markCheckedIds(chekedIds, list);
			}
			for (int i = 0; i < list.size(); ++i) {
				final TextView label = createLabelView(list, i, bean);
				mFlexBoxLayout.addView(label);
			}
		}

		ratingBar
				.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {

					@Override
					public void onRatingChanged(RatingBar rb, float rating,
							boolean fromUser) {
						int intRating = (int) rating;
						// A rating below the bean's badRating is pushed back up to it. For
						// example, with badRating 2, a tap on one star sets both the bar and the
						// bean to 2.
						if (rating < bean.badRating){
							rb.setRating(bean.badRating);
							bean.setRating(bean.badRating);
							return;
						}
						tvStarDescription.setText(EvaluationStarHelper
								.getStarDescription(intRating));
						bean.setRating(intRating);

						FlexboxLayout mFlexBoxLayout = (FlexboxLayout) holder.getView(R.id.flex_box_layout);
						mFlexBoxLayout.removeAllViews();
						// Labels depend on the rating, so the old selection is dropped and the new
						// set starts unchecked.
						bean.setLabels("");
						if (starLabelCates != null) {
							String productId = StringUtils.toSafeString(bean.getProductId());
							List<EvaluationStarLabelBean> list = filterLabels(
									intRating, productId);
							for (int i = 0; i < list.size(); ++i) {
								TextView label = createLabelView(list, i, bean);
								mFlexBoxLayout.addView(label);
							}
						}
					}
				});

		List<LocalMedia> selectList = new ArrayList<>();
		// Media picked in this session take precedence; otherwise the saved comma-separated image
		// URLs are rebuilt into media items.
		if (bean.getLocalMedias() == null){
			if (!StringUtils.isEmpty(bean.getImageUrls())) {
				String images = StringUtils.toSafeString(bean.getImageUrls());
				String[] split = images.split(",");
				String[] waterSplit = StringUtils.toSafeString(bean.getImageWaterUrls()).split(",");
				for (int i = 0; i < split.length; i++) {
					LocalMedia media = new LocalMedia(FilePrefixUtil.getImageUrl(split[i]), 0, PictureMimeType.ofImage(), PictureMimeType.createImageType(""));
					// Watermark paths pair with images by index. With images "a,b,c" and
					// watermarks "x,y", a gets x, b gets y and c gets none.
					if (i < waterSplit.length) {
						media.setWaterPath(waterSplit[i]);
					}
					selectList.add(media);
				}
			}
		}else{
			selectList = bean.getLocalMedias();
		}

		GridViewExt gridView = (GridViewExt) holder
				.getView(R.id.grid_evaluate_img);
		// A new grid adapter is built on each bind from this bean's media, so the grid always
		// reflects the bean and never a previous row.
		final PhotoVideoGridAdapter photoAdapter = new PhotoVideoGridAdapter(
				mContext, selectList, 6, PictureMimeType.ofImage());
		photoAdapter.bindToGridView(gridView);
		photoAdapter
				.setOnAddClickListener(new PhotoVideoGridAdapter.OnAddClickListener() {

					@Override
					public void onAddClick(PhotoVideoGridAdapter pa) {
						setPhotoAdapter(pa);
						// Adapter positions count header views, so subtracting one when a header
						// is present maps the position back to the data index.
						if (getHeaderLayoutCount() > 0){
							currentPosition = holder.getAdapterPosition() - 1;
						}else{
							currentPosition = holder.getAdapterPosition();
						}
					}
				});

		// A watcher from an earlier bind would still write to its old bean, so it is removed
		// before setText loads this bean's text.
		TextWatcher oldWatcher = (TextWatcher) detail.getTag(R.id.edit_evaluation_detail);
		if (oldWatcher != null) {
			detail.removeTextChangedListener(oldWatcher);
		}
		applyBlackWords(bean, detail);
		detail.setText(StringUtils.toSafeString(bean.getDetail()));
		detail.setFilters(new InputFilter[] { new EmojiInputFilter() });
		TextWatcher detailWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i,
					int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1,
					int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				bean.setDetail(editable.toString());
			}
		};
		detail.addTextChangedListener(detailWatcher);
		// The watcher is stored on the view so the next bind can find it and remove it.
		detail.setTag(R.id.edit_evaluation_detail, detailWatcher);

	}

	private void applyBlackWords(OrderSupplyDetailBean bean,
			HnMarkColorEditText edit) {
		List<String> words = bean.getBlackWords();
		if (words != null && words.size() > 0) {
			edit.addPatterns(words);
		}
	}

	/**
	 * Builds a tappable label chip for list[index]. The chip's checked state lives in the
	 * list_tag1 tag and is mirrored into the label bean, and each tap rewrites the bean's labels
	 * with the joined ids of the checked labels.
	 */
	private TextView createLabelView(
			final List<EvaluationStarLabelBean> list, final int index,
			final OrderSupplyDetailBean bean) {
		final TextView label = new TextView(mContext);
		label.setText(StringUtils.toSafeString(list.get(index)
				.getName()));
		label.setGravity(Gravity.CENTER);
		label.setLines(1);
		label.setPadding(20, 5, 20, 5);
		label.setBackgroundResource(R.drawable.star_labels_un_checked_bg);
		label.setTextSize(14);
		label.setTextColor(ContextCompat.getColor(
				mContext, R.color.dark_gray));

		FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
				FlexboxLayout.LayoutParams.WRAP_CONTENT,
				FlexboxLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(20, 0, 20, 20);
		lp.setMinWidth(100);
		label.setLayoutParams(lp);

		label.setTag(R.id.list_tag1, list.get(index)
				.isChecked());
		// The argument is negated because updateLabelStyle draws the unchecked look when it is
		// passed true.
		updateLabelStyle(!list.get(index).isChecked(),
				label);
		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current state is passed before it flips: a checked chip gets the unchecked
				// look and is then marked false, and an unchecked chip goes the other way.
				boolean checked = (boolean) v.getTag(R.id.list_tag1);
				updateLabelStyle(checked, label);
				if (checked) {
					label.setTag(R.id.list_tag1, false);
					list.get(index).setChecked(
							false);
				} else {
					label.setTag(R.id.list_tag1, true);
					list.get(index).setChecked(
							true);
				}

				bean.setLabels(EvaluationStarHelper
						.joinCheckedIds(list));
			}
		});

		return label;
	}

	/**
	 * True draws the unchecked style, gray text on the unchecked background; false draws white
	 * text on the checked background.
	 */
	private void updateLabelStyle(boolean checked, TextView label) {
		if (checked) {
			label.setBackgroundResource(R.drawable.star_labels_un_checked_bg);
			label.setTextColor(ContextCompat.getColor(mContext,
					R.color.dark_gray));
		} else {
			label.setBackgroundResource(R.drawable.star_labels_checked_bg);
			label.setTextColor(ContextCompat.getColor(mContext, R.color.white));
		}
	}

	public void setPhotoAdapter(PhotoVideoGridAdapter photoAdapter) {
		this.photoAdapter = photoAdapter;
	}

	/**
	 * The host calls this with the picker's result. The grid tapped last handles the result, and
	 * its media list is saved into the bean at currentPosition. If no add click happened before,
	 * nothing is done.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		PhotoVideoGridAdapter photoAdapter = getPhotoAdapter();
		if (photoAdapter != null){
			photoAdapter.handleActivityResult(requestCode, resultCode, data);
			List<LocalMedia> list = photoAdapter.getMediaList();
			OrderSupplyDetailBean bean = getItem(currentPosition);
			bean.setLocalMedias(list);
			// Writes the updated bean back into the backing list at the same index.
			mData.set(currentPosition, bean);
		}
	}

	/**
	 * Rebinds every row, so labels appear once the categories arrive.
	 */
	public void setCates(List<EvaluationCatesStarLabelsBean> starLabelCates) {
		this.starLabelCates = starLabelCates;
		notifyDataSetChanged();
	}

	/**
	 * Collects, from categories whose supply id equals productId, the labels whose rating equals
	 * the given one; e.g. rating 4 keeps only the 4-star labels. All categories are scanned, so
	 * labels from several matching categories are merged, but a matching category with null data
	 * ends the search and returns what was found so far.
	 */
	private List<EvaluationStarLabelBean> filterLabels(int rating,
			String productId) {
		List<EvaluationStarLabelBean> list = new ArrayList<>();
		if (starLabelCates != null) {
			for (int i = 0; i < starLabelCates.size(); ++i) {
				EvaluationCatesStarLabelsBean bean = starLabelCates.get(i);
				if (StringUtils.toSafeString(productId).equals(
						StringUtils.toSafeString(bean.getSupplyId()))) {
					List<EvaluationStarLabelBean> orignSet = starLabelCates
							.get(i).getData();
					if (orignSet == null)
						return list;

					for (EvaluationStarLabelBean label : orignSet) {
						if (label.getRating() == rating) {
							list.add(label);
						}
					}
				}
			}
		}
		return list;
	}
}
