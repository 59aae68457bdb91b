/*
 * Displays categories grouped by key as rows of a list, where each row shows a header letter and a
 * table of clickable category cells, three per table row. Keys come from a list and each key's
 * categories come from a map, so every key needs a map entry. Section numbers are the uppercased
 * first character of a key, and a row shows its header only when it is the first key of its
 * section. A cell click sets the category's level to 3 and, depending on the from value, opens the
 * supply list, posts it to the handler, or returns it as the activity result.
 */
package com.meldetra.huinongbao.common.view.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.activity.CategorySearchActivity;
import com.meldetra.huinongbao.common.model.bean.CategoryDTO;
import com.meldetra.huinongbao.AppConstants;
import com.meldetra.huinongbao.home.activity.SupplyListActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategorySortGroupMemberAdapter extends BaseAdapter implements SectionIndexer{
	/**
	 * Row order and header text; getCount, getItem and the section lookups all read this list.
	 */
	private List<String> keys = null;
	/**
	 * Categories for each key; getView looks up the current key here for every cell.
	 */
	private Map<String, ArrayList<CategoryDTO>> dataMap = null;
	private Activity mContext;
	/**
	 * Decides where a clicked category goes: 1 opens the supply list, 111 or either publish mode
	 * posts to the handler, and any other value finishes the activity with a result.
	 */
	private int from;
	/**
	 * Receives message 1000 carrying the category when a publish mode is active.
	 */
	private Handler handler;

	public CategorySortGroupMemberAdapter(Activity context, List<String> keys,
			Map<String, ArrayList<CategoryDTO>> dataMap, int from,Handler handler) {
		this.mContext = context;
		this.keys = keys;
		this.dataMap = dataMap;
		this.from = from;
		this.handler = handler;
	}

	/**
	 * Builds an empty white two-line filler cell with weight 1, so a short last row keeps the same
	 * cell widths as full rows.
	 */
	private TextView createTvNULL(int width) {
		TextView textview = new TextView(mContext);
		TableRow.LayoutParams textParams = new TableRow.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		textParams.weight = 1;
		textview.setPadding(0, 6, 0, 6);
		textview.setLayoutParams(textParams);
		textview.setGravity(Gravity.CENTER);
		textview.setMinLines(2);
		textview.setBackgroundColor(Color.WHITE);
		return textview;
	}

	/**
	 * Builds one selectable category cell with weight 1, so the cells in a row share its width
	 * equally; the click handler reads the category from the R.id.ll_product tag that getView
	 * sets.
	 */
	private TextView createTvProduct(int width, String s) {
		TextView textview = new TextView(mContext);
		TableRow.LayoutParams textParams = new TableRow.LayoutParams(width,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		TableRow.LayoutParams textParams2 = new TableRow.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.MATCH_PARENT);

		textParams.weight = 1;
		textParams.setMargins(14, 1, 1, 1);
		textParams2.weight = 1;
		textParams2.setMargins(14, 1, 1, 1);
		textview.setLayoutParams(textParams2);
		ColorStateList csl = mContext.getResources().getColorStateList(R.color.category_btn_text);
		textview.setTextColor(csl); // 按钮上字体的颜色
		textview.setGravity(Gravity.CENTER);
		textview.setPadding(0, 6, 0, 6);
		textview.setMaxLines(2);
		textview.setMinLines(2);
		textview.setBackgroundResource(R.drawable.main_category_choose_selector);
		textview.setOnClickListener(btnClick);
		// Names longer than four characters break after the fourth, e.g. a five-character name
		// becomes four characters, a newline and one character, which fits the two-line limit.
		if(s.length()>4){
			s = s.substring(0, 4)+"\n"+s.substring(4,s.length());	
		}
		textview.setText(s);
		return textview;
	}

	private View.OnClickListener btnClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CategoryDTO cateDto = new CategoryDTO();
			// The tag set in getView holds the category that was clicked.
			cateDto = (CategoryDTO) v.getTag(R.id.ll_product);
			if(cateDto!=null){
				cateDto.setLevel(3);
			}
				// 供应分类的点击,直接跳转到供求列表页面
				if(from==1){
					// The supply list is opened with the category and the supply-category event
					// code as fromType.
					Intent intent = new Intent(mContext, SupplyListActivity.class);
					intent.putExtra("cateDto", cateDto);
					intent.putExtra("fromType", AppConstants.TrackEvent.SUPPLY_CATEGORY.eventCode);
					Log.e("levelfdsa",""+cateDto.getLevel());
					mContext.startActivity(intent);
				}else if(from==111|| from==CategorySearchActivity.PUBLISH_SUPPLY || from == CategorySearchActivity.PUBLISH_PURCHASE ){
					// 发布页面选择分类时交给handler处理
					Message msg = Message.obtain();
					// The handler is expected to handle code 1000 and read the category from the
					// "cateDto" key of the bundle.
					msg.what = 1000;
					Bundle b = new Bundle();
					b.putSerializable("cateDto", cateDto);
					msg.setData(b);
					handler.sendMessage(msg);
				}else {
					// Reuses the intent that started the activity to carry the chosen category
					// back to the caller, then closes the activity.
					Intent intent = mContext.getIntent();
					intent.putExtra("cateDto", cateDto);
					mContext.setResult(Activity.RESULT_OK, intent);
					mContext.finish();
				}
		}
	};

	@Override
	public int getCount() {
		return this.keys.size();
	}

	@Override
	public Object getItem(int position) {
		return keys.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.category_member_item, null);
			viewHolder.tvLetter = (TextView) convertView
					.findViewById(R.id.catalog);
			viewHolder.ll_product = (LinearLayout) convertView
					.findViewById(R.id.ll_product);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A header is shown only on the first key of a section; for keys apple, Avocado, Banana,
		// position 1 has section 65 whose first position is 0, so its header is hidden.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.tvLetter.setVisibility(View.VISIBLE);
			viewHolder.tvLetter.setText(keys.get(position));
		} else {
			viewHolder.tvLetter.setVisibility(View.GONE);
		}

		// 每行三个分类按钮
		viewHolder.ll_product.removeAllViews();
		// Cells are rebuilt on each bind, so a recycled row never keeps the previous key's cells.
		int width = viewHolder.ll_product.getWidth() / 3;
		TableRow trow = null;
		TableLayout tabLayout = new TableLayout(mContext);
		tabLayout.setBackgroundColor(mContext.getResources().getColor(
				R.color.white));
		// Every key must have an entry in dataMap, or get returns null here.
		int size_nei = dataMap.get(keys.get(position)).size();
		for (int i = 0; i < size_nei; i++) {

			// A new table row starts at every third item (0, 3, 6, ...).
			if (i % 3 == 0) {
				trow = new TableRow(mContext);
			}
			TextView tv = createTvProduct(width, dataMap.get(keys.get(position))
					.get(i).getName().trim());
			tv.setTag(R.id.ll_product,
					dataMap.get(keys.get(position)).get(i));
			trow.addView(tv);
			TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
					android.view.ViewGroup.LayoutParams.MATCH_PARENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			lp.bottomMargin = 10;
			trow.setLayoutParams(lp);
			// A row is added to the table once it holds three cells.
			if ((i + 1) % 3 == 0) {
				tabLayout.addView(trow);
			} else {
				// Pads the last partial row: with 4 items the last row has 1 item and gets two
				// blanks; with 5 items it has 2 items and gets one blank.
				if (i == size_nei - 1) {
					// 最后一行不足三个时用空白格补齐
					trow.addView(createTvNULL(width));

					if (((i + 1) % 3) == 1) {
						trow.addView(createTvNULL(width));
						tabLayout.addView(trow);
					} else {
						tabLayout.addView(trow);
					}
				}
			}
		}

		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		viewHolder.ll_product.addView(tabLayout, llp);
		return convertView;
	}

	private class ViewHolder {
		TextView tvLetter;
		LinearLayout ll_product;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Finds the first key whose uppercased first character equals the section number, scanning
		// in list order.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = keys.get(i);
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}
		// -1 means no key starts with that character.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
		// The section number is the uppercased character code, e.g. 'A' or 'a' gives 65.
		return this.keys.get(position).toUpperCase().charAt(0);
	}

	public void updateListView(List<String> mList,
			Map<String, ArrayList<CategoryDTO>> datas) {
		// Replaces both the keys and the map and redraws, so the two must match each other.
		keys = mList;
		dataMap = datas;
		notifyDataSetChanged();
	}

	@Override
	public Object[] getSections() {
		// No section objects are provided; only the position and section lookups are implemented.
		return null;
	}
}
