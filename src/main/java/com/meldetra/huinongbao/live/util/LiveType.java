/*
 * Enumerates live types with an integer code; video live, code 1, is the only constant.
 */
package com.meldetra.huinongbao.live.util;

/**
 * 直播类型
 */
public enum LiveType {

  /**
   * 视频直播
   */
  LIVE_BROADCAST(1);

  private int value;

  LiveType(int type) {
    this.value = type;
  }

  private int getValue() {
    return value;
  }

}
