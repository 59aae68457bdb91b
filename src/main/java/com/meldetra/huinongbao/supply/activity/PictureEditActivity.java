/*
 * Lets the user edit two picture grids, a main list and a detail list, and returns both when
 * saved. createIntent puts the two lists in the intent under MAIN_LIST_KEY and DETAIL_LIST_KEY,
 * and save returns the edited lists under the same keys. onCreate reads the lists, binds the
 * layout and sets up each grid. Results from other activities go to the first grid, and reach the
 * second grid only when the first grid does not take them. Saving requires the main grid to hold
 * at least one item.
 */
package com.meldetra.huinongbao.supply.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.supply.widget.PictureGridLayout;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;
import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.util.ArrayList;

public class PictureEditActivity extends BaseActivity {



    /**
     * Used both for the launch extra and for the returned result, so a caller reads back with the
     * same constants it launched with.
     */
    public static final String MAIN_LIST_KEY = "MAIN_LIST";
    public static final String DETAIL_LIST_KEY = "DEATIL_LIST";



    private ArrayList<LocalMedia> mainList;
    private ArrayList<LocalMedia> detailList;


    @BindView(R.id.gv_1)
    PictureGridLayout gv1;
    @BindView(R.id.gv_2)
    PictureGridLayout gv2;

    public static Intent createIntent(Context context, ArrayList<LocalMedia> mainList, ArrayList<LocalMedia> detailList) {
        Intent intent = new Intent(context, PictureEditActivity.class);
        intent.putExtra(MAIN_LIST_KEY, mainList);
        intent.putExtra(DETAIL_LIST_KEY, detailList);
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The first grid gets the result first. The second grid sees it only when
        // handleActivityResult on the first returns false, so one result is never handled by both
        // grids.
        if (!gv1.handleActivityResult(requestCode, resultCode, data)) {
            gv2.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read before setContentView. Either list is null when its extra is missing.
        mainList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(MAIN_LIST_KEY);
        detailList = (ArrayList<LocalMedia>) getIntent().getSerializableExtra(DETAIL_LIST_KEY);

        setContentView(R.layout.activity_picture_edit);
        ButterKnife.bind(this);
        ToolbarHelper.initHnToolbar(this, "照片编辑");


        gv1.setEnableClickChooseJudge( true);
        gv1.setDragOptions(true, true, true);
        gv1.setOptions(true, true);
        gv1.setSelectPics(mainList);


        gv2.setEnableClickChooseJudge(true);
        gv2.setHideTag(true);
        // Set up like the main grid, except the tag is hidden and the second drag flag and the
        // second option flag are false.
        gv2.setDragOptions(true, false, true);
        gv2.setOptions(true, false);
        gv2.setSelectPics(detailList);


    }

    @OnClick(R.id.btn_save)
    public void save() {

        // When the main grid is empty, the save is refused with a toast and the screen stays open.
        // The detail grid may be empty.
        if (!gv1.hasData()) {
            UiUtil.showToast("商品主图至少一张图片或一个视频");
            return;
        }

        Intent intent = new Intent();
        intent.putExtra(MAIN_LIST_KEY, gv1.getData());
        intent.putExtra(DETAIL_LIST_KEY, gv2.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

}
