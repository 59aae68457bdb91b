/*
 * Builds watermark strings through HnWaterMark's init chain, one from a fixed image URL and one
 * from fixed text; WMIMAGE and WMTEXT name these two kinds.
 */
package com.meldetra.huinongbao.common.util;

public class WaterMarkUtil {

    //图片添加水印
    public static final int WMIMAGE = 1;
    //文字添加水印
    public static final int WMTEXT = 2;

    public static String displayImageWaterMark() {
        return HnWaterMark.init().wmImage("http://image.example/image/png/watermark.png").BuildWithImage();
    }

    public static String displayTextWaterMark() {
        return HnWaterMark.init().text("仅供示例网认证使用").BuildWithText();
    }
}
