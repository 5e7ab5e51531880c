/*
 * Builds the injector for the licence screens from two inputs, an ActivityModule and the app-wide
 * AppComponent, and the Builder must have both before build() constructs anything. During
 * construction, initialize wires one Provider for each AppComponent accessor used here. Those
 * providers hold only the component and call it on every get(), so no app-wide object is fetched
 * until a presenter factory asks for one. The Activity is the one value kept here, memoised
 * through DoubleCheck. Each inject method is a single statement with no state of its own beyond
 * the provider fields.
 */
package component;

import android.app.Activity;
import android.app.Application;
import api.AreaRepository;
import api.LicenseApi;
import api.LicenseApi2;
import api.LicenseApi3;
import api.OrderApi;
import api.UserApi;
import app.api.ApiService;
import app.di.AppComponent;
import app.di.LicenceComponent;
import com.google.gson.Gson;
import com.pelnetro.licence.base.BaseActivityMembersInjector;
import com.pelnetro.licence.cache.CachConfigDataUtil;
import com.pelnetro.licence.db.CommonUtils;
import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.AuthPresenterFactory;
import com.pelnetro.licence.ui.CunZhengDatileActivity;
import com.pelnetro.licence.ui.CunZhengDetailPresenterFactory;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.CunZhengMainPresenterFactory;
import com.pelnetro.licence.ui.IdentityQrPresenterFactory;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.ProveConditionActivity;
import com.pelnetro.licence.ui.ProveConditionPresenterFactory;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseListPresenterFactory;
import com.pelnetro.licence.ui.collect.CollectLicensePresenterFactory;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStatePresenterFactory;
import com.pelnetro.licence.ui.collect.CollectSelectActivity;
import com.pelnetro.licence.ui.collect.CollectSelectPresenter_Factory;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListPresenter_Factory;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.eid.EIDPresenter_Factory;
import com.pelnetro.licence.ui.enterprise.AddAdministratorActivity;
import com.pelnetro.licence.ui.enterprise.AddAdministratorPresenter_Factory;
import com.pelnetro.licence.ui.enterprise.AddLegalPersonActivity;
import com.pelnetro.licence.ui.enterprise.AddLegalPersonPresenterFactory;
import com.pelnetro.licence.ui.enterprise.AdministratorActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorListActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorListPresenterFactory;
import com.pelnetro.licence.ui.enterprise.AdministratorPresenterFactory;
import com.pelnetro.licence.ui.enterprise.LegalPersonListActivity;
import com.pelnetro.licence.ui.enterprise.LegalPersonListPresenterFactory;
import com.pelnetro.licence.ui.enterprise.YingshangEnvActivity;
import com.pelnetro.licence.ui.enterprise.YingshangEnvPresenterFactory;
import com.pelnetro.licence.ui.license.AmendLicenseActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompleteActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompletePresenterFactory;
import com.pelnetro.licence.ui.license.AmendLicenseResultActivity;
import com.pelnetro.licence.ui.license.AmendLicenseResultPresenterFactory;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.BatchLicensePresenterFactory;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.FootprintPresenterFactory;
import com.pelnetro.licence.ui.license.GrantUnitListActivity;
import com.pelnetro.licence.ui.license.GrantUnitListPresenterFactory;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.HomeTrackPresenterFactory;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyPresenterFactory;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsPresenterFactory;
import com.pelnetro.licence.ui.license.LincenseHideListActivity;
import com.pelnetro.licence.ui.license.LincenseHideListPresenter_Factory;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.LincenseMianPresenterFactory;
import com.pelnetro.licence.ui.license.MagnifyLicenseImgActivity;
import com.pelnetro.licence.ui.license.MagnifyLicenseImgPresenterFactory;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.NewProverApplayPresenterFactory;
import com.pelnetro.licence.ui.license.OtherLicenseDetailActivity;
import com.pelnetro.licence.ui.license.OtherLicenseDetailPresenter_Factory;
import com.pelnetro.licence.ui.license.ProveApplyListActivity;
import com.pelnetro.licence.ui.license.ProveApplyListPresenter_Factory;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.ProveClassifyPresenter_Factory;
import com.pelnetro.licence.ui.license.ProveCompleteActivity;
import com.pelnetro.licence.ui.license.ProveCompleteInfoActivity;
import com.pelnetro.licence.ui.license.ProveCompleteInfoPresenter_Factory;
import com.pelnetro.licence.ui.license.ProveCompletePresenter_Factory;
import com.pelnetro.licence.ui.license.ProveDetailPresenter_Factory;
import com.pelnetro.licence.ui.license.ProveOperaActivity;
import com.pelnetro.licence.ui.license.ProveOperaPresenterFactory;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.QrResultPresenterFactory;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.RepairLicenseInquireActivity;
import com.pelnetro.licence.ui.license.RepairLicenseInquirePresenterFactory;
import com.pelnetro.licence.ui.license.RepairLicensePresenterFactory;
import com.pelnetro.licence.ui.license.RepairListActivity;
import com.pelnetro.licence.ui.license.RepairListPresenterFactory;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.SelectLicenseListPresenterFactory;
import com.pelnetro.licence.ui.license.SupplementPresenterFactory;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyActivity;
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyPresenter_Factory;
import com.pelnetro.licence.ui.license.delegate.DelegateFactory;
import com.pelnetro.licence.ui.license.delegate.DelegateLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.DelegateLicenseListPresenter_Factory;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyPresenterFactory;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsPresenterFactory;
import com.pelnetro.licence.ui.license.legal.LegalLicenseMainActivity;
import com.pelnetro.licence.ui.license.legal.LegalLicensePresenter_Factory;
import com.pelnetro.licence.ui.license.licenseAuth.AddAdminOrCampanyActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AddAdminPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustDetailContentActivity;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustDetailContentPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustTargetListActivity;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustTargetListPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.FaRenAuthorDetailActivity;
import com.pelnetro.licence.ui.license.licenseAuth.FaRenAuthorDetailPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthonePresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAdminActivity;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAdminPresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicenseActivity;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicensePresenterFactory;
import com.pelnetro.licence.ui.license.licenseAuth.StartLicenseAuthonActivity;
import com.pelnetro.licence.ui.license.licenseAuth.StartLicenseAuthonPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialChoosePresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialDetailPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialListPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialNamedActivity;
import com.pelnetro.licence.ui.license.material.MaterialNamedPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerPresenterFactory;
import com.pelnetro.licence.ui.license.material.MaterialTypeChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialTypeChoosePresenterFactory;
import com.pelnetro.licence.ui.license.material.SpecialMaterialActivity;
import com.pelnetro.licence.ui.license.material.SpecialMaterialPresenterFactory;
import com.pelnetro.licence.ui.license.material.TakeCertificatesActivity;
import com.pelnetro.licence.ui.license.material.TakeCertificatesPresenterFactory;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosPresenterFactory;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryPresenterFactory;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListPresenter_Factory;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialPresenter_Factory;
import com.pelnetro.licence.ui.license.print.LicensePrintMainActivity;
import com.pelnetro.licence.ui.license.print.LicensePrintMainPresenterFactory;
import com.pelnetro.licence.ui.license.print.QrcodeLicensePrintListActivity;
import com.pelnetro.licence.ui.license.print.QrcodeLicensePrintListPresenterFactory;
import com.pelnetro.licence.ui.license.publicity.PublicityActivity;
import com.pelnetro.licence.ui.license.publicity.PublicityPresenterFactory;
import com.pelnetro.licence.ui.license.publicity.PublicityPresenter_Factory;
import com.pelnetro.licence.ui.license.publicity.PublictyLicenseDitaileActivity;
import com.pelnetro.licence.ui.license.publicity.SelectPublicTypeActivity;
import com.pelnetro.licence.ui.license.publicity.SelectPublicTypePresenterFactory;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.ui.msg.AuthoMsgDetailsPresenter_Factory;
import com.pelnetro.licence.ui.multisign.AddSignManActivity;
import com.pelnetro.licence.ui.multisign.AddSignManPresenter_Factory;
import com.pelnetro.licence.ui.multisign.CountersignScheduleActivity;
import com.pelnetro.licence.ui.multisign.CountersignSchedulePresenter_Factory;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MultiSignPresenter_Factory;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.multisign.MyAgentPresenter_Factory;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailActivity;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailPresenter_Factory;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.settings.MessageAlertPresenterFactory;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivityPresenter_Factory;
import com.pelnetro.licence.ui.windowauth.MaterialPresenterFactory;
import com.pelnetro.licence.ui.windowauth.MaterialSelectActivity;
import com.pelnetro.licence.ui.windowauth.MaterialSelectPresenterFactory;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessPresenterFactory;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.ui.windowauth.WindowPastDuePresenterFactory;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListPresenterFactory;
import com.pelnetro.licence.ui.zxing.PersonQrCodeInfoActivity;
import com.pelnetro.licence.ui.zxing.PersonQrCodeInfoPresenterFactory;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.QrCodeInfoModelFactory;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginPresenterFactory;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataPresenterFactory;
import com.pelnetro.licence.ui.zxing.ZxingPresenterFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import module.ActivityModule;
import module.ActivityModuleFactory;
import okhttp3.OkHttpClient;

