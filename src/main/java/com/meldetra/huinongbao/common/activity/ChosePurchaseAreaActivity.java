/*
 * Hosts a ForwardAddSelecter area chooser inside its own layout and returns the selected strings
 * as an activity result. onCreate reads the level, the show-all flag, the publish-purchase flag
 * and personType from the intent before calling init. init picks a selectArea variant from those
 * values and attaches ChoseAreaListener. When a selection arrives, the listener packs it with
 * personType, sets RESULT_OK and finishes.
 */
package com.meldetra.huinongbao.common.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.common.util.AreaItemSelectListener;
import com.meldetra.huinongbao.common.util.ForwardAddSelecter;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

import java.util.ArrayList;
import java.util.List;

/***
 * 地区选择控件页面
 */
public class ChosePurchaseAreaActivity extends BaseActivity {

    /**
     * Stays -1 only until onCreate, which defaults it to 0 when the extra is missing.
     */
    private int level = -1;
    private boolean isShowAll = false;

    private Unbinder unbinder;
    private ForwardAddSelecter fas;

    private Context context;

    private static final String EXTRA_LEVEL = "level";
    private static final String EXTRA_IS_SHOW_ALL = "isShowAll";

    public static final String EXTRA_MULTI_ADDRESS = "multiAddres";

    public static Intent buildIntent(@NonNull Activity activity, int level, boolean isShowAll)
    {
        Intent intent = new Intent(activity, ChosePurchaseAreaActivity.class);
        intent.putExtra(EXTRA_LEVEL, level);
        intent.putExtra(EXTRA_IS_SHOW_ALL, isShowAll);
        return intent;
    }

    public void init()
    {
        ToolbarHelper.initHnToolbar(this, "选择地址");
        fas = new ForwardAddSelecter();
        // The publish-purchase flag takes precedence over personType. Otherwise personType 1 or 2
        // selects "person_info" and any other value "purchase"; for example, personType 2 without
        // the flag gives "person_info".
        if(isFromPublishPurchaseAddress) {
            fas.selectArea(this, R.id.ll_default, level, isShowAll,null,isFromPublishPurchaseAddress);
        }else {
            if (personType ==1 || personType ==2) {
                fas.selectArea(this, R.id.ll_default, level, isShowAll,"person_info");
            }else {
                fas.selectArea(this, R.id.ll_default, level, isShowAll,"purchase");
            }
        }
        // The listener is attached after selectArea, so selections are reported through
        // ChoseAreaListener.
        fas.setAreaItemClickLisener(new ChoseAreaListener());
    }

    private boolean isFromPublishPurchaseAddress = false;
    private int personType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.area_chose_activity);
        unbinder = ButterKnife.bind(this);
        context = this;
        // These extras must be read before init, because init branches on all four fields.
        level = getIntent().getIntExtra(EXTRA_LEVEL,0);
        isShowAll = getIntent().getBooleanExtra(EXTRA_IS_SHOW_ALL,false);
        isFromPublishPurchaseAddress = getIntent().getBooleanExtra("isFromPublishPurchaseAddress",false);
        personType = getIntent().getIntExtra("is_form_business_place",0);
        init();
    }

    class ChoseAreaListener implements AreaItemSelectListener
    {
        ArrayList<String> multiAddres = new ArrayList<>();

        @Override
        public void getAreaDetail(List<String> result)
        {
             // The list must actually be an ArrayList; any other List implementation throws
             // ClassCastException at this cast.
             multiAddres = (ArrayList<String>) result;
             Intent intent = new Intent();
             Bundle bundle = new Bundle();
             bundle.putStringArrayList(EXTRA_MULTI_ADDRESS,multiAddres);
             // personType goes back unchanged, matching the result shape of ChoseAreaActivity.
             intent.putExtra("is_form_business_place",personType);
             intent.putExtras(bundle);
             setResult(RESULT_OK,intent);
             ChosePurchaseAreaActivity.this.finish();
        }
    }


    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (unbinder != null)
        {
            unbinder.unbind();
            unbinder = null;
        }

    }


}
