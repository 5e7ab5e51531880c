package api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.entity.ProveConditionItemEntity;
import com.pelnetro.licence.entity.ProveOperaEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.api.ResultMapper;

import rx.Observable;

/**
 * Client for the area list and the proof-application (证明) services.
 */
public class AreaRepository extends ResultMapper {

    public AreaRepository(ApiService apiService) {
        super(apiService);
    }

    //省份列表
    public Observable<List<Province>> getProvinceList() {
        return getAreaList("", "1");
    }

    //地区列表: areaCode 为上级编码(空为全部), level 为层级
    public Observable<List<Province>> getAreaList(String areaCode, String level) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("level", level);
        return mapToken(apiService.getCityInfoList(params.buildParams()), new TypeToken<List<Province>>() {
        });
    }

    //可申请的证明列表
    public Observable<ArrayList<ProveApplyChildEntity>> fetchProveList(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        return mapToken(apiService.getCatalogList(params.buildParams()), new TypeToken<ArrayList<ProveApplyChildEntity>>() {
        });
    }

    //申请证明需先准备的材料清单
    public Observable<List<ProveConditionItemEntity>> searchConditions(String keyword, String category) {
        RequestParams params = new RequestParams();
        params.put("keyword", keyword);
        params.put("category", category);
        return mapToken(apiService.getApplyRequirement(params.buildParams()), new TypeToken<List<ProveConditionItemEntity>>() {
        });
    }

    //证明目录信息
    public Observable<ProveOperaEntity> getProveDetail(String proveId) {
        RequestParams params = new RequestParams();
        params.put("proveId", proveId);
        return mapData(apiService.getCatalogInfo(params.buildParams()), ProveOperaEntity.class);
    }

    //提交证明申请
    public Observable<String> submitProve(RequestParams requestParams) {
        return mapData(apiService.submitLicenseProve(requestParams.buildParams()), String.class);
    }
}
