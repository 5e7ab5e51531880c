/*
 * Declares the Dagger component that fills the @Inject fields of the app's activities, with one
 * void method per activity class and an accessor for the current Activity. It depends on
 * AppComponent, so it can hand out only what AppComponent exposes through its provision methods,
 * plus whatever ActivityModule binds. Bindings marked @RequestScope are cached once per
 * ActivityComponent instance, while those reached through AppComponent are the app-wide
 * singletons. An activity's injected fields stay unset until it passes itself to its matching
 * method, so that call has to come before any injected field is read.
 */
package app.di;

import android.app.Activity;

import com.pelnetro.licence.ui.AuthActivity;
import com.pelnetro.licence.ui.CunZhengDatileActivity;
import com.pelnetro.licence.ui.CunZhengMainActivity;
import com.pelnetro.licence.ui.IdentityQrResuitActivity;
import com.pelnetro.licence.ui.ProveConditionActivity;
import com.pelnetro.licence.ui.collect.BzBCollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseActivity;
import com.pelnetro.licence.ui.collect.CollectLicenseStateActivity;
import com.pelnetro.licence.ui.collect.CollectSelectActivity;
import com.pelnetro.licence.ui.collect.MultiLicenseListActivity;
import com.pelnetro.licence.ui.eid.EIDActivity;
import com.pelnetro.licence.ui.enterprise.AddAdministratorActivity;
import com.pelnetro.licence.ui.enterprise.AddLegalPersonActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorActivity;
import com.pelnetro.licence.ui.enterprise.AdministratorListActivity;
import com.pelnetro.licence.ui.enterprise.LegalPersonListActivity;
import com.pelnetro.licence.ui.enterprise.YingshangEnvActivity;
import com.pelnetro.licence.ui.license.AmendLicenseActivity;
import com.pelnetro.licence.ui.license.AmendLicenseCompleteActivity;
import com.pelnetro.licence.ui.license.AmendLicenseResultActivity;
import com.pelnetro.licence.ui.license.BatchLicenseActivity;
import com.pelnetro.licence.ui.license.FootprintActivity;
import com.pelnetro.licence.ui.license.GrantUnitListActivity;
import com.pelnetro.licence.ui.license.HomeTrackActivity;
import com.pelnetro.licence.ui.license.LicenseClassifyActivity;
import com.pelnetro.licence.ui.license.LicenseDetailsActivity;
import com.pelnetro.licence.ui.license.LincenseHideListActivity;
import com.pelnetro.licence.ui.license.LincenseMianActivity;
import com.pelnetro.licence.ui.license.MagnifyLicenseImgActivity;
import com.pelnetro.licence.ui.license.NewProverApplayActivity;
import com.pelnetro.licence.ui.license.OtherLicenseDetailActivity;
import com.pelnetro.licence.ui.license.ProveApplyListActivity;
import com.pelnetro.licence.ui.license.ProveClassifyActivity;
import com.pelnetro.licence.ui.license.ProveCompleteActivity;
import com.pelnetro.licence.ui.license.ProveCompleteInfoActivity;
import com.pelnetro.licence.ui.license.ProveOperaActivity;
import com.pelnetro.licence.ui.license.QrResultImageActivity;
import com.pelnetro.licence.ui.license.RepairLicenseActivity;
import com.pelnetro.licence.ui.license.RepairLicenseInquireActivity;
import com.pelnetro.licence.ui.license.RepairListActivity;
import com.pelnetro.licence.ui.license.SelectLicenseListActivity;
import com.pelnetro.licence.ui.license.WindowSupplementActivity;
import com.pelnetro.licence.ui.license.delegate.DeathCertificateApplyActivity;
import com.pelnetro.licence.ui.license.delegate.DelegateLicenseListActivity;
import com.pelnetro.licence.ui.license.delegate.SpecialLicenseActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyActivity;
import com.pelnetro.licence.ui.license.kabao.KaoBaoDetailsActivity;
import com.pelnetro.licence.ui.license.legal.LegalLicenseMainActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AddAdminOrCampanyActivity;
import com.pelnetro.licence.ui.license.licenseAuth.AuthResultActivity;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustDetailContentActivity;
import com.pelnetro.licence.ui.license.licenseAuth.EntrustTargetListActivity;
import com.pelnetro.licence.ui.license.licenseAuth.FaRenAuthorDetailActivity;
import com.pelnetro.licence.ui.license.licenseAuth.LicenceAuthoneActivity;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAdminActivity;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicenseActivity;
import com.pelnetro.licence.ui.license.licenseAuth.StartLicenseAuthonActivity;
import com.pelnetro.licence.ui.license.material.MaterialChooseActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailActivity;
import com.pelnetro.licence.ui.license.material.MaterialDetailInfoActivity;
import com.pelnetro.licence.ui.license.material.MaterialListActivity;
import com.pelnetro.licence.ui.license.material.MaterialNamedActivity;
import com.pelnetro.licence.ui.license.material.MaterialSignerActivity;
import com.pelnetro.licence.ui.license.material.MaterialTypeChooseActivity;
import com.pelnetro.licence.ui.license.material.SpecialMaterialActivity;
import com.pelnetro.licence.ui.license.material.TakeCertificatesActivity;
import com.pelnetro.licence.ui.license.material.TakePhotosActivity;
import com.pelnetro.licence.ui.license.material.gallery.MaterialImageGalleryActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialActivity;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialListActivity;
import com.pelnetro.licence.ui.license.print.LicensePrintMainActivity;
import com.pelnetro.licence.ui.license.print.QrcodeLicensePrintListActivity;
import com.pelnetro.licence.ui.license.publicity.PublicityActivity;
import com.pelnetro.licence.ui.license.publicity.PublictyLicenseDitaileActivity;
import com.pelnetro.licence.ui.license.publicity.SelectPublicTypeActivity;
import com.pelnetro.licence.ui.msg.AuthoMsgDeatilsActivity;
import com.pelnetro.licence.ui.multisign.AddSignManActivity;
import com.pelnetro.licence.ui.multisign.CountersignScheduleActivity;
import com.pelnetro.licence.ui.multisign.MultiSignActivity;
import com.pelnetro.licence.ui.multisign.MyAgentActivity;
import com.pelnetro.licence.ui.multisign.PutianMaterialDetailActivity;
import com.pelnetro.licence.ui.settings.MessageAlertActivity;
import com.pelnetro.licence.ui.web.MaterialWebActivity;
import com.pelnetro.licence.ui.web.WebActivity;
import com.pelnetro.licence.ui.windowauth.MaterialSelectActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthActivity;
import com.pelnetro.licence.ui.windowauth.WindowAuthSuessActivity;
import com.pelnetro.licence.ui.windowauth.WindowPastDueActivity;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialListActivity;
import com.pelnetro.licence.ui.zxing.PersonQrCodeInfoActivity;
import com.pelnetro.licence.ui.zxing.QRCodeActivity;
import com.pelnetro.licence.ui.zxing.WindowsQrCodeLoginActivity;
import com.pelnetro.licence.ui.zxing.ZxingActivity;
import com.pelnetro.licence.ui.zxing.ZxingNoDataActivity;

