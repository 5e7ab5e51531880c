package api;

import com.google.gson.reflect.TypeToken;
import com.pelnetro.licence.entity.BannerEntity;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.http.RequestParams;

import java.util.List;

import app.api.ApiService;
import app.api.ResultMapper;
import rx.Observable;

/**
 * Client for the footprint, evidence-store (存证) and authorisation-detail services.
 */
public class LicenseApi2 extends ResultMapper {

    public LicenseApi2(ApiService apiService) {
        super(apiService);
    }

    /** The footprints (uses) of a person's licences, 10 a page. */
    public Observable<List<FootprintEntity>> getMessageList(String code, String userId, int page) {
        RequestParams params = new RequestParams();
        params.put("holderCode", code);
        params.put("userId", userId);
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("message", "getMessageList", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The footprints of a company's licences, 10 a page. */
    public Observable<List<FootprintEntity>> getCompanyMessageList(String companyId, int page) {
        RequestParams params = new RequestParams();
        params.put("companyId", companyId);
        params.put("page", page);
        params.put("pageSize", 10);
        return mapToken(apiService.requestTwoLevel("message", "getCompanyMessageList", params.buildParams()), new TypeToken<List<FootprintEntity>>() {
        });
    }

    /** The licences a user uses most. */
    public Observable<List<LincenseEntity>> getCommonLicenses(String userId, String code) {
        RequestParams params = new RequestParams();
        params.put("userId", userId);
        params.put("holderCode", code);
        return mapToken(apiService.requestTwoLevel("home", "getCommonLicenses", params.buildParams()), new TypeToken<List<LincenseEntity>>() {
        });
    }

    /** The licence home's banners for an area. */
    public Observable<List<BannerEntity>> getBannerList(String areaCode) {
        RequestParams params = new RequestParams();
        params.put("areaCode", areaCode);
        return mapToken(apiService.requestTwoLevel("home", "getBannerList", params.buildParams()), new TypeToken<List<BannerEntity>>() {
        });
    }
}
