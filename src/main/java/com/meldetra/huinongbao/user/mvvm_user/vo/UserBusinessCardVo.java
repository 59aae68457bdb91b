/*
 * Holds one business-card row. Its id and title are fixed at construction, while content and the
 * finish flag have setters for later edits.
 */
package com.meldetra.huinongbao.user.mvvm_user.vo;

/**
 * 名片中的一项：身份、类目偏好、经营年限、团队人数、经营地
 */
public class UserBusinessCardVo {

    private int id;
    private String title;
    private String content;
    private boolean finish;

    public UserBusinessCardVo(int id, String title, String content, boolean finish) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.finish = finish;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
