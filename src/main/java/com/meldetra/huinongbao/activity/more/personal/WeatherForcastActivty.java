/*
 * Shows a weather forecast screen. On creation it builds an empty list and the grid adapter that
 * reads it, finds the views, shows a loading dialog and sends one JSON request whose reply arrives
 * in mHandler. The handler fills the current-condition text views from the weatherinfo object. It
 * then builds six WeatherInfo entries, one per day starting at the reply's date, appends them to
 * the shared list and tells the adapter to redraw. If anything in parsing throws, the request is
 * sent once more, guarded by the retried flag.
 */
package com.meldetra.huinongbao.activity.more.personal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.BaseActivity;
import com.meldetra.huinongbao.bean.WeatherInfo;
import com.meldetra.huinongbao.common.NetRequest;
import com.meldetra.huinongbao.dailog.ProgressDialog;
import com.meldetra.huinongbao.http.RequestParams;
import com.meldetra.huinongbao.net.NetFunction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 天气预报
 *
 */
public class WeatherForcastActivty extends BaseActivity {

	private GridView weatherContent;
	private TextView temperatureTxt, locationTxt, timeTxt, yinQinTxt,
			                                  betweenTxt, windTxt, shiduTxt,hintTxt;
	
	private ItemAdapter mAdapter;
	//存放图片资源
	private List<Integer> imgs;
	/**
	 * Shared by the activity and ItemAdapter. In this code only mHandler adds to it, and it runs
	 * on the main thread, so calling notifyDataSetChanged right after addAll keeps the grid in
	 * step with the list.
	 */
	private List<WeatherInfo> infoItems;
	
