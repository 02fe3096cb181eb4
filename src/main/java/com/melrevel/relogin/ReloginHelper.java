/*
 * Supplies the relogin settings: an empty reload-method map, response code 405 (the same value as
 * AppConstant.NO_TOKEN), and the class name of the login activity.
 */
package com.melrevel.relogin;

import com.melrevel.relogin_compiler.IReloginHelper;

import java.util.HashMap;

public class ReloginHelper implements IReloginHelper {

    @Override
    public HashMap<String, String> getReloadMethodMap() {
        return new HashMap<String, String>() {
            {

            }
        };
    }

    @Override
    public int getReloginResponseCode() {
        return 405;
    }

    @Override
    public String getReloginClassName() {
        return "com.talvonia.glasses.home.ui.activity.HomeLoginActivity";
    }
}
