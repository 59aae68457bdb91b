/*
 * Answers which certification codes the logged-in user holds, and marks badge ImageViews from a
 * code list. Each no-argument check reads the current user from HnUserInfoManager and returns
 * false when the user or its certification list is null or empty. Otherwise it hands the list to
 * the overload of the same name, which scans for one fixed integer code. The badge methods only
 * ever make a view visible and set its drawable; they never hide it, so a reused view keeps a
 * badge set earlier. showAdvanceCertDialog uses whatever activity is on top of the stack rather
 * than one passed in.
 */
package com.meldetra.huinongbao.helper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.activity.ActivityStackManager;
import com.meldetra.huinongbao.mine.activity.AdvanceCertificationActivity;
import com.meldetra.huinongbao.misc.HnUserInfoManager;
import com.meldetra.huinongbao.user.model.bean.HnUserBean;
import com.dalvetro.widget.dialog.ButtonDialog;

import java.util.List;

public class CertificationHelper {
    /**
     * Created lazily on the first getInstance call. The class keeps no other state, so each check
     * works from the current user at the moment of the call.
     */
    private static CertificationHelper instance;

    public static CertificationHelper getInstance() {
        if (instance == null) {
            instance = new CertificationHelper();
        }
        return instance;
    }

    public boolean hasRealNameCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasRealNameCertification(user.getCertificationInfo());
        }
        return result;
    }

    public boolean hasBusinessLicense() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasBusinessLicense(user.getCertificationInfo());
        }
        return result;
    }


    /**
     * Code 10 takes precedence over code 1: for [1, 10] the first branch sets the advanced
     * drawable. A list with neither code, or a null or empty list, leaves the view untouched.
     */
    public void showAdvancedCertBadge(ImageView imageView, List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return;
        }

        if (certs.contains(10)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.person_advanced_cert);
        } else if (certs.contains(1)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.certified_person);
        }
    }

    public boolean hasFarmerCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasFarmerCertification(user.getCertificationInfo());
        }
        return result;
    }


    public boolean hasAdvancedPersonCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasAdvancedPersonCertification(user.getCertificationInfo());
        }
        return result;
    }

    /**
     * True when the user's list holds either code 8 or code 10; see the list overload below.
     */
    public boolean hasAnyAdvancedCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasAnyAdvancedCertification(user.getCertificationInfo());
        }
        return result;
    }

    public boolean hasPersonCompanyCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasPersonCompanyCertification(user.getCertificationInfo());
        }
        return result;
    }

    /**
     * Elements must be non-null, because comparing the int literal with certs.get(i) unboxes each
     * Integer. The loop returns on the first match, so duplicates make no difference.
     */
    public boolean hasRealNameCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (8 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasBusinessLicense(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (5 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasFarmerCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (3 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAdvancedPersonCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (10 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches either of two codes. For [3, 10] the loop returns true at index 1; for [3, 5] it
     * runs to the end and returns false.
     */
    public boolean hasAnyAdvancedCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (8 == certs.get(i)
                    || 10 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPersonCompanyCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (12 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A resource id of 0, or an empty activity stack, shows nothing. The right button opens
     * AdvanceCertificationActivity from the top activity captured when the dialog was built.
     */
    public void showAdvanceCertDialog(int messageResId) {
        if (messageResId == 0)
            return;
        final Activity topActivity = ActivityStackManager.getInstance().getTopActivity();
        if (topActivity == null)
            return;
        ButtonDialog.createTwoButtonFromResQuad(topActivity,
                R.string.tip, messageResId,
                R.string.cancel, R.string.dialog_advance_cert_btn,
                new ButtonDialog.EmptyTwoButtonListener() {
                    @Override
                    public void onClickRightButton() {
                        super.onClickRightButton();
                        Intent intent = new Intent(topActivity, AdvanceCertificationActivity.class);
                        topActivity.startActivity(intent);
                    }

                }).show();
    }

    /**
     * Shows the company badge whenever code 11 is present, whatever else the list holds.
     */
    public void showCompanyCertBadge(ImageView imageView, List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return;
        }

        if (certs.contains(11)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.company_advanced_cert);
        }
    }

    /**
     * Code 12 counts only when code 11 is absent. With [11, 12] this method leaves the view alone
     * while showCompanyCertBadge sets its drawable; with [12] alone it sets the person-company
     * drawable.
     */
    public void showPersonCompanyCertBadge(ImageView imageView, List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return;
        }
        if (certs.contains(12)
                && !certs.contains(11)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.person_company_advanced_cert);
        }
    }

    public boolean hasCompanyCertification() {
        boolean result = false;
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        if (user != null &&
                user.getCertificationInfo() != null &&
                user.getCertificationInfo().size() != 0) {
            result = hasCompanyCertification(user.getCertificationInfo());
        }
        return result;
    }

    /**
     * Unlike the other badge methods there is no null check here, so certs must be non-null. An
     * empty list just leaves the view unchanged.
     */
    public void showRealNameBadge(ImageView imageView, List<Integer> certs) {
        if (certs.contains(8)) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.drawable.certification_shirencer);
        }
    }

    public boolean hasCompanyCertification(List<Integer> certs) {
        if (certs == null || certs.size() == 0) {
            return false;
        }

        for (int i = 0; i < certs.size(); i++) {
            if (11 == certs.get(i)) {
                return true;
            }
        }
        return false;
    }

    /** Real-name certified (code 8). */
    public boolean isVerified() {
        return hasRealNameCertification();
    }

    /** Personal certification submitted (code 1) while real-name certification (8) is still missing. */
    public boolean isVerifying() {
        // Reads the current user twice, here and again inside hasRealNameCertification. For [1] it
        // returns true; for [1, 8] it returns false; with no user it returns false.
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        return user != null && user.getCertificationInfo() != null
                && user.getCertificationInfo().contains(1) && !hasRealNameCertification();
    }

    /** Mobile number certified (code 3). */
    public boolean isPhoneBound() {
        HnUserBean user = HnUserInfoManager.getCurrentUser();
        // Uses contains directly, so an empty list simply yields false without a separate size
        // check.
        return user != null && user.getCertificationInfo() != null && user.getCertificationInfo().contains(3);
    }
}
