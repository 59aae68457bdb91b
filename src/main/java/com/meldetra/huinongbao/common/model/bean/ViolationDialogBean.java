/*
 * Carries an error message, dialog text and whether the page should close, with plain accessors
 * and no logic.
 */
package com.meldetra.huinongbao.common.model.bean;

public class ViolationDialogBean {
    private String errorMsg;
    private String dialogContent;
    private boolean isClosePage;

    public String getDialogContent() {
        return dialogContent;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Defaults to false, so the page stays open unless setClosePage(true) is called.
     */
    public boolean isClosePage() {
        return isClosePage;
    }

    public void setClosePage(boolean closePage) {
        isClosePage = closePage;
    }

    public void setDialogContent(String dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }
}
