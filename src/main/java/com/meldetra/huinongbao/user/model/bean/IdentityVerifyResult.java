package com.meldetra.huinongbao.user.model.bean;

import java.io.Serializable;

/**
 * 找回密码身份校验结果
 */
public class IdentityVerifyResult implements Serializable {
}
