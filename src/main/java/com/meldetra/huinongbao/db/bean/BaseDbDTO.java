package com.meldetra.huinongbao.db.bean;

import java.io.Serializable;

/**
 * Description:数据库基类
 * 
 */
public class BaseDbDTO implements Serializable {

}
