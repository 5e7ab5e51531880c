/*
 * Records a page visit whose start time defaults to construction time and works out how long the
 * page was shown from an end time passed in later. toJson adds these page fields to the base event
 * fields.
 */
package com.gartalix.sdk.acanalyticssdk.event;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page visit: the page, its place in the visit order, the next page and how long it was shown.
 */
public class EventPage extends EventBase {
    private final String pageId;
    private final int visitIndex;
    private String nextPage;
    private long pageStartAtMillis = System.currentTimeMillis();
    private long pageDurationSecs;

    public EventPage(String pageId, int visitIndex) {
        super("page");
        this.pageId = pageId;
        this.visitIndex = visitIndex;
    }

    public String getPageId() {
        return pageId;
    }

    public int getVisitIndex() {
        return visitIndex;
    }

    public void setNextPage(String nextPage) {
        this.nextPage = nextPage;
    }

    public void setPageStartAtMillis(long pageStartAtMillis) {
        this.pageStartAtMillis = pageStartAtMillis;
    }

    public void setPageEndAtMillisAndComputeDurationSecs(long pageEndAtMillis) {
        // The result is in whole seconds, truncated: start 10000 and end 12999 give 2. The
        // duration stays 0 if this is never called, and it is negative if the end precedes the
        // start.
        pageDurationSecs = (pageEndAtMillis - pageStartAtMillis) / 1000;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        json.put("pageId", pageId);
        json.put("visitIndex", visitIndex);
        // While nextPage is null, org.json's put removes the key, so the body has no nextPage
        // field.
        json.put("nextPage", nextPage);
        json.put("startAt", pageStartAtMillis);
        json.put("durationSecs", pageDurationSecs);
        return json;
    }
}