/**
 * The licence screens' component, written by hand in the style of Dagger's generated code (no annotation processor
 * runs): each inject method builds the screen's presenter through its checked-in factory from the AppComponent's
 * providers and hands it to BaseActivityMembersInjector.
 */
public final class DaggerLicenceComponent implements LicenceComponent {
  /**
   * Hands out AppComponent.licenseApi() and is passed to many of the factories below, usually
   * together with the cache utility.
   */
  private Provider<LicenseApi> licenseApiProvider;

  /**
   * Hands out AppComponent.cachConfigDataUtil(). It is the provider passed most widely here, often
   * alongside licenseApiProvider.
   */
  private Provider<CachConfigDataUtil> cachConfigDataUtilProvider;

  /**
   * Hands out AppComponent.gson() to the CollectSelect, SelectLicenseList, SelectAuthonLicense,
   * StartLicenseAuthon and WindowAuth presenter factories.
   */
  private Provider<Gson> gsonProvider;

  /**
   * Typed LicenseApi3 but filled from AppComponent.repository(). The field, type and accessor
   * names differ, so trace it by type when searching.
   */
  private Provider<LicenseApi3> repositoryProvider;

  /**
   * Hands out AppComponent.userApi(). AuthActivity's factory is the one that takes it in this
   * class.
   */
  private Provider<UserApi> userApiProvider;

