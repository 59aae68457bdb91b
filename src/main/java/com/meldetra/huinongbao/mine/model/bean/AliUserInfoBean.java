/*
 * Public-field holder of eleven strings. isCertified returns true when is_certified equals "T"
 * ignoring case, so "t" also passes, and a null is_certified gives false.
 */
package com.meldetra.huinongbao.mine.model.bean;

public class AliUserInfoBean {
    public String avatar; //头像地址
    public String city;
    public String nick_name;
    public String province;
    public String gender; //F：女； M：男。
    public String user_type;
    public String user_id;
    public String is_certified;//认证状态判断 "T" 代表已认证
    public String is_student_certified;//"T" 代表已学生认证。
    public String user_status;
    public String code;
    public boolean isCertified(){
        return "T".equalsIgnoreCase(is_certified);
    }
}
