/*
 * Maps star ratings 0 to 5 to fixed description strings, where 0 carries the prompt to choose a
 * rating.
 */
package com.meldetra.huinongbao.mine.model.bean;

/**
 * 评价星级
 */
public enum EvaluationStar {

    /**
     * 无星级
     */
    STAR_ZERO(0, "请选择星级"),
    /**
     * 1星差评
     */
    STAR_ONE(1, "差评，很不满意"),
    /**
     * 2星差评
     */
    STAR_TWO(2, "差评，不满意"),
    /**
     * 3星中评
     */
    STAR_THREE(3, "中评，一般般"),
    /**
     * 4星好评
     */
    STAR_FOUR(4, "好评，满意"),
    /**
     * 5星好评
     */
    STAR_FIVE(5, "好评，很满意");

    /**
     * star equals each constant's ordinal, from STAR_ZERO at 0 to STAR_FIVE at 5, but getStar
     * returns the stored value, so reordering the constants would not change it.
     */
    private int star;
    private String des;

    private EvaluationStar(int star, String des) {
        this.star = star;
        this.des = des;
    }

    public String getDes() {
        return des;
    }

    public int getStar() {
        return star;
    }

}
