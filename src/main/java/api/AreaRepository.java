package api;

import app.api.ApiService;
import app.api.ResultMapper;

/**
 * Client for the area, proof-application and track services.
 */
public class AreaRepository extends ResultMapper {

    public AreaRepository(ApiService apiService) {
        super(apiService);
    }
}
