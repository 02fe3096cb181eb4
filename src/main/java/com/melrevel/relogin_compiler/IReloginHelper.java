/*
 * Declares what a relogin helper supplies: a map of reload methods, the response code that
 * triggers relogin, and the login class name.
 */
package com.melrevel.relogin_compiler;

import java.util.HashMap;

/**
 * <p>功能描述：ReloginHelper 类的接口</p>
 */
public interface IReloginHelper {

    public HashMap<String, String> getReloadMethodMap();

    /**
     * 获取重新登录的 Response.Code
     */
    public int getReloginResponseCode();

    /**
     * 获取重新登录类的路径
     */
    public String getReloginClassName();

}
