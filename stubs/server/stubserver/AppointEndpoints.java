/* Part of the server replacement (see StubServer): the platform's appointment paths (departments, bookable items,
 * days and time slots, bookings, their cancelling and no-shows, search) and the service-evaluation paths (templates,
 * evaluations). State in memory, seeded from data/appoint.json; the user is the one the request's "token" header
 * names (a user of data/appoint.json or one logged in through the account paths). A booking takes a place of its time
 * slot and a cancelling gives it back; an evaluation is stored and listed. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;

public final class AppointEndpoints {
    private static final String RESERVATION = "/tongplatform/support/service/v1/reservation/";
    private static final String APPOINTMENT_CONFIG = "/tongplatform/common/generalconfig/v1/appointment/";
    private static final String SOCIAL = "/tongplatform/common/social/v1/";
    private static final String[] WEEK_DAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    /** how many working days ahead can be booked */
    private static final int BOOKABLE_DAYS = 5;

    /** The state, seeded from data/appoint.json (orders and evaluations are added as the app makes them). */
    public static JsonObject state;
    private static int sequence;

    private AppointEndpoints() {
    }

    static void install(StubServer server) {
        state = StubServer.seed("appoint");
        state.add("orders", new JsonArray());
        server.handle(APPOINTMENT_CONFIG + "carousels", r -> ok(state.get("carousels")));
        server.handle(APPOINTMENT_CONFIG + "keywords/listHotKeywords", r -> ok(state.get("hotKeywords")));
        server.handle(APPOINTMENT_CONFIG + "keywords/getKeyword", r -> ok(state.getAsJsonArray("hotKeywords").get(0)));
        server.handle("/tongplatform/common/article/v1/articles/reservation-rule", r -> StubServer.Response.bytes(
                "text/html;charset=UTF-8", ("<html><body>" + state.get("rule").getAsString() + "</body></html>").getBytes(StandardCharsets.UTF_8)));
        server.handle(RESERVATION, AppointEndpoints::reservation);
        server.handle(SOCIAL, AppointEndpoints::social);
    }

    private static synchronized StubServer.Response reservation(StubServer.Request r) {
        String path = r.path.substring(RESERVATION.length());
        String[] parts = path.split("/");
        if (parts[0].equals("dept") && parts.length == 3) {
            return departments(parts[1], parts[2], r);
        }
        if (path.equals("item/list-summary-info")) {
            return ok(summary());
        }
        if (parts[0].equals("item") && parts.length == 3 && parts[2].equals("list")) {
            JsonArray items = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("items")) {
                if (e.getAsJsonObject().get("appDepartmentId").getAsString().equals(parts[1])) {
                    items.add(itemView(e.getAsJsonObject()));
                }
            }
            return ok(page(items, r.query.get("pageNumber"), r.query.get("pageSize")));
        }
        if (path.equals("item/get")) {
            JsonObject item = item(r.json().get("itemId"));
            return item == null ? fail("item", "事项不存在") : ok(itemView(item));
        }
        if (path.equals("item/list-reservation-date")) {
            JsonObject item = item(r.json().get("itemId"));
            return item == null ? fail("item", "事项不存在") : ok(days(item));
        }
        if (path.equals("item/list-reservation-time")) {
            JsonObject body = r.json();
            JsonObject item = item(body.get("itemId"));
            return item == null ? fail("item", "事项不存在") : ok(times(item, body.get("apointmentDate").getAsString()));
        }
        if (path.equals("item/search-by-keyword-merge")) {
            return ok(search(r.json()));
        }
        if (path.equals("item/search-by-keyword")) {
            JsonObject body = r.json();
            body.addProperty("searchType", 2);
            JsonObject merged = new JsonObject();
            merged.add("itemList", search(body));
            body.addProperty("searchType", 1);
            merged.add("departmentList", search(body));
            return ok(merged);
        }
        if (path.equals("item/list-prefix-keyword")) {
            String prefix = string(r.json().get("prefix"));
            JsonArray names = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("items")) {
                String name = e.getAsJsonObject().get("itemName").getAsString();
                if (!prefix.isEmpty() && name.contains(prefix)) {
                    names.add(name);
                }
            }
            return ok(names);
        }
        JsonObject user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        if (path.equals("order/my-userinfo")) {
            return ok(userInfo(user));
        }
        if (path.equals("order/submit-with-ret")) {
            return submit(user, r.json());
        }
        if (path.equals("order/list-myorder")) {
            return ok(myOrders(user, r.json()));
        }
        if (path.equals("order/my-cancel-regular-info")) {
            JsonObject answer = new JsonObject();
            answer.addProperty("remainCancelTimes", remainCancels(user));
            return ok(answer);
        }
        if (path.equals("order/my-irregular-info")) {
            return ok(irregular(user));
        }
        if (parts[0].equals("order") && parts.length == 3 && parts[2].equals("cancel")) {
            return cancel(user, parts[1]);
        }
        if (parts[0].equals("order") && parts.length == 3 && parts[2].equals("form-qrcode")) {
            JsonObject order = order(user, parts[1]);
            return order == null ? fail("order", "预约记录不存在") : ok(new JsonPrimitive(
                    "http://" + StubServer.HOST + ":" + StubServer.PORT + "/files/form-qrcode-" + order.get("id").getAsString() + ".png"));
        }
        if (path.equals("detailitem/list-by-order-department/")) {
            JsonObject order = order(user, string(r.json().get("reserveOrderId")));
            return order == null ? fail("order", "预约记录不存在") : ok(detailItems(order));
        }
        if (parts[0].equals("form")) {
            return form(user, r, parts);
        }
        if (parts[0].equals("order") && parts.length == 2) {
            JsonObject order = order(user, parts[1]);
            return order == null ? fail("order", "预约记录不存在") : ok(orderView(order, false));
        }
        return null;
    }

    // ----- departments and items

    private static StubServer.Response departments(String parentId, String kind, StubServer.Request r) {
        JsonArray children = children(parentId);
        if (kind.equals("list")) {
            for (JsonElement e : children) {
                e.getAsJsonObject().add("children", children(e.getAsJsonObject().get("id").getAsString()));
            }
            return ok(children);
        }
        if (kind.equals("list-first-grand-childrens")) {
            return ok(page(children, r.query.get("pageNumber"), r.query.get("pageSize")));
        }
        if (kind.equals("list-first-grand-childrens-with-group")) {
            JsonArray groups = new JsonArray();
            java.util.Set<String> seen = new java.util.LinkedHashSet<>();
            for (JsonElement e : children) {
                seen.add(string(e.getAsJsonObject().get("group")));
            }
            for (String name : seen) {
                JsonObject group = new JsonObject();
                group.addProperty("groupName", name);
                groups.add(group);
            }
            JsonObject answer = new JsonObject();
            answer.add("groupList", groups);
            answer.add("departmentList", children);
            return ok(answer);
        }
        return null;
    }

    private static JsonArray children(String parentId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : state.getAsJsonArray("departments")) {
            if (e.getAsJsonObject().get("parentId").getAsString().equals(parentId)) {
                out.add(e.getAsJsonObject().deepCopy());
            }
        }
        return out;
    }

    private static JsonObject summary() {
        JsonArray perDepartment = new JsonArray();
        for (JsonElement top : children("0")) {
            JsonObject one = new JsonObject();
            one.addProperty("departmentName", top.getAsJsonObject().get("name").getAsString());
            one.addProperty("childrenCount", children(top.getAsJsonObject().get("id").getAsString()).size());
            perDepartment.add(one);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("countOfItem", state.getAsJsonArray("items").size());
        answer.add("departmentSummaryList", perDepartment);
        return answer;
    }

    private static JsonObject item(JsonElement itemId) {
        for (JsonElement e : state.getAsJsonArray("items")) {
            if (e.getAsJsonObject().get("itemId").getAsString().equals(string(itemId))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject itemView(JsonObject item) {
        JsonObject view = item.deepCopy();
        view.remove("slots");
        return view;
    }

    private static JsonArray search(JsonObject body) {
        JsonArray out = new JsonArray();
        if (body.has("lastdate") && body.get("lastdate").getAsLong() > 0 || body.has("pageNumber") && body.get("pageNumber").getAsInt() > 1) {
            return out;
        }
        String keywords = string(body.get("keywords"));
        boolean departments = body.has("searchType") && body.get("searchType").getAsInt() == 1;
        for (JsonElement e : state.getAsJsonArray(departments ? "departments" : "items")) {
            JsonObject o = e.getAsJsonObject();
            String name = o.get(departments ? "name" : "itemName").getAsString();
            if (keywords.isEmpty() || !name.contains(keywords) || (departments && o.get("parentId").getAsString().equals("0"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            if (departments) {
                row.addProperty("appDepartmentId", o.get("id").getAsString());
                row.addProperty("departmentName", name);
            } else {
                row = itemView(o);
            }
            out.add(row);
        }
        return out;
    }

    // ----- days and time slots

    private static JsonArray days(JsonObject item) {
        JsonArray out = new JsonArray();
        LocalDate day = LocalDate.now();
        while (out.size() < BOOKABLE_DAYS) {
            if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                JsonObject d = new JsonObject();
                d.addProperty("itemId", item.get("itemId").getAsString());
                d.addProperty("apointmentDate", day.toString());
                d.addProperty("reservationWeekDay", WEEK_DAYS[day.getDayOfWeek().getValue() - 1]);
                d.addProperty("reservationDateStr", day.format(DateTimeFormatter.ofPattern("MM-dd")));
                d.addProperty("enableReserve", 1);
                out.add(d);
            }
            day = day.plusDays(1);
        }
        return out;
    }

    private static JsonObject times(JsonObject item, String date) {
        JsonArray list = new JsonArray();
        int remainAll = 0;
        for (JsonElement e : item.getAsJsonArray("slots")) {
            JsonObject slot = e.getAsJsonObject();
            int remain = remaining(item, date, slot);
            remainAll += remain;
            String time = slot.get("beginTime").getAsString() + "-" + slot.get("endTime").getAsString();
            JsonObject t = new JsonObject();
            t.addProperty("apointmentTime", time);
            t.addProperty("beginTime", slot.get("beginTime").getAsString());
            t.addProperty("endTime", slot.get("endTime").getAsString());
            t.addProperty("isSelected", remain > 0 ? 1 : 0);
            t.addProperty("showApointmentTime", time + "（余" + remain + "）");
            list.add(t);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("remainCount", remainAll);
        answer.add("timeList", list);
        return answer;
    }

    /** places of a slot not taken by a pending booking */
    private static int remaining(JsonObject item, String date, JsonObject slot) {
        int taken = 0;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("status").getAsInt() == 1 && o.get("itemId").getAsString().equals(item.get("itemId").getAsString())
                    && o.get("date").getAsString().equals(date) && o.get("beginTime").getAsString().equals(slot.get("beginTime").getAsString())) {
                taken++;
            }
        }
        return slot.get("capacity").getAsInt() - taken;
    }

    private static JsonObject slot(JsonObject item, String beginTime) {
        for (JsonElement e : item.getAsJsonArray("slots")) {
            if (e.getAsJsonObject().get("beginTime").getAsString().equals(beginTime)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ----- bookings

    private static StubServer.Response submit(JsonObject user, JsonObject params) {
        JsonObject item = item(params.get("itemId"));
        if (item == null) {
            return fail("item", "事项不存在");
        }
        String date = string(params.get("apointmentDate"));
        JsonObject slot = slot(item, string(params.get("beginTime")));
        boolean bookable = false;
        for (JsonElement d : days(item)) {
            bookable |= d.getAsJsonObject().get("apointmentDate").getAsString().equals(date);
        }
        JsonObject answer = new JsonObject();
        if (slot == null || !bookable || remaining(item, date, slot) <= 0) {
            answer.addProperty("submitResult", false);
            answer.addProperty("message", "该时段已约满，请选择其他时段");
            return ok(answer);
        }
        boolean other = params.has("reserveOther") && params.get("reserveOther").getAsInt() == 1;
        if (remainCancels(user) <= 0 && irregular(user).get("cancelIrregularFlag").getAsInt() == 1) {
            answer.addProperty("submitResult", false);
            answer.addProperty("message", "您本月取消预约次数过多，暂时不能预约");
            return ok(answer);
        }
        JsonObject order = new JsonObject();
        int n = ++sequence;
        order.addProperty("id", "order-" + n);
        order.addProperty("apointmentNo", String.format("YY%s%04d", date.replace("-", ""), n));
        order.addProperty("userId", user.get("userId").getAsString());
        order.addProperty("itemId", item.get("itemId").getAsString());
        order.addProperty("date", date);
        order.addProperty("beginTime", slot.get("beginTime").getAsString());
        order.addProperty("endTime", slot.get("endTime").getAsString());
        order.addProperty("status", 1);
        order.addProperty("createdTime", System.currentTimeMillis() * 1000 + n);
        order.addProperty("reserveOther", other ? 1 : 0);
        JsonObject applicant = other ? new JsonObject() : userInfo(user);
        if (other) {
            applicant.addProperty("userTypeCn", "代他人预约");
            applicant.addProperty("authTypeName", "");
            applicant.addProperty("name", string(params.get("userName")));
            applicant.addProperty("idCard", string(params.get("certificateNumber")));
            applicant.addProperty("phone", string(params.get("mobileNumber")));
        }
        order.add("applicant", applicant);
        order.addProperty("extJson", string(params.get("extJson")));
        order.add("forms", new JsonObject());
        state.getAsJsonArray("orders").add(order);
        answer.addProperty("submitResult", true);
        answer.addProperty("reserveOrderId", order.get("id").getAsString());
        answer.addProperty("appDepartmentId", item.get("appDepartmentId").getAsString());
        answer.addProperty("detailItemFormStatus", formStatus(order));
        answer.addProperty("message", "您已成功预约" + item.get("itemName").getAsString() + "，请于" + date + " "
                + slot.get("beginTime").getAsString() + "-" + slot.get("endTime").getAsString() + "前往" + item.get("departmentName").getAsString() + "办理");
        return ok(answer);
    }

    /** 1 waiting, 3 cancelled, 4 past its day */
    private static int status(JsonObject order) {
        int status = order.get("status").getAsInt();
        return status == 1 && LocalDate.parse(order.get("date").getAsString()).isBefore(LocalDate.now()) ? 4 : status;
    }

    private static JsonArray myOrders(JsonObject user, JsonObject params) {
        int show = params.has("showStatus") ? params.get("showStatus").getAsInt() : 1;
        long after = params.has("lastdate") ? params.get("lastdate").getAsLong() : 0;
        java.util.List<JsonObject> mine = new java.util.ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean waiting = status(o) == 1;
            if (o.get("userId").getAsString().equals(user.get("userId").getAsString()) && waiting == (show == 1)
                    && (after == 0 || o.get("createdTime").getAsLong() < after)) {
                mine.add(o);
            }
        }
        mine.sort((a, b) -> Long.compare(b.get("createdTime").getAsLong(), a.get("createdTime").getAsLong()));
        JsonArray all = new JsonArray();
        for (JsonObject o : mine) {
            all.add(orderView(o, true));
        }
        return page(all, string(params.get("pageNumber")), string(params.get("pageSize")));
    }

    private static JsonObject order(JsonObject user, String id) {
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsString().equals(id) && o.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static JsonObject orderView(JsonObject order, boolean row) {
        JsonObject item = item(order.get("itemId"));
        LocalDate date = LocalDate.parse(order.get("date").getAsString());
        int status = status(order);
        JsonObject v = new JsonObject();
        v.addProperty("id", order.get("id").getAsString());
        v.addProperty("itemId", item.get("itemId").getAsString());
        v.addProperty("itemName", item.get("itemName").getAsString());
        v.addProperty("apointmentNo", order.get("apointmentNo").getAsString());
        v.addProperty("showStatus", status);
        v.addProperty("showStatusCn", status == 1 ? "待履约" : status == 3 ? "已取消" : "已过期");
        v.addProperty("reservationDateStr", date.toString());
        v.addProperty("reservationWeekDay", WEEK_DAYS[date.getDayOfWeek().getValue() - 1]);
        v.addProperty("reservationTimeStr", order.get("beginTime").getAsString() + "-" + order.get("endTime").getAsString());
        v.addProperty("departmentName", item.get("departmentName").getAsString());
        v.addProperty("departmentaddress", item.get("departmentAddress").getAsString());
        v.addProperty("appDepartmentId", item.get("appDepartmentId").getAsString());
        v.addProperty("thirdDepartmentId", item.get("thirdDepartmentId").getAsString());
        v.addProperty("thirdAppId", item.get("thirdAppId").getAsString());
        v.addProperty("reserveOther", order.get("reserveOther").getAsInt());
        v.addProperty("enableCancel", status == 1 ? 1 : 0);
        v.addProperty("deptUseType", 0);
        v.addProperty("detailItemFormStatus", formStatus(order));
        v.addProperty("manageWindow", "");
        JsonArray buttons = new JsonArray();
        if (status == 1 && detailItems(order).size() > 0) {
            buttons.add(button(1004, "填写表单"));
        }
        buttons.add(button(status == 1 ? 1005 : 1008, status == 1 ? "取消预约" : "再次预约"));
        v.add("buttonList", buttons);
        if (row) {
            v.addProperty("lastdate", order.get("createdTime").getAsLong());
        } else {
            v.add("userInfo", order.get("applicant"));
            v.addProperty("extJson", order.get("extJson").getAsString());
        }
        return v;
    }

    private static JsonObject button(int code, String name) {
        JsonObject b = new JsonObject();
        b.addProperty("code", code);
        b.addProperty("name", name);
        return b;
    }

    private static int cancelsThisMonth(JsonObject user) {
        int n = 0;
        YearMonth month = YearMonth.now();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("userId").getAsString().equals(user.get("userId").getAsString()) && o.get("status").getAsInt() == 3
                    && YearMonth.from(LocalDate.parse(o.get("cancelDate").getAsString())).equals(month)) {
                n++;
            }
        }
        return n;
    }

    private static int remainCancels(JsonObject user) {
        return Math.max(0, state.get("cancelLimitPerMonth").getAsInt() - cancelsThisMonth(user));
    }

    private static JsonObject irregular(JsonObject user) {
        boolean limited = remainCancels(user) == 0;
        JsonObject answer = new JsonObject();
        answer.addProperty("cancelIrregularFlag", limited ? 1 : 0);
        // no-shows: bookings still waiting after their day, within the window; they bar booking for some days after the last
        LocalDate lastMissed = null;
        int missed = 0;
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            LocalDate date = LocalDate.parse(o.get("date").getAsString());
            if (o.get("userId").getAsString().equals(user.get("userId").getAsString()) && status(o) == 4
                    && !date.isBefore(LocalDate.now().minusDays(state.get("breakPromiseLimitDay").getAsInt()))) {
                missed++;
                lastMissed = lastMissed == null || date.isAfter(lastMissed) ? date : lastMissed;
            }
        }
        LocalDate restore = lastMissed == null ? LocalDate.now() : lastMissed.plusDays(state.get("breakPromiseLimitDayFuture").getAsInt());
        answer.addProperty("breakPromiseIrregularFlag", missed >= state.get("breakPromiseLimitCount").getAsInt() && restore.isAfter(LocalDate.now()) ? 1 : 0);
        answer.addProperty("breakPromiseLimitDay", state.get("breakPromiseLimitDay").getAsInt());
        answer.addProperty("breakPromiseLimitCount", state.get("breakPromiseLimitCount").getAsInt());
        answer.addProperty("breakPromiseLimitDayFuture", state.get("breakPromiseLimitDayFuture").getAsInt());
        answer.addProperty("restoreDateTimeStrOfBreakPromise", restore.toString());
        answer.addProperty("cancelLimitDay", YearMonth.now().lengthOfMonth());
        answer.addProperty("cancelLimitCount", state.get("cancelLimitPerMonth").getAsInt());
        answer.addProperty("cancelLimitDayFuture", YearMonth.now().atEndOfMonth().getDayOfMonth() - LocalDate.now().getDayOfMonth() + 1);
        answer.addProperty("restoreDateTimeStrOfCancel", YearMonth.now().plusMonths(1).atDay(1).toString());
        return answer;
    }

    private static StubServer.Response cancel(JsonObject user, String id) {
        JsonObject order = order(user, id);
        if (order == null) {
            return fail("order", "预约记录不存在");
        }
        if (status(order) != 1) {
            return fail("order", "该预约已不能取消");
        }
        if (remainCancels(user) <= 0) {
            return fail("cancel", "本月取消预约次数已用完");
        }
        order.addProperty("status", 3);
        order.addProperty("cancelDate", LocalDate.now().toString());
        return ok(JsonNull.INSTANCE);
    }

    // ----- the forms of an order's detail items

    private static JsonArray detailItems(JsonObject order) {
        JsonArray out = new JsonArray();
        JsonObject item = item(order.get("itemId"));
        if (!item.has("detailItems")) {
            return out;
        }
        for (JsonElement e : item.getAsJsonArray("detailItems")) {
            JsonObject detail = e.getAsJsonObject();
            String id = detail.get("appDetailItemId").getAsString();
            JsonObject row = new JsonObject();
            row.addProperty("appDetailItemId", id);
            row.addProperty("detailItemName", detail.get("detailItemName").getAsString());
            row.addProperty("appDepartmentId", item.get("appDepartmentId").getAsString());
            JsonObject filled = order.getAsJsonObject("forms").getAsJsonObject(id);
            row.addProperty("formStatus", !detail.has("fields") ? 0 : filled == null ? 1 : 2);
            if (detail.has("formTitle")) {
                row.addProperty("formTitle", detail.get("formTitle").getAsString());
            }
            if (filled != null) {
                row.addProperty("formRecordId", filled.get("id").getAsString());
            }
            out.add(row);
        }
        return out;
    }

    /** 2 while a form of the order's detail items is not filled in, else 1 */
    private static int formStatus(JsonObject order) {
        for (JsonElement e : detailItems(order)) {
            if (e.getAsJsonObject().get("formStatus").getAsInt() == 1) {
                return 2;
            }
        }
        return 1;
    }

    private static StubServer.Response form(JsonObject user, StubServer.Request r, String[] parts) {
        if (r.method.equals("DELETE") && parts.length == 2) {
            for (JsonElement e : state.getAsJsonArray("orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!order.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    continue;
                }
                for (String key : new java.util.ArrayList<>(order.getAsJsonObject("forms").keySet())) {
                    if (order.getAsJsonObject("forms").getAsJsonObject(key).get("id").getAsString().equals(parts[1])) {
                        order.getAsJsonObject("forms").remove(key);
                        return ok(JsonNull.INSTANCE);
                    }
                }
            }
            return fail("form", "表单不存在");
        }
        JsonObject body = r.json();
        if (parts.length == 2 && parts[1].equals("get-by-order-item-of-str")) {
            JsonObject order = order(user, string(body.get("reserveOrderId")));
            JsonObject detail = order == null ? null : detailItem(order, string(body.get("appDetailItemId")));
            if (detail == null || !detail.has("fields")) {
                return fail("form", "该事项无需填表");
            }
            JsonObject filled = order.getAsJsonObject("forms").getAsJsonObject(detail.get("appDetailItemId").getAsString());
            JsonObject template = new JsonObject();
            template.addProperty("id", filled == null ? "" : filled.get("id").getAsString());
            template.addProperty("showType", filled == null ? 1 : 2);
            JsonArray fields = detail.getAsJsonArray("fields").deepCopy();
            for (JsonElement f : fields) {
                String name = f.getAsJsonObject().get("fieldName").getAsString();
                if (filled != null && filled.getAsJsonObject("values").has(name)) {
                    f.getAsJsonObject().add("value", filled.getAsJsonObject("values").get(name));
                }
            }
            template.add("fields", fields);
            return ok(new JsonPrimitive(template.toString()));
        }
        if (parts.length == 2 && (parts[1].equals("save-with-ret") || parts[1].equals("update-with-ret"))) {
            JsonObject values = new com.google.gson.JsonParser().parse(string(body.get("content"))).getAsJsonObject();
            JsonObject order = order(user, string(values.get("reserveOrderId")));
            JsonObject detail = order == null ? null : detailItem(order, string(values.get("appDetailItemId")));
            if (detail == null || !detail.has("fields")) {
                return fail("form", "该事项无需填表");
            }
            for (JsonElement f : detail.getAsJsonArray("fields")) {
                JsonObject field = f.getAsJsonObject();
                if (field.has("required") && field.get("required").getAsBoolean() && string(values.get(field.get("fieldName").getAsString())).isEmpty()) {
                    return fail("form", "请填写" + field.get("fieldNameCn").getAsString());
                }
            }
            String id = detail.get("appDetailItemId").getAsString();
            JsonObject filled = order.getAsJsonObject("forms").getAsJsonObject(id);
            JsonObject record = new JsonObject();
            record.addProperty("id", filled != null ? filled.get("id").getAsString() : "form-" + (++sequence));
            for (String k : new String[]{"id", "appDetailItemId", "reserveOrderId"}) {
                values.remove(k);
            }
            record.add("values", values);
            order.getAsJsonObject("forms").add(id, record);
            JsonObject answer = new JsonObject();
            answer.addProperty("detailItemFormStatus", formStatus(order));
            return ok(answer);
        }
        return null;
    }

    private static JsonObject detailItem(JsonObject order, String appDetailItemId) {
        JsonObject item = item(order.get("itemId"));
        if (item.has("detailItems")) {
            for (JsonElement e : item.getAsJsonArray("detailItems")) {
                if (e.getAsJsonObject().get("appDetailItemId").getAsString().equals(appDetailItemId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ----- evaluations

    private static synchronized StubServer.Response social(StubServer.Request r) {
        String path = r.path.substring(SOCIAL.length());
        if (path.startsWith("eval-template/")) {
            JsonObject template = template(path.substring("eval-template/".length()));
            return template == null ? fail("template", "评价模板不存在") : ok(template);
        }
        JsonObject user = user(r);
        if (user == null) {
            return notLoggedIn();
        }
        if (path.equals("evals/") && r.method.equals("POST")) {
            JsonObject params = r.json();
            JsonArray ids = new JsonArray();
            for (JsonElement e : params.getAsJsonArray("departmentEvalParamsList")) {
                JsonObject dept = e.getAsJsonObject();
                JsonObject eval = new JsonObject();
                eval.addProperty("id", "eval-" + (++sequence));
                eval.addProperty("userId", user.get("userId").getAsString());
                eval.addProperty("evalTempRelId", string(params.get("evalTempRelId")));
                eval.addProperty("itemObjectId", string(params.get("itemObjectId")));
                eval.addProperty("itemObjectName", string(params.get("itemObjectName")));
                copyDepartmentEval(dept, eval);
                state.getAsJsonArray("evaluations").add(eval);
                ids.add(eval.get("id"));
            }
            return ok(ids);
        }
        if (path.equals("evals/") && r.method.equals("PUT")) {
            JsonObject dept = r.json();
            JsonObject eval = evaluation(user, string(dept.get("id")));
            if (eval == null) {
                return fail("eval", "评价不存在");
            }
            copyDepartmentEval(dept, eval);
            return ok(eval.get("id"));
        }
        if (path.equals("evals/list-my-evals")) {
            JsonObject body = r.method.equals("POST") ? r.json() : new JsonObject();
            long after = body.has("lastdate") ? body.get("lastdate").getAsLong() : 0;
            JsonArray rows = new JsonArray();
            JsonArray all = state.getAsJsonArray("evaluations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject eval = all.get(i).getAsJsonObject();
                if (eval.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && (after == 0 || eval.get("time").getAsLong() < after)) {
                    rows.add(evalRow(eval));
                }
            }
            String pageNumber = body.has("pageNumber") ? string(body.get("pageNumber")) : r.query.get("pageNumber");
            String pageSize = body.has("pageSize") ? string(body.get("pageSize")) : r.query.get("pageSize");
            return ok(page(rows, pageNumber, pageSize));
        }
        if (path.startsWith("evals/newest-eval-info/")) {
            String id = path.substring("evals/newest-eval-info/".length());
            JsonArray all = state.getAsJsonArray("evaluations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject eval = all.get(i).getAsJsonObject();
                if (eval.get("userId").getAsString().equals(user.get("userId").getAsString())
                        && (eval.get("id").getAsString().equals(id) || eval.get("itemObjectId").getAsString().equals(id))) {
                    return ok(evalResult(eval));
                }
            }
            return fail("eval", "评价不存在");
        }
        return null;
    }

    private static void copyDepartmentEval(JsonObject dept, JsonObject eval) {
        eval.addProperty("departmentId", string(dept.get("departmentId")));
        eval.addProperty("departmentName", string(dept.get("departmentName")));
        eval.addProperty("evalContent", string(dept.get("evalContent")));
        eval.addProperty("isAnonymous", dept.has("isAnonymous") ? dept.get("isAnonymous").getAsInt() : 0);
        // a chosen label whose parent is a chosen dimension is kept as that dimension's child
        JsonArray dims = new JsonArray();
        java.util.Map<String, JsonObject> byId = new java.util.HashMap<>();
        JsonArray chosen = dept.has("evalDimensionParamsList") ? dept.getAsJsonArray("evalDimensionParamsList") : new JsonArray();
        for (JsonElement d : chosen) {
            byId.put(string(d.getAsJsonObject().get("dimensionId")), d.getAsJsonObject().deepCopy());
        }
        for (JsonElement d : chosen) {
            JsonObject dim = byId.get(string(d.getAsJsonObject().get("dimensionId")));
            JsonObject parent = byId.get(string(dim.get("parentId")));
            if (parent != null && parent != dim) {
                if (!parent.has("children")) {
                    parent.add("children", new JsonArray());
                }
                parent.getAsJsonArray("children").add(dim);
            } else {
                dims.add(dim);
            }
        }
        eval.add("evalDimensionDTOList", dims);
        eval.addProperty("time", System.currentTimeMillis() * 1000 + sequence);
    }

    private static JsonObject template(String id) {
        for (JsonElement e : state.getAsJsonArray("evalTemplates")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject evaluation(JsonObject user, String id) {
        for (JsonElement e : state.getAsJsonArray("evaluations")) {
            JsonObject eval = e.getAsJsonObject();
            if (eval.get("id").getAsString().equals(id) && eval.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                return eval;
            }
        }
        return null;
    }

    private static void templateFields(JsonObject eval, JsonObject into) {
        JsonObject template = template(eval.get("evalTempRelId").getAsString());
        into.addProperty("evalTempRelId", eval.get("evalTempRelId").getAsString());
        into.addProperty("tempType", number(template, "type"));
        into.addProperty("singleOrAllSelect", number(template, "singleOrAllSelect"));
        into.addProperty("tempIsLabelLinkage", number(template, "labelLinkage"));
        into.addProperty("tempStarCount", number(template, "starCount"));
        into.addProperty("tempIsEvalRevisable", number(template, "evalRevisable"));
        into.addProperty("itemObjectId", eval.get("itemObjectId").getAsString());
        into.addProperty("itemObjectName", eval.get("itemObjectName").getAsString());
    }

    private static int number(JsonObject o, String key) {
        return o == null || !o.has(key) ? 0 : o.get(key).getAsInt();
    }

    private static String showTime(JsonObject eval) {
        return java.time.Instant.ofEpochMilli(eval.get("time").getAsLong() / 1000).atZone(java.time.ZoneId.systemDefault())
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    private static JsonObject evalRow(JsonObject eval) {
        JsonObject row = new JsonObject();
        templateFields(eval, row);
        for (String k : new String[]{"id", "evalContent", "departmentId", "departmentName", "isAnonymous", "evalDimensionDTOList"}) {
            row.add(k, eval.get(k));
        }
        row.addProperty("lastdate", eval.get("time").getAsLong());
        row.addProperty("showTime", showTime(eval));
        return row;
    }

    private static JsonObject evalResult(JsonObject eval) {
        JsonObject result = new JsonObject();
        templateFields(eval, result);
        JsonObject dept = new JsonObject();
        for (String k : new String[]{"id", "evalContent", "departmentId", "departmentName", "isAnonymous", "evalDimensionDTOList"}) {
            dept.add(k, eval.get(k));
        }
        JsonArray list = new JsonArray();
        list.add(dept);
        result.add("departmentEvalDTOList", list);
        result.addProperty("showTime", showTime(eval));
        return result;
    }

    // ----- users and answers

    /**
     * The user of the request's session: one of data/appoint.json, or one logged in through the account paths (named
     * by the verified identity of the login SDK's user it is linked to).
     */
    private static JsonObject user(StubServer.Request r) {
        String token = r.header("token");
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("token").getAsString().equals(token)) {
                return e.getAsJsonObject();
            }
        }
        JsonObject account = token == null ? null : AccountEndpoints.sessionUser(token);
        if (account == null) {
            return null;
        }
        // the name and ID number of the account's verified identity: the login SDK's user it is linked to
        JsonObject identity = MztGateway.user(string(account.get("mztUserId")));
        String idCard = identity == null ? "" : string(identity.get("USER_IDCARD"));
        JsonObject user = new JsonObject();
        user.addProperty("userId", account.get("userId").getAsString());
        user.addProperty("name", idCard.isEmpty() ? string(account.get("nickname")) : string(identity.get("USER_NAME")));
        user.addProperty("idCard", idCard);
        user.addProperty("phone", string(account.get("phone")));
        user.addProperty("userTypeCn", "个人用户");
        user.addProperty("authTypeName", idCard.isEmpty() ? "未实名认证" : "实名认证");
        return user;
    }

    private static JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        for (String k : new String[]{"userTypeCn", "authTypeName", "name", "idCard", "phone"}) {
            info.add(k, user.get(k));
        }
        return info;
    }

    /**
     * One page of a list: pages are numbered from 1 (10 rows unless a size is asked); without a page number the
     * rows are those after the lastdate asked, ten at most.
     */
    private static JsonArray page(JsonArray all, String pageNumber, String pageSize) {
        int size = pageSize == null || pageSize.isEmpty() ? 10 : Integer.parseInt(pageSize);
        int from = pageNumber == null || pageNumber.isEmpty() ? 0 : (Integer.parseInt(pageNumber) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static String string(JsonElement e) {
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static StubServer.Response ok(JsonElement content) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 1);
        envelope.add("content", content);
        envelope.addProperty("code", "0");
        envelope.addProperty("message", "");
        return StubServer.Response.json(envelope);
    }

    private static StubServer.Response fail(String code, String message) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 0);
        envelope.add("content", JsonNull.INSTANCE);
        envelope.addProperty("code", code);
        envelope.addProperty("message", message);
        return StubServer.Response.json(envelope);
    }

    private static StubServer.Response notLoggedIn() {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("status", 2);
        envelope.add("content", JsonNull.INSTANCE);
        envelope.addProperty("code", "401");
        envelope.addProperty("message", "请先登录");
        return StubServer.Response.json(envelope);
    }
}
