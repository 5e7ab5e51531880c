package api;

import com.pelnetro.licence.entity.User;
import com.pelnetro.licence.http.RequestParams;

import app.api.ApiService;
import app.api.ResultMapper;

import rx.Observable;

/**
 * Each call builds fresh RequestParams and maps the response through mapData, so subscribers
 * receive a User.
 */
public class UserApi extends ResultMapper {
    public UserApi(ApiService apiService) {
        super(apiService);
    }

    /**
     * 获取token
     * @param appKey 应用Key
     * @param secretKey 应用密码
     * @param userId 用户id
     * @param companyId 单位/组织id
     * @return user 用户信息
     */
    public Observable<User> getToken(String appKey, String secretKey, String userId, String companyId) {
        RequestParams params = new RequestParams();
        params.put("appKey", appKey);
        params.put("secretKey", secretKey);
        params.put("userId", userId);
        params.put("companyId", companyId);
        // versionNo is always sent as "v2"; callers cannot choose another version.
        params.put("versionNo", "v2");
        return mapData(apiService.requestOneLevel("getToken", params.buildParams()), User.class);
    }

    /**
     * 实名制认证
     * @param userName 姓名
     * @param sex 性别
     * @param phone 电话
     * @param idCard 身份证号码
     * @param cardType 证件类型
     * @param address 住址
     * @param userRealPhoto 证件图片
     * @param osType 操作系统
     * @param source 来源
     * @param companyId 公司id/单位id
     * @param companyName 公司名称/单位名称
     * @return user 用户信息
     */
    public Observable<User> register(String userName ,String sex,String phone,String idCard
            ,String cardType,String address,String userRealPhoto,
            String osType,String source,String companyId,String companyName){
        RequestParams params = new RequestParams();
        params.put("userName",userName);
        params.put("sex",sex);
        params.put("phone",phone);
        params.put("idCard",idCard);
        params.put("cardType",cardType);
        params.put("address",address);
        params.put("userRealPhoto",userRealPhoto);
        params.put("osType",osType);
        params.put("source",source);
        params.put("companyId",companyId);
        params.put("companyName",companyName);
        // Registration goes to the two-level path sdk/register, whereas getToken uses the one-level
        // path with only the method name.
        return mapData(apiService.requestTwoLevel("sdk","register",params.buildParams()),User.class);
    }


}
