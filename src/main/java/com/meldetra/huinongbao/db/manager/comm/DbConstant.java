/*
 * Maps each database type code to the file name BaseDaoManager opens for it. The base type uses
 * "huinong", which has no file extension.
 */
package com.meldetra.huinongbao.db.manager.comm;

/**
 * 有关数据库的常量类
 */

public class DbConstant {

    // 数据库的类型  省市区1    类目2   系统基础(所有)3   通讯录4对应
    public static final int DB_TYPE_AREA = 1;
    public static final int DB_TYPE_CATEGORY = 2;
    public static final int DB_TYPE_BASE = 3;
    public static final int DB_TYPE_CONTACT = 4;

    // 数据库名字
    public static final String AREA_DB_NAME = "area.db";
    public static final String CATEGORY_DB_NAME = "category.db";
    public static final String CONTACT_DB_NAME = "contact.db";
    public static final String COMM_DB_NAME = "huinong";

}
