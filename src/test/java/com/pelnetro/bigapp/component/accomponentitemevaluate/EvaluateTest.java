package com.pelnetro.bigapp.component.accomponentitemevaluate;

import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.click;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.route;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.screen;
import static com.pelnetro.bigapp.component.accomponentitemreservation.AppointScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.EvaluateActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.EvaluateSuccessActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.MyEvaluateDetailActivity;
import com.pelnetro.bigapp.component.accomponentitemevaluate.activity.MyEvaluateListActivity;
import com.pelnetro.common.utils.AppSessionUtils;
import com.pelnetro.innochina.entity.dto.user.LoginResultDTO;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.AppointEndpoints;
import stubserver.StubServer;

/** Service evaluation as the message centre starts it, and the user's evaluations. */
@RunWith(RobolectricTestRunner.class)
public class EvaluateTest {

    private static final String START = "ACComponentItemEvaluate://method/startPage?evalTempId=tpl-star&departmentId=hall"
            + "&departmentName=户政办证大厅&itemObjectId=order-9&itemObjectName=居民身份证换领&requestCode=11112";

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Before
    public void login() {
        AppointEndpoints.state.add("evaluations", new JsonArray());
        LoginResultDTO login = new LoginResultDTO();
        login.setUserId("u1");
        login.setToken("appoint-token-1");
        AppSessionUtils.getInstance().initSession(RuntimeEnvironment.getApplication(), login);
    }

    @Test
    public void anEvaluationIsStoredAndListedAmongMine() throws Exception {
        EvaluateActivity evaluate = route(START, EvaluateActivity.class);
        assertTrue(screen(evaluate), screen(evaluate).contains("户政办证大厅") && screen(evaluate).contains("非常满意"));
        click(evaluate, "服务态度好");
        ((EditText) evaluate.findViewById(R.id.dialog_evaluate_content)).setText("窗口人员很耐心");
        click(evaluate, "提交");
        started(evaluate, EvaluateSuccessActivity.class);

        JsonArray stored = AppointEndpoints.state.getAsJsonArray("evaluations");
        assertEquals(1, stored.size());
        JsonObject eval = stored.get(0).getAsJsonObject();
        assertEquals("order-9", eval.get("itemObjectId").getAsString());
        assertEquals("窗口人员很耐心", eval.get("evalContent").getAsString());
        StringBuilder dims = new StringBuilder();
        for (JsonElement d : eval.getAsJsonArray("evalDimensionDTOList")) {
            dims.append(d.getAsJsonObject().get("dimensionName").getAsString()).append(';');
        }
        assertTrue(dims.toString(), dims.toString().contains("服务态度好;") && dims.toString().contains("5;"));

        MyEvaluateListActivity mine = route("ACComponentItemEvaluate://method/startEvaluateListPage", MyEvaluateListActivity.class);
        String shown = screen(mine);
        assertTrue(shown, shown.contains("户政办证大厅") && shown.contains("窗口人员很耐心") && shown.contains("非常满意")
                && shown.contains("服务态度好"));
    }

    @Test
    public void withoutALabelNothingIsSent() throws Exception {
        EvaluateActivity evaluate = route(START, EvaluateActivity.class);
        click(evaluate, "提交");
        assertEquals(0, AppointEndpoints.state.getAsJsonArray("evaluations").size());
        assertTrue(screen(evaluate).contains("户政办证大厅"));
    }

    @Test
    public void theDetailShowsTheEvaluationAndItsEditIsSaved() throws Exception {
        EvaluateActivity evaluate = route(START, EvaluateActivity.class);
        click(evaluate, "环境整洁");
        ((EditText) evaluate.findViewById(R.id.dialog_evaluate_content)).setText("等候区干净");
        click(evaluate, "提交");
        String id = AppointEndpoints.state.getAsJsonArray("evaluations").get(0).getAsJsonObject().get("id").getAsString();

        MyEvaluateDetailActivity detail = route("ACComponentItemEvaluate://method/startEvaluateDetailPage?id=" + id, MyEvaluateDetailActivity.class);
        assertTrue(screen(detail), screen(detail).contains("等候区干净") && screen(detail).contains("环境整洁"));
        detail.findViewById(R.id.item_snapshot_detail_edit).performClick();
        EvaluateActivity edit = started(detail, EvaluateActivity.class);
        ((EditText) edit.findViewById(R.id.dialog_evaluate_content)).setText("等候区干净，引导清楚");
        click(edit, "提交");
        started(edit, EvaluateSuccessActivity.class);
        JsonArray stored = AppointEndpoints.state.getAsJsonArray("evaluations");
        assertEquals(1, stored.size());
        assertEquals("等候区干净，引导清楚", stored.get(0).getAsJsonObject().get("evalContent").getAsString());
    }
}
