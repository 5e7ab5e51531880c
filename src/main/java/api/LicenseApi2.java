package api;

import app.api.ApiService;
import app.api.ResultMapper;

/**
 * Client for the footprint, evidence-store (存证) and authorisation-detail services.
 */
public class LicenseApi2 extends ResultMapper {

    public LicenseApi2(ApiService apiService) {
        super(apiService);
    }
}
