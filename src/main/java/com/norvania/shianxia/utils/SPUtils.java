/*
 * Stores and reads a single "already viewed" flag in app preferences, using the application
 * instance as context.
 */
package com.norvania.shianxia.utils;

import com.norvania.commonlib.base.BaseApplication;
import com.norvania.commonlib.utils.common.PreferenceUtils;

public  class SPUtils {


    private static final String HAS_LOOK_OVER = "has_look_over";
    /**
     * 设置已查看标记
     */
    public static void  setLookOver(){
        // Once set, nothing in this class clears it.
        PreferenceUtils.setBoolean(BaseApplication.getInstance(),HAS_LOOK_OVER,true);
    }

    /**
     * 判断是否已查看
     */

    public static boolean hasLookOver(){

       // Reads false until setLookOver has run.
       return PreferenceUtils.getBoolean(BaseApplication.getInstance(),HAS_LOOK_OVER,false);

    }
}
