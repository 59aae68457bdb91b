/*
 * Binds CompanyAdvancedFragment's license photo, company and legal person inputs, labels and tip
 * views from a layout, and sends clicks on three views to selectPhoto, next and showExample. Each
 * of those clickable views is also kept in a field here so unbind can remove its listener. unbind
 * sets every bound field on the target back to null and throws if it is called a second time.
 */
package com.meldetra.huinongbao.mine.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldetra.huinongbao.R;

public class CompanyAdvancedFragment_ViewBinding implements Unbinder {
    private CompanyAdvancedFragment target;
    /**
     * Like the next two fields, this holds a clickable view only so its listener can be removed in
     * unbind.
     */
    private View viewPhotoLicense;
    private View viewButtonNext;
    private View viewExampleLicense;

    @UiThread
    public CompanyAdvancedFragment_ViewBinding(final CompanyAdvancedFragment target, View source) {
        this.target = target;

        View view;
        // The lookup throws if the id is absent, and the message names both the field and the
        // click method bound to it.
        view = Utils.findRequiredView(source, R.id.img_photo_license_id, "field 'imgPhotoLicenseId' and method 'selectPhoto'");
        // castView checks that the found view is an ImageView before it is assigned.
        target.imgPhotoLicenseId = Utils.castView(view, R.id.img_photo_license_id, "field 'imgPhotoLicenseId'", ImageView.class);
        viewPhotoLicense = view;
        // Debounced, so a quick double tap does not open the photo picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectPhoto();
            }
        });
        // findRequiredViewAsType does the lookup and the type cast in one call for views that have
        // no click handler.
        target.view_center_vip = Utils.findRequiredViewAsType(source, R.id.view_center_vip, "field 'view_center_vip'", ImageView.class);
        target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
        target.edtCompanyId = Utils.findRequiredViewAsType(source, R.id.edt_company_id, "field 'edtCompanyId'", EditText.class);
        target.edtCompanyPerson = Utils.findRequiredViewAsType(source, R.id.edt_company_person, "field 'edtCompanyPerson'", EditText.class);
        target.edtCompanyPersonIdcard = Utils.findRequiredViewAsType(source, R.id.edt_company_person_idcard, "field 'edtCompanyPersonIdcard'", EditText.class);
        view = Utils.findRequiredView(source, R.id.button_next, "field 'buttonNext' and method 'next'");
        target.buttonNext = Utils.castView(view, R.id.button_next, "field 'buttonNext'", Button.class);
        viewButtonNext = view;
        // Debounced, so a double tap runs next only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.next();
            }
        });
        target.cert_name = Utils.findRequiredViewAsType(source, R.id.cert_name, "field 'cert_name'", TextView.class);
        target.cert_id_card = Utils.findRequiredViewAsType(source, R.id.cert_id_card, "field 'cert_id_card'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_eg_license_id, "field 'img_eg_license_id' and method 'showExample'");
        // Assigned with no type cast, unlike the other clickable views.
        target.img_eg_license_id = view;
        viewExampleLicense = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showExample();
            }
        });
        // Also taken as a plain View with no cast.
        target.top_tips = Utils.findRequiredView(source, R.id.top_tips, "field 'top_tips'");
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.company_tips = Utils.findRequiredViewAsType(source, R.id.company_tips, "field 'company_tips'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyAdvancedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later call fail at the check above.
        this.target = null;

        // From here on, fragment code that reads these fields gets null.
        target.imgPhotoLicenseId = null;
        target.view_center_vip = null;
        target.edtCompanyName = null;
        target.edtCompanyId = null;
        target.edtCompanyPerson = null;
        target.edtCompanyPersonIdcard = null;
        target.buttonNext = null;
        target.cert_name = null;
        target.cert_id_card = null;
        target.img_eg_license_id = null;
        target.top_tips = null;
        target.tv_name = null;
        target.company_tips = null;

        // Each listener is removed before its reference is dropped, so none of these views keeps a
        // reference to the fragment.
        viewPhotoLicense.setOnClickListener(null);
        viewPhotoLicense = null;
        viewButtonNext.setOnClickListener(null);
        viewButtonNext = null;
        viewExampleLicense.setOnClickListener(null);
        viewExampleLicense = null;
    }
}