	/**
	 * Tiled backgrounds are decoded once in initializeView and shared by every grid cell that gets
	 * a divider, so getView never decodes bitmaps itself.
	 */
	private BitmapDrawable drawable;
	private BitmapDrawable lineDrawable;
	// 解析失败时已重新请求过一次
	private boolean retried;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_weather_forcast);

		// Must run before initializeView, which hands mAdapter to the grid. In the other order
		// setAdapter would receive null.
		initializeAdapter();
		initializeView();
	}

	@Override
	public void initializeView() {
		super.initializeView();

		
		temperatureTxt=(TextView) findViewById(R.id.temperatureTxt);
        locationTxt=(TextView) findViewById(R.id.locationTxt);
        timeTxt=(TextView) findViewById(R.id.timeTxt);
        yinQinTxt=(TextView) findViewById(R.id.yinQinTxt);
        betweenTxt=(TextView) findViewById(R.id.betweenTxt);
        windTxt=(TextView) findViewById(R.id.windTxt);
        shiduTxt=(TextView) findViewById(R.id.shiduTxt);
        hintTxt=(TextView) findViewById(R.id.hitTxt);
        
        titleTxt.setText(R.string.weather);
        
		weatherContent = (GridView) findViewById(R.id.weatherContent);
		weatherContent.setAdapter(mAdapter);
		
		//放入图片资源
		imgs=new ArrayList<Integer>();
		imgs.add(R.drawable.weather_icon1);
		imgs.add(R.drawable.weather_icon2);
		imgs.add(R.drawable.weather_icon3);
		imgs.add(R.drawable.weather_icon4);
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.weather_hr);
		drawable = new BitmapDrawable(bitmap);
		// 设置相应的平铺模式
		drawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// 设置抗锯齿
		drawable.setDither(true);
		
		
		Bitmap lineBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.weather_line);
		lineDrawable = new BitmapDrawable(lineBitmap);
		// 设置相应的平铺模式
		lineDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// 设置抗锯齿
		lineDrawable.setDither(true);

		// Looks up the same weatherContent view a second time; only its scrollbar is changed here.
		GridView gridView = (GridView) findViewById(R.id.weatherContent);

		gridView.setVerticalScrollBarEnabled(false); // 不显示滚动条
		
		// The dialog is dismissed at the start of handleMessage whatever the reply is, including
		// network errors.
		progressDialog = ProgressDialog.createDialog(mContext,
	    			R.layout.customprogressdialog);
	    	progressDialog.setOnDismissListener(this);
	    	progressDialog.setMessage(getStr(R.string.isloading));
	    	progressDialog.show();
		
		// The reply comes back through mHandler, and the request carries an empty parameter set.
		NetFunction fun = new NetFunction(mContext, mHandler, 0);
		RequestParams params = new RequestParams();
		// 发送请求
		fun.getJsonRequest(NetRequest.WEATHER_URL, params);
	}

	@Override
	public void onClick(View v) {

		super.onClick(v);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
    
	private void initializeAdapter(){
		infoItems = new ArrayList<WeatherInfo>();
		mAdapter = new ItemAdapter(infoItems);
	}
	
	
	class ItemAdapter extends BaseAdapter {

		/**
		 * Points the outer infoItems field at the given list. initializeAdapter passes the list it
		 * has just stored there, so both names refer to one list.
		 */
		public ItemAdapter(List<WeatherInfo> infos) {
			infoItems=infos;
		}

		@Override
		public int getCount() {
			return infoItems.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the WeatherInfo, so code that needs the data must
			// index infoItems itself.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			View view = convertView;
			// A cell is inflated and its child views cached in a ViewHolder tag only when the grid
			// has no view to recycle; recycled cells reuse that tag.
			if (convertView == null) {
				view = getLayoutInflater().inflate(R.layout.weather_item, parent,
						false);

				holder = new ViewHolder();
				holder.itemImage = (ImageView) view.findViewById(R.id.weatherImg);
				holder.dataTxt = (TextView) view.findViewById(R.id.dataTxt);
				holder.tempTxt = (TextView) view.findViewById(R.id.tempTxt);
				holder.detailTxt = (TextView) view.findViewById(R.id.detailTxt);
				holder.xuxian=(ImageView) view.findViewById(R.id.xuxian);
				holder.gexian=(ImageView) view.findViewById(R.id.gexian);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			String temp=infoItems.get(position).getTempTxt();
				holder.dataTxt.setText(infoItems.get(position).getDataTxt());
				holder.detailTxt.setText(infoItems.get(position).getDetailTxt());
				holder.tempTxt.setText(temp);
				// The dotted background goes on cells 0 to 2 and the line background on cells 0,
				// 1, 3 and 4, so cell 5 gets neither.
				if (position < 3) {
					holder.xuxian.setBackgroundDrawable(drawable);
				}
				if(position<2||position==3||position==4)
				{
					holder.gexian.setBackgroundDrawable(lineDrawable);
				}
			// 大雨 is tested before 雨 because any text containing 大雨 also contains 雨. For example,
			// 小雨转大雨 gets weather_icon1 and 阵雨 gets weather_icon4. 晴转多云 gets weather_icon2 because
			// 晴 is tested before 云, and text with none of these words falls back to weather_icon3.
			if(infoItems.get(position).getDetailTxt().indexOf("大雨")!=-1)
			{
				holder.itemImage.setBackgroundResource(R.drawable.weather_icon1);
			}else if(infoItems.get(position).getDetailTxt().indexOf("雨")!=-1)
			{
				holder.itemImage.setBackgroundResource(R.drawable.weather_icon4);
			}else if(infoItems.get(position).getDetailTxt().indexOf("晴")!=-1)
			{
				holder.itemImage.setBackgroundResource(R.drawable.weather_icon2);
			}
			else if(infoItems.get(position).getDetailTxt().indexOf("云")!=-1)
			{
				holder.itemImage.setBackgroundResource(R.drawable.weather_icon3);
			}else{
				holder.itemImage.setBackgroundResource(R.drawable.weather_icon3);
			}
			
		
			return view;
		}

		private class ViewHolder {

			public ImageView itemImage;
			public ImageView xuxian;
			public ImageView gexian;
			public TextView dataTxt;
			public TextView detailTxt;
			public TextView tempTxt;

		}

	}
	
	private Handler mHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// If isNetError reports an error, closing the dialog is the only effect of the reply.
			progressDialog.dismiss();
			if(!isNetError(msg)){
				try {
					String str=msg.getData().getString("string");
					logInfo(str);
					JSONObject infos=new JSONObject(str);
					JSONObject weatherInfo=infos.getJSONObject("weatherinfo");
					String date=weatherInfo.getString("date_y");
					// Only st1 gets ℃ appended; the other fields are shown exactly as received.
					temperatureTxt.setText(weatherInfo.getString("st1")+"℃");
	                timeTxt.setText(date);
	                locationTxt .setText(weatherInfo.getString("city"));
	                yinQinTxt.setText(weatherInfo.getString("weather1"));
	                betweenTxt.setText(weatherInfo.getString("temp1"));
	                windTxt.setText(weatherInfo.getString("wind1"));
	                shiduTxt.setText(weatherInfo.getString("index_co"));
	                hintTxt.setText(weatherInfo.getString("index_d"));
	                
	                // This loop builds six days, i = 1..6. It reads temp1..temp6,
	                // weather1..weather6 and img_title2, 4, ..., 12. A missing key throws before
	                // any day has been added to infoItems.
	                List<WeatherInfo> days=new ArrayList<WeatherInfo>();
	                for(int i=1;i<7;i++){
	                  WeatherInfo info=new WeatherInfo();
	                  info.setTempTxt(weatherInfo.getString("temp"+i));
	                  // Image titles are read at even indexes only, so for day i = 3 the key is
	                  // img_title6.
	                  info.setImageitem(weatherInfo.getString("img_title"+(i*2)));
	                  info.setDetailTxt(weatherInfo.getString("weather"+i));
	                  Calendar dayCalendar = Calendar.getInstance();
	                  // date_y must match yyyy年MM月dd日, or parse throws and the request is sent
	                  // again once.
	                  Date date_fromnet = new SimpleDateFormat("yyyy年MM月dd日").parse(date);
	                  dayCalendar.setTime(date_fromnet);
	                  // Day i is the reply date plus i-1 days, so day 1 is the reply date itself.
	                  // Calendar.add carries over month and year ends.
	                  dayCalendar.add(Calendar.DAY_OF_YEAR, i-1);
	                  // Calendar.MONTH is zero-based, hence the +1. The label has month and day
	                  // only, with no year and no zero padding.
	                  info.setDataTxt(dayCalendar.get(Calendar.MONTH)+1+"月"+dayCalendar.get(Calendar.DAY_OF_MONTH)+"日");
	                  days.add(info);
	                }
	                // Appends rather than replaces, so each successful parse adds six entries to
	                // whatever the list already holds.
	                infoItems.addAll(days);
	                mAdapter.notifyDataSetChanged();
				} catch (Exception e) {
					// Any exception here sends the same request again with this handler, once only:
					// the same address answers with the same reply, so further tries would loop
					// forever. The progress dialog is not shown again.
					e.printStackTrace();
					//解析失败时重新请求
					if (!retried) {
						retried = true;
						// Passes this handler again, so the second reply is handled here too.
						// retried is never reset, so a second failure only prints the stack trace.
						NetFunction fun = new NetFunction(mContext, this, 0);
						RequestParams params = new RequestParams();
						// 发送请求
						fun.getJsonRequest(NetRequest.WEATHER_URL, params);
					}
				}
				
			}
		};
	};
	
}
