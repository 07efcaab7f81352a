package com.valtenex.rmd.activity;

import java.io.Serializable;

/**
 * The values typed into the two register pages, kept across recreation.
 */
class RegisterInfo implements Serializable {
	String name;
	String birthday;
	String cityCode;
	String cityName;
	int gender;
	int jobStatus;
	String phone;
	String verifyCode;
	String password;
	String confirmPassword;
	boolean agreed;
}
