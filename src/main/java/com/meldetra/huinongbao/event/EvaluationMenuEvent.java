package com.meldetra.huinongbao.event;

import com.meldetra.huinongbao.chat.model.bean.IMEvaluationMenuBean;

import java.util.List;

/**
 * Carries a list of evaluation menu items, storing the given list itself rather than a copy.
 */
public class EvaluationMenuEvent {

    public List<IMEvaluationMenuBean> menus;

    public EvaluationMenuEvent(List<IMEvaluationMenuBean> menus) {
        this.menus = menus;
    }
}
