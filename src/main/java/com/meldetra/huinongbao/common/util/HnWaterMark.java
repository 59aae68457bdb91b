/*
 * Builds watermark processing strings, either watermark/1/... for an image overlay or
 * watermark/2/... for a text overlay, from settings held on one instance. A caller gets a fresh
 * instance from init(), chains setters that each return that same object, then calls
 * BuildWithImage or BuildWithText. Image URL, text, font and colour are Base64-encoded by
 * getBase64CodeByParam when they are set, so the builders append them unchanged. dissolve,
 * gravity, dx and dy go into both outputs; ws is used only in image mode, and font, size and
 * colour only in text mode.
 */
package com.meldetra.huinongbao.common.util;

import android.util.Base64;

public class HnWaterMark {

    //位置
    public enum GravityEnum {
        /**
         * Each value is the exact gravity name that gets written into the built string; pass
         * value, not the constant, to gravity().
         */
        NORTHWEST("NorthWest"), NORTH("North"), NORTHEAST("NorthEast"), WEST("West"),
        CENTER("Center"), EAST("East"), SOUTHWEST("SouthWest"), SOUTH("South"), SOUTHEAST("SouthEast");
        final public String value;

        GravityEnum(String value) {
            this.value = value;
        }
    }

    private static final String defalutImg = "http://images.example/image/png/watermark.png";

    /**
     * init() overwrites this with every new instance it creates.
     */
    private static HnWaterMark hnWaterMark;
    //图片url，必须base64encode和+和/分别替换成-和_
    private String wmImageBase64Code = getBase64CodeByParam(defalutImg);
    //透明度 取值范围1-100
    private int dissolve = 50;
    //位置:
    private String gravity = GravityEnum.SOUTHEAST.value;
    //x轴边距
    private int dx = 10;
    //y轴边距
    private int dy = 10;
    //自动缩放
    private double ws = 0.2;

    //文字
    private String text = getBase64CodeByParam("水印文字");
    //字体
    private String font = getBase64CodeByParam("微软雅黑");
    //字号
    private int fontsize = 480;
    //字体颜色
    private String textColor = getBase64CodeByParam("#2E8B57");

    /**
     * Each call returns a new instance with all defaults, so settings from an earlier chain are
     * not carried over.
     */
    public static HnWaterMark init() {
        hnWaterMark = new HnWaterMark();
        return hnWaterMark;
    }

    //透明度 取值范围1-100
    public HnWaterMark dissolve(int dissolve) {
        // Out-of-range input is clamped rather than rejected: 0 becomes 1 and 150 becomes 100.
        if(dissolve<1){
            dissolve=1;
        }else if (dissolve>100){
            dissolve=100;
        }
        this.dissolve = dissolve;
        return this;
    }

    //位置:
    public HnWaterMark gravity(String gravity) {
        // Stored as given with no check, so pass a GravityEnum value such as SOUTHEAST.value to
        // get a recognised name.
        this.gravity = gravity;
        return this;
    }

    //x轴边距
    public HnWaterMark xPadding(int dx) {
        this.dx = dx;
        return this;
    }

    //y轴边距
    public HnWaterMark yPadding(int dy) {
        this.dy = dy;
        return this;
    }

    public HnWaterMark text(String text) {
        // Encoded once here; a null argument throws NullPointerException inside
        // getBase64CodeByParam.
        this.text = getBase64CodeByParam(text);
        return this;
    }

    //字体
    public HnWaterMark font(String font) {
        this.font = getBase64CodeByParam(font);
        return this;
    }

    public HnWaterMark fontSize(int fontsize) {
        this.fontsize = fontsize;
        return this;
    }

    //字体颜色
    public HnWaterMark textColor(String textColor) {
        this.textColor = getBase64CodeByParam(textColor);
        return this;
    }

    public HnWaterMark wmImage(String wmImage) {
        this.wmImageBase64Code = getBase64CodeByParam(wmImage);
        return this;
    }

    //自动缩放
    public HnWaterMark ws(double ws) {
        // Appended as Java's double text, so 0.2 appears as "0.2"; only BuildWithImage writes it.
        this.ws = ws;
        return this;
    }

    public String getBase64CodeByParam(String param) {
        // NO_WRAP keeps the output on one line so it fits in a single path segment; '=' padding is
        // left in place.
        String base64code = Base64.encodeToString(param.getBytes(), Base64.NO_WRAP);
        // '+' and '/' would clash with URL and path syntax, so they are swapped for '-' and '_':
        // bytes 0xFB 0xFF encode to "+/8=" and leave as "-_8=".
        if (base64code.contains("+")) {
            base64code = base64code.replace("+", "-");
        }
        if (base64code.contains("/")) {
            base64code = base64code.replace("/", "_");
        }
        return base64code;
    }

    //图片水印模式的组合规则是watermark/1/<参数> /<参数> /---
    //文字水印模式的组合规则是watermark/2/<参数>/<参数>/---
    //附加水印图片
    public String BuildWithImage() {
        // Writes key/value pairs in a fixed order; with the defaults the tail is
        // dissolve/50/gravity/SouthEast/dx/10/dy/10/ws/0.2.
        StringBuffer sb = new StringBuffer();
        sb.append("watermark")
                .append("/")
                .append(1)
                .append("/")
                .append("image")
                .append("/")
                .append(wmImageBase64Code)
                .append("/")
                .append("dissolve")
                .append("/")
                .append(dissolve)
                .append("/")
                .append("gravity")
                .append("/")
                .append(gravity)
                .append("/")
                .append("dx")
                .append("/")
                .append(dx)
                .append("/")
                .append("dy")
                .append("/")
                .append(dy)
                .append("/")
                .append("ws")
                .append("/")
                .append(ws);
        return sb.toString();
    }

    //附加文字水印
    public String BuildWithText() {
        StringBuffer sb = new StringBuffer();
        // Mode 2 writes the colour under the key "fill" and leaves out ws; dissolve, gravity and
        // the margins follow in the same order as image mode.
        sb.append("watermark")
                .append("/")
                .append(2)
                .append("/")
                .append("text")
                .append("/")
                .append(text)
                .append("/")
                .append("font")
                .append("/")
                .append(font)
                .append("/")
                .append("fontsize")
                .append("/")
                .append(fontsize)
                .append("/")
                .append("fill")
                .append("/")
                .append(textColor)
                .append("/")
                .append("dissolve")
                .append("/")
                .append(dissolve)
                .append("/")
                .append("gravity")
                .append("/")
                .append(gravity)
                .append("/")
                .append("dx")
                .append("/")
                .append(dx)
                .append("/")
                .append("dy")
                .append("/")
                .append(dy);
        return sb.toString();
    }

}
