/*
 * Supplies rows for AutoScrollSingleLayout. It inflates each row from huinong_news_item, and
 * setItem shows an entry's title and installs a click handler that opens a page for that entry.
 * The constructor throws on a null or empty list, so the layout always has at least one item.
 */
package com.meldetra.huinongbao.widget;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.home.utils.SupplyUtil;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.meldetra.huinongbao.sale.model.bean.HomeObjEntity;
import com.meldetra.huinongbao.webview.activity.BaseWebViewActivity;
import com.dalvetro.common.utils.StringUtils;

import java.util.List;

/**
 * 主页 资讯内容适配器
 */
public class AutoScroolSingleLayoutAdapter{
	
	private List<HomeObjEntity> mDatas;
	
	public AutoScroolSingleLayoutAdapter(List<HomeObjEntity> datas) {
		mDatas = datas;
		if(null == mDatas || mDatas.isEmpty()) {
			throw new RuntimeException("nothing to show");
		}
	}
	
	public int getCount() {
		return null == mDatas ? 0 : mDatas.size();
	}
	
	public HomeObjEntity getItem(int position) {
		return mDatas.get(position);
	}
	
	/**
	 * Inflates without a parent, so the row receives default layout params only when the layout
	 * adds it.
	 */
	public View getView(AutoScrollSingleLayout altiple) {
		return LayoutInflater.from(altiple.getContext()).inflate(R.layout.huinong_news_item, null);
	}
	
	public void setItem(View child, HomeObjEntity data) {
		TextView textView = (TextView)child.findViewById(R.id.title);
		textView.setText(data.getFields().getTitle());
		// Each call replaces the row's click handler, so a reused row opens the entry it currently
		// shows.
		child.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// entity_type
				// click_url
				if(data.getFields()!=null){
					String entityType = StringUtils.toSafeString((Object) data.getFields().getEntity_type());
					String clickUrl = StringUtils.toSafeString((Object) data.getFields().getClick_url());
					// A type of P opens the supply detail for entity_id. A type of S opens the web
					// view at shopIndexUrl plus entity_id. Any other non-empty type does nothing.
					// With an empty type, a non-empty click_url opens in the web view with the
					// title passed along.
					if(!"".equals(entityType)){
						if("P".equals(entityType)){
							SupplyUtil.gotoSupplyDetail(HnApplicationLike.getAppContext(),data.getFields().getEntity_id()+"");
						}else if("S".equals(entityType)){
							Intent intent = new Intent(HnApplicationLike.getAppContext(), BaseWebViewActivity.class);
							intent.putExtra("url",ServerUrls.shopIndexUrl+data.getFields().getEntity_id());
							// Needed because the activity is started from the application context
							// rather than from an activity.
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							HnApplicationLike.getAppContext().startActivity(intent);
						}
					}else{
						if(!"".equals(clickUrl)){
							Intent intent = new Intent(HnApplicationLike.getAppContext(), BaseWebViewActivity.class);
							intent.putExtra("url",clickUrl+"");
							if(data.getFields().getTitle()!=null){
								intent.putExtra("title",data.getFields().getTitle());
							}
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							HnApplicationLike.getAppContext().startActivity(intent);
						}
					}
				}
			}
		});
	}
}
