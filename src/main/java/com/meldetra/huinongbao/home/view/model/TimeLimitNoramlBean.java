/*
 * Data for a two-sided block: a title, a tag, and an image, link and caption for each side.
 */
package com.meldetra.huinongbao.home.view.model;

public class TimeLimitNoramlBean {
    public String title;
    public ActivityTagBean tagBean;
    public String leftImageUrl;
    public String leftJumpUrl;
    public String leftText;
    public String rightImageUrl;
    public String rightJumpUrl;
    public String rightText;
}
