/*
 * App-wide settings: preference file name, database name and version, page sizes and integer
 * codes. Only the database name and version are final; any class can reassign the rest.
 */
package com.meldetra.huinongbao.common;

/**
 * 常量类
 */
public class Constants {
    public static boolean isLogabled = true;
    /* 默认文件名 */
    public static String SHARED_PREFERENCE_NAME = "huinongbao" ;
    
    public static final String DATABASE_NAME = "huilongbao.db";
    public static final int DATABASE_VERSION = 4;
    /*分页大小*/
    public static int PAGESIZE=40;
    
    /**
     * 行情分页大小
     */
    public static int HANGQINGPAGESIZE=39;
    public static int NETERROR=1000;
    
    /**
     * GY through SPZX take consecutive values 10001 to 10005, none equal to NETERROR.
     */
    public static int GY = 10001;
    
    public static int DP = 10002;
    
    public static int RZ = 10003;
    
    public static int PHZX = 10004;
    
    public static int SPZX = 10005;
    
}
