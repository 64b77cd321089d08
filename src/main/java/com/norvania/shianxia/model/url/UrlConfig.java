/*
 * Holds the request addresses the app uses, as public static final String constants, so no
 * instance is needed. Three kinds appear: full URLs on the app site, full URLs on other hosts, and
 * bare paths with no host, which a caller must join to a base address itself. Initialisers that
 * are literals or literal concatenations are compile-time constants, so Java copies their values
 * into each class that reads them, and editing a value here takes effect there only once those
 * classes are recompiled.
 */
package com.norvania.shianxia.model.url;

/**
 * 请求url配置类
 */

public class UrlConfig {

  /**
   * Base address of the app site, reused by the help-page constants below; since each of those is
   * built from it at compile time, changing it changes all of them.
   */
  public static final String SHI_AN_XIA = "https://www.app-site.example";

  /**
   * 分享图标
   */
  public static final String SHI_AN_XIA_ICON_URL = "https://www.app-site.example/download/app/ios_icon.png";

  /**
   * Ends with a slash after the '#' route, so text concatenated onto it becomes the last route
   * segment; everything after '#' stays in the browser and is not sent to the server.
   */
  public static final String ACTIVITY_SHARE_URL = "https://www.app-site.example/h5#/actdetail_share/";

  /**
   * Same layout as the activity share address, with only the route name after '#' differing.
   */
  public static final String NEWS_SHARE_URL = "https://www.app-site.example/h5#/newsdetail_share/";

  /**
   * Same '#' route layout as the other share addresses, using the square detail route.
   */
  public static final String QUESTION_SHARE_URL = "https://www.app-site.example/h5#/squaredetail_share/";

  /**
   * 获取美食追踪列表
   */
  public static final String  URL_GET_PRODUCT_LIST = "/nearby/product_list";
  /**
   * 上传美食追踪
   */
  public static final String  URL_UPLOAD_PRODUCT = "/nearby/product_upload";

  /**
   * 我的美食追踪上传记录列表
   */
  public static final String  URL_MY_PRODUCT_LIST = "/nearby/my_product_list";

  /**
   * 我的收藏
   */
  public static final String  URL_MY_COLLECT_LIST = "/nearby/my_collect_list";

  /**
   * 是否收藏商品
   */
  public static final String URL_IS_COLLECT = "/nearby/is_collect";

  /**
   * 删除商品收藏(用于取消收藏)
   */
  public static final String URL_DEL_COLLECT = "/nearby/collect_del";

  /**
   * 获取积分
   */
  public static final String  URL_GET_SCORE = "/nearby/get_score";

  /**
   * 加分
   */
  public static final String  URL_ADD_SCORE = "/nearby/add_score";

  /**
   * 添加收藏
   */
  public static final String URL_ADD_COLLECT = "/nearby/add_collect";


  /**
   * 获取热门问答列表
   */
  public static final String  URL_QUESTION_LIST = "/question/list";
  /**
   * 获取我的问答列表
   */
  public static final String  URL_USER_MY_QUESTION = "/user/myquestion";
  /**
   * 获取我的评论列表
   */
  public static final String  URL_USER_MY_COMMENT = "/user/mycomment";
  /**
   * 删除问答
   */
  public static final String  URL_QUESTION_DELETE = "/question/delete";
  /**
   * 删除问答评论
   */
  public static final String  URL_QUESTION_COMMENT_DELETE = "/question/comment_del";
  /**
   * 创建问答
   */
  public static final String  URL_QUESTION_CREATE = "/question/create";

  /**
   * 上传图片
   */
  public static final String URL_UPLOAD_PIC = "/user/uploadpic";

  /**
   * 消息通知列表
   */
  public static final String URL_NOTICE_LIST = "/user/noticelist_app";

  /**
   * 食品抽检列表
   */
  public static final String URL_FOOD_GET_INSPECTION_LIST = "http://www.food-data.example/api/food/test_list";

  /**
   * 食品抽检详情
   */
  public static final String URL_FOOD_GET_INSPECTION_DETAIL = "http://www.food-data.example/api/food/sample_detail";

  /**
   * 获取推荐相关
   */
  public static final String URL_FOOD_GET_RECOMMEND = "http://www.food-data.example/api/food/recommend";

  /**
   * 搜索(查公司)
   */
  public static final String URL_FOOD_FUZZY_SEARCH = "http://www.food-data.example/api/food/fuzzy_search";

