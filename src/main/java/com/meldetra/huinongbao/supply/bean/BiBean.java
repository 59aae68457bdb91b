/*
 * Pairs two HTTP results so callers can check both with one call.
 */
package com.meldetra.huinongbao.supply.bean;

import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import java.util.List;

public class BiBean {
    public BaseHttpResult<List<ExtQuesResBean>> result1;
    public BaseHttpResult<ReleaseConfigBean> result2;

    public BiBean(BaseHttpResult<List<ExtQuesResBean>> result1, BaseHttpResult<ReleaseConfigBean> result2) {
        this.result1 = result1;
        this.result2 = result2;
    }

    /**
     * Returns the first failure message, checking result1 before result2; a null result counts as
     * no failure, so two nulls or two successes give an empty string.
     */
    public String getErrorMsg(){
        String msg="";
        if(result1!=null&&!result1.isSuccess())
            msg=result1.getMessage();
        else if(result2!=null&&!result2.isSuccess())
            msg=result2.getMessage();
        return msg;
    }

    /**
     * True only when both results are non-null and successful; unlike getErrorMsg, a null result
     * here makes the pair invalid.
     */
    public boolean isValid(){
         boolean valid=false;
        if(result1!=null&&result1.isSuccess()&&result2!=null&&result2.isSuccess())
            valid=true;
        return valid;
    }
}
