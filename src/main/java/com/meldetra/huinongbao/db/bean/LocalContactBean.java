/*
 * Holds one local address-book contact as a nullable id, a name and a phone, with a constructor
 * taking all three and an empty one.
 */
package com.meldetra.huinongbao.db.bean;

/**
 * 本地通讯录联系人
 */
public class LocalContactBean extends BaseDbDTO {

	private static final long serialVersionUID = 3216549870123456702L;
	/**
	 * Boxed, so it stays null until set, unlike a primitive long, which would read 0.
	 */
	private Long id;
	private String name;
	private String phone;

	public LocalContactBean(Long id, String name, String phone) {
		this.id = id;
		this.name = name;
		this.phone = phone;
	}

	public LocalContactBean() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
