/*
 * Describes a sticker message by catalog, sticker name and image URL, stored in a JSONObject under
 * the chartletCatalog, chartletId and chartletUrl keys, with the type tag "chartlet".
 */
package com.meldetra.huinongbao.chat.model.bean;

import com.alibaba.fastjson.JSONObject;
import com.meldetra.huinongbao.misc.ServerUrls;
import com.dalvetro.common.utils.FileUtils;

public class StickerAttachment extends CustomAttachment {

    private final String KEY_CATALOG = "chartletCatalog";
    private final String KEY_CHARTLET = "chartletId";
    private final String KEY_URL = "chartletUrl";
    private String catalog;
    private String chartlet;
    private String chartletUrl;

    public StickerAttachment() {
        super("chartlet");
    }

    public String getCatalog() {
        return this.catalog;
    }

    public String getChartlet() {
        return this.chartlet;
    }

    public String getChartletUrl() {
        return this.chartletUrl;
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(this.KEY_CATALOG, this.catalog);
        data.put(this.KEY_CHARTLET, this.chartlet);
        data.put(this.KEY_URL, this.chartletUrl);
        return data;
    }

    protected void parseData(JSONObject data) {
        this.catalog = data.getString(this.KEY_CATALOG);
        this.chartlet = data.getString(this.KEY_CHARTLET);
        this.chartletUrl = data.getString(this.KEY_URL);
    }

    public StickerAttachment(String catalog, String chartlet) {
        // this() runs the no-argument constructor first, so the "chartlet" type tag is set before
        // the fields are filled.
        this();
        this.catalog = catalog;
        this.chartlet = FileUtils.getFileName(chartlet);
        // Built from the full chartlet argument, not the shortened name, and String.replace swaps
        // every "png" in it, so "a/png1.png" becomes "a/gif1.gif"; chartlet must not be null,
        // since replace is called on it.
        this.chartletUrl = ServerUrls.biaoqingUrl + chartlet.replace("png", "gif");
    }
}
