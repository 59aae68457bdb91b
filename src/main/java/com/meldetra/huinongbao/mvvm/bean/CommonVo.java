package com.meldetra.huinongbao.mvvm.bean;

/**
 * 单选列表的一项（经营年限、团队人数等）：序号、显示文字、是否选中
 */
public class CommonVo {

    private int id;
    private String content;
    private boolean select;

    public CommonVo(int id, String content, boolean select) {
        this.id = id;
        this.content = content;
        this.select = select;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