import app.scope.RequestScope;
import module.ActivityModule;

import dagger.Component;

/***
 * 此页面只能用于给Activity来进行注册用
 */
@RequestScope
@Component(dependencies = AppComponent.class, modules = { ActivityModule.class })
public interface ActivityComponent
{
    // Returns the Activity bound in this graph; AppComponent exposes no Activity and no component
    // builder with a bound instance is declared here, so the binding has to come from
    // ActivityModule, or the component fails to compile.
    Activity activity();

    // Members-injection method: Dagger matches it by the parameter type, not by the method or
    // parameter name, and assigns every non-private @Inject field and calls every @Inject method
    // of the activity, including those declared in its superclasses.
    void injectAuthActivity(AuthActivity authActivity);

    // Injection follows the declared parameter type, so a subclass of a listed activity passed
    // here gets only the members known to the declared class; a subclass with @Inject fields of
    // its own needs its own method.
    void injectCunZhengDatileActivity(CunZhengDatileActivity activity);

    void injectCunZhengMainActivity(CunZhengMainActivity activity);

    void injectIdentityQrResuitActivity(IdentityQrResuitActivity activity);

    void injectProveConditionActivity(ProveConditionActivity activity);

    // Dagger checks at compile time that every @Inject field of each listed activity has a binding
    // in ActivityModule or among AppComponent's provision methods; a type that a module of
    // AppComponent builds but AppComponent does not list makes this component fail to compile.
    void injectBzBCollectLicenseActivity(BzBCollectLicenseActivity activity);

