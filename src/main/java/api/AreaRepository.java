package api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.ProveApplyChildEntity;
import com.pelnetro.licence.entity.ProveOperaEntity;
import com.pelnetro.licence.entity.Province;
import com.pelnetro.licence.entity.TrackEntity;
import com.pelnetro.licence.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.api.ResultMapper;
import rx.Observable;

/**
 * Client for the area, proof-application and track services.
 */
public class AreaRepository extends ResultMapper {

    public AreaRepository(ApiService apiService) {
        super(apiService);
    }

    /** Provinces with their cities; areaCode "" for all, level "1" for provinces down to cities. */
    public Observable<List<Province>> getProvinces(String areaCode, String level) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("level", level);
        return mapToken(apiService.requestTwoLevel("area", "getProvinces", params.buildParams()), new TypeToken<List<Province>>() {
        });
    }

    /** The proofs that can be applied for in an area. */
    public Observable<ArrayList<ProveApplyChildEntity>> fetchProveList(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        return mapToken(apiService.requestTwoLevel("prove", "getProveList", params.buildParams()), new TypeToken<ArrayList<ProveApplyChildEntity>>() {
        });
    }

    /** The form of one proof. */
    public Observable<ProveOperaEntity> getProveDetail(String proveId) {
        RequestParams params = new RequestParams();
        params.put("proveId", proveId);
        return mapData(apiService.requestTwoLevel("prove", "getProveDetail", params.buildParams()), ProveOperaEntity.class);
    }

    /** Submits a filled proof form; the answer is the application id. */
    public Observable<String> submitProve(RequestParams params) {
        return mapData(apiService.requestTwoLevel("prove", "submitProve", params.buildParams()), String.class);
    }

    /** Where one licence was used, page by page. */
    public Observable<List<TrackEntity>> getLicenseTracks(String applicationId, String page, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        return mapToken(apiService.requestTwoLevel("track", "getLicenseTracks", params.buildParams()), new TypeToken<List<TrackEntity>>() {
        });
    }

    /** The footprints of one licence or material (type "1"). */
    public Observable<List<FootprintEntity>> getLicenseFootprints(String applicationId, String page, String pageSize, String type) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("type", type);
        return mapToken(apiService.requestTwoLevel("track", "getLicenseFootprints", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The uses of the holder's licences. */
    public Observable<List<TrackEntity>> getTracksByIdCard(String idCard, String applicationId, String page, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("idCard", idCard);
        params.put("applicationId", applicationId);
        params.put("page", page);
        params.put("pageSize", pageSize);
        return mapToken(apiService.requestTwoLevel("track", "getTracksByIdCard", params.buildParams()), new TypeToken<List<TrackEntity>>() {
        });
    }

    /** The uses of a licence in one city. */
    public Observable<List<FootprintEntity>> getTracksByLocation(String applicationId, String cityId, String idCard, int page) {
        RequestParams params = new RequestParams();
        params.put("applicationId", applicationId);
        params.put("cityId", cityId);
        params.put("idCard", idCard);
        params.put("page", page);
        return mapToken(apiService.requestTwoLevel("track", "getTracksByLocation", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }
}
