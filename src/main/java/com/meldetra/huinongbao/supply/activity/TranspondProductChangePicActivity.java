/*
 * Lets the user tick up to maxNum pictures from a list passed in, shown in a grid with a check
 * icon on each. onCreate binds views, sets the toolbar, reads the pictures and the limit from the
 * intent, and hands the pictures to PicAdapter. Each check icon toggles its item's isChecked flag,
 * and countCheckedPics enforces the limit. Commit requires at least one ticked picture. It then
 * returns the whole list, ticked and unticked, under the "list" extra, so the caller must filter
 * by isChecked.
 */
package com.meldetra.huinongbao.supply.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.ImageLoadUtil;
import com.meldetra.huinongbao.common.util.NoRepeatClickListener;
import com.meldetra.huinongbao.home.adapter.HnBaseAdapter;
import com.meldetra.huinongbao.supply.bean.GenerationDeliveryPicBean;
import com.meldetra.huinongbao.utils.UiUtil;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarConfig;
import com.dalvetro.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TranspondProductChangePicActivity extends BaseActivity {

    /**
     * Keys shared by buildIntent and onCreate.
     */
    private static final String EXTRA_PICS="pics";
    private static final String EXTRA_MAX_NUM="max_num";


    @BindView(R.id.grid_view)
    GridView gridView;
    @BindView(R.id.btn_commit)
    TextView btnCommit;


    public static Intent buildIntent(Context context, ArrayList<GenerationDeliveryPicBean> picList, int maxNum) {
        Intent intent = new Intent(context, TranspondProductChangePicActivity.class);
        intent.putExtra(EXTRA_PICS,picList);
        intent.putExtra(EXTRA_MAX_NUM,maxNum);
        return intent;
    }


    /**
     * Starts empty but is replaced by the intent extra in onCreate; items are mutated in place
     * when their check state toggles.
     */
    private List<GenerationDeliveryPicBean> pics = new ArrayList<>();

    private Unbinder unbinder;

    private PicAdapter picAdapter;

    /**
     * Defaults to one picture; onCreate also falls back to 1 when the extra is absent.
     */
    private int maxNum=1;



    /**
     * The config must be assigned before calling super, which builds the toolbar from it.
     */
    @Override
    protected void initHnToolbar() {
        baseHnToolbarConfig = new ToolbarConfig();
        baseHnToolbarConfig.titleStr="选择图片";
        super.initHnToolbar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pic_lay);
        unbinder = ButterKnife.bind(this);
        initHnToolbar();

        // picAdapter is assigned further down, but it is only read when the button is clicked, by
        // which time onCreate has finished.
        btnCommit.setOnClickListener(new NoRepeatClickListener() {
            @Override
            protected void onNoRepeatClick(View v) {
                List<GenerationDeliveryPicBean> tempPicList = picAdapter.getData();
                // Checks only the count; the result carries every item with its flag.
                int checkNum=countCheckedPics();
                if(checkNum<1){
                    UiUtil.showToast("请选择图片");
                    return;
                }
                //选中照片跳回去
                Intent intent = getIntent();
                // The cast holds only while the adapter's data is an ArrayList, as the
                // Serializable extra read below is.
                intent.putExtra("list",(ArrayList<GenerationDeliveryPicBean>)tempPicList);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });

        picAdapter=new PicAdapter();
        gridView.setAdapter(picAdapter);

        Intent intent = getIntent();
        if(null!=intent){
            // Overwrites the default empty list with the caller's list.
            pics = (List<GenerationDeliveryPicBean>)intent.getSerializableExtra(EXTRA_PICS);
            maxNum = intent.getIntExtra(EXTRA_MAX_NUM,1);
        }

        picAdapter.setNewData(pics);

    }

    /**
     * Counts ticked items in the adapter's current data; a null or empty list gives 0.
     */
    private int countCheckedPics(){
        int checkNum=0;
        List<GenerationDeliveryPicBean> list = picAdapter.getData();
        if(null!=list&&list.size()>0){
            for(GenerationDeliveryPicBean item:list){
                if(item.isChecked){
                    checkNum++;
                }
            }
        }
        return checkNum;
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(null!=unbinder){
            unbinder.unbind();
            unbinder=null;
        }
    }

    /**
     * Kept as an inner class so its click listeners can read maxNum and call countCheckedPics on
     * the activity.
     */
    public class PicAdapter extends HnBaseAdapter<GenerationDeliveryPicBean>{

        public PicAdapter() {
            super(R.layout.item_change_pic_lay);
        }

        @Override
        public void convert(VH holder, GenerationDeliveryPicBean item, int position) {
            if (item == null) return;
            ImageView imgView = (ImageView) holder.getView(R.id.iv_pic);
            ImageLoadUtil.displayImage(StringUtils.safeString((Object) item.uri),
                    imgView,
                    R.drawable.common_photo, R.drawable.common_photo, R.drawable.common_photo);
            // Forces a square thumbnail a quarter of the screen width wide; on a 1080 px screen
            // each picture is 270 by 270.
            int screenWidth = UiUtil.getScreenWidth()/4;
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(screenWidth, screenWidth);
            imgView.setLayoutParams(lp);
            ImageView imgCheck = (ImageView) holder.getView(R.id.iv_check);
            // The icon is redrawn from the flag on every bind, so recycled grid cells show the
            // current state.
            imgCheck.setImageResource(item.isChecked ? R.drawable.date_select : R.drawable.date_defaut);
            imgCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blocks only ticking a new picture at the limit; unticking is always allowed.
                    // With maxNum 3 and three ticked, tapping an unticked one shows the toast,
                    // while tapping a ticked one unticks it.
                    if(countCheckedPics()>=maxNum&&!item.isChecked){
                        UiUtil.showToast("您最多选择"+maxNum+"张图");
                        return;
                    }else{
                        item.isChecked =!item.isChecked;
                        // Rebinds the whole grid so every icon reflects the new flags.
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
