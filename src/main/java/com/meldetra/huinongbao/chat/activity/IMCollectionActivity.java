/*
 * Keeps one collection list fragment in the container and swaps in a new one when the text, image
 * or video tab is checked, starting with text. The toolbar's right text opens collection search.
 * toggleEditMode flips the edit mode of whichever fragment was put in last.
 */
package com.meldetra.huinongbao.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.chat.view.fragment.IMCollectionFragment;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;

/**
 * 我的收藏：文字、图片、视频三类收藏，各一个列表。
 */
public class IMCollectionActivity extends BaseActivity {

    /**
     * getCode returns the stored number, not the ordinal, so VIDEO gives 9 rather than 2.
     */
    public enum CollectionType {
        COLLECTION_TEXT(0),
        COLLECTION_IMAGE(1),
        COLLECTION_VIDEO(9);
        private final int code;

        CollectionType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    /**
     * The fragment most recently put in the container; it is replaced on every tab change, so a
     * new tab starts with that fragment's default edit mode.
     */
    private IMCollectionFragment current;

    public static Intent buildIntent(Context context) {
        return new Intent(context, IMCollectionActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_collection);
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr = getString(R.string.im_collection_title);
        baseHnToolbarConfig.rightText = getString(R.string.im_search);
        baseHnToolbarConfig.rightClicklistener = v -> startActivity(IMCollectionSearchActivity.buildIntent(this));
        initHnToolbar();
        RadioGroup tabs = findViewById(R.id.rg_collection_type);
        // Any checked id other than the image or video button falls back to text.
        tabs.setOnCheckedChangeListener((group, checkedId) -> showType(checkedId == R.id.rb_collection_image
                ? CollectionType.COLLECTION_IMAGE : checkedId == R.id.rb_collection_video
                ? CollectionType.COLLECTION_VIDEO : CollectionType.COLLECTION_TEXT));
        showType(CollectionType.COLLECTION_TEXT);
    }

    private void showType(CollectionType type) {
        // A fresh fragment is made for each switch, and it learns its type only through the
        // arguments bundle.
        current = new IMCollectionFragment();
        current.setArguments(IMCollectionFragment.createArguments(type));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, current).commit();
    }

    /**
     * 长按"多选"进入或退出编辑模式。
     */
    public void toggleEditMode() {
        // Before the first fragment exists, this does nothing.
        if (current != null) {
            current.setEditMode(!current.editMode);
        }
    }
}
