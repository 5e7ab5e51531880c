/*
 * Declares the Dagger component that fills in the @Inject members of the licence screens, and
 * Dagger generates its implementation at compile time. Bindings come from ActivityModule and from
 * the provision methods that AppComponent exposes, so the generated builder must be given an
 * AppComponent instance before build(). Each activity gets a built component and passes itself to
 * its own inject method. Until that call returns, the activity's injected fields keep their
 * default values, so the call has to happen before any code reads them.
 */
package app.di;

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

import module.ActivityModule;

import dagger.Component;

@ActivityScope
@Component(modules = ActivityModule.class, dependencies = AppComponent.class)
public interface LicenceComponent extends ActivityComponent{
    void injectZxingActivity(ZxingActivity activity);
    void injectQRCodeActivity(QRCodeActivity activity);
    void injectIdentityQrResuitActivity(IdentityQrResuitActivity activity);
    void injectZxingNoDataActivity(ZxingNoDataActivity activity);
    void injectLincenseMianActivity(LincenseMianActivity activity);
    void injectLicenseClassifyActivity(LicenseClassifyActivity activity);
    void injectWindowSupplementActivity(WindowSupplementActivity activity);
    void injectRepairLicenseActivity(RepairLicenseActivity activity);
    void injectAmendLicenseCompleteActivity(AmendLicenseCompleteActivity activity);
    /**
     * Dagger matches these methods by parameter type, not by name. Renaming one changes nothing
     * about what gets injected, but every activity that calls the old name must be updated with
     * it.
     */
    void injectLicenseDetailsActivity(LicenseDetailsActivity activity);
    void injectProveClassifyActivity(ProveClassifyActivity activity);
    void injectFootprintActivity(FootprintActivity activity);
    void injectAuthoMsgDeatilsActivity(AuthoMsgDeatilsActivity activity);
    void injectAmendLicenseActivity(AmendLicenseActivity activity);
    void injectQrResultImageActivity(QrResultImageActivity activity);
    void injectMagnifyLicenseImgActivity(MagnifyLicenseImgActivity activity);
    //证明办理
    void injectProveCompleteActivity(ProveCompleteActivity activity);
    /**
     * Every type these screens request must resolve from ActivityModule or from a provision method
     * on AppComponent. A missing binding, or two bindings for the same type, fails code generation
     * instead of failing at runtime.
     */
    void injectLicensePrintMainActivity(LicensePrintMainActivity activity);
    void injectQrcodeLicensePrintListActivity(QrcodeLicensePrintListActivity activity);
    void injectNewProverApplayActivity(NewProverApplayActivity activity);
    void injectProveApplyListActivity(ProveApplyListActivity activity);
    void injectProveOperaActivity(ProveOperaActivity activity);
    void injectProveConditionActivity(ProveConditionActivity activity);
    //存证
    void injectCunZhengMainActivity(CunZhengMainActivity activity);
    void injectCunZhengDatileActivity(CunZhengDatileActivity activity);
    /**
     * Injection runs synchronously on the calling thread, inside the call. Any exception thrown
     * while a provider builds a dependency propagates out of the inject method into the activity
     * that called it.
     */
    void injectGrantUnitListActivity(GrantUnitListActivity activity);
    void injectWebActivity(WebActivity activity);
    void injectKaoBaoClassifyActivity(KaoBaoClassifyActivity activity);
    void injectKaoBaoDetailsActivity(KaoBaoDetailsActivity activity);
    void injectAuthActivity(AuthActivity activity);
    void injectBatchLicenseActivity(BatchLicenseActivity activity);
    void injectWindowAuthActivity(WindowAuthActivity activity);

    /**
     * Calling an inject method a second time on the same activity assigns its fields again.
     * Unscoped bindings then supply new objects, while scoped bindings from the same component
     * instance supply the objects already created.
     */
    void injectHomeTrackActivity(HomeTrackActivity activity);
    void injectWindowsQrCodeLoginActivity(WindowsQrCodeLoginActivity activity);
    void injectMaterialImageGalleryActivity(MaterialImageGalleryActivity activity);
    void injectMaterialDetailActivity(MaterialDetailActivity activity);
    void injectMaterialListActivity(MaterialListActivity activity);
    void injectMaterialTypeChooseActivity(MaterialTypeChooseActivity activity);
    void injectTakePhotosActivity(TakePhotosActivity activity);
    void injectMaterialNamedActivity(MaterialNamedActivity activity);
    void injectMaterialSignerActivity(MaterialSignerActivity activity);
    void injectMaterialWebActivity(MaterialWebActivity activity);
    void injectMessageAlertActivity(MessageAlertActivity activity);
    void injectRepairListActivity(RepairListActivity activity);
    void injectRepairLicenseInquireActivity(RepairLicenseInquireActivity activity);
    void injectProveCompleteInfoActivity(ProveCompleteInfoActivity activity);
    void injectAmendLicenseResultActivity(AmendLicenseResultActivity activity);

