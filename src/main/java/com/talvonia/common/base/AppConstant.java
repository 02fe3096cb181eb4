/*
 * Holds app-wide switches, HTTP response codes that concern the token, numeric request identifiers
 * and string keys shared across the app.
 */
package com.talvonia.common.base;

import java.util.ArrayList;

/**
 * <p>类名称：com.talvonia.common.base.AppConstant</p>
 */
public class AppConstant {

    /**
     * 是否开启LOG
     */
    public static boolean DEBUG = true;
    /**
     * Like DEBUG, this is a non-final static, so any code can change it at runtime; it starts as
     * false.
     */
    public static boolean MOCK  = false;

    /**
     * Finish Activity Type
     */
    public static final String DIALOG_FINISH = "DIALOG_FINISH";

    /**
     * App Key
     */
    public static final String APP_KEY = "YOUR_APP_KEY";

    /**
     * Authorization
     */
    public final static String AUTHORIZATION = "Authorization";

    /**
     * TOKEN 过期
     */
    public static final int TOKEN_EXPIRED = 402;


    /**
     * TOKEN 无效
     */
    public static final int NO_TOKEN = 405;

    /**
     * 无权限
     */
    public static final int INVALID = 403;

    /**
     * 406 and 407 are not added to TOKEN_CODES below, so that list covers only 402, 405 and 403.
     */
    public static final int CODE_EXPIRED = 406;
    public static final int              CODE_INVALID = 407;

    /**
     * Filled by an instance initializer of an anonymous subclass, in the order 402, 405, 403;
     * final fixes only the reference, so callers can still add or remove entries.
     */
    public static final ArrayList<Integer> TOKEN_CODES = new ArrayList<Integer>() {
        {
            add(TOKEN_EXPIRED);
            add(NO_TOKEN);
            add(INVALID);
        }
    };

    /**
     * This group runs 0 to 5 and the next group starts at 5, so REQUEST_CODE_LOGIN and
     * REQUEST_UPDATE_OUTTIME share the value 5 and cannot be told apart by value alone.
     */
    public static final int REQUEST_LOGIN_PWD  = 0;
    public static final int REQUEST_LOGIN      = 1;
    public static final int REQUEST_GETCODE    = 2;
    public static final int REQUEST_LOGOUT     = 3;
    public static final int REQUEST_ADDCHILD   = 4;
    public static final int REQUEST_CODE_LOGIN = 5;

    /**
     * Hex and decimal literals here form one sequence: 0x05 to 0x09 are 5 to 9, followed by 10 and
     * 11.
     */
    public static final int   REQUEST_UPDATE_OUTTIME  = 0x05;
    public static final int   REQUEST_UPDATE_TOTALTIME  = 0x06;
    public static final int   REQUEST_UPDATE_WALKSTEP  = 0x07;
    public static final int   REQUEST_GETOUTERTIME  = 0x08;
    public static final int   REQUEST_GETUSERTOP  = 0x09;
    public static final int   REQUEST_GETWALKSTEPTOP  = 10;
    public static final int   REQUEST_ADDSHAREUSER  = 11;


    /**
     * Plain string keys; their values are independent of the integer codes above.
     */
    public static final String EXTRA_USER_INFO = "EXTRA_USER_INFO";
    public static final String EXTRA_TYPE      = "EXTRA_TYPE";
    public static final String MONITOR_DATA    = "monitor_data";


}
