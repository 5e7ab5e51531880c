/*
 * Builds the query for each area, proof-catalogue and licence-track request, and turns the service
 * reply into typed results through the inherited mappers. Every method follows one path: it fills
 * a RequestParams under fixed keys, turns it into the request map with buildParams, calls one
 * ApiService endpoint, and converts the reply with mapToken for generic list types or mapData for
 * a single class. Nothing is kept between calls except the ApiService given to the constructor, so
 * the methods may be called in any order.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.FootprintEntity;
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

    /**
     * The ApiService goes up to ResultMapper, which exposes it as apiService to every request
     * method below.
     */
    public AreaRepository(ApiService apiService) {
        super(apiService);
    }

    //省份列表
    public Observable<List<Province>> getProvinceList() {
        // An empty parent code together with level "1" asks the same list service as getAreaList,
        // so provinces come back as Province rows.
        return getAreaList("", "1");
    }

    //地区列表: areaCode 为上级编码(空为全部), level 为层级
    public Observable<List<Province>> getAreaList(String areaCode, String level) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("level", level);
        // The anonymous TypeToken subclass keeps the full generic type List<Province> at runtime,
        // which a class literal cannot carry because of erasure; each list reply in this class
        // uses the same pattern.
        return mapToken(apiService.getCityInfoList(params.buildParams()), new TypeToken<List<Province>>() {
        });
    }

    //可申请的证明列表
    public Observable<ArrayList<ProveApplyChildEntity>> fetchProveList(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        // The declared result is ArrayList rather than List, so the token names ArrayList as well;
        // the two must match.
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
        // One ProveOperaEntity is expected, so the plain class is enough and mapData is used
        // instead of mapToken.
        return mapData(apiService.getCatalogInfo(params.buildParams()), ProveOperaEntity.class);
    }

    //提交证明申请
    public Observable<String> submitProve(RequestParams requestParams) {
        // The caller fills requestParams; this method only builds and sends them and maps the
        // reply to a String.
        return mapData(apiService.submitLicenseProve(requestParams.buildParams()), String.class);
    }

    /** Provinces with their cities; areaCode "" for all, level "1" for provinces down to cities. */
    public Observable<List<Province>> getProvinces(String areaCode, String level) {
        // Same request as getAreaList with the same arguments, so the two give identical results.
        return getAreaList(areaCode, level);
    }

    /** Where one licence was used, page by page (rows as the track list's footprint adapter shows them). */
    public Observable<List<FootprintEntity>> getLicenseTracks(String applicationId, String page, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // page and pageSize travel as strings here, while getTracksByLocation sends page as an int
        // and no pageSize at all.
        return mapToken(apiService.requestTwoLevel("track", "getLicenseTracks", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The footprints of one licence or material (type "1"). */
    public Observable<List<FootprintEntity>> getLicenseFootprints(String applicationId, String page, String pageSize, String type) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("type", type);
        // Differs from getLicenseTracks only by the extra type key and the getLicenseFootprints
        // action under the same "track" group.
        return mapToken(apiService.requestTwoLevel("track", "getLicenseFootprints", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The uses of the holder's licences (rows as the track list's footprint adapter shows them). */
    public Observable<List<FootprintEntity>> getTracksByIdCard(String idCard, String applicationId, String page, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("idCard", idCard);
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        // Adds idCard to the keys that getLicenseTracks sends and calls the getTracksByIdCard
        // action.
        return mapToken(apiService.requestTwoLevel("track", "getTracksByIdCard", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The uses of a licence in one city. */
    public Observable<List<FootprintEntity>> getTracksByLocation(String applicationId, String cityId, String idCard, int page) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("cityId", cityId);
        params.put("idCard", idCard);
        params.put("page", page);
        // Filters by cityId and idCard; the page number is put as an int, and the server's own
        // page size applies because none is sent.
        return mapToken(apiService.requestTwoLevel("track", "getTracksByLocation", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }
}
