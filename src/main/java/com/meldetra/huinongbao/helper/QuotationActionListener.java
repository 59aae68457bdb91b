/*
 * Callbacks for the call, view and chat actions on a quotation, each receiving the quotation the
 * action applies to.
 */
package com.meldetra.huinongbao.helper;

import com.meldetra.huinongbao.sale.model.bean.QuotationDTO;

public interface QuotationActionListener {
    void onCallQuotation(QuotationDTO quotationDTO);

    void onViewQuotation(QuotationDTO quotationDTO);

    void onChatQuotation(QuotationDTO quotationDTO);
}
