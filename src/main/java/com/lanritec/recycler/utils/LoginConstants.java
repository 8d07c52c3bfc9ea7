package com.lanritec.recycler.utils;

/**
 * 用来记录登录处的信息
 */
public class LoginConstants {
    //登录方式1
    public static int LOGIN_TYPE_FIRST = 1;
    //登录方式2
    public static int LOGIN_TYPE_SECOND = 2;
    //登录方式key
    public static String LOGIN_TYPE_KEY = "login_type";
}