  /**
   * 比对数据库获取
   */
  public static final String URL_FOOD_GET_INFO = "http://www.food-data.example/api/food/info";

  /**
   * 条码获取数据接口
   */
  public static final String URL_FOOD_GET_INFO_BY_CODE = "http://api.report-platform.example/barcode/getInfoByCode/";

  /**
   * 查公司下公示的食品信息
   */
  public static final String URL_FOOD_GET_COMPANY_TEST_LIST = "http://www.food-data.example/api/food/GetFoodInfoByCompany";

  /**
   * 食品安全首页食品列表
   */
  public static final String URL_FOOD_LIST = "http://www.food-data.example/api/food/home_test_list";

  /**
   * 企业周边统计
   */
  public static final String GET_COMPANY_AROUND_STATIC = "http://203.0.113.10:8082/enterprise/getCompanyAroundStatic.do";
  /*********************************** 帮助说明页面 *****************************************/
  public static final String HELP_URL_TERMS_OF_USE = SHI_AN_XIA + "/web/help/1";
  public static final String HELP_URL_INCENTIVE_INTRO = SHI_AN_XIA + "/web/help/2";
  /**
   * The trailing help ids are not in declaration order (12, 15, 14, 13), so check the number
   * against the name when editing.
   */
  public static final String HELP_URL_SCORE_INTRO = SHI_AN_XIA + "/web/help/12";
  /**
   * Shares the base and path prefix with its neighbours; only the trailing id tells the pages
   * apart.
   */
  public static final String HELP_URL_THREE_NUTRIENT_RATE = SHI_AN_XIA + "/web/help/15";
  /**
   * Evaluates to the base followed by "/web/help/14".
   */
  public static final String HELP_URL_THREE_MEAL_RATE = SHI_AN_XIA + "/web/help/14";
  /**
   * Evaluates to the base followed by "/web/help/13".
   */
  public static final String HELP_URL_DIET_SCORE = SHI_AN_XIA + "/web/help/13";
  // 第三方登录的接口
  public static final String WE_CHART_LOGIN = "/user/otherlogin";
  /**
   * Follows the same hash-route share pattern as the share constants near the top, with the
   * wish_share route.
   */
  public static final String WISH_SHARE_URL = "https://www.app-site.example/h5#/wish_share/";
  // 账号信息校验绑定
  public static final String  URL_CA_BIND = "http://qa.report-platform.example:8085/test_platform/api/openApi/validateAccountInfo";

  /**
   * 带时间的在线检测结果
   */
  public static final String URL_GET_REPORT_TIME = "http://qa.report-platform.example/erpt/getReportImge_time";

  /**
   * 带时间的在线检测结果
   */
  public static final String URL_GET_REPORT_TIME_TEST = "http://qa.report-platform.example/erpt/getReportImge_time";

  /**
   * 在线检测结果
   */
  public static final String URL_REPORT_ON_LINE = "http://qa.report-platform.example/erpt/getReportImge";

  /**************************** 超级市场-----start ***************************************/
  public static final String QUERY_SUPER_MARKET = "http://www.food-data.example/api/food/QueryPublicityList";

  /**
   * Full address on the same host and path prefix as QUERY_SUPER_MARKET, so it is not joined to
   * any other base.
   */
  public static final String GET_SUPER_MARKET_DETAIL = "http://www.food-data.example/api/food/GetPublicityDetails";

  /**************************** 超级市场-----end ***************************************/

  /******************************* 站点配置 ******************************/

  public static final String URL_SITE_CONFIG = "/index/site_config";


  /******************************* 健康问卷 ******************************/
  /**健康问卷列表*/
  public static final String URL_HEALTHY_SURVEY_LIST = "user/survey_list";

  /**提交健康问卷*/
  public static final String URL_HEALTHY_SURVEY_SUBMIT = "user/survey_submit";

  /**健康食材列表*/
  public static final String URL_HEALTHY_FOOD_LIST = "index/foodlist";

  /****************************** 我的食材 ***************************************/

  public static final String URL_FOOD_MY_FOOD_LIST = "/user/myfood";

  /**
   * Relative path under /user, paired with URL_FOOD_MY_FOOD_LIST just above.
   */
  public static final String URL_FOOD_MY_FOOD_DETAIL = "/user/myfood_detail";

