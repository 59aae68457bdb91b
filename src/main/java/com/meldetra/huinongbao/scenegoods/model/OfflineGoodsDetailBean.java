package com.meldetra.huinongbao.scenegoods.model;

import java.io.Serializable;

/** An offline viewing of goods, passed whole to the complaint screen. */
public class OfflineGoodsDetailBean implements Serializable {
}
