/*
 * Shows a full-screen, swipeable gallery of image URLs passed in the launching intent, starting at
 * a chosen index. onCreate inflates the layout and finds the pager and indicator. getIntentData
 * then reads the list and the index, and only when the list extra exists does it call setViewPager
 * to attach the adapter and indicator. Page events reach the activity through the indicator:
 * onPageScrolled records the current page, and onPageScrollStateChanged closes the screen when a
 * drag on the last page ends.
 */
package com.meldetra.huinongbao.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.viewpager.widget.ViewPager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.adapter.ImagePreviewAdapter;
import com.dalvetro.widget.autoviewpager.CirclePageIndicator;
import com.dalvetro.widget.autoviewpager.LoopPagerAdapter;

import java.util.ArrayList;

/**
 * 产品详情大图
 */
public class PictureLargeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    private LoopPagerAdapter adapter;
    private ViewPager productPictureViewPager;
    private CirclePageIndicator indicator;
    ArrayList<String> listProductPicture = new ArrayList<String>();
    /**
     * Index of the image shown first, read from the "num" extra and 0 when absent.
     */
    int picturNum;//要点击图片的序号
    private int curPage = 0;
    /**
     * Scroll state seen before the latest change, so onPageScrollStateChanged can tell how the
     * pager reached idle.
     */
    private int preState = ViewPager.SCROLL_STATE_IDLE;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_picture_photo_big);
        productPictureViewPager = (ViewPager) findViewById(R.id.large_image);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        getIntentData();
    }


    /**
     * 读取传入的图片列表和要显示的序号
     */
    private void getIntentData() {
        // Without the "productPictureList" extra, setViewPager never runs, so the pager gets no
        // adapter and the list stays empty.
        if (getIntent() != null && getIntent().getStringArrayListExtra("productPictureList") != null) {
            listProductPicture = getIntent().getStringArrayListExtra("productPictureList");
            picturNum = getIntent().getIntExtra("num", 0);
            setViewPager();
        }
    }

    public void findViews() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(productPictureViewPager!=null) {
            productPictureViewPager.removeAllViews();
            productPictureViewPager.destroyDrawingCache();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void init() {

    }


    /**
     * Only a drag that goes straight to idle on the last index closes the screen. For example,
     * with 4 images, a swipe on index 3 that moves nowhere ends DRAGGING then IDLE and finishes. A
     * swipe that settles passes through SETTLING, so preState no longer matches.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动到左滑的最后一页-1状态 滚动到左滑的最后一页-2状态 滚动到左滑的最后一页-0状态 关闭页面
        if (preState == ViewPager.SCROLL_STATE_DRAGGING
                && state == ViewPager.SCROLL_STATE_IDLE
                && curPage == listProductPicture.size() - 1
        ) {
            this.finish();
        }
        this.preState = state;

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // arg0 is the leftmost visible page, so during a swipe from page 2 to page 3 this stays 2
        // until page 3 fills the view.
        this.curPage = arg0;

    }

    @Override
    public void onPageSelected(int arg0) {

    }

    protected void setViewPager() {
        adapter = new ImagePreviewAdapter(this, listProductPicture);
        productPictureViewPager.setAdapter(adapter);
        indicator.setIndicatorCount(listProductPicture.size());
        indicator.setViewPager(productPictureViewPager);
        // The callbacks above are registered on the indicator rather than on the pager, so they
        // depend on this line.
        indicator.setOnPageChangeListener(this);
        // Applied after the adapter is attached, so the index refers to loaded pages.
        productPictureViewPager.setCurrentItem(picturNum);

    }

}