  /**
   * Hands out AppComponent.licenseApi2() for the CunZheng detail and authorisation-message
   * presenters.
   */
  private Provider<LicenseApi2> licenseApi2Provider;

  /**
   * Hands out AppComponent.areaRepository() for the ProveCondition, BzB collect, HomeTrack,
   * NewProverApplay, ProveOpera, RepairLicense and MaterialChoose factories.
   */
  private Provider<AreaRepository> areaRepositoryProvider;

  /**
   * Delegates to AppComponent.commonUtils() on each get().
   */
  private Provider<CommonUtils> commonUtilsProvider;

  /**
   * Delegates to AppComponent.orderApi() on each get().
   */
  private Provider<OrderApi> orderApiProvider;

  /**
   * Delegates to AppComponent.apiService() on each get().
   */
  private Provider<ApiService> apiServiceProvider;

  /**
   * Delegates to AppComponent.application() on each get().
   */
  private Provider<Application> applicationProvider;

  /**
   * Delegates to AppComponent.okHttpClient() on each get().
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Memoised by DoubleCheck in initialize, so activity() returns one instance for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;

  /**
   * Private, so construction goes through Builder.build(), which checks first that both arguments
   * are set.
   */
  private DaggerLicenceComponent(ActivityModule activityModule, AppComponent dependencies) {
    initialize(activityModule, dependencies);
  }

  /**
   * The only way shown to create this component, since the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Must run before any inject method or activity() call, because every one of them reads these
   * fields. The constructor calls it once, so afterwards each field holds a non-null provider.
   */
  private void initialize(final ActivityModule activityModule, final AppComponent dependencies) {
    // Each AppComponent-backed provider is a thin adapter around the same dependencies object.
    // Creating them calls nothing on AppComponent yet; that happens only on get().
    this.licenseApiProvider = new LicenseApiProvider(dependencies);
    this.cachConfigDataUtilProvider = new CachConfigDataUtilProvider(dependencies);
    this.gsonProvider = new GsonProvider(dependencies);
    this.repositoryProvider = new RepositoryProvider(dependencies);
    this.userApiProvider = new UserApiProvider(dependencies);
    this.licenseApi2Provider = new LicenseApi2Provider(dependencies);
    this.areaRepositoryProvider = new AreaRepositoryProvider(dependencies);
    this.commonUtilsProvider = new CommonUtilsProvider(dependencies);
    this.orderApiProvider = new OrderApiProvider(dependencies);
    this.apiServiceProvider = new ApiServiceProvider(dependencies);
    this.applicationProvider = new ApplicationProvider(dependencies);
    this.okHttpClientProvider = new OkHttpClientProvider(dependencies);
    // ActivityModuleFactory wraps the module, and DoubleCheck makes the first get() compute the
    // Activity and every later get() return that same object, with locking so concurrent first
    // calls agree.
    this.activityProvider = DoubleCheck.provider(ActivityModuleFactory.create(activityModule));
  }

  @Override
  public Activity activity() {
    // Goes through the memoised provider, so repeated calls give the same Activity.
    return activityProvider.get();
  }

