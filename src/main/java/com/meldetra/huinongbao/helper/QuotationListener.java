/*
 * Callback pair reporting whether a quotation was accepted or rejected.
 */
package com.meldetra.huinongbao.helper;

import com.meldetra.huinongbao.entity.MyQuotationBean;

public interface QuotationListener {

    void onQuotationAccepted(MyQuotationBean bean);

    void onQuotationRejected(MyQuotationBean bean);

}
