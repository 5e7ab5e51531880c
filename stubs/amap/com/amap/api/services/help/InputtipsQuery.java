/* Stand-in for the AMap (Gaode) search SDK's tips query (see Inputtips): a keyword and a city ("" for any). */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
