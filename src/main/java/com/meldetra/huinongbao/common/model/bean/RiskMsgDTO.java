/*
 * Serializable holder for a risk message: an isSelf flag, the text to show, a from value, flags
 * for the left and right buttons, and a list of follow-up actions. The getters return the stored
 * objects directly, so the action list a caller receives is the same list held here, and changes
 * to it show through.
 */
package com.meldetra.huinongbao.common.model.bean;

import java.io.Serializable;
import java.util.List;

public class RiskMsgDTO implements Serializable {

    /**
     * isSelf : true
     * showMsg : ajkjdkajkdj
     * from : alert
     * leftButton : true
     * rightButton : true
     * actionList : [{"type":1,"num":10,"msg":"jakdljk","action":1,"actionParam":"dal","actionMsg":"dkaj"}]
     */

    private static final long serialVersionUID = 1L;
    /**
     * Exposed through isSelf() and setSelf(boolean), not through a getIsSelf/setIsSelf pair.
     */
    private boolean isSelf;
    private String showMsg;
    private String from;
    private boolean leftButton;
    private boolean rightButton;
    /**
     * Null until set. Each element carries a type, a num, a msg, an action code, and an
     * actionParam with an actionMsg.
     */
    private List<ActionListBean> actionList;

    public List<ActionListBean> getActionList() {
        return actionList;
    }

    public String getFrom() {
        return from;
    }

    public String getShowMsg() {
        return showMsg;
    }

    public boolean isLeftButton() {
        return leftButton;
    }

    public boolean isRightButton() {
        return rightButton;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public void setActionList(List<ActionListBean> actionList) {
        this.actionList = actionList;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setLeftButton(boolean leftButton) {
        this.leftButton = leftButton;
    }

    public void setRightButton(boolean rightButton) {
        this.rightButton = rightButton;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setShowMsg(String showMsg) {
        this.showMsg = showMsg;
    }

    /**
     * Static nested element type for actionList, so it can be built without a RiskMsgDTO instance.
     * It holds no logic; its int fields default to 0 and its String fields to null when never set.
     */
    public static class ActionListBean {
        /**
         * type : 1
         * num : 10
         * msg : jakdljk
         * action : 1
         * actionParam : dal
         * actionMsg : dkaj
         */

        private int type;
        private int num;
        private String msg;
        private int action;
        private String actionParam;
        private String actionMsg;

        public int getAction() {
            return action;
        }

        public String getActionMsg() {
            return actionMsg;
        }

        public String getActionParam() {
            return actionParam;
        }

        public String getMsg() {
            return msg;
        }

        public int getNum() {
            return num;
        }

        public int getType() {
            return type;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setActionMsg(String actionMsg) {
            this.actionMsg = actionMsg;
        }

        public void setActionParam(String actionParam) {
            this.actionParam = actionParam;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
