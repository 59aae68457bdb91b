/*
 * Collects the results of the checks run before publishing: three boolean flags, a server
 * timestamp and an optional error result, each set and read through accessors with no logic
 * between them. The nested ReleaseBeforeCheckIdentity carries only the three flags and extends
 * Entity, while the outer class extends nothing.
 */
package com.meldetra.huinongbao.entity;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

/**
 * 发布前检测条件 Bean类
 */
public class ReleaseBeforeCheckBean {
   /**
    * The flags are primitives, so any flag that is never set reads as false rather than null.
    */
   private boolean safeguard;  //是否有保证金body
    private boolean agent;  //是否代理body
    private boolean piece; //是否发布商品件数已达上限body
    /**
     * Stays null until setErrorMessage is called, so callers must handle null.
     */
    private BaseHttpResult<String> errorMessage;    //默认没有错误信息
    private long currentTimeMillis; //服务器系统时间

    public long getCurrentTimeMillis() {
        return currentTimeMillis;
    }

    public BaseHttpResult<String> getErrorMessage() {
        return errorMessage;
    }

    public boolean isAgent() {
        return agent;
    }

    public boolean isPiece() {
        return piece;
    }

    public boolean isSafeguard() {
        return safeguard;
    }

    public void setAgent(boolean agent) {
        this.agent = agent;
    }

    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.currentTimeMillis = currentTimeMillis;
    }

    public void setErrorMessage(BaseHttpResult<String> errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setPiece(boolean piece) {
        this.piece = piece;
    }

    public void setSafeguard(boolean safeguard) {
        this.safeguard = safeguard;
    }

    /**
     * Static nested, so it can be created without an outer instance. Its fields mirror the outer
     * flags one to one but are separate, so setting one copy does not change the other.
     */
    static public class ReleaseBeforeCheckIdentity extends Entity {
        /**
         * 是否代理
         */
        private boolean agent;
        /**
         * 商品数量是否达到最大值
         */
        private boolean piece;
        /**
         * 是否有保证金 （为了入驻商家和个人）
         */
        private boolean safeguard;

        public boolean isAgent() {
            return agent;
        }

        public boolean isPiece() {
            return piece;
        }

        public boolean isSafeguard() {
            return safeguard;
        }

        public void setAgent(boolean agent) {
            this.agent = agent;
        }

        public void setPiece(boolean piece) {
            this.piece = piece;
        }

        public void setSafeguard(boolean safeguard) {
            this.safeguard = safeguard;
        }

    }
}