  /**************************** 企业公示 开始 ************************/
  /****    企业曝光    ****/
  //获取曝光类型列表
  public static final String URL_FOOD_EXPOSURE_TYPE = "/food/report_type";
  //曝光提交
  public static final String URL_FOOD_EXPOSURE_SUBMIT = "/food/report_submit";
  //获取曝光列表
  public static final String URL_FOOD_EXPOSURE_LIST = "/food/food_report_list";
  //获取曝光详情
  public static final String URL_FOOD_EXPOSURE_DETAIL = "/food/report_detail";

  /****    验证报告    ****/
  //验证报告拉取
  public static final String URL_REPORT_FETCH = "/report/fetch";
  //验证报告提交
  public static final String URL_REPORT_SUBMIT = "/report/submit";

  /****    食材报名    ****/
  //获取食材列表
  public static final String URL_FOOD_TYPE_LIST = "http://www.food-data.example/api/food/food_types";
  //食材报名提交
  public static final String URL_FOOD_STORAGE = "/food/submit";

  //验证机构
  public static final String URL_REPORT_ORGS = "/report/orgs";
  /*************************** 企业公示 结束 ***************************/






  /*************************** 心愿与关注 ***************************/

  public static final String URL_FOOD_GATHER_THE_WISH = "/food/support_test";

  /**
   * Relative path under /food, alongside URL_FOOD_GATHER_THE_WISH, which uses the support_test
   * endpoint.
   */
  public static final String URL_FOOD_WISH_DETAIL = "/food/support_detail";

  /**
   * Holds the same string as URL_FOOD_GET_INSPECTION_LIST; the two constants are independent, so
   * editing one leaves the other pointing at the old address.
   */
  public static final String URL_FOOD_GET_FOOD_TEST_LIST = "http://www.food-data.example/api/food/test_list";

  /**
   * Relative path under /food even though its name carries the USER prefix.
   */
  public static final String URL_USER_MY_WISH = "/food/my_support_test";

  /**
   * Relative path; the like and dislike constants below form matching pairs for foods and for
   * companies.
   */
  public static final String URL_FOOD_IS_LIKE = "/food/islike_companyfood";

  /**
   * Counterpart of URL_FOOD_DISLIKE_FOOD for foods.
   */
  public static final String URL_FOOD_LIKE = "/food/like";

  /**
   * Reverses URL_FOOD_LIKE; the path is /food/dislike with no food suffix.
   */
  public static final String URL_FOOD_DISLIKE_FOOD = "/food/dislike";

  /**
   * Company counterpart of URL_FOOD_LIKE, with its own path.
   */
  public static final String URL_FOOD_COMPANY_LIKE = "/food/company_like";

  /**
   * Reverses URL_FOOD_COMPANY_LIKE.
   */
  public static final String URL_FOOD_DISLIKE_COMPANY = "/food/company_dislike";

  /**
   * Lists liked foods, matching the food like and dislike paths above.
   */
  public static final String URL_USER_MY_ATTENTION_FOOD = "/food/my_like";

  /**
   * Lists liked companies, matching the company like and dislike paths.
   */
  public static final String URL_USER_MY_ATTENTION_COMPANY = "/food/mycompany_like";

  /****************************  活动 *******************************/
  public static final String  URL_ACTIVITY_LIST = "/activity/list";
  /**
   * Relative paths from here to the comment constants sit under /activity, except the user's own
   * list under /user.
   */
  public static final String  URL_ACTIVITY_DETAIL = "/activity/detail";
  /**
   * Relative path under /activity.
   */
  public static final String  URL_ACTIVITY_SUBMIT = "/activity/submit";
  /**
   * Relative path under /activity.
   */
  public static final String  URL_ACTIVITY_PICS = "/activity/pics";

  /**
   * Lives under /user rather than /activity, unlike its neighbours.
   */
  public static final String  URL_USER_MY_ACTIVITY = "/user/myact";

  /**
   * Activity comments use their own endpoints, separate from the news and question comment paths
   * further down.
   */
  public static final String  URL_ACTIVITY_COMMENT_LIST = "/activity/comment_list";
  /**
   * Relative path under /activity.
   */
  public static final String  URL_ACTIVITY_COMMENT_SUBMIT = "/activity/comment_submit";
  /**
   * Each content type has its own comment-like path: this one, URL_NEWS_COMMENT_LIKE and
   * URL_QUESTION_COMMENT_LIKE.
   */
  public static final String  URL_ACTIVITY_COMMENT_LIKE = "/activity/comment_like";

