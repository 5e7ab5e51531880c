/*
 * Drives the licence screens end to end under Robolectric against the stub server, which each test
 * starts first. A test logs in through the facade, opens a screen, follows each started intent
 * with open, and reads what the screen shows. Asynchronous answers are awaited by waitFor, which
 * advances the main looper and sleeps in 20 ms steps up to 500 times, so a test waits about ten
 * seconds before failing. call turns a facade callback into a returned value, either the success
 * object or the DzzzException. texts and find walk the view tree from the decor view down.
 */
package com.pelnetro.licence.ui.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnetro.licence.Dzzz;
import com.pelnetro.licence.DzzzApplication;
import com.pelnetro.licence.R;
import com.pelnetro.licence.callback.DzzzCallback;
import com.pelnetro.licence.callback.DzzzException;
import com.pelnetro.licence.http.MyException;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.legal.LegalLicenseMainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;
import stubserver.StubServer;

/**
 * The licence home and the screens it opens (classify lists, proofs, card package, collecting licences), the legal
 * person's home, the select-licence list and batch licences, started as the licence component and the facade start
 * them, against the licence gateway of the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceHomeTest {
    /**
     * A bare activity built fresh before each test; facade calls use it as their context, and the
     * first screen they start is read from its shadow.
     */
    private Activity host;

    /**
     * The stub server is started before every test so each facade call has a gateway to answer it.
     */
    @Before
    public void startServer() {
        StubServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void platformLoginReachesTheLicenceModuleWithoutAnAuthorisationError() {
        // Clears the stored user info so init starts without one.
        Dzzz.delUserInfo();
        // init reports success through its callback with the value 0, which every login in these
        // tests expects.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        // The cached config time stays empty until the login's config answer is stored, so waiting
        // on it gives any authorisation dialog time to appear before the check below.
        waitFor(() -> !TextUtils.isEmpty(DzzzApplication.getComponent().cachConfigDataUtil().getTime()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all passes as well as a dialog that is not showing.
        assertTrue("授权失败 shown", dialog == null || !dialog.isShowing());
    }

    @Test
    public void licenceHomeShowsLicencesProofsAndCards() {
        Activity home = openHome();
        View root = home.getWindow().getDecorView();
        List<String> shown = texts(root);
        // texts returns every visible text, so each label must match a licence, proof or
        // card-group name exactly.
        assertTrue(shown.toString(), shown.contains("居民身份证") && shown.contains("机动车驾驶证")
                && shown.contains("无犯罪记录证明") && shown.contains("户籍证明") && shown.contains("多证一码"));
        // Here the cardSize view holds the link text rather than a count.
        assertEquals("查看全部", ((TextView) home.findViewById(R.id.cardSize)).getText().toString());
    }

    @Test
    public void classifyListsTheLicencesOfEachState() {
        Activity home = openHome();
        home.findViewById(R.id.licenseTitle).performClick();
        Activity classify = open(home, LicenseClassifyActivity.class);
        ViewGroup tabs = classify.findViewById(R.id.indicator);
        // Idling after each click lets the pager create and attach the chosen page before the next
        // tab is clicked.
        for (String tab : new String[]{"已过期", "已作废", "有效"}) { // a page two tabs away comes back
            find(tabs, tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // tab returns an empty placeholder until the page for that state has a view, so this holds
        // until both the expired page ("2") and the valid page ("1") have loaded.
        waitFor(() -> texts(tab(classify, "2")).contains("机动车驾驶证") && texts(tab(classify, "1")).contains("共1张"));
        List<String> valid = texts(tab(classify, "1"));
        // The valid page shows the identity card's validity range and a count of one, and neither
        // the expired driving licence nor a proof.
        assertTrue(valid.toString(), valid.contains("2015-01-01至2035-01-01") && valid.contains("共1张")
                && !valid.contains("机动车驾驶证") && !valid.contains("无犯罪记录证明"));
        assertFalse(texts(tab(classify, "2")).toString(), texts(tab(classify, "2")).contains("居民身份证"));
    }

    @Test
    public void hiddenListShowsTheHiddenLicenceOnceLoaded() {
        openHome();
        // Sets hide flag "1" on L-1001 directly through the API; call returns once the first value
        // is emitted.
        call(cb -> DzzzApplication.getComponent().licenseApi().updateHideFlag("1", "L-1001").subscribe(cb::onSuccess));
        LincenseHideListActivity.start(host);
        Activity hidden = open(host, LincenseHideListActivity.class);
        waitFor(() -> texts(hidden.getWindow().getDecorView()).contains("居民身份证"));
        assertEquals(View.GONE, hidden.findViewById(R.id.loading_view).getVisibility()); // shown while loading, then hidden
        // Flag "0" sets the licence back to shown.
        call(cb -> DzzzApplication.getComponent().licenseApi().updateHideFlag("0", "L-1001").subscribe(cb::onSuccess));
    }

    @Test
    public void aLicenceHiddenFromItsDetailIsShownAgainFromTheHiddenList() {
        // This user's home is ready once it shows the 不动产权证书 entry.
        Activity home = openHome("user-wangwu", "不动产权证书");
        LicenseDetailsActivity.startWithContent(home, "L-3001", "1", null); // as its row in the classify list opens it
        // Hides the licence from its detail's menu and waits for the gateway's confirmation toast.
        menu(open(home, LicenseDetailsActivity.class), "隐藏证照");
        home.findViewById(R.id.licenseTitle).performClick();
        Activity classify = open(home, LicenseClassifyActivity.class);
        // The valid page's list, whose last row links to the hidden licences.
        android.support.v7.widget.RecyclerView valid = tab(classify, "1").findViewById(R.id.recycler_view);
        waitFor(() -> { // the row of the hidden ones, under the two left
            // Scrolling to the last adapter position on each poll makes the RecyclerView bind that
            // row so find can reach it.
            valid.scrollToPosition(valid.getAdapter().getItemCount() - 1);
            return find(valid, "查看已隐藏的证照") != null;
        });
        // The link's text view may have no click listener of its own, so tap climbs to the view
        // that handles it.
        tap(find(valid, "查看已隐藏的证照"));
        Activity hidden = open(classify, LincenseHideListActivity.class);
        waitFor(() -> texts(hidden.getWindow().getDecorView()).contains("居民身份证"));
        // Opens the same licence's detail from the hidden list, as its row there would.
        LicenseDetailsActivity.startWithContent(hidden, "L-3001", "1", null);
        menu(open(hidden, LicenseDetailsActivity.class), "取消隐藏");
        // Once the licence is shown again, the holder's valid-licence query counts three: the two
        // left after hiding plus the one restored.
        assertEquals(3, total(DzzzApplication.getComponent().repository().queryLicenses("350104199203034321", "350100", "1", "1", 10, "1", "0")));
    }

    @Test
    public void licenceHomeLeavesOutAHiddenLicence() {
        // Logs in as the licence's owner before the flag is set, so the flag applies to that
        // user's licence.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-wangwu", cb)));
        call(cb -> DzzzApplication.getComponent().licenseApi().updateHideFlag("1", "L-3001").subscribe(cb::onSuccess));
        // The texts are read before the flag is reset, and the reset comes before the assertion so
        // a failed check still leaves the licence shown.
        List<String> shown = texts(openHome("user-wangwu", "不动产权证书").getWindow().getDecorView());
        call(cb -> DzzzApplication.getComponent().licenseApi().updateHideFlag("0", "L-3001").subscribe(cb::onSuccess));
        // L-3001 appears as 居民身份证 in the hidden list of the test above, so its absence here means
        // the home leaves it out.
        assertFalse(shown.toString(), shown.contains("居民身份证"));
    }

    @Test
    public void proofClassifyListsTheUsersProofs() {
        Activity home = openHome();
        // A click on the kaobaolayout view starts the proof classify screen.
        home.findViewById(R.id.kaobaolayout).performClick();
        Activity proofs = open(home, ProveClassifyActivity.class);
        // Proofs are split by state like licences: one proof on page "1" and another on page "2".
        waitFor(() -> texts(tab(proofs, "1")).contains("无犯罪记录证明") && texts(tab(proofs, "2")).contains("户籍证明"));
        // Page "1" must hold neither the other page's proof nor a licence.
        assertFalse(texts(tab(proofs, "1")).toString(), texts(tab(proofs, "1")).contains("户籍证明")
                || texts(tab(proofs, "1")).contains("居民身份证"));
    }

    /** The page of a classify screen that lists one state ("1" valid, "2" expired, "3" voided). */
    private static View tab(Activity classify, String state) {
        // Finds the page by the "Type" argument it was created with, skipping any page whose view
        // is not made yet.
        for (android.support.v4.app.Fragment page : ((android.support.v4.app.FragmentActivity) classify).getSupportFragmentManager().getFragments()) {
            if (state.equals(page.getArguments().getString("Type")) && page.getView() != null) {
                return page.getView();
            }
        }
        // An empty detached view instead of null lets callers pass the result to texts while a
        // page still loads; it yields no texts, so waits keep polling.
        return new View(classify);
    }

    @Test
    public void cardPackageListsTheCardsOfEachType() {
        Activity home = openHome();
        // A click on cardLayout starts the card package classify screen.
        home.findViewById(R.id.cardLayout).performClick();
        View root = open(home, KaoBaoClassifyActivity.class).getWindow().getDecorView();
        // Waits for card names of two types before reading the type headings.
        waitFor(() -> texts(root).contains("福州公交卡") && texts(root).contains("社会保障卡"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.contains("社保卡") && shown.contains("交通卡") && shown.contains("社会保障卡"));
    }

    @Test
    public void companyLoginOpensTheLegalPersonsHome() {
        // Logs in for a company rather than a person, so the package below opens the legal
        // person's home.
        assertEquals(0, call(cb -> Dzzz.initCompany(host, "lic-app-001", "lic-secret-001", "user-lisi", "91416883OU3JEG1400", cb)));
        // A null callback is passed; only the started screen is checked.
        Dzzz.licensePackage(host, null);
        View root = open(host, LegalLicenseMainActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(root).contains("营业执照"));
        List<String> shown = texts(root);
        // The legal home shows the company's name and a company proof, and no personal licence.
        assertTrue(shown.toString(), shown.contains("福州示例科技有限公司") && shown.contains("纳税信用证明")
                && !shown.contains("居民身份证"));
    }

    @Test
    public void collectingALicenceMovesItIntoThePackage() {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-wangwu", cb)));
        Dzzz.setAreaCode("350100", "福建省", "福州市"); // as the licence component passes the card-package profile's area
        // Starts the collect screen; only its intent is read from the host.
        Dzzz.collect(host, null);
        View root = open(host, BzBCollectLicenseActivity.class).getWindow().getDecorView();
        // The area label joins province and city with a hyphen: the values set above give 福建省-福州市.
        waitFor(() -> texts(root).contains("出生医学证明") && texts(root).contains("福建省-福州市"));
        // The row is two parents above the name's text view, and its receive button is looked up
        // from there.
        View row = (View) find(root, "出生医学证明").getParent().getParent();
        row.findViewById(R.id.receive).performClick();
        // The button changes to 领取中, and the gateway then counts exactly one licence of type T06.
        waitFor(() -> ((TextView) row.findViewById(R.id.receive)).getText().toString().equals("领取中")
                && total(DzzzApplication.getComponent().licenseApi().getLicenseListByType("T06")) == 1);
    }

    @Test
    public void otherReceiveModeCollectsThroughTheCollectedCatalogue() {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-wangwu", cb)));
        // Marks the first-visit introduction as seen; the value is the user id with "1" appended.
        DzzzApplication.getComponent().cachConfigDataUtil().setFirstLoadLicensePackage("user-wangwu1");
        // licensePackage answers 0 once it has started the home screen.
        assertEquals(0, call(cb -> Dzzz.licensePackage(host, cb)));
        Activity home = open(host, LincenseMianActivity.class);
        home.findViewById(R.id.licenseTitle).performClick();
        Activity classify = open(home, LicenseClassifyActivity.class);
        // The 领取 entry on the classify screen opens the collected catalogue.
        find(classify.getWindow().getDecorView(), "领取").performClick();
        Activity catalogue = open(classify, CollectLicenseActivity.class);
        View root = catalogue.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(java.util.Arrays.asList("居民身份证", "不动产权证书", "机动车驾驶证")));
        ((View) find(root, "不动产权证书").getParent()).performClick(); // two of them
        // The catalogue asks the gateway before it starts a screen, so the test waits until an
        // intent is queued before opening it.
        waitFor(() -> shadowOf(catalogue).peekNextStartedActivity() != null);
        List<String> several = texts(open(catalogue, MultiLicenseListActivity.class).getWindow().getDecorView());
        assertTrue(several.toString(), several.stream().filter("不动产权证书"::equals).count() >= 3); // the title, two rows
        ((View) find(root, "机动车驾驶证").getParent()).performClick(); // applied for, not issued yet
        // Passes only once the state screen for the applied-for licence finishes.
        Activity state = open(catalogue, CollectLicenseStateActivity.class);
        waitFor(() -> state.isFinishing());
    }

    @Test
    public void selectLicenceListHandsBackTheChoice() {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        // A one-slot holder for the callback's answer, read by the wait below.
        Object[] chosen = new Object[1];
        Dzzz.selectLicenseList(host, callback(chosen));
        Activity list = open(host, SelectLicenseListActivity.class);
        View root = list.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("居民身份证"));
        ((View) find(root, "居民身份证").getParent()).findViewById(R.id.check).performClick();
        // 完成 hands the checked licences back through the callback and closes the list.
        find(root, "完成").performClick();
        waitFor(() -> chosen[0] != null);
        // The answer's text holds a JSON array under the key "lisence" that includes the chosen
        // L-1001.
        assertTrue(String.valueOf(chosen[0]), String.valueOf(chosen[0]).contains("\"lisence\":[{")
                && String.valueOf(chosen[0]).contains("L-1001"));
        assertTrue(list.isFinishing());
    }

    @Test
    public void codeOfSeveralLicencesOpensTheBatchList() {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "user-lisi", cb)));
        // Sets the scanning user's area before the code is checked.
        Dzzz.setAreaCode("350200", "福建省", "厦门市");
        // Robolectric grants no permission by default; phone-state access is granted before the
        // facade checks the code.
        shadowOf(host.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        // the stored code 林晓明 made for his two licences
        assertEquals(0, call(cb -> Dzzz.validateQrContent(host, "LWA2f0e1d2c3b4a5968778695a4b3c2d1e0f", cb)));
        // A code for several licences opens the batch list, which shows both of them.
        List<String> shown = texts(open(host, BatchLicenseActivity.class).getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("居民身份证") && shown.contains("机动车驾驶证"));
    }

    @Test
    public void gatewayAnswersOnlyForTheHolderAndACompleteClaim() {
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", "host-user-1", cb)));
        // Asks for the licences of an ID number, then of a company code, that host-user-1 does not
        // hold; the gateway answers both with error code 1006.
        assertEquals("1006", failure(DzzzApplication.getComponent().repository()
                .queryLicensesPage("350203198512125678", "350200", "1", "1", 10, "1")).getCode());
        assertEquals("1006", failure(DzzzApplication.getComponent().repository()
                .queryCompanyLicenseList("91416883OU3JEG1400", "1", "1", 10, "1")).getCode());
        // The CAT-4 claim with an empty JSON object lacks a required field, and the gateway's
        // message names that field.
        MyException incomplete = failure(DzzzApplication.getComponent().licenseApi()
                .saveCollection("350102199003071234", "林晓明", "CAT-4", "13800001234", "350100", "{}"));
        assertEquals("房屋坐落不能为空", incomplete.getMsg());
        // The CAT-5 claim with empty content fails with code 1010 instead.
        MyException nothingToCollect = failure(DzzzApplication.getComponent().licenseApi()
                .saveCollection("350102199003071234", "林晓明", "CAT-5", "13800001234", "350200", ""));
        assertEquals("1010", nothingToCollect.getCode());
    }

    /** The licence component's "my licences" entry on a returning visit (the first visit's introduction seen). */
    private Activity openHome() {
        return openHome("host-user-1", "无犯罪记录证明");
    }

    /** The home of the given user, once it shows the given text. */
    private Activity openHome(String userId, String shown) {
        // Each user logs in afresh; init must answer 0.
        assertEquals(0, call(cb -> Dzzz.init(host, "lic-app-001", "lic-secret-001", userId, cb)));
        // For host-user-1 this stores host-user-11, which skips the introduction.
        DzzzApplication.getComponent().cachConfigDataUtil().setFirstLoadLicensePackage(userId + "1");
        assertEquals(0, call(cb -> Dzzz.licensePackage(host, cb)));
        Activity home = open(host, LincenseMianActivity.class);
        // The home is returned only after the given text shows, so callers read a loaded screen.
        waitFor(() -> texts(home.getWindow().getDecorView()).contains(shown));
        return home;
    }

    /** Chooses an item of a licence detail's menu once the licence has loaded, and waits for the gateway's answer. */
    private static void menu(Activity detail, String item) {
        waitFor(() -> ((TextView) detail.findViewById(R.id.nameContent3)).length() > 0); // its issue date
        // Clears earlier toasts so the wait below matches only this action's toast.
        ShadowToast.reset();
        detail.findViewById(R.id.ly_right).performClick();
        // The menu is a popup window, so the item is looked up in the latest popup the app showed.
        tap(find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), item));
        // The expected toast is the item without 证照 plus 成功: 隐藏证照 gives 隐藏成功.
        waitFor(() -> ShadowToast.showedToast(item.replace("证照", "") + "成功"));
    }

    /** A tap on the view that handles taps for the given one. */
    private static void tap(View view) {
        // Climbs from the given view to the first ancestor that has a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idling runs what the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // Takes and removes the next intent the activity started, so two calls to open read two
        // different starts.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Builds the expected screen from that very intent and takes it through setup, then idles
        // so its first posts run.
        Activity opened = Robolectric.buildActivity(screen, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    private static int total(Observable<com.pelnetro.licence.entity.LincenseTotalEntity> list) {
        // Errors become a DzzzException so call stops waiting either way; any answer other than
        // the entity gives -1, which fails against a real count.
        Object answer = call(cb -> list.subscribe(cb::onSuccess, e -> cb.onFail(new DzzzException(0, e.toString()))));
        return answer instanceof com.pelnetro.licence.entity.LincenseTotalEntity
                ? ((com.pelnetro.licence.entity.LincenseTotalEntity) answer).total : -1;
    }

    private static MyException failure(Observable<?> request) {
        Object[] error = new Object[1];
        // Success and error land in the same slot; the assertion then requires a MyException, so a
        // successful answer fails the test.
        request.subscribe(o -> error[0] = o, e -> error[0] = e);
        waitFor(() -> error[0] != null);
        assertTrue(String.valueOf(error[0]), error[0] instanceof MyException);
        return (MyException) error[0];
    }

    /**
     * Stores either the success value or the exception in slot zero; callers tell them apart by
     * type.
     */
    private static DzzzCallback callback(Object[] outcome) {
        return new DzzzCallback() {
            @Override
            public void onSuccess(Object o) {
                outcome[0] = o;
            }

            @Override
            public void onFail(DzzzException e) {
                outcome[0] = e;
            }
        };
    }

    /**
     * Returns the callback's first answer; a success carrying null counts as no answer, so the
     * wait times out.
     */
    private static Object call(Consumer<DzzzCallback> facadeCall) {
        Object[] outcome = new Object[1];
        facadeCall.accept(callback(outcome));
        waitFor(() -> outcome[0] != null);
        return outcome[0];
    }

    private static void waitFor(BooleanSupplier condition) {
        // Polls up to 500 rounds of 20 ms of looper time plus 20 ms of sleep, about ten seconds of
        // wall time.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            // the main looper's clock moves with the wall clock, so posts the screens delay come due
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // The condition is checked once more after the loop, so a pass on the last round still
        // counts.
        assertTrue("the screen did not show the gateway's answer", condition.getAsBoolean());
    }

    private static TextView find(View view, String text) {
        // Matches only the whole text of a shown TextView; the search is depth-first, so the first
        // match in child order wins.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view and everything under it are left out, so the list matches what is
        // on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // A TextView gives only its own text; a group gives its children's texts in child order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
