/*
 * Custom dialog body with one checkbox whose state is mirrored into preferences: checking it
 * stores false under the key choose_send_goods_time_tips, unchecking removes that key, and the
 * view hands no data back to its dialog.
 */
package com.meldetra.huinongbao.supply.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.meldetra.huinongbao.R;
import com.dalvetro.common.utils.PrefsUtils2;
import com.dalvetro.widget.dialog.DialogCustomView;

public class ChooseSendGoodsTimeView extends DialogCustomView {

    private Context context;

    public ChooseSendGoodsTimeView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // With no context there is nothing to inflate into or write preferences to, so the view is
        // left empty.
        if(context == null)
            return;
        LayoutInflater.from(context).inflate(R.layout.dialog_choose_send_goods_time_view,this);
        CheckBox checkBox = (CheckBox) findViewById(R.id.cb_check);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    PrefsUtils2.putValue(context, "choose_send_goods_time_tips", Boolean.valueOf(false));
                }else{
                    PrefsUtils2.remove2(context, "choose_send_goods_time_tips");
                }
            }
        });
    }


    @Override
    protected Object getCustomViewData() {
        return "";
    }
}
