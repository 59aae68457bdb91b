/*
 * Opens the full-screen picture pager for the "urlList" extra, with the "waterMark" text passed to
 * each page. The delete button is hidden here; PhotoViewActivity2 calls this onCreate first and
 * then shows the button again.
 */
package com.meldetra.huinongbao.widget.photoview;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;

import java.util.ArrayList;

/** Shows the pictures of extra "urlList" full screen, with the optional "waterMark" text over them. */
public class PhotoViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urlList");
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new MyImageAdapter(urls, this, getIntent().getStringExtra("waterMark")));
        findViewById(R.id.tv_delete).setVisibility(View.GONE);
    }
}
