/*
 * Hosts four tab activities in a TabHost and switches them from a bottom RadioGroup instead of the
 * tab indicators. Each radio check selects a tab by its tag and slides an ImageView highlight
 * along the bottom bar, with startLeft carrying the highlight's current x from one move to the
 * next. The back key is intercepted to show an exit dialog that is built once in onCreate. Its
 * call button runs the application-level exitAll and its cancel button closes it, and analytics
 * resume and pause are reported with the activity lifecycle.
 */
package com.meldetra.huinongbao.activity;

import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.HnApplicationLike;
import com.meldetra.huinongbao.activity.hangqing.HangQingActivity;
import com.meldetra.huinongbao.activity.more.MoreMainActivity;
import com.meldetra.huinongbao.activity.shop.ShopListActivity;
import com.meldetra.huinongbao.util.MoveBg;
import com.mobclick.android.MobclickAgent;

public class MainActivity extends TabActivity implements View.OnClickListener{
	int width;//屏幕宽度 
	/**
	 * X offset where the highlight currently sits. It starts at the int default 0 (the first tab)
	 * and is set to the target after every move, so the next animation begins where the last one
	 * ended.
	 */
	int startLeft;		   //位图初始左坐标
	RadioGroup radioGroup;
	ImageView img;
	RelativeLayout bottom_layout;
	TabHost tabHost;
	Dialog dialog = null;
	TextView txt_telephoneask = null;
	TabHost.TabSpec tabSpec;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bottombar);
		WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		width = wm.getDefaultDisplay().getWidth();
		bottom_layout=(RelativeLayout)findViewById(R.id.layout_bottom);//取得底部标签布局
		tabHost = getTabHost();
		// These tag strings must match the ones passed to setCurrentTabByTag in
		// checkedChangeListener, or that radio button selects nothing. Each tab's content is its
		// own activity, started from an Intent.
		tabHost.addTab(tabHost.newTabSpec("gongqiu").setIndicator("Gongqiu").setContent(new Intent(this, TabSellBuyActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("hangqin").setIndicator("Hangqin").setContent(new Intent(this, HangQingActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("dianpu").setIndicator("Dianpu").setContent(new Intent(this, ShopListActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("more").setIndicator("More").setContent(new Intent(this, MoreMainActivity.class)));
		
		
		
		
		
		// Tab switching is driven only by this group's check changes.
		radioGroup = (RadioGroup)findViewById(R.id.radiogroup);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		//动态加载tab标签的图片显示
		img=new ImageView(this);
		img.setImageResource(R.drawable.tab_front_bg);			//设置初始位图
		// The highlight is added as the last child of the bottom layout, so it is drawn over the
		// children already there.
		bottom_layout.addView(img);								//把图片添加到标签栏
		
		

        // 创建退出对话框
        dialog = new Dialog(this, R.style.CommonDialog);
        dialog.setContentView(R.layout.system_exit_question);
        // 初始化电话提示控件
        txt_telephoneask = (TextView) findViewById(R.id.telephoneask);
        // Both buttons live in the dialog's layout, so they are looked up on the dialog and not on
        // the activity, and both clicks land in this activity's onClick.
        Button callBtn = (Button) dialog.findViewById(R.id.callBtn);
        Button cancelBtn = (Button) dialog.findViewById(R.id.cancelBtn);
        callBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }
	
	private RadioGroup.OnCheckedChangeListener checkedChangeListener=new RadioGroup.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Each slot's offset is the highlight width times the tab index, so the image is
			// expected to be exactly one slot wide. With an image 90 px wide, choosing the fourth
			// tab from the second animates 90 to 270 and leaves startLeft at 270.
			switch(checkedId){
			case R.id.radio_news:
				tabHost.setCurrentTabByTag("gongqiu");
				MoveBg.moveFrontBg(img,startLeft,0,0,0);
				startLeft=0;
				break;
			
			
			
			case R.id.radio_topic:
				tabHost.setCurrentTabByTag("hangqin");
				MoveBg.moveFrontBg(img,startLeft,img.getWidth(),0,0);
				startLeft=img.getWidth();
				break;
			case R.id.radio_pic:
				tabHost.setCurrentTabByTag("dianpu");
				MoveBg.moveFrontBg(img,startLeft,img.getWidth()*2,0,0);
				startLeft=img.getWidth()*2;
				break;
				
			case R.id.radio_follow:
				tabHost.setCurrentTabByTag("more");
				MoveBg.moveFrontBg(img,startLeft,img.getWidth()*3,0,0);
				startLeft=img.getWidth()*3;
				break;
			
			}
		}
	};

    /**
     * 友盟统计
     */
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(getApplicationContext());
    }

    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(getApplicationContext());
    }

	@Override
	public void onClick(View view) {
        // The call button runs the application-wide exit, and the cancel button only closes the
        // dialog.
        if (view.getId() == R.id.callBtn) {
            // 清理个人信息， 退出所有， 杀死进程
            HnApplicationLike.getInstance().exitAll();
        } else if (view.getId() == R.id.cancelBtn) {
            dialog.cancel();
        }
	}
	
	 @Override
	public boolean dispatchKeyEvent(KeyEvent event) {
	        // Only the first down event of a back press opens the dialog, so holding the key does
	        // not reshow it. Returning true consumes that event, so the default back handling
	        // never sees it.
	        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
	                && event.getAction() == KeyEvent.ACTION_DOWN) {
	            dialog.setCanceledOnTouchOutside(true);
	            dialog.show();
	            return true;
	        } else {
	            return super.dispatchKeyEvent(event);
	        }
	 }

}
