/*
 * Server base addresses; the test and production constants hold the same value.
 */
package com.norvania.commonlib.net.retrofit;

public class ApiConfig {

    public static final String BASE_TEST_URL = "https://www.app-server.example";

    public static final String BASE_URL = "https://www.app-server.example";

}
