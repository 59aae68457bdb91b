/*
 * Collects the fields of one evaluation to be submitted: the text, the rating, the label words and
 * image addresses, plus ids for the subject, the related quote, the supply and the target user. It
 * only stores values through getters and setters and checks nothing.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class PublishEvaluationRequestBean {

    //    评价内容
    private String detail;
    //    评价主题编号ID
    private Long id;
    //    评论多张图片，英文逗号分割
    private String imageUrls;
    //表情文字描述的单词，英文逗号分割
    private String labels;
    //    评分
    private int rating;
    //    报价ID
    private Long relId;
    //    供应ID
    private Long supplyId;
    //    用户ID
    private Long toUserId;
    //    类型 1 =卖家评论买家
    private Integer type;

    public String getDetail() {
        return detail;
    }

    public Long getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getLabels() {
        return labels;
    }

    /**
     * rating is the only primitive number here, so it is 0 when unset, while the boxed ids and
     * type return null when unset.
     */
    public int getRating() {
        return rating;
    }

    public Long getRelId() {
        return relId;
    }

    public Long getSupplyId() {
        return supplyId;
    }

    public Long getToUserId() {
        return toUserId;
    }

    public Integer getType() {
        return type;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * The string is stored as given; joining several image addresses with commas is left to the
     * caller.
     */
    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * As with imageUrls, the comma-joined label words are stored without splitting or checking.
     */
    public void setLabels(String labels) {
        this.labels = labels;
    }

    /**
     * No range check is made, so any int, including negatives, is kept.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setRelId(Long relId) {
        this.relId = relId;
    }

    public void setSupplyId(Long supplyId) {
        this.supplyId = supplyId;
    }

    public void setToUserId(Long toUserId) {
        this.toUserId = toUserId;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
