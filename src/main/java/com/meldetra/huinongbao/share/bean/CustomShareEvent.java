package com.meldetra.huinongbao.share.bean;

import android.content.Intent;

/**
 * description 自定义分享回调事件
 */
public class CustomShareEvent {
    /**
     * 回调数据
     */
    public Intent data;
}
