/*
 * Shows an audit notice screen under a toolbar and uses the intent's "type" extra to choose which
 * one of three notice sections is visible.
 */
package com.meldetra.huinongbao.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.base.BaseActivity;
import com.meldetra.huinongbao.widget.hntoolbar.ToolbarHelper;

public class NoticeOfAuditActivity extends BaseActivity {
    private String userType;
    private LinearLayout personLayout, companyLayout, personCompanyLayout;

    public void findViews() {
        personLayout = findViewById(R.id.lay_person);
        companyLayout = findViewById(R.id.lay_company);
        personCompanyLayout = findViewById(R.id.lay_person_company);
    }

    public void init() {
        ToolbarHelper.initHnToolbar(this, "审核须知");
        // With no type extra nothing is shown or hidden here, so each section keeps the visibility
        // its layout declares.
        if (getIntent().hasExtra("type")) {
            userType = getIntent().getStringExtra("type");
            // "company" shows only lay_company, "person" shows only lay_person_company, and any
            // other value, null or empty included, shows only lay_person. Matching is exact:
            // "Person" falls to lay_person.
            if (TextUtils.isEmpty(userType) || !userType.equals("company")) {
                if (TextUtils.isEmpty(userType) || !userType.equals("person")) {
                    personLayout.setVisibility(View.VISIBLE);
                    companyLayout.setVisibility(View.GONE);
                    personCompanyLayout.setVisibility(View.GONE);
                } else {
                    personLayout.setVisibility(View.GONE);
                    companyLayout.setVisibility(View.GONE);
                    personCompanyLayout.setVisibility(View.VISIBLE);
                }
            } else {
                personLayout.setVisibility(View.GONE);
                companyLayout.setVisibility(View.VISIBLE);
                personCompanyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_of_audit_layout);
        // setContentView must come first and findViews before init, or the three layout fields are
        // null when init sets their visibility.
        findViews();
        init();
    }

}
