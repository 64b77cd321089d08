/*
 * Holds the application id and the HTTP endpoints for fetching an invitation code and validating
 * user identity, as compile-time constants.
 */
package com.norvania.calib.config;

public class CAConfig {
    public static final String appid = "APP_ID_PLACEHOLDER";


    public static class URL {


        /**
         * 获取激活码
         */
        public static final String GET_INVITATION_CODE = "http://203.0.113.10:8084/test_platform/api/openApi/getInvitationCode";

        /**
         * 验证用户身份信息
         */
        public static final String VALIDATE_USER_INFO = "http://203.0.113.10:8084/test_platform/api/openApi/validateUserInfo";
    }

}
