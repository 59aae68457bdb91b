/*
 * Pages a list of image URLs into a ViewPager, one zoomable PhotoView per page, with an optional
 * watermark label shared by every page. instantiateItem inflates a page, starts loading its image,
 * adds it to the container and returns the page view itself as the key. isViewFromObject and
 * destroyItem rely on that key being the view. Tapping the photo or the area outside it finishes
 * the host activity.
 */
package com.meldetra.huinongbao.widget.photoview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.dalvetro.widget.photoview.PhotoView;
import com.dalvetro.widget.photoview.PhotoViewAttacher;

import java.util.List;

public class MyImageAdapter extends PagerAdapter {
    public static final String TAG = "MyImageAdapter";
    private LayoutInflater inflater;
    private Activity activity;
    private List<String> imageUrls;
    /**
     * Watermark text; only the three-argument constructor sets it, so the two-argument one leaves
     * it null and every label hidden.
     */
    private String text;

    public MyImageAdapter(List<String> imageUrls, Activity activity) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    public MyImageAdapter(List<String> imageUrls, Activity activity, String text) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.text = text;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing, so instantiateItem is never asked for
        // a position.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view, so identity comparison is enough.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Marks every existing page as stale, so after notifyDataSetChanged all pages are
        // destroyed and rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = imageUrls.get(position);
        // Inflated with no parent; the container.addView call below attaches it.
        View imageLayout = inflater.inflate(R.layout.item_photo_view, null);
        PhotoView mPhotoView = (PhotoView) imageLayout.findViewById(R.id.item_photo_view);
        ImageLoadUtil.displayImage(url, mPhotoView);
        TextView mWaterTv = (TextView) imageLayout.findViewById(R.id.item_water_mark);
        // Null or empty text uses GONE, so the label takes no space on the page.
        if (!TextUtils.isEmpty(text)) {
            mWaterTv.setText(text);
            mWaterTv.setVisibility(View.VISIBLE);
        } else {
            mWaterTv.setVisibility(View.GONE);
        }
        container.addView(imageLayout);
        // Both callbacks close the activity, so any tap dismisses the viewer.
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                activity.finish();
            }

            @Override
            public void onOutsidePhotoTap() {
                activity.finish();
            }
        });
        return imageLayout;
    }

}