  @Override
  public void injectAuthActivity(AuthActivity activity) {
    // AuthActivity is the one screen wired to UserApi. The factory receives the provider rather
    // than the value, so userApi() runs only when the factory asks for it.
    BaseActivityMembersInjector.injectPresenter(activity, AuthPresenterFactory.create(userApiProvider).get());
  }

  @Override
  public void injectCunZhengDatileActivity(CunZhengDatileActivity activity) {
    // The CunZheng detail screen uses LicenseApi2 rather than LicenseApi, paired with the cache
    // utility.
    BaseActivityMembersInjector.injectPresenter(activity, CunZhengDetailPresenterFactory.create(licenseApi2Provider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectCunZhengMainActivity(CunZhengMainActivity activity) {
    // The factory takes no providers, so this presenter draws nothing from AppComponent.
    BaseActivityMembersInjector.injectPresenter(activity, CunZhengMainPresenterFactory.create().get());
  }

  @Override
  public void injectIdentityQrResuitActivity(IdentityQrResuitActivity activity) {
    // Licence API plus cache utility, a pairing repeated across many screens below.
    BaseActivityMembersInjector.injectPresenter(activity, IdentityQrPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectProveConditionActivity(ProveConditionActivity activity) {
    // Takes only the area repository, with no cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, ProveConditionPresenterFactory.create(areaRepositoryProvider).get());
  }

  @Override
  public void injectBzBCollectLicenseActivity(BzBCollectLicenseActivity activity) {
    // BzBCollectLicenseActivity gets CollectLicensePresenterFactory, while CollectLicenseActivity
    // below gets the list factory. The three providers go in the order licence API, area
    // repository, cache, matching the factory's create parameters, which the compiler checks by
    // type.
    BaseActivityMembersInjector.injectPresenter(activity, CollectLicensePresenterFactory.create(licenseApiProvider, areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectCollectLicenseActivity(CollectLicenseActivity activity) {
    // CollectLicenseActivity receives the list presenter, built from the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, CollectLicenseListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectCollectLicenseStateActivity(CollectLicenseStateActivity activity) {
    // Only the licence API; the state screen takes no cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, CollectLicenseStatePresenterFactory.create(licenseApiProvider).get());
  }

  @Override
  public void injectCollectSelectActivity(CollectSelectActivity activity) {
    // One of the screens given Gson, which comes third after the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, CollectSelectPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider, gsonProvider).get());
  }

  @Override
  public void injectMultiLicenseListActivity(MultiLicenseListActivity activity) {
    // No-argument create(), so the presenter has no AppComponent inputs.
    BaseActivityMembersInjector.injectPresenter(activity, MultiLicenseListPresenter_Factory.create().get());
  }

  @Override
  public void injectEIDActivity(EIDActivity activity) {
    // The EID screen needs just the cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, EIDPresenter_Factory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAddAdministratorActivity(AddAdministratorActivity activity) {
    // Licence API then cache, the same inputs as the legal-person add screen below.
    BaseActivityMembersInjector.injectPresenter(activity, AddAdministratorPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAddLegalPersonActivity(AddLegalPersonActivity activity) {
    // The same two providers as AddAdministratorActivity, through its own factory.
    BaseActivityMembersInjector.injectPresenter(activity, AddLegalPersonPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAdministratorActivity(AdministratorActivity activity) {
    // No-argument factory, unlike the administrator list screen below, which takes two providers.
    BaseActivityMembersInjector.injectPresenter(activity, AdministratorPresenterFactory.create().get());
  }

  @Override
  public void injectAdministratorListActivity(AdministratorListActivity activity) {
    // The administrator list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, AdministratorListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLegalPersonListActivity(LegalPersonListActivity activity) {
    // The legal-person list has the same inputs as the administrator list.
    BaseActivityMembersInjector.injectPresenter(activity, LegalPersonListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectYingshangEnvActivity(YingshangEnvActivity activity) {
    // Uses the LicenseApi3 provider (from AppComponent.repository()) with the cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, YingshangEnvPresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAmendLicenseActivity(AmendLicenseActivity activity) {
    // AmendLicenseActivity is given the presenter from ProveDetailPresenter_Factory, built from
    // the licence API and cache, rather than from a factory named for amending.
    BaseActivityMembersInjector.injectPresenter(activity, ProveDetailPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAmendLicenseCompleteActivity(AmendLicenseCompleteActivity activity) {
    // Uses getInstance() rather than create(), so no providers are passed. The same pattern
    // appears for BatchLicense, Footprint, AddSignMan and ZxingNoData.
    BaseActivityMembersInjector.injectPresenter(activity, AmendLicenseCompletePresenterFactory.getInstance().get());
  }

  @Override
  public void injectAmendLicenseResultActivity(AmendLicenseResultActivity activity) {
    // The result screen goes back to the licence API plus cache pairing.
    BaseActivityMembersInjector.injectPresenter(activity, AmendLicenseResultPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectBatchLicenseActivity(BatchLicenseActivity activity) {
    // getInstance() again, with no inputs from AppComponent.
    BaseActivityMembersInjector.injectPresenter(activity, BatchLicensePresenterFactory.getInstance().get());
  }

  @Override
  public void injectFootprintActivity(FootprintActivity activity) {
    // getInstance(): the footprint presenter takes nothing from AppComponent.
    BaseActivityMembersInjector.injectPresenter(activity, FootprintPresenterFactory.getInstance().get());
  }

  @Override
  public void injectGrantUnitListActivity(GrantUnitListActivity activity) {
    // The grant-unit list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, GrantUnitListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectHomeTrackActivity(HomeTrackActivity activity) {
    // Area repository first and cache second, following HomeTrackPresenterFactory.create's
    // parameter order.
    BaseActivityMembersInjector.injectPresenter(activity, HomeTrackPresenterFactory.create(areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLicenseClassifyActivity(LicenseClassifyActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, LicenseClassifyPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLicenseDetailsActivity(LicenseDetailsActivity activity) {
    // Licence details take the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, LicenseDetailsPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLincenseHideListActivity(LincenseHideListActivity activity) {
    // LicenseApi3 plus cache, the same inputs as YingshangEnvActivity.
    BaseActivityMembersInjector.injectPresenter(activity, LincenseHideListPresenter_Factory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLincenseMianActivity(LincenseMianActivity activity) {
    // The main licence screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, LincenseMianPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMagnifyLicenseImgActivity(MagnifyLicenseImgActivity activity) {
    // The image magnifier takes only the cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, MagnifyLicenseImgPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectNewProverApplayActivity(NewProverApplayActivity activity) {
    // Area repository and cache, the same inputs as HomeTrackActivity and ProveOperaActivity.
    BaseActivityMembersInjector.injectPresenter(activity, NewProverApplayPresenterFactory.create(areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectOtherLicenseDetailActivity(OtherLicenseDetailActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, OtherLicenseDetailPresenter_Factory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectProveApplyListActivity(ProveApplyListActivity activity) {
    // The prove-apply list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, ProveApplyListPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectProveClassifyActivity(ProveClassifyActivity activity) {
    // No-argument create(), so nothing is drawn from AppComponent.
    BaseActivityMembersInjector.injectPresenter(activity, ProveClassifyPresenter_Factory.create().get());
  }

  @Override
  public void injectProveCompleteActivity(ProveCompleteActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, ProveCompletePresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectProveCompleteInfoActivity(ProveCompleteInfoActivity activity) {
    // Licence API alone; unlike ProveCompleteActivity above, this screen gets no cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, ProveCompleteInfoPresenter_Factory.create(licenseApiProvider).get());
  }

  @Override
  public void injectProveOperaActivity(ProveOperaActivity activity) {
    // Area repository and cache.
    BaseActivityMembersInjector.injectPresenter(activity, ProveOperaPresenterFactory.create(areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectQrResultImageActivity(QrResultImageActivity activity) {
    // Licence API and cache for the QR result image screen.
    BaseActivityMembersInjector.injectPresenter(activity, QrResultPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectRepairLicenseActivity(RepairLicenseActivity activity) {
    // Three providers in the same order as the BzB collect screen: licence API, area repository,
    // cache.
    BaseActivityMembersInjector.injectPresenter(activity, RepairLicensePresenterFactory.create(licenseApiProvider, areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectRepairLicenseInquireActivity(RepairLicenseInquireActivity activity) {
    // The repair inquiry screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, RepairLicenseInquirePresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectRepairListActivity(RepairListActivity activity) {
    // The repair list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, RepairListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectLicenseListActivity(SelectLicenseListActivity activity) {
    // Cache then Gson, with no licence API; SelectAuthonLicenseActivity takes the same pair.
    BaseActivityMembersInjector.injectPresenter(activity, SelectLicenseListPresenterFactory.create(cachConfigDataUtilProvider, gsonProvider).get());
  }

  @Override
  public void injectWindowSupplementActivity(WindowSupplementActivity activity) {
    // WindowSupplementActivity's presenter comes from SupplementPresenterFactory with just the
    // cache utility.
    BaseActivityMembersInjector.injectPresenter(activity, SupplementPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectDeathCertificateApplyActivity(DeathCertificateApplyActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, DeathCertificateApplyPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectDelegateLicenseListActivity(DelegateLicenseListActivity activity) {
    // The delegate licence list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, DelegateLicenseListPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSpecialLicenseActivity(SpecialLicenseActivity activity) {
    // SpecialLicenseActivity's presenter comes from DelegateFactory, given the licence API and
    // cache.
    BaseActivityMembersInjector.injectPresenter(activity, DelegateFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectKaoBaoClassifyActivity(KaoBaoClassifyActivity activity) {
    // The kabao classify screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, KaoBaoClassifyPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectKaoBaoDetailsActivity(KaoBaoDetailsActivity activity) {
    // The kabao details screen has the same inputs as the classify screen above.
    BaseActivityMembersInjector.injectPresenter(activity, KaoBaoDetailsPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLegalLicenseMainActivity(LegalLicenseMainActivity activity) {
    // The legal licence main screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, LegalLicensePresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAddAdminOrCampanyActivity(AddAdminOrCampanyActivity activity) {
    // AddAdminPresenterFactory gets LicenseApi3 and cache for AddAdminOrCampanyActivity.
    BaseActivityMembersInjector.injectPresenter(activity, AddAdminPresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAuthResultActivity(AuthResultActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, AuthResultPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectEntrustDetailContentActivity(EntrustDetailContentActivity activity) {
    // No-argument create().
    BaseActivityMembersInjector.injectPresenter(activity, EntrustDetailContentPresenterFactory.create().get());
  }

  @Override
  public void injectEntrustTargetListActivity(EntrustTargetListActivity activity) {
    // LicenseApi3 plus cache.
    BaseActivityMembersInjector.injectPresenter(activity, EntrustTargetListPresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectFaRenAuthorDetailActivity(FaRenAuthorDetailActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, FaRenAuthorDetailPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLicenceAuthoneActivity(LicenceAuthoneActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, LicenceAuthonePresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectAdminActivity(SelectAdminActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, SelectAdminPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectAuthonLicenseActivity(SelectAuthonLicenseActivity activity) {
    // Cache then Gson, the same pair as SelectLicenseListActivity.
    BaseActivityMembersInjector.injectPresenter(activity, SelectAuthonLicensePresenterFactory.create(cachConfigDataUtilProvider, gsonProvider).get());
  }

  @Override
  public void injectStartLicenseAuthonActivity(StartLicenseAuthonActivity activity) {
    // Three inputs in the order cache, LicenseApi3, Gson, which puts the cache ahead of the API,
    // unlike the usual API-first order here.
    BaseActivityMembersInjector.injectPresenter(activity, StartLicenseAuthonPresenterFactory.create(cachConfigDataUtilProvider, repositoryProvider, gsonProvider).get());
  }

  @Override
  public void injectMaterialChooseActivity(MaterialChooseActivity activity) {
    // Licence API, area repository and cache, the same three as the repair and BzB collect
    // screens.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialChoosePresenterFactory.create(licenseApiProvider, areaRepositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialDetailActivity(MaterialDetailActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialDetailPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialDetailInfoActivity(MaterialDetailInfoActivity activity) {
    // Licence API and cache for the material detail info screen.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialDetailInfoPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialListActivity(MaterialListActivity activity) {
    // The material list takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialNamedActivity(MaterialNamedActivity activity) {
    // The material naming screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialNamedPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialSignerActivity(MaterialSignerActivity activity) {
    // Cache comes before the licence API here, the reverse of the neighbouring material factories.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialSignerPresenterFactory.create(cachConfigDataUtilProvider, licenseApiProvider).get());
  }

  @Override
  public void injectMaterialTypeChooseActivity(MaterialTypeChooseActivity activity) {
    // Licence API then cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialTypeChoosePresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSpecialMaterialActivity(SpecialMaterialActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, SpecialMaterialPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectTakeCertificatesActivity(TakeCertificatesActivity activity) {
    // Licence API and cache for the certificate capture screen.
    BaseActivityMembersInjector.injectPresenter(activity, TakeCertificatesPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectTakePhotosActivity(TakePhotosActivity activity) {
    // The photo capture screen has the same inputs as the certificate screen above.
    BaseActivityMembersInjector.injectPresenter(activity, TakePhotosPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialImageGalleryActivity(MaterialImageGalleryActivity activity) {
    // The material gallery takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialImageGalleryPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectMaterialActivity(SelectMaterialActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, SelectMaterialPresenter_Factory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectMaterialListActivity(SelectMaterialListActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, SelectMaterialListPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectLicensePrintMainActivity(LicensePrintMainActivity activity) {
    // Cache then LicenseApi3.
    BaseActivityMembersInjector.injectPresenter(activity, LicensePrintMainPresenterFactory.create(cachConfigDataUtilProvider, repositoryProvider).get());
  }

  @Override
  public void injectQrcodeLicensePrintListActivity(QrcodeLicensePrintListActivity activity) {
    // No-argument create().
    BaseActivityMembersInjector.injectPresenter(activity, QrcodeLicensePrintListPresenterFactory.create().get());
  }

  @Override
  public void injectPublicityActivity(PublicityActivity activity) {
    // PublicityActivity uses the no-argument PublicityPresenter_Factory, while the detail screen
    // below uses PublicityPresenterFactory with the cache; the two factory names differ only by
    // the underscore.
    BaseActivityMembersInjector.injectPresenter(activity, PublicityPresenter_Factory.create().get());
  }

  @Override
  public void injectPublictyLicenseDitaileActivity(PublictyLicenseDitaileActivity activity) {
    // Cache utility only, through PublicityPresenterFactory.
    BaseActivityMembersInjector.injectPresenter(activity, PublicityPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectSelectPublicTypeActivity(SelectPublicTypeActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, SelectPublicTypePresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAuthoMsgDeatilsActivity(AuthoMsgDeatilsActivity activity) {
    // LicenseApi2 plus cache, like the CunZheng detail screen.
    BaseActivityMembersInjector.injectPresenter(activity, AuthoMsgDetailsPresenter_Factory.create(licenseApi2Provider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectAddSignManActivity(AddSignManActivity activity) {
    // getInstance(), so there are no AppComponent inputs.
    BaseActivityMembersInjector.injectPresenter(activity, AddSignManPresenter_Factory.getInstance().get());
  }

  @Override
  public void injectCountersignScheduleActivity(CountersignScheduleActivity activity) {
    // No-argument create().
    BaseActivityMembersInjector.injectPresenter(activity, CountersignSchedulePresenter_Factory.create().get());
  }

  @Override
  public void injectMultiSignActivity(MultiSignActivity activity) {
    // The multi-sign screen takes the licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MultiSignPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMyAgentActivity(MyAgentActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MyAgentPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectPutianMaterialDetailActivity(PutianMaterialDetailActivity activity) {
    // Licence API and cache for the material detail screen.
    BaseActivityMembersInjector.injectPresenter(activity, PutianMaterialDetailPresenter_Factory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMessageAlertActivity(MessageAlertActivity activity) {
    // LicenseApi3 plus cache.
    BaseActivityMembersInjector.injectPresenter(activity, MessageAlertPresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWebActivity(WebActivity activity) {
    // WebActivity and MaterialWebActivity both draw from MaterialWebActivityPresenter_Factory with
    // the cache utility, so both screens receive the same presenter type.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialWebActivityPresenter_Factory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialWebActivity(MaterialWebActivity activity) {
    // The same factory and input as WebActivity above.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialWebActivityPresenter_Factory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectMaterialSelectActivity(MaterialSelectActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialSelectPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWindowAuthActivity(WindowAuthActivity activity) {
    // Gson comes first here, then the licence API and cache; WindowAuthActivity's presenter comes
    // from MaterialPresenterFactory.
    BaseActivityMembersInjector.injectPresenter(activity, MaterialPresenterFactory.create(gsonProvider, licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWindowAuthSuessActivity(WindowAuthSuessActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, WindowAuthSuessPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWindowPastDueActivity(WindowPastDueActivity activity) {
    // LicenseApi3 plus cache.
    BaseActivityMembersInjector.injectPresenter(activity, WindowPastDuePresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWindowSelectMaterialListActivity(WindowSelectMaterialListActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, WindowSelectMaterialListPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectPersonQrCodeInfoActivity(PersonQrCodeInfoActivity activity) {
    // Cache utility only.
    BaseActivityMembersInjector.injectPresenter(activity, PersonQrCodeInfoPresenterFactory.create(cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectQRCodeActivity(QRCodeActivity activity) {
    // QRCodeActivity's presenter comes from QrCodeInfoModelFactory, given LicenseApi3 and cache.
    BaseActivityMembersInjector.injectPresenter(activity, QrCodeInfoModelFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectWindowsQrCodeLoginActivity(WindowsQrCodeLoginActivity activity) {
    // LicenseApi3 plus cache, the same inputs as QRCodeActivity.
    BaseActivityMembersInjector.injectPresenter(activity, WindowsQrCodeLoginPresenterFactory.create(repositoryProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectZxingActivity(ZxingActivity activity) {
    // Licence API and cache.
    BaseActivityMembersInjector.injectPresenter(activity, ZxingPresenterFactory.create(licenseApiProvider, cachConfigDataUtilProvider).get());
  }

  @Override
  public void injectZxingNoDataActivity(ZxingNoDataActivity activity) {
    // getInstance(), so there are no AppComponent inputs.
    BaseActivityMembersInjector.injectPresenter(activity, ZxingNoDataPresenterFactory.getInstance().get());
  }

  /**
   * Adapts an AppComponent accessor to Provider. It stores the component, not the API, so every
   * get() asks AppComponent again, and whether the same object comes back depends on AppComponent.
   * The classes below follow the same shape.
   */
  private static final class LicenseApiProvider implements Provider<LicenseApi> {
    private final AppComponent appComponent;

    LicenseApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LicenseApi get() {
      // checkNotNull throws NullPointerException with this message when licenseApi() returns null,
      // so a missing binding fails where the factory asks for it instead of reaching the
      // presenter.
      return Preconditions.checkNotNull(appComponent.licenseApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by cachConfigDataUtil().
   */
  private static final class CachConfigDataUtilProvider implements Provider<CachConfigDataUtil> {
    private final AppComponent appComponent;

    CachConfigDataUtilProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CachConfigDataUtil get() {
      // A null from the component throws here, so no factory ever receives a null cache utility.
      return Preconditions.checkNotNull(appComponent.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by gson().
   */
  private static final class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape; it calls repository() and is typed by what that returns, LicenseApi3.
   */
  private static final class RepositoryProvider implements Provider<LicenseApi3> {
    private final AppComponent appComponent;

    RepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LicenseApi3 get() {
      // A null repository() result throws with the message below.
      return Preconditions.checkNotNull(appComponent.repository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by userApi().
   */
  private static final class UserApiProvider implements Provider<UserApi> {
    private final AppComponent appComponent;

    UserApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserApi get() {
      return Preconditions.checkNotNull(appComponent.userApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by licenseApi2().
   */
  private static final class LicenseApi2Provider implements Provider<LicenseApi2> {
    private final AppComponent appComponent;

    LicenseApi2Provider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LicenseApi2 get() {
      return Preconditions.checkNotNull(appComponent.licenseApi2(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by areaRepository().
   */
  private static final class AreaRepositoryProvider implements Provider<AreaRepository> {
    private final AppComponent appComponent;

    AreaRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AreaRepository get() {
      return Preconditions.checkNotNull(appComponent.areaRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by commonUtils().
   */
  private static final class CommonUtilsProvider implements Provider<CommonUtils> {
    private final AppComponent appComponent;

    CommonUtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CommonUtils get() {
      return Preconditions.checkNotNull(appComponent.commonUtils(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by orderApi().
   */
  private static final class OrderApiProvider implements Provider<OrderApi> {
    private final AppComponent appComponent;

    OrderApiProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OrderApi get() {
      return Preconditions.checkNotNull(appComponent.orderApi(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by apiService().
   */
  private static final class ApiServiceProvider implements Provider<ApiService> {
    private final AppComponent appComponent;

    ApiServiceProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ApiService get() {
      return Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by application().
   */
  private static final class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape, backed by okHttpClient().
   */
  private static final class OkHttpClientProvider implements Provider<OkHttpClient> {
    private final AppComponent appComponent;

    OkHttpClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient get() {
      return Preconditions.checkNotNull(appComponent.okHttpClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the two required inputs. Both setters reject null at once, and build() rejects one
   * that was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent dependencies;

    private Builder() {
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      // checkNotNull without a message throws NullPointerException on null, so a null module never
      // reaches build().
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      // A null AppComponent is rejected here in the same way.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public LicenceComponent build() {
      // checkBuilderRequirement throws IllegalStateException naming ActivityModule when
      // setActivityModule was never called.
      Preconditions.checkBuilderRequirement(activityModule, ActivityModule.class);
      // Same check for AppComponent, so the constructor always gets two non-null arguments.
      Preconditions.checkBuilderRequirement(dependencies, AppComponent.class);
      // Each build() call makes a separate component, with its own memoised Activity provider.
      return new DaggerLicenceComponent(activityModule, dependencies);
    }
  }
}
