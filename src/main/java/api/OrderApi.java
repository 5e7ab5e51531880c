package api;

import app.api.ApiService;
import app.api.ResultMapper;

/**
 * Client for the order services; built on the same ApiService as the other api types.
 */
public class OrderApi extends ResultMapper {

    public OrderApi(ApiService apiService) {
        super(apiService);
    }
}
