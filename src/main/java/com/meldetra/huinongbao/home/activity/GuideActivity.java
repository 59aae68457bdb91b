/*
 * Shows a swipeable run of full-screen images, one page per entry of updateImg, and reveals an
 * enter button that opens HomeActivity and finishes this screen. The ViewPager adapter creates an
 * ImageView for each position and removes it when the pager destroys that page. Two checks
 * together decide whether the button is visible. One is an initial check for short lists, and the
 * other is a page-change listener for the last page.
 */
package com.meldetra.huinongbao.home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.utils.UiUtil;

/**
 * 版本更新后的引导页：逐页显示 updateImg，最后一页点"立即体验"进入首页。
 * updateImg 为空时 WelcomeActivity 直接进入首页。
 */
public class GuideActivity extends BaseActivity {

    /**
     * Entry order is page order, and the array length drives the page count, the last-page test
     * and the initial button state, so adding a drawable here adds a page with no other change.
     */
    public static final int[] updateImg = {R.drawable.guide_update_1, R.drawable.guide_update_2, R.drawable.guide_update_3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        final View enter = findViewById(R.id.tv_guide_enter);
        ViewPager viewPager = findViewById(R.id.vp_guide);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return updateImg.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity
                // comparison is enough to match a view to its page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(GuideActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setImageResource(updateImg[position]);
                // A PagerAdapter must attach the page view to the container itself, or the page
                // shows blank.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the last index shows the button. With three images, position 2 shows it and
                // positions 0 and 1 hide it, so swiping back from the last page hides it again.
                enter.setVisibility(position == updateImg.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
        // onPageSelected does not fire for the page shown first, so the starting state is set
        // here. With zero or one image the button is visible at once, and with three it stays
        // hidden until page 2 is selected.
        enter.setVisibility(updateImg.length <= 1 ? View.VISIBLE : View.GONE);
        enter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UiUtil.startActivity(GuideActivity.this, HomeActivity.class);
                // Finishing removes the guide from the back stack, so Back from the home screen
                // does not return to it.
                finish();
            }
        });
    }
}
