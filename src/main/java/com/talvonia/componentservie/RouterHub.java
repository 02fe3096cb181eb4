/*
 * Central table of route strings shared across components, so a caller and the @Route on its
 * target use the same text. Each path is a group prefix such as "/mine" followed by a page or
 * service name. The concatenations are compile-time constants.
 */
package com.talvonia.componentservie;

/** 定义路由标示
 */
public interface RouterHub {
    /**
     * A URL constant rather than a route path; it is not part of any of the groups below.
     */
    String DOMAIN = "http://192.168.1.204:8088/";


    String TEST = "/test";
    /**
     * Path for a TestService provider under the /test group.
     */
    String TEST_SERVICE_TESTSERVICE = TEST + "/service/TestService";

    String APP = "/app";
    String APP_MAINACTIVITY = APP + "/MainActivity";
    String APP_SPLASHACTIVITY = APP + "/SplashActivity";

    String CONTROLLER = "/controller";

    String DEVICE = "/device";
    String DEVICE_SERVICE_CONTROLLER =DEVICE+ "/service/controller";
    String DEVICE_SERVICE_CONTROLLER_DEVICE = DEVICE_SERVICE_CONTROLLER+"/DeviceController";

    String DEVICE_SERVICE_CONTROLLER_SERVICE = DEVICE_SERVICE_CONTROLLER+"/ServiceController";


    String FIND = "/find";
    String FIND_FINDACTIVITY = FIND + "/FindActivity";

    String HOME = "/home";
    String HOME_CONTAINER = HOME + "/containerActivity";
    String HOME_FORGET = HOME + "/forgePwdActivity";
    String HOME_LOGIN = HOME + "/loginActivity";
    String HOME_LOGIN_REGISTER = HOME + "/loginRegisetActivity";


    String MINE = "/mine";
    String MINE_ADDCHILD = MINE + "/addChildActivity";
    String MINE_ADDUSER = MINE + "/addUserActivity";
    String MINE_CUSTOMERSERVICE = MINE + "/customerServiceActivity";
    String MINE_EQBIND = MINE + "/eqBindActivity";
    String MINE_EQBIND_SETP_TWO = MINE + "/eqBindStepTwoActivity";
    String MINE_EQBIND_FINAL = MINE + "/eqBindFinalActivity";
    String MINE_MYBABY = MINE + "/myBabyActivity";
    String MINE_SETTING = MINE + "/settingActivity";
    String MINE_SYNCDATA = MINE + "/syncDataActivity";


    String MONITOR = "/monitor";
    String MONITOR_INNORMAL = MONITOR + "/innormalActivity";
    String MONITOR_REPORT = MONITOR + "/reportActivity";
    String MONITOR_RISKWATCH = MONITOR + "/riskWatchActivity";


    String SERVICE = "/service";



}
