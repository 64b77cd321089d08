/*
 * Holds the SDK's static lookup tables: error codes mapped to messages, and symbolic keys mapped
 * to page URLs, server paths and page callback names. init fills both tables, reads the service
 * URL from the signet_config.json asset, lets a system property redirect that URL, and loads
 * server certificates into the HTTP client. It returns false only when the certificate step
 * throws. getUrl and getErrorMessage fall back to the key itself when no entry exists, so they
 * return mapped values only after init.
 */
package cn.org.bjca.signet;

import android.content.Context;
import android.content.res.AssetManager;

import cn.org.bjca.signet.dialog.JsonUtil;
import cn.org.bjca.signet.dialog.SdkUtils;
import cn.org.bjca.signet.dialog.SignetHttpClient;
import cn.org.bjca.signet.result.ValueHolder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class SignetConfig {
    /**
     * Shared mutable maps; each call to init writes the same keys again and overwrites them.
     */
    public static final Map<String, String> errorMessages = new HashMap();
    public static Map<String, String> urlMap = new HashMap();

    //get access url
    public static String getUrl(String para) {
        // An unknown key is returned unchanged, so a caller passing a literal path gets it back as
        // is.
        if (urlMap == null)
            return para;
        else {
            String val = urlMap.get(para);
            if (val != null)
                return val;
            else
                return para;
        }
    }

    /**
     * The keys fall into three groups: local asset pages, relative server paths, and names of
     * JavaScript functions that are called on the pages.
     */
    private static void putPageUrls(Map<String, String> urlMap) {
        //url of msspclient
        urlMap.put("MSSP_OLDUSER_URL", "file:///android_asset/MsspClient/olduser.html");
        urlMap.put("MSSP_INDEX_URL", "file:///android_asset/MsspClient/index.html#/");
        urlMap.put("MSSP_ENTERPRISE_URL", "file:///android_asset/MsspClient/olduseren.html");
        urlMap.put("MSSP_ACTIVE_PAGE_PIN", "file:///android_asset/MsspClient/active_pin.html");
        urlMap.put("MSSP_ACTIVE_PAGE_NO_PIN", "file:///android_asset/MsspClient/active_nopin.html");
        urlMap.put("MSSP_INPUT_PHONE_PAGE", "file:///android_asset/MsspClient/inputPhoneNum.html");
        urlMap.put("MSSP_SIGN_SETTING_PAGE", "file:///android_asset/MsspClient/signSetting.html");
        urlMap.put("MSSP_CONFIRM_ID_PAGE", "file:///android_asset/MsspClient/confirmID.html");

        //url of mssp server
        urlMap.put("USERREG", "m/userreg");
        urlMap.put("USERACTIVE", "m/useractive");
        urlMap.put("USERREQCERT", "m/reqcert");
        urlMap.put("USERREACTIVE", "m/reactive");
        urlMap.put("GETDOCULIST", "m/getdoculist");
        urlMap.put("GETDEVICELIST", "m/getdevicelist");
        urlMap.put("GETDOCUNUMBER", "m/welcome");
        //method name of call page
        urlMap.put("INITMETHOD", "initMethod");
        urlMap.put("REGIESTCALLBACK", "userRegiestCallBack");
        urlMap.put("ACTIVECALLBACK", "userActiveCallBack");
        urlMap.put("REQCERTCALLBACK", "userRequestCertCallBack");
        urlMap.put("REACTIVECALLBACK", "userReActiveCallBack");
        urlMap.put("GETDEVICELISTCALLBACK", "userGetDeviceListCallBack");
        urlMap.put("GETUSERBASEINFOCALLBACK", "getUserBaseInfoCallBack");
        urlMap.put("GETUSERDEVINFOCALLBACK", "getUserDevInfoCallBack");
        urlMap.put("SCANACTIVECALLBACK", "scanActiveCallBack");
        urlMap.put("REVERTSCREENCALLBACK", "revertScreenCallBack");
        urlMap.put("USERENCPINCALLBACK", "userEncPinCallBack");
    }

    public static boolean init(Context context) {
        //初始化错误代码
        putErrorMessages(errorMessages);
        //初始化页面地址
        putPageUrls(urlMap);
        //读取配置文件(json)
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bf = null;
        try {
            AssetManager assetManager = context.getAssets();
            // The whole asset is joined line by line without newlines, which JSON parsing
            // tolerates.
            bf = new BufferedReader(new InputStreamReader(assetManager.open("signet_config.json")));

            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            // A missing or unreadable asset is only logged, and parsing then sees an empty or
            // partial string.
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // The value held by the parsed object is taken as the configured service URL.
        ValueHolder vh = JsonUtil.fromJson(stringBuilder.toString(), ValueHolder.class);

        // Stored in the URL map, so getUrl("SERVICE_URL") returns it.
        urlMap.put("SERVICE_URL", pointAtServerSetting(vh.getValue()));

        try {
            // Any exception while loading or setting the certificates makes init return false; the
            // maps are already filled by then.
            SignetHttpClient.setServerCerts(SdkUtils.loadServerCerts(context));
        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * With System property shianxia.server set (e.g. http://127.0.0.1:8080), its scheme, host and
     * port replace the service URL's; the path is kept. Unset, the configured URL stays.
     */
    private static String pointAtServerSetting(String serviceUrl) {
        String server = System.getProperty("shianxia.server");
        if (server == null || server.length() == 0 || serviceUrl == null) {
            return serviceUrl;
        }
        try {
            java.net.URL url = new java.net.URL(serviceUrl);
            // getFile returns the path plus any query; trailing slashes are stripped from the
            // property first, so a property ending in '/' does not produce a double slash.
            String path = url.getFile();
            return server.replaceAll("/+$", "") + path;
        } catch (java.net.MalformedURLException e) {
            // A service URL that cannot be parsed is kept as configured.
            return serviceUrl;
        }
    }

    /**
     * Returns the code itself when no message is known, so any non-null code yields a non-null
     * string.
     */
    public static String getErrorMessage(final String errorCode) {
        if (errorMessages == null)
            return errorCode;
        else {
            String errMsg = errorMessages.get(errorCode);
            if (errMsg != null)
                return errMsg;
            else
                return errorCode;
        }
    }

    /**
     * Fills codes 2001 to 2010 with messages for categories of SDK failure; SignetException builds
     * its text from these.
     */
    private static void putErrorMessages(Map<String, String> map) {
        map.put("2001", "实例化异常");
        map.put("2002", "客户端计算错误");
        map.put("2003", "参数错误");
        map.put("2004", "获取设备信息错误");
        map.put("2005", "证书错误");
        map.put("2006", "页面JS调用原生库异常");
        map.put("2007", "用户激活错误");
        map.put("2008", "证书申请错误");
        map.put("2009", "读取证书错误");
        map.put("2010", "证书解析错误");
    }
}
