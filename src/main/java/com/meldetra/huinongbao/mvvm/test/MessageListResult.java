/*
 * Gives a concrete result type to an HTTP response whose data is a list of MessageBean.
 */
package com.meldetra.huinongbao.mvvm.test;

import com.meldetra.huinongbao.mvvm.bean.MessageBean;
import com.dalvetro.common.http.retrofit.base.BaseHttpResult;

import java.util.List;

public class MessageListResult extends BaseHttpResult<List<MessageBean>> {
}
