/*
 * Drives the enterprise operator and agent screens end to end against stub endpoints. Each test
 * starts from reset AccountEndpoints and MediaEndpoints and a fresh login. It reaches its screen
 * either through the router (startAction) or by launching the activity directly. Checks read the
 * visible texts of the laid-out view tree (texts, collect, awaitText) and the stub's stored state.
 * A child screen's result is never delivered automatically: tests hand it back with receiveResult
 * so that the list reloads, then wait for the new text.
 */
package com.pelnetro.bigapp.componet;

import static net.quamebex.android.mztapp.MztSupport.await;
import static net.quamebex.android.mztapp.MztSupport.awaitFinished;
import static net.quamebex.android.mztapp.MztSupport.awaitStarted;
import static net.quamebex.android.mztapp.MztSupport.click;
import static net.quamebex.android.mztapp.MztSupport.launch;
import static net.quamebex.android.mztapp.MztSupport.type;
import static net.quamebex.android.mztapp.MztSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melverio.router.ACRouter;
import com.melverio.router.RouterCallback;
import com.melverio.router.uri.ACUri;
import com.pelnetro.bigapp.component.accomponentlogin.AccountLoginTest;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.R;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator.AddOperatorActivity;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator.EditOperatorActivity;
import com.pelnetro.bigapp.componet.accomponentItementerpriseoperator.operator.OperatorListActivity;
import com.pelnetro.bigapp.componet.accomponentltementerpriseagent.agent.AgentListActivity;
import com.pelnetro.common.utils.AppSessionUtils;

import net.quamebex.android.mztapp.MztSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.AccountEndpoints;
import stubserver.MediaEndpoints;

