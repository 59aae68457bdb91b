/*
 * Carries the result bean of a posted moment, fixed at construction and read through a getter.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.moments.model.bean.MomentsSuccessBean;

public class MomentsPostedEvent {

    private MomentsSuccessBean bean;

    public MomentsPostedEvent(MomentsSuccessBean bean) {
        this.bean = bean;
    }

    public MomentsSuccessBean getBean() {
        return bean;
    }
}
