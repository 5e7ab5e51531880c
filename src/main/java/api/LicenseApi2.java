/*
 * Wraps the footprint, evidence-store, authorisation-detail and home services. Each method packs
 * its arguments under fixed keys, calls ApiService.requestTwoLevel or requestThreeLevel with
 * constant path parts, and maps the reply with mapToken for lists or mapData for one object. Paged
 * lists send the caller's page number with a fixed pageSize of 10, so callers count pages, not
 * rows. No state is shared between calls beyond the ApiService given to the constructor.
 */
package api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.AauthoDetailsEntity;
import com.pelnetro.licence.entity.BannerEntity;
import com.pelnetro.licence.entity.CunZhengEntity;
import com.pelnetro.licence.entity.CunZhengEntitys;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.RequestParams;

import java.util.List;

import app.api.ApiService;
import app.api.ResultMapper;

import rx.Observable;

/**
 * Client for the footprint and message, evidence-store (存证) and authorisation-detail services.
 */
public class LicenseApi2 extends ResultMapper {

    /**
     * The ApiService goes up to ResultMapper and is the only state this client holds.
     */
    public LicenseApi2(ApiService apiService) {
        super(apiService);
    }

    //个人消息(足迹)列表
    public Observable<List<FootprintEntity>> getMessageList(String areaCode, String userId, int page) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        params.put("userId", userId);
        params.put("page", page);
        // pageSize is fixed at 10 in each paged method of this class; changing it here changes
        // only this list.
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("footprint", "getFootprintList", params.buildParams()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }

    //单位消息(足迹)列表
    public Observable<List<FootprintEntity>> getCompanyMessageList(String companyId, int page) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("page", page);
        params.put("pageSize", 10);
        // Company footprints go through requestThreeLevel with a leading "V1" segment, unlike the
        // personal list, which uses requestTwoLevel.
        return mapToken(apiService.requestThreeLevel("V1", "company", "getFootprintList", params.buildParams()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }

    //按身份证查询证照足迹
    public Observable<List<FootprintEntity>> getFootprintsByIdCard(String licenseId, String areaCode, String idCard, int page) {
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("areaCode", areaCode);
        params.put("idCard", idCard);
        params.put("page", page);
        params.put("pageSize", 10);
        // Same footprint/getFootprintList call as getMessageList, but keyed by licenseId and
        // idCard instead of userId.
        return mapToken(apiService.requestTwoLevel("footprint", "getFootprintList", params.buildParams()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }

    //单张证照的足迹
    public Observable<List<FootprintEntity>> getFootprintsByLicense(String licenseId, int page) {
        RequestParams params = new RequestParams();
        params.put("licenseId", licenseId);
        params.put("page", page);
        params.put("pageSize", 10);
        // Footprints of one licence use the three-part path footprint/license/list and send only
        // licenseId beside paging.
        return mapToken(apiService.requestThreeLevel("footprint", "license", "list", params.buildParams()),
                new TypeToken<List<FootprintEntity>>() {
                });
    }

    //个人存证列表
    public Observable<List<CunZhengEntity>> getPersonalCunZhengList(String idCard, String type, int page) {
        RequestParams params = new RequestParams();
        params.put("idCard", idCard);
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", 10);
        // The personal and company lists differ only in the id key (idCard or companyId) and the
        // action name; type is sent unchanged.
        return mapToken(apiService.requestTwoLevel("cunzheng", "getPersonalList", params.buildParams()),
                new TypeToken<List<CunZhengEntity>>() {
                });
    }

    //单位存证列表
    public Observable<List<CunZhengEntity>> getCompanyCunZhengList(String companyId, String type, int page) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("type", type);
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("cunzheng", "getCompanyList", params.buildParams()),
                new TypeToken<List<CunZhengEntity>>() {
                });
    }

    //个人存证详情
    public Observable<CunZhengEntitys> getPersonalCunZhengDetail(String id, String type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        // A detail reply is one CunZhengEntitys object, so mapData with the class is enough here
        // and in the company detail below.
        return mapData(apiService.requestTwoLevel("cunzheng", "getPersonalDetail", params.buildParams()), CunZhengEntitys.class);
    }

    //单位存证详情
    public Observable<CunZhengEntitys> getCompanyCunZhengDetail(String id, String type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        return mapData(apiService.requestTwoLevel("cunzheng", "getCompanyDetail", params.buildParams()), CunZhengEntitys.class);
    }

    //授权消息详情
    public Observable<AauthoDetailsEntity> getAuthoDetailsById(String id) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        // All three authorisation-detail methods call footprint/authorize/detail; they differ only
        // in whether type or typeStatus is sent beside id.
        return mapData(apiService.requestThreeLevel("footprint", "authorize", "detail", params.buildParams()), AauthoDetailsEntity.class);
    }

    //按类型查询授权消息详情
    public Observable<AauthoDetailsEntity> getAuthoDetails(String id, String type) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("type", type);
        return mapData(apiService.requestThreeLevel("footprint", "authorize", "detail", params.buildParams()), AauthoDetailsEntity.class);
    }

    //租金类授权消息详情
    public Observable<AauthoDetailsEntity> getZujinAuthoDetails(String id, String typeStatus) {
        RequestParams params = new RequestParams();
        params.put("id", id);
        params.put("typeStatus", typeStatus);
        return mapData(apiService.requestThreeLevel("footprint", "authorize", "detail", params.buildParams()), AauthoDetailsEntity.class);
    }

    /** The licences a user uses most. */
    public Observable<List<LincenseEntity>> getCommonLicenses(String userId, String code) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        // The code argument is sent under the key holderCode.
        params.put("holderCode", code);
        return mapToken(apiService.requestTwoLevel("home", "getCommonLicenses", params.buildParams()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    /** The licence home's banners for an area. */
    public Observable<List<BannerEntity>> getBannerList(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        // Banners are chosen only by areaCode; the reply is mapped as a list, so a TypeToken is
        // needed.
        return mapToken(apiService.requestTwoLevel("home", "getBannerList", params.buildParams()), new TypeToken<List<BannerEntity>>() {
        });
    }
}
