/*
 * Holds a flat set of public static final String keys, grouped under banner comments for nutrition
 * analysis, sharing, news, food alerts and questions, with each value spelling exactly the name of
 * its constant. The class has no methods or state, and callers read the constants directly, so the
 * matching text lets a key string seen elsewhere be traced to its field by a plain search.
 */
package com.norvania.shianxia.utils.jevent;

public class JEventConstants {
    /*****************营养分析*************************/
    //营养分析页面：         MarkYinShiPingFe
//       三餐比例问题：       MarkCheckTheRatioOfThreeMeals
//       三餐热量摄入问题：    MarkBudgetCalorieQuestionMark
//       人体热量问题：       MarkBodyQuestionMark
//       三大营养问题：       MarkThreeNutritionQuestions
    //营养分析点击                页面
    public static final String MarkYinShiPingFe = "MarkYinShiPingFe";
    //营养分析点击                三餐比例问题
    public static final String MarkCheckTheRatioOfThreeMeals = "MarkCheckTheRatioOfThreeMeals";
    //营养分析点击                三餐热量摄入问题
    public static final String MarkBudgetCalorieQuestionMark = "MarkBudgetCalorieQuestionMark";
    //营养分析点击                人体热量问题
    public static final String MarkBodyQuestionMark = "MarkBodyQuestionMark";
    //营养分析点击                三大营养
    public static final String MarkThreeNutritionQuestions = "MarkThreeNutritionQuestions";
    //营养分析点击                人体热量BMI指数
    public static final String MarkBMIQuestionView = "MarkBMIQuestionView";

    /**
     * Ungrouped app-level keys; the feedback key below is noted as marking a successful submission
     * rather than a click.
     */
    public static final String AppSignin = "AppSignin";
    //应用中心意见反馈        提交成功
    public static final String AppFeedbackFeedback = "AppFeedbackFeedback";

    //营养分析页面-切换早/中/晚及上下午餐
    public static final String HealthAddMorningMeal = "HealthAddMorningMeal";
    /**
     * These six meal-switch keys share the comment above, and only their names tell breakfast, the
     * morning and afternoon meals, lunch, dinner and the evening meal apart.
     */
    public static final String HealthAddBreakfast = "HealthAddBreakfast";
    public static final String HealthAddEveningMeal = "HealthAddEveningMeal";
    public static final String HealthAddAfternoonMeal = "HealthAddAfternoonMeal";
    public static final String HealthAddDinner = "HealthAddDinner";
    public static final String HealthAddLunch = "HealthAddLunch";

    /**
     * Sharing keys are the Sharing prefix plus one suffix per kind of shared item, with each value
     * equal to its name.
     */
    public static final String SharingActivity = "SharingActivity";
    public static final String SharingNews = "SharingNews";
    public static final String SharingDietAnalysis = "SharingDietAnalysis";
    public static final String SharingDietPlan = "SharingDietPlan";
    public static final String SharingHealthReport = "SharingHealthReport";
    public static final String SharingProblem = "SharingProblem";
    public static final String SharingWish = "SharingWish";
    public static final String SharingApp = "SharingApp";

    /**
     * The New-prefixed keys sit with the activity and news keys here, while NewsColumnPreservation
     * is further down under the question banner.
     */
    public static final String ActiveListClick = "ActiveListClick";
    public static final String ActivityAddReview = "ActivityAddReview";
    public static final String NewsAddReview = "NewsAddReview";
    public static final String NewGoButton = "NewGoButton";
    public static final String NewReportSuccess = "NewReportSuccess";
    public static final String NewRecommendationSuccess = "NewRecommendationSuccess";
    public static final String NewClickList = "NewClickList";
    public static final String NewSearch = "NewSearch";

    /****************食物预警************************************/
    public static final String FoodlLookup = "FoodlLookup";
    /**
     * Food alert keys come in paired follow and unfollow forms, for foods and for enterprises, so
     * a toggle needs both keys kept in step.
     */
    public static final String FoodUNAttentionEnterprise = "FoodUNAttentionEnterprise";
    public static final String FoodAttentionEnterprise = "FoodAttentionEnterprise";
    public static final String FoodUNAttention = "FoodUNAttention";
    public static final String FoodAttention = "FoodAttention";
    public static final String FoodListOfRecommended = "FoodListOfRecommended";
    public static final String FoodAdd = "FoodAdd";
    public static final String FoodAddXinYuanSuccess = "FoodAddXinYuanSuccess";
    public static final String FoodCheckSituationSeeMoreButton = "FoodCheckSituationSeeMoreButton";
    public static final String FoodSamplingDetails = "FoodSamplingDetails";
    public static final String FoodDetails = "FoodDetails";
    /**
     * ReportValidationButton and the Home-prefixed keys are listed under the food alert banner
     * although their prefixes differ.
     */
    public static final String ReportValidationButton = "ReportValidationButton";
    public static final String HomeUnqualifiedFood = "HomeUnqualifiedFood";
    public static final String HomeQualifiedFood = "HomeQualifiedFood";
    public static final String HomeScreeningDetermination = "HomeScreeningDetermination";
    /**
     * Pairs with HomeScreeningDetermination above, the same action told apart only by its screen
     * prefix.
     */
    public static final String FoodSearchScreeningDetermination = "FoodSearchScreeningDetermination";
    public static final String FoodSearch = "FoodSearch";
    /*************************************************************/
    /*******************营养问答********************************************************************************************/
    public static final String QuestionAddSuccess = "QuestionAddSuccess";
    public static final String QuestionDetails = "QuestionDetails";
    public static final String QuestionAddAnswer = "QuestionAddAnswer";
    public static final String QuestionSearch = "QuestionSearch";
    /**
     * The Health, News and Report keys from here on fall under the question banner by position
     * only, as the banners scope nothing and every constant is a member of the same class.
     */
    public static final String HealthReassessment = "HealthReassessment";
    public static final String NewsColumnPreservation = "NewsColumnPreservation";
    public static final String HealthDietEvaluation = "HealthDietEvaluation";
    public static final String HealthDietAnalysis = "HealthDietAnalysis";
    public static final String HealthReportPreview = "HealthReportPreview";
    public static final String ReportAdd = "ReportAdd";

}