  /************************** 资讯 *******************************/
  public static final String  URL_GET_NEWS = "/index/category_show";
  /**
   * News paths sit under /index, not under a news prefix.
   */
  public static final String  URL_NEWS_SEARCH = "/index/news_search";
  /**
   * Relative path under /index.
   */
  public static final String  URL_NEWS_DETAIL = "/index/news_show";
  /**
   * Relative path under /index.
   */
  public static final String  URL_NEWS_PICS = "/index/news_pics";

  /*************************** 评论 *******************************/
  public static final String  URL_NEWS_COMMENT_LIST = "/index/news_comment_list";
  /**
   * Relative path under /index.
   */
  public static final String  URL_NEWS_COMMENT_SUBMIT = "/index/news_comment_submit";
  /**
   * News has a comment delete path; activities have none among these constants.
   */
  public static final String  URL_NEWS_COMMENT_DELETE = "/index/news_comment_del";
  /**
   * Relative path under /index.
   */
  public static final String  URL_NEWS_COMMENT_LIKE = "/index/news_comment_like";

  /**
   * Relative path under /index, near URL_GET_NEWS, which reads /index/category_show.
   */
  public static final String  URL_INDEX_CATEGORY = "/index/category";
  /**
   * Relative path under /index, named for banners but pointing at rollpic.
   */
  public static final String  URL_HOME_BANNER = "/index/rollpic";

  /**
   * Separate from URL_USER_EDIT_MOBILE, which is a different path under /user.
   */
  public static final String URL_USER_SUPPLY_MOBILE_PHONE = "/user/updatemobile";

  /*********************** 举报 **************************/

  public static final String URL_USER_REPORT = "/user/report";

  /*********************** 意见反馈 **************************/

  public static final String URL_USER_FEEDBACK = "/user/feedback";

  /**
   * Sits under /sms rather than /user, so it shares no prefix with the login path that follows.
   */
  public static final String URL_USER_GET_SMS = "/sms/send";

  /**
   * Relative path under /user, with the path name login_mobile_act.
   */
  public static final String URL_USER_LOGIN = "/user/login_mobile_act";
  // 提交修改信息
  public static final String URL_USER_UPDATE_INFO = "/user/updateinfo";

  /**
   * Distinct from URL_USER_SUPPLY_MOBILE_PHONE, which uses /user/updatemobile.
   */
  public static final String URL_USER_EDIT_MOBILE = "/user/editmobile";

  /**
   * Relative path under /user.
   */
  public static final String URL_UPDATE_PUSH_INFO = "/user/update_pushinfo";

  /** 推荐链接提交*/
  public static final String URL_RECOMMEND = "/user/url_submit";
  /** 推荐链接列表*/
  public static final String URL_RECOMMEND_LIST = "/user/url_list";
  /** 推荐链接详情*/
  public static final String URL_RECOMMEND_DETAIL = "/user/url_detail";

  /********************* 签到 *****************************/
  public static final String  URL_USER_CHECKIN = "/user/checkin";
  /**
   * Grouped under the check-in heading but reads /user/userinfo.
   */
  public static final String  URL_USER_GET_INFO = "/user/userinfo";
  /**
   * Relative path under /user, next to the check-in and user info paths.
   */
  public static final String  URL_USER_MY_SCORE_LIST = "/user/score_list";


  /*==============================问答接口==========================================*/
  public static final String URL_QUESTION_DETAIL = "/question/detail";

  /**
   * Question comment paths mirror the activity and news comment endpoints but live under
   * /question.
   */
  public static final String URL_QUESTION_COMMENT_LIST = "/question/comment_list";
  /**
   * Relative path under /question.
   */
  public static final String URL_QUESTION_COMMENT_SUBMIT = "/question/comment_submit";
  /**
   * Relative path under /question.
   */
  public static final String URL_QUESTION_COMMENT_LIKE = "/question/comment_like";

  /**
   * Relative path under /question, separate from URL_NEWS_SEARCH under /index.
   */
  public static final String URL_QUESTION_SEARCH = "/question/search";


  /*==============================上传报告==========================================*/
  public static final String  URL_USER_MY_UPLOAD_REPORT = "/report/my_list";//我的上传报告列表
  /**
   * Shares the /report prefix with the fetch, submit and orgs paths; all of these are relative.
   */
  public static final String  URL_USER_MY_UPLOAD_REPORT_DETAIL = "/report/my_detail";//我的上传报告详情

}
