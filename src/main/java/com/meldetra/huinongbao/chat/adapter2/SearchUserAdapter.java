/*
 * Binds a user search result to a row. The row shows the contact name with a partly masked phone
 * number, badges for partner status, a business licence and one certification, and the full
 * address. The badge row is hidden only when no badge is shown and the address is empty.
 */
package com.meldetra.huinongbao.chat.adapter2;

import com.meldetra.huinongbao.R;
import com.meldetra.huinongbao.helper.CertificationHelper;
import com.meldetra.huinongbao.chat.model.bean.SearchUserBean;
import com.dalvetro.common.utils.StringUtils;

import com.dalvetro.widget.chadadapter.BaseQuickAdapter2;
import com.dalvetro.widget.chadadapter.BaseViewHolder2;
public class SearchUserAdapter extends BaseQuickAdapter2<SearchUserBean, BaseViewHolder2> {
    public SearchUserAdapter() {
        super(R.layout.item_search_user_layout);
    }

    @Override
    protected void convert(BaseViewHolder2 helper, SearchUserBean item) {
        String linkMan = StringUtils.toSafeString(item.getLinkMan());
        String mobile = StringUtils.toSafeString(item.getMobile()).trim();

        // Numbers of 11 or more characters keep the first character and everything from index 7
        // on. For example, 13812345678 becomes 1******5678.
        if (mobile.length() >= 11) {
            mobile = mobile.substring(0, 1) + "******" + mobile.substring(7);
        }

        // The number is appended in full-width parentheses only when it is non-empty.
        String tempLinkman = linkMan + (StringUtils.isEmpty(mobile) ? "" :
                "（" + mobile + "）");

        helper.setText(R.id.tv_link_man, tempLinkman);

        // Becomes true when any badge below is shown. Together with the address, it decides
        // whether lay_cert is visible.
        boolean hzVisible = false;
        if (item.isPartner()) {
            hzVisible = true;
            helper.setVisible(R.id.iv_partner, true);
        } else {
            helper.setVisible(R.id.iv_partner, false);
        }

        if (CertificationHelper.getInstance().hasBusinessLicense(item.getCertificationInfo())) {
            hzVisible = true;
            helper.setVisible(R.id.iv_area_cert, true);
        } else {
            helper.setVisible(R.id.iv_area_cert, false);
        }

        // Only one certification icon is shown, checked in this order: advanced person, company,
        // then any advanced certification.
        if (CertificationHelper.getInstance().hasAdvancedPersonCertification(item.getCertificationInfo())) {
            hzVisible = true;
            helper.setVisible(R.id.iv_certification, true);
            helper.setImageResource(R.id.iv_certification,R.drawable.certification_shirencer);
        } else if (CertificationHelper.getInstance().hasCompanyCertification(item.getCertificationInfo())) {
            hzVisible = true;
            helper.setVisible(R.id.iv_certification, true);
            helper.setImageResource(R.id.iv_certification, R.drawable.company_advanced_cert);
        } else if (CertificationHelper.getInstance().hasAnyAdvancedCertification(item.getCertificationInfo())) {
            hzVisible = true;
            helper.setVisible(R.id.iv_certification,  true);
            helper.setImageResource(R.id.iv_certification,R.drawable.certified_person);
        } else {
            helper.setVisible(R.id.iv_certification,  false);
        }

        String address = item.getAddressFull();
        if (!hzVisible && StringUtils.isEmpty(address)) {
            helper.setVisible(R.id.lay_cert,  false);
        } else {
            helper.setVisible(R.id.lay_cert,  true);
        }

        // toSafeString is applied after the emptiness test, so the text view gets a non-null
        // string.
        address = StringUtils.toSafeString(address);
        helper.setText(R.id.tv_address, address);
    }
}
