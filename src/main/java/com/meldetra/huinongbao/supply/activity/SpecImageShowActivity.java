/*
 * Shows one spec image full screen and returns the user's choice as an activity result. The caller
 * builds the launch intent with buildIntent and has to start it for a result. Delete and replace
 * both finish with RESULT_OK, the stored position and an isDelete flag, so the caller can tell the
 * two actions apart only by that flag.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.FilePrefixUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

/**
 * 规格图片预览：删除（"isDelete" 为 true）或更换，都带回 "position"。
 */
public class SpecImageShowActivity extends BaseActivity {

    private static final String PATH_KEY = "imagePath";
    private static final String POSITION_KEY = "position";

    public static Intent buildIntent(Context context, String imagePath, int position) {
        Intent intent = new Intent(context, SpecImageShowActivity.class);
        intent.putExtra(PATH_KEY, imagePath);
        intent.putExtra(POSITION_KEY, position);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spec_image_show);
        ToolbarHelper.initHnToolbar(this, getString(R.string.spec_image_show_title));
        String path = getIntent().getStringExtra(PATH_KEY);
        ImageView imageView = findViewById(R.id.iv_image);
        Glide.with(this).load(FilePrefixUtil.getImageUrl(path)).into(imageView);
        findViewById(R.id.tv_delete).setOnClickListener(v -> finishWith(true));
        findViewById(R.id.tv_replace).setOnClickListener(v -> finishWith(false));
    }

    private void finishWith(boolean delete) {
        Intent data = new Intent();
        // The position is sent back unchanged; -1 comes back only when the launch intent carried
        // none, for example when the screen was started without buildIntent.
        data.putExtra(POSITION_KEY, getIntent().getIntExtra(POSITION_KEY, -1));
        data.putExtra("isDelete", delete);
        setResult(RESULT_OK, data);
        finish();
    }
}