/** The enterprise components from the "mine" tab's routes: operators listed and added, agent enterprises and the default one. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseTest {

    /**
     * Host activity from MztSupport, fetched again in each setUp; router calls and direct launches
     * start from it.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        host = MztSupport.host();
        // Resetting both stubs returns enterprise P1 to its fixture of one operator, which the
        // count assertions rely on.
        AccountEndpoints.reset();
        MediaEndpoints.reset();
        // The old session is dropped before logging in, so no earlier test's login carries over.
        AppSessionUtils.getInstance().invalidate(host);
        AccountLoginTest.logIn(host, new Object[1]);
    }

    /**
     * Calls the module's startAction through the router URI "<moduleId>://method/startAction" and
     * ignores the callback. It captures the activity the router started, loads its class by name
     * and launches it with that intent. Callers cast the result, so a route that opens a different
     * screen fails at that cast.
     */
    private Activity startAction(String moduleId) throws Exception {
        ACRouter.getACRouter().getmClient().invoke(host, new ACUri(moduleId + "://method/startAction"), new RouterCallback<Boolean>() {
            @Override
            public void callback(Result<Boolean> result) {
            }
        });
        Intent intent = awaitStarted(host);
        return launch((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** The texts the screen shows, once laid out. */
    public static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // Lays the window out at a fixed 1080x1920 exact size, so that list rows created during
        // layout exist before texts are collected.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden container never counts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText count too. Texts are gathered in depth-first
        // pre-order, which the agent test's "+3" offsets depend on.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    public static void awaitText(final Activity activity, final String text) throws Exception {
        // Every poll lays the window out again and re-collects, so rows bound after a response are
        // picked up.
        await(() -> texts(activity).contains(text));
    }

    @Test
    public void operatorsListedAndAnAddedOneSeenInTheNextList() throws Exception {
        final OperatorListActivity list = (OperatorListActivity) startAction("ACComponentItemEnterpriseOperator");
        awaitText(list, "小陈(陈华)");
        assertTrue(texts(list).contains("手机号: 13900002222"));

        click(list, R.id.right_menu);
        Intent addIntent = awaitStarted(list);
        AddOperatorActivity add = launch(AddOperatorActivity.class, addIntent);
        type(add, R.id.edit_phone, "13900003333");
        // The get-code button sits inside the login component's included view, so it is found
        // through that component's R.
        add.findViewById(R.id.register_verifycode).findViewById(com.pelnetro.bigapp.component.accomponentlogin.R.id.view_input_verify_code_get_bt).performClick();
        // The stub records the code it "sent". The test waits for it and then types that same
        // code.
        await(() -> MediaEndpoints.sentCode("13900003333") != null);
        awaitText(add, "短信将发至：13900003333");
        type(add, com.pelnetro.bigapp.component.accomponentlogin.R.id.view_input_et, MediaEndpoints.sentCode("13900003333"));
        click(add, R.id.submit_button);
        awaitFinished(add);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // P1 now holds two operators: the fixture's one plus the one just added.
        assertEquals(2, MediaEndpoints.operatorsOf("P1").size());

        // Robolectric does not hand a finished screen's result back to the list. This hands back
        // RESULT_OK so that the list reloads and shows the new operator.
        shadowOf(list).receiveResult(addIntent, Activity.RESULT_OK, new Intent());
        awaitText(list, "阿杰(王杰)");
        assertTrue(texts(list).contains("小陈(陈华)"));
    }

    @Test
    public void operatorNotAddedForAnUnregisteredPhoneOrAWrongCode() throws Exception {
        AddOperatorActivity add = launch(AddOperatorActivity.class, new Intent(host, AddOperatorActivity.class));
        View getCode = add.findViewById(R.id.register_verifycode).findViewById(com.pelnetro.bigapp.component.accomponentlogin.R.id.view_input_verify_code_get_bt);
        type(add, R.id.edit_phone, "13900009999");
        getCode.performClick();
        // The phone 13900009999 is unknown to the stub: a dialog reports it, and no code is
        // recorded.
        await(() -> shownDialogWith("账号不存在"));
        assertEquals(null, MediaEndpoints.sentCode("13900009999"));

        type(add, R.id.edit_phone, "13900003333");
        // Re-enabled so that the second tap is handled even if the first one left the button
        // disabled.
        getCode.setEnabled(true);
        getCode.performClick();
        await(() -> MediaEndpoints.sentCode("13900003333") != null);
        // Always types a code that differs from the sent one: "111111" if the stub sent "000000",
        // otherwise "000000".
        type(add, com.pelnetro.bigapp.component.accomponentlogin.R.id.view_input_et, "000000".equals(MediaEndpoints.sentCode("13900003333")) ? "111111" : "000000");
        click(add, R.id.submit_button);
        // The toast is accepted from either MztSupport's record or Robolectric's latest toast.
        await(() -> "验证码错误".equals(MztSupport.toast()) || "验证码错误".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        assertEquals(1, MediaEndpoints.operatorsOf("P1").size());
    }

    @Test
    public void operatorRemovedFromItsScreenIsGoneFromTheNextList() throws Exception {
        final OperatorListActivity list = (OperatorListActivity) startAction("ACComponentItemEnterpriseOperator");
        awaitText(list, "小陈(陈华)");
        // Climbs from the matching TextView up to the RecyclerView's direct child, which is the
        // row whose click opens the editor.
        View row = withText(list.getWindow().getDecorView(), "小陈(陈华)");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent editIntent = awaitStarted(list);
        final Activity edit = launch(EditOperatorActivity.class, editIntent);
        awaitText(edit, "手机号: 13900002222");
        click(edit, R.id.btn_commit);
        // Tapping commit opens a confirmation dialog; only tapping its "确定" removes the operator.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        withText(dialog.getWindow().getDecorView(), "确定").performClick();
        awaitFinished(edit);
        assertEquals(0, MediaEndpoints.operatorsOf("P1").size());

        // Hands back the editor's actual result code, so the list reacts the way it would on a
        // device.
        shadowOf(list).receiveResult(editIntent, shadowOf(edit).getResultCode(), new Intent());
        awaitText(list, "暂无经办人");
        assertFalse(texts(list).contains("小陈(陈华)"));
    }

    /** Whether a shown dialog holds the text (other parts' dialogs may have opened after it). */
    static boolean shownDialogWith(String text) {
        // Looks at every shown dialog rather than only the latest, and counts only those still
        // showing.
        for (android.app.Dialog dialog : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null) {
                return true;
            }
        }
        return false;
    }


    @Test
    public void agentEnterprisesListedAndTheDefaultChangeSeenInTheNextList() throws Exception {
        final AgentListActivity list = (AgentListActivity) startAction("ACComponentItemEnterpriseAgent");
        awaitText(list, "闽江设计工作室");
        List<String> shown = texts(list);
        assertTrue(shown.contains("鼓楼区海峡商贸有限公司"));
        // Within a row's depth-first texts, the default marker sits three entries after the
        // enterprise name: "默认" for the current default and "设为默认" for the others.
        assertEquals("默认", shown.get(shown.indexOf("鼓楼区海峡商贸有限公司") + 3));
        assertEquals("设为默认", shown.get(shown.indexOf("闽江设计工作室") + 3));

        // "set as default" on the second enterprise: the list is asked again and shows the server's new state
        List<View> selects = new ArrayList<>();
        // Collects every line_select view in tree order; index 1 belongs to the second
        // enterprise's row.
        findById(list.getWindow().getDecorView(), com.pelnetro.bigapp.componet.accomponentltementerpriseagent.R.id.line_select, selects);
        selects.get(1).performClick();
        // Waits until the second enterprise shows "默认"; the first is then expected to have
        // reverted to "设为默认".
        await(() -> {
            List<String> now = texts(list);
            return now.indexOf("闽江设计工作室") >= 0 && "默认".equals(now.get(now.indexOf("闽江设计工作室") + 3));
        });
        shown = texts(list);
        assertEquals("设为默认", shown.get(shown.indexOf("鼓楼区海峡商贸有限公司") + 3));
        assertFalse(list.isFinishing());
    }

    /**
     * Pre-order search by id. Unlike collect, it includes views that are not visible.
     */
    private static void findById(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findById(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }
}
