/*
 * Shows a read-only advanced-certification status screen: onCreate inflates the layout, binds
 * every annotated view through ButterKnife, then sets the title. Only the title text is written
 * here; the name, ID, status and time views are bound but left as the layout defines them. The
 * Unbinder returned by bind is kept so onDestroy can release the view references.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;

public class AdvanceCertificationStatusActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.forward)
    ImageView forward;
    @BindView(R.id.lay_top_more)
    RelativeLayout layTopMore;
    @BindView(R.id.img_search)
    ImageView imgSearch;
    @BindView(R.id.normal_title_line)
    View normalTitleLine;
    @BindView(R.id.filter_text)
    TextView filterText;
    @BindView(R.id.msg_count)
    TextView msgCount;
    @BindView(R.id.msg_count_over)
    TextView msgCountOver;
    @BindView(R.id.normal_title_bg)
    RelativeLayout normalTitleBg;
    @BindView(R.id.tv_real_name_tip)
    TextView tvRealNameTip;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_person_id_tip)
    TextView tvPersonIdTip;
    @BindView(R.id.tv_person_id)
    TextView tvPersonId;
    @BindView(R.id.tv_certification_status_tip)
    TextView tvCertificationStatusTip;
    @BindView(R.id.tv_certification_status)
    TextView tvCertificationStatus;
    @BindView(R.id.tv_certification_time_tip)
    TextView tvCertificationTimeTip;
    @BindView(R.id.tv_certification_time)
    TextView tvCertificationTime;

    /**
     * Holds the binding returned by ButterKnife.bind; it stays null if onCreate failed before
     * binding, which is why onDestroy checks it before unbinding.
     */
    private Unbinder unbinder;

    private void initView() {
        titleText.setText(R.string.advance_certification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before binding, since ButterKnife looks the annotated ids
        // up in this activity's window.
        setContentView(R.layout.activity_advance_certification_status);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
