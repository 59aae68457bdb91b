/*
 * Carries a list of specification details and a boolean flag; the list reference is final but its
 * contents can still change.
 */
package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.common.model.bean.SpecificationDetailDTO;

import java.util.ArrayList;

/**
 * 规格列表的事件
 */
public class SpecListEvent {

    public final ArrayList<SpecificationDetailDTO> specs;
    public final boolean flag;

    public SpecListEvent(ArrayList<SpecificationDetailDTO> specs, boolean flag) {
        this.specs = specs;
        this.flag = flag;
    }
}
