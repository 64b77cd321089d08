package cn.org.bjca.signet;

import cn.org.bjca.signet.dialog.Base64Util;

/**
 * 缓存需要
 *
 */
public interface CacheConstants {
//离线签名缓存目录
    String cacheDirPath = "/" + Base64Util.encode("BJCA".getBytes()).substring(0, 4)
            + "/" + Base64Util.encode("offlineSignCache".getBytes()).substring(0, 6);

}