    void injectCollectLicenseActivity(CollectLicenseActivity activity);

    void injectCollectLicenseStateActivity(CollectLicenseStateActivity activity);

    void injectCollectSelectActivity(CollectSelectActivity activity);

    void injectMultiLicenseListActivity(MultiLicenseListActivity activity);

    void injectEIDActivity(EIDActivity activity);

    // Activities are created by Android, not by Dagger, so constructor injection is unavailable
    // for them and each one needs a method here instead.
    void injectAddAdministratorActivity(AddAdministratorActivity activity);

    void injectAddLegalPersonActivity(AddLegalPersonActivity activity);

    void injectAdministratorActivity(AdministratorActivity activity);

    void injectAdministratorListActivity(AdministratorListActivity activity);

    void injectLegalPersonListActivity(LegalPersonListActivity activity);

    void injectYingshangEnvActivity(YingshangEnvActivity activity);

    // Removing or renaming one of these methods breaks compilation of any activity that still
    // calls it, while an activity with @Inject fields but no method here gets no compile error and
    // simply keeps those fields null at runtime.
    void injectAmendLicenseActivity(AmendLicenseActivity activity);

    void injectAmendLicenseCompleteActivity(AmendLicenseCompleteActivity activity);

    void injectAmendLicenseResultActivity(AmendLicenseResultActivity activity);

    void injectBatchLicenseActivity(BatchLicenseActivity activity);

    void injectFootprintActivity(FootprintActivity activity);

    void injectGrantUnitListActivity(GrantUnitListActivity activity);

    void injectHomeTrackActivity(HomeTrackActivity activity);

    void injectLicenseClassifyActivity(LicenseClassifyActivity activity);

    void injectLicenseDetailsActivity(LicenseDetailsActivity activity);

    void injectLincenseHideListActivity(LincenseHideListActivity activity);

    void injectLincenseMianActivity(LincenseMianActivity activity);

    void injectMagnifyLicenseImgActivity(MagnifyLicenseImgActivity activity);

    void injectNewProverApplayActivity(NewProverApplayActivity activity);

    void injectOtherLicenseDetailActivity(OtherLicenseDetailActivity activity);

    void injectProveApplyListActivity(ProveApplyListActivity activity);

    void injectProveClassifyActivity(ProveClassifyActivity activity);

    void injectProveCompleteActivity(ProveCompleteActivity activity);

    void injectProveCompleteInfoActivity(ProveCompleteInfoActivity activity);

    void injectProveOperaActivity(ProveOperaActivity activity);

    void injectQrResultImageActivity(QrResultImageActivity activity);

    void injectRepairLicenseActivity(RepairLicenseActivity activity);

    void injectRepairLicenseInquireActivity(RepairLicenseInquireActivity activity);

    void injectRepairListActivity(RepairListActivity activity);

    void injectSelectLicenseListActivity(SelectLicenseListActivity activity);

    void injectWindowSupplementActivity(WindowSupplementActivity activity);

    // Objects such as OkHttpClient, Gson or the API interfaces injected through these methods come
    // from AppComponent and are the same instances in every activity, whereas a @RequestScope
    // binding of ActivityModule is shared only among activities injected by the same component
    // instance.
    void injectDeathCertificateApplyActivity(DeathCertificateApplyActivity activity);

    void injectDelegateLicenseListActivity(DelegateLicenseListActivity activity);

    void injectSpecialLicenseActivity(SpecialLicenseActivity activity);

    void injectKaoBaoClassifyActivity(KaoBaoClassifyActivity activity);

