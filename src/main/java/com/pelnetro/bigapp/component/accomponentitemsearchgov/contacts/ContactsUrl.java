/*
 * Collects the relative request paths used by the government-affairs search component, together
 * with the service base URL and the mode codes. The final constants cover area lists, affair
 * search and counts, the special-affair variants, and the department and theme category lists. The
 * non-final statics below the global-search heading serve search requests, which get a full URL by
 * putting SEARCH_HEAD in front of a path. For example, SearchBarFragment requests SEARCH_HEAD +
 * SEARCH_TEXT + positionId.
 */
package com.pelnetro.bigapp.component.accomponentitemsearchgov.contacts;

import com.pelnetro.common.config.CommonConfig;

public class ContactsUrl {

    public static final String GET_AREA_LIST = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/get-gov-area";
    public static final String MATTER_LIST = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search";
    public static final String POST_MATTER_COUNT = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/count-affairs-search";

    public static final String SPECIAL_MATTER_LIST = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/special-affairs-search";
    /**
     * Ends with a slash, as do GET_DEPARTMENT_CATEGORY and GET_THEME_CATEGORY, unlike the search
     * and count paths.
     */
    public static final String GET_SPECIAL_DEPARTMENT_CATEGORY = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-special-dept/";
    public static final String POST_SPECIAL_MATTER_COUNT = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/count-affairs-search-special";

    public static final String GET_DEPARTMENT_CATEGORY = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-dept/";
    public static final String GET_THEME_CATEGORY = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/list-theme/";

    /**
     * Public and not final, so any code can reassign it at runtime.
     */
    public static String GET_SEARCH_KEYWORD_PREFIX = "/tongplatform/support/service/v1/service/list-prefix-keyword";


    /**
     * 全局搜索
     */
    public static String SEARCH_HEAD = CommonConfig.getServiceUrl(); //搜索头
    /**
     * SEARCH_HEAD above is read from CommonConfig only once, when this class is first initialised,
     * so later changes to the service URL are not seen unless the field is reassigned.
     */
    public static String SEARCH_NEWS = "/tongplatform/business/content/v1/article/search"; //新闻搜索
    public static String SEARCH_MATTER = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/affairs-search"; //事项搜索
    public static String SEARCH_SERVICE = "/tongplatform/support/service/v1/service/list-search"; //服务搜索
    /**
     * Ends with "positionId=", so the id is concatenated directly after it with no encoding.
     */
    public static String SEARCH_HOT = "/tongplatform/common/generalconfig/v1/keywords/listHotKeywords?positionId="; //热门搜索
    public static String SEARCH_TEXT = "/tongplatform/common/generalconfig/v1/keywords/getKeyword?positionId="; //搜索的文字
    public static String SEARCH_DEPARTMENT = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/search-dept"; //部门分类搜索
    public static String SEARCH_THEME = "/tongplatform/business/gov-affairs/v1/third-gov-affairs/search-theme"; //主题分类搜索

    /**
     * MODE_TYPE is a key string, while the three MODE_TYPE_* codes below are the values that the
     * mode switches between.
     */
    public static String MODE_TYPE = "MODE_TYPE";//个人、法人切换flag
    public static String MODE_TYPE_PERSONAL = "01";//个人；
    public static String MODE_TYPE_LEAGAL = "02";//法人；
    public static String MODE_TYPE_DEPT = "03";//部门；


}
