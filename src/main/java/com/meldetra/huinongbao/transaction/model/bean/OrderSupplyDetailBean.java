/*
 * Holds one product line of an order, used for settlement and for writing a review. It covers
 * product and spec identity, price, quantity, freight and settled amount. It also carries review
 * data: rating, labels, screenshot URLs, flagged words and locally picked media. It is a
 * Serializable data holder with a getter and setter for each field, and no value is computed. So
 * amount, price, qty, freight and changePrice are stored independently, and any consistency
 * between them is up to whoever sets them.
 */
package com.meldetra.huinongbao.transaction.model.bean;

import com.dalvetro.widget.luckpicture.entity.LocalMedia;

import java.io.Serializable;
import java.util.List;

public class OrderSupplyDetailBean implements Serializable{
    private double amount;              // 结算金额
    /**
     * Unlike the other fields this one is public, so code can read or write it directly as well as
     * through getBadRating and setBadRating. Both routes reach the same field.
     */
    public int badRating;             // 中/差评统计
    private List<String> blackWords;    // 评论中含有的敏感词
    /**
     * Stays null until set. The setter keeps the list passed to it, not a copy.
     */
    private double changePrice;         // 变动价 = 运杂费+补价+差价
    private int commitmentId;           // 商家承诺包邮
    private String detail;              // 规格详情
    private long evaluationId;          // 评论Id
    private double freight;             // 运费
    private long id;                    // 供应信息ID
    /**
     * Both screenshot fields are single strings, and how several URLs are joined inside them is
     * not defined here.
     */
    private String imageUrls;           // 评价截图
    private String imageWaterUrls;      // 拼接成带时间水印的评价截图
    private String jumpUrl;             // 商品跳转链接
    private String labels;              // 标签
    /**
     * Holds LocalMedia entries from the picture-picker library as given. For the bean to
     * serialize, those entries must be serializable too.
     */
    private List<LocalMedia> localMedias;   // 上传的图片云信视频
    private double price;               // 规格价格
    private long productId;             // 商品ID
    private String productImg;          // 图片
    private String productName;         // 商品名称
    /**
     * Stored as a long count. Nothing here multiplies it by price or checks it against amount.
     */
    private long qty;                   // 数量
    /**
     * An int id with default 0, and no range is enforced here.
     */
    private int rating;                 // 商品描述星级Id
    private long specId;                // 规格ID
    private String specName;            // 规格名称
    private String unit;                // 计量单位

    public double getAmount() {
        return amount;
    }

    public int getBadRating() {
        return badRating;
    }

    public List<String> getBlackWords() {
        return blackWords;
    }

    public double getChangePrice() {
        return changePrice;
    }

    public int getCommitmentId() {
        return commitmentId;
    }

    public String getDetail() {
        return detail;
    }

    public long getEvaluationId() {
        return evaluationId;
    }

    public double getFreight() {
        return freight;
    }

    public long getId() {
        return id;
    }

    public String getImageUrls() {
        return imageUrls;
    }

    public String getImageWaterUrls() {
        return imageWaterUrls;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getLabels() {
        return labels;
    }

    public List<LocalMedia> getLocalMedias() {
        return localMedias;
    }

    public double getPrice() {
        return price;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public long getQty() {
        return qty;
    }

    public int getRating() {
        return rating;
    }

    public long getSpecId() {
        return specId;
    }

    public String getSpecName() {
        return specName;
    }

    public String getUnit() {
        return unit;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBadRating(int badRating) {
        this.badRating = badRating;
    }

    public void setBlackWords(List<String> blackWords) {
        this.blackWords = blackWords;
    }

    public void setChangePrice(double changePrice) {
        this.changePrice = changePrice;
    }

    public void setCommitmentId(int commitmentId) {
        this.commitmentId = commitmentId;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setEvaluationId(long evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setFreight(double freight) {
        this.freight = freight;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrls(String imageUrls) {
        this.imageUrls = imageUrls;
    }

    public void setImageWaterUrls(String imageWaterUrls) {
        this.imageWaterUrls = imageWaterUrls;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setLabels(String labels) {
        this.labels = labels;
    }

    public void setLocalMedias(List<LocalMedia> localMedias) {
        this.localMedias = localMedias;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setQty(long qty) {
        this.qty = qty;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setSpecId(long specId) {
        this.specId = specId;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
