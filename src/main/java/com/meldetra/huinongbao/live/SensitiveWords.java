/*
 * Process-wide mutable statics. Both start as empty strings until something assigns them.
 */
package com.meldetra.huinongbao.live;

/**
 * 当前直播间的敏感词（屏蔽词）与违禁词（禁言词），以逗号分隔
 */
public class SensitiveWords {

    public static String sensitiveWords = "";

    public static String prohibitedWords = "";
}