    void injectKaoBaoDetailsActivity(KaoBaoDetailsActivity activity);

    void injectLegalLicenseMainActivity(LegalLicenseMainActivity activity);

    // The order of these methods has no effect; Dagger treats each one on its own, and the
    // grouping only follows the package layout of the activities.
    void injectAddAdminOrCampanyActivity(AddAdminOrCampanyActivity activity);

    void injectAuthResultActivity(AuthResultActivity activity);

    void injectEntrustDetailContentActivity(EntrustDetailContentActivity activity);

    void injectEntrustTargetListActivity(EntrustTargetListActivity activity);

    void injectFaRenAuthorDetailActivity(FaRenAuthorDetailActivity activity);

    void injectLicenceAuthoneActivity(LicenceAuthoneActivity activity);

    void injectSelectAdminActivity(SelectAdminActivity activity);

    void injectSelectAuthonLicenseActivity(SelectAuthonLicenseActivity activity);

    void injectStartLicenseAuthonActivity(StartLicenseAuthonActivity activity);

    // Each call assigns the fields again, so calling the same method twice on one activity
    // replaces objects from unscoped bindings with fresh ones while scoped ones stay the same
    // instance.
    void injectMaterialChooseActivity(MaterialChooseActivity activity);

    void injectMaterialDetailActivity(MaterialDetailActivity activity);

    void injectMaterialDetailInfoActivity(MaterialDetailInfoActivity activity);

    void injectMaterialListActivity(MaterialListActivity activity);

    void injectMaterialNamedActivity(MaterialNamedActivity activity);

    void injectMaterialSignerActivity(MaterialSignerActivity activity);

    void injectMaterialTypeChooseActivity(MaterialTypeChooseActivity activity);

    void injectSpecialMaterialActivity(SpecialMaterialActivity activity);

    void injectTakeCertificatesActivity(TakeCertificatesActivity activity);

    void injectTakePhotosActivity(TakePhotosActivity activity);

    void injectMaterialImageGalleryActivity(MaterialImageGalleryActivity activity);

    void injectSelectMaterialActivity(SelectMaterialActivity activity);

    void injectSelectMaterialListActivity(SelectMaterialListActivity activity);

    void injectLicensePrintMainActivity(LicensePrintMainActivity activity);

    void injectQrcodeLicensePrintListActivity(QrcodeLicensePrintListActivity activity);

    void injectPublicityActivity(PublicityActivity activity);

    void injectPublictyLicenseDitaileActivity(PublictyLicenseDitaileActivity activity);

    void injectSelectPublicTypeActivity(SelectPublicTypeActivity activity);

    void injectAuthoMsgDeatilsActivity(AuthoMsgDeatilsActivity activity);

    // Field injection needs fields the generated injector can reach: a private @Inject field in
    // any of these activities is rejected by Dagger at compile time.
    void injectAddSignManActivity(AddSignManActivity activity);

    void injectCountersignScheduleActivity(CountersignScheduleActivity activity);

    void injectMultiSignActivity(MultiSignActivity activity);

    void injectMyAgentActivity(MyAgentActivity activity);

    void injectPutianMaterialDetailActivity(PutianMaterialDetailActivity activity);

    void injectMessageAlertActivity(MessageAlertActivity activity);

    void injectMaterialWebActivity(MaterialWebActivity activity);

    void injectWebActivity(WebActivity activity);

    void injectMaterialSelectActivity(MaterialSelectActivity activity);

    void injectWindowAuthActivity(WindowAuthActivity activity);

    void injectWindowAuthSuessActivity(WindowAuthSuessActivity activity);

    void injectWindowPastDueActivity(WindowPastDueActivity activity);

    void injectWindowSelectMaterialListActivity(WindowSelectMaterialListActivity activity);

    void injectPersonQrCodeInfoActivity(PersonQrCodeInfoActivity activity);

    void injectQRCodeActivity(QRCodeActivity activity);

    void injectWindowsQrCodeLoginActivity(WindowsQrCodeLoginActivity activity);

    void injectZxingActivity(ZxingActivity activity);

    void injectZxingNoDataActivity(ZxingNoDataActivity activity);
}
