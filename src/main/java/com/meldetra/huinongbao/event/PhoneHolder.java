/*
 * Wraps one phone string, fixed at construction and read via getPhone.
 */
package com.meldetra.huinongbao.event;

public class PhoneHolder {
    private String phone;

    public PhoneHolder(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