    /**
     * Only what AppComponent declares as provision methods is visible here. Any binding that
     * exists only inside AppComponent's own modules and is not exposed that way cannot be
     * requested by these activities.
     */
    void injectOtherLicenseDetailActivity(OtherLicenseDetailActivity activity);

    void injectMaterialSelectActivity(MaterialSelectActivity activity);
    void injectSpecialLicenseActivity(SpecialLicenseActivity activity);
    void injectDeathCertificateApplyActivity(DeathCertificateApplyActivity activity);
    void injectDelegateLicenseListActivity(DelegateLicenseListActivity activity);
    void injectWindowPastDueActivity(WindowPastDueActivity activity);
    void injectMaterialChooseActivity(MaterialChooseActivity activity);
    void injectSelectMaterialListActivity(SelectMaterialListActivity activity);
    void injectSelectLicenseListActivity(SelectLicenseListActivity activity);
    void injectWindowAuthSuessActivity(WindowAuthSuessActivity activity);
    void injectWindowSelectMaterialListActivity(WindowSelectMaterialListActivity activity);
    /**
     * The multi-sign screens share a scoped object only when they are injected from the same
     * component instance. If each screen builds its own component, each gets its own copy, even
     * though the binding is scoped.
     */
    void injectMultiSignActivity(MultiSignActivity activity);
    void injectAddSignManActivity(AddSignManActivity activity);
    void injectCountersignScheduleActivity(CountersignScheduleActivity activity);
    void injectMyAgentActivity(MyAgentActivity activity);
    void injectPutianMaterialDetailActivity(PutianMaterialDetailActivity activity);
    void injectCollectLicenseActivity(CollectLicenseActivity activity);
    void injectCollectLicenseStateActivity(CollectLicenseStateActivity activity);
    void injectMultiLicenseListActivity(MultiLicenseListActivity activity);

    void injectMaterialDetailInfoActivity(MaterialDetailInfoActivity activity);
    void injectEIDActivity(EIDActivity activity);
    void injectSelectMaterialActivity(SelectMaterialActivity activity);
    void injectSpecialMaterialActivity(SpecialMaterialActivity activity);
    void injectTakeCertificatesActivity(TakeCertificatesActivity activity);

    void injectLegalPersonListActivity(LegalPersonListActivity activity);
    void injectAddLegalPersonActivity(AddLegalPersonActivity activity);
    void injectAddAdministratorActivity(AddAdministratorActivity activity);
    void injectAdministratorActivity(AdministratorActivity activity);
    void injectAdministratorListActivity(AdministratorListActivity activity);
    void injectAuthResultActivity(AuthResultActivity activity);
    void injectLicenceAuthoneActivity(LicenceAuthoneActivity activity);
    void injectFaRenAuthorDetailActivity(FaRenAuthorDetailActivity activity);
    void injectSelectAuthonLicenseActivity(SelectAuthonLicenseActivity activity);
    void injectStartLicenseAuthonActivity(StartLicenseAuthonActivity activity);
    /**
     * Because this interface extends ActivityComponent, the generated implementation must also
     * satisfy whatever ActivityComponent declares. Those methods are served from the same bindings
     * and the same scope as the methods listed here.
     */
    void injectYingshangEnvActivity(YingshangEnvActivity activity);
    void injectLegalLicenseMainActivity(LegalLicenseMainActivity activity);
    void injectAddAdminOrCampanyActivity(AddAdminOrCampanyActivity activity);
    void injectEntrustTargetListActivity(EntrustTargetListActivity activity);
    void injectSelectAdminActivity(SelectAdminActivity activity);
    void injectBzBCollectLicenseActivity(BzBCollectLicenseActivity activity);
    void injectCollectSelectActivity(CollectSelectActivity activity);

    void injectPublicityActivity(PublicityActivity activity);
    void injectSelectPublicTypeActivity(SelectPublicTypeActivity activity);
    void injectPublictyLicenseDitaileActivity(PublictyLicenseDitaileActivity activity);
    void injectLincenseHideListActivity(LincenseHideListActivity activity);
    void injectEntrustDetailContentActivity(EntrustDetailContentActivity activity);
    /**
     * The parameter must be a concrete class that code in this package can see. Dagger writes a
     * members-injector for each listed type, and a type it cannot access is reported at compile
     * time.
     */
    void injectPersonQrCodeInfoActivity(PersonQrCodeInfoActivity activity);

}
