/*
 * Implements FragmentComponent by building each fragment's presenter from objects pulled out of
 * AppComponent. The Builder collects a FragmentModule and an AppComponent, both required, and
 * build passes them to the private constructor. The constructor keeps the AppComponent and wraps
 * the module's Fragment factory in a memoizing provider. Each public inject overload forwards to a
 * private injectX method, which calls a createX method to build a new presenter and hands it to
 * BaseFragmentMembersInjector.injectPresenter. Presenters are not cached, so every inject call
 * builds a fresh one, while getFragment always returns the single memoized Fragment.
 */
package app.di;

import android.support.v4.app.Fragment;

import com.pelnetro.licence.base.BaseFragmentMembersInjector;
import com.pelnetro.licence.ui.CunZhengListFragment;
import com.pelnetro.licence.ui.CunZhengListPresenter;
import com.pelnetro.licence.ui.CunZhengPageFragment;
import com.pelnetro.licence.ui.CunZhengPagePresenter;
import com.pelnetro.licence.ui.enterprise.AuthLicenseFragment;
import com.pelnetro.licence.ui.enterprise.AuthLicensePresenter;
import com.pelnetro.licence.ui.license.LincenseListFragment;
import com.pelnetro.licence.ui.license.LincenseListPresenter;
import com.pelnetro.licence.ui.license.LicenseListPresenter;
import com.pelnetro.licence.ui.license.ProveLicenseListFragment;
import com.pelnetro.licence.ui.license.ProveLicenseListPresenter;
import com.pelnetro.licence.ui.license.SelectLisenceListFragment;
import com.pelnetro.licence.ui.license.SelectLisenceListPresenter;
import com.pelnetro.licence.ui.license.WindowAuthLincenseListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListPresenter;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicenseFragment;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicenseFragmentPresenter;
import com.pelnetro.licence.ui.license.material.MaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.MaterialTypeListPresenter;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListPresenter;
import com.pelnetro.licence.ui.license.print.EntrustLicenseListFragment;
import com.pelnetro.licence.ui.license.print.EntrustLicenseListPresenter;
import com.pelnetro.licence.ui.license.print.LicensePrintListFragment;
import com.pelnetro.licence.ui.license.print.LicensePrintListPresenter;
import com.pelnetro.licence.ui.license.publicity.InspectionFragment;
import com.pelnetro.licence.ui.license.publicity.InspectionPresenter;
import com.pelnetro.licence.ui.license.publicity.PublicityFragment;
import com.pelnetro.licence.ui.license.publicity.PublicityFragmentPresenter;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.ui.msg.LicenseMsgPresenter;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialTypeListFragment;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialTypeListPresenter;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import module.FragmentModule;
import module.FragmentModuleFactory;

import static dagger.internal.Preconditions.checkBuilderRequirement;
import static dagger.internal.Preconditions.checkNotNull;

/**
 * Final with a private constructor, so instances come only from Builder.build.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  /**
   * Set once in initialize. DoubleCheck makes the first get call create the Fragment, and every
   * later call returns that same object, which gives getFragment its page-scoped behavior.
   */
  private Provider<Fragment> fragmentProvider;

  /**
   * Source of repository, licenseApi, licenseApi2 and cachConfigDataUtil for every createX method.
   * These values are read at inject time, not when the component is constructed.
   */
  private final AppComponent dependencies;

  /**
   * Assigns dependencies before initialize so the field is ready for any later createX call. The
   * Builder has already rejected null arguments.
   */
  private FragmentComponentImpl(FragmentModule fragmentModule, AppComponent dependencies) {
    this.dependencies = dependencies;
    initialize(fragmentModule, dependencies);
  }

  /**
   * Entry point for building a component; both setters must be called before build, or build
   * throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds a LincenseListPresenter from repository and cachConfigDataUtil. Each checkNotNull
   * throws NullPointerException with the given message if AppComponent returns null. A missing
   * value therefore surfaces when the fragment is injected, not when the component is built.
   */
  private LincenseListPresenter createLicenseListPresenter() {
    return new LincenseListPresenter(
      checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
              checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Builds LicenseListPresenter, spelled "License" and a different class from
   * LincenseListPresenter, from repository, licenseApi and cachConfigDataUtil in that order.
   * injectWindowAuthLincenseListFragment is its only caller.
   */
  private LicenseListPresenter createWindowAuthPresenter() {

    return new LicenseListPresenter(
        checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
        checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Follows the same two-argument pattern as createLicenseListPresenter: repository, then
   * cachConfigDataUtil.
   */
  private ProveLicenseListPresenter createProveLicensePresenter() {
    return new ProveLicenseListPresenter(
            checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }


  /**
   * Uses licenseApi2 rather than licenseApi. The only other presenter here built from licenseApi2
   * is CunZhengListPresenter.
   */
  private LicenseMsgPresenter createLicenseMsgPresenter() {

    return new LicenseMsgPresenter(
            checkNotNull(dependencies.licenseApi2(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }


  /**
   * Uses the three-argument order repository, licenseApi, cachConfigDataUtil.
   * createWindowAuthPresenter, createSelectLicensePresenter, createSelectAuthonLicensePresenter
   * and createEntrustLicensePresenter use the same order.
   */
  private LicensePrintListPresenter createLicensePrintPresenter() {

    return new LicensePrintListPresenter(
            checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Pairs licenseApi2 with cachConfigDataUtil, like createLicenseMsgPresenter.
   */
  private CunZhengListPresenter createCunZhengListPresenter() {
    return new CunZhengListPresenter(
      checkNotNull(dependencies.licenseApi2(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Takes licenseApi plus cachConfigDataUtil. createMaterialTypePresenter,
   * createSelectMaterialTypePresenter, createWindowSelectMaterialTypePresenter,
   * createAuthLicensePresenter and createPublicityPresenter follow the same two-argument pattern.
   */
  private KaoBaoClassifyListPresenter createKaoBaoClassifyPresenter() {
    return new KaoBaoClassifyListPresenter(
      checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private MaterialTypeListPresenter createMaterialTypePresenter() {
    return new MaterialTypeListPresenter(
      checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private SelectLisenceListPresenter createSelectLicensePresenter() {
    return new SelectLisenceListPresenter(
      checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
      checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
                    );
  }

  private SelectMaterialTypeListPresenter createSelectMaterialTypePresenter() {
    return new SelectMaterialTypeListPresenter(
      checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private WindowSelectMaterialTypeListPresenter createWindowSelectMaterialTypePresenter() {
    return new WindowSelectMaterialTypeListPresenter(
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private AuthLicensePresenter createAuthLicensePresenter() {
    return new AuthLicensePresenter(
      checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  private SelectAuthonLicenseFragmentPresenter createSelectAuthonLicensePresenter() {
    return new SelectAuthonLicenseFragmentPresenter(
      checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }


  private EntrustLicenseListPresenter createEntrustLicensePresenter() {
    return new EntrustLicenseListPresenter(
            checkNotNull(dependencies.repository(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }


  /**
   * The only creator that takes a single dependency, licenseApi; it does not read
   * cachConfigDataUtil.
   */
  private InspectionPresenter createInspectionPresenter() {
    return new InspectionPresenter(
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"));
  }


  private PublicityFragmentPresenter createPublicityPresenter() {
    return new PublicityFragmentPresenter(
            checkNotNull(dependencies.licenseApi(), "Cannot return null from a non-@Nullable component method"),
            checkNotNull(dependencies.cachConfigDataUtil(), "Cannot return null from a non-@Nullable component method")
    );
  }

  /**
   * Only the Fragment binding is set up in advance; building presenters is left to the createX
   * methods at inject time. DoubleCheck.provider wraps the module factory so that its get runs at
   * most once per component instance.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final FragmentModule fragmentModule, final AppComponent dependencies) {
    this.fragmentProvider =
        DoubleCheck.provider(FragmentModuleFactory.create(fragmentModule));
  }

  /**
   * Creates the Fragment through the module factory on the first call and returns the cached one
   * afterwards.
   */
  @Override
  public Fragment getFragment() {
    return fragmentProvider.get();
  }

  /**
   * Each inject overload delegates to its private injectX helper and discards the value it
   * returns, which is the same object that was passed in.
   */
  @Override
  public void inject(LincenseListFragment lincenseListFragment) {
    injectLincenseListFragment(lincenseListFragment);
  }

  @Override
  public void inject(WindowAuthLincenseListFragment windowAuthLincenseListFragment) {
    injectWindowAuthLincenseListFragment(windowAuthLincenseListFragment);
  }

  @Override
  public void inject(ProveLicenseListFragment proveLicenseListFragment) {
    injectProveLicenseListFragment(proveLicenseListFragment);
  }

  @Override
  public void inject(LicenseMsgFragment licenseMsgFragment) {
    injectLicenseMsgFragment(licenseMsgFragment);
  }

  @Override
  public void inject(LicensePrintListFragment licensePrintListFragment) {
    injectLicensePrintListFragment(licensePrintListFragment);
  }

  @Override
  public void inject(CunZhengListFragment cunZhengListFragment) {
    injectCunZhengListFragment(cunZhengListFragment);
  }

  @Override
  public void inject(KaoBaoClassifyListFragment kaoBaoClassifyListFragment) {
    injectKaoBaoClassifyListFragment(kaoBaoClassifyListFragment);
  }

  @Override
  public void inject(CunZhengPageFragment cunZhengPageFragment) {
    injectCunZhengPageFragment(cunZhengPageFragment);
  }

  @Override
  public void inject(MaterialTypeListFragment materialTypeListFragment) {
    injectMaterialTypeListFragment(materialTypeListFragment);
  }

  @Override
  public void inject(SelectLisenceListFragment selectLisenceListFragment) {
    injectSelectLisenceListFragment(selectLisenceListFragment);
  }

  @Override
  public void inject(SelectMaterialTypeListFragment selectMaterialTypeListFragment) {
    injectSelectMaterialTypeListFragment(selectMaterialTypeListFragment);
  }

  @Override
  public void inject(WindowSelectMaterialTypeListFragment windowSelectMaterialTypeListFragment) {
    injectWindowSelectMaterialTypeListFragment(windowSelectMaterialTypeListFragment);
  }

  @Override
  public void inject(AuthLicenseFragment authLicenseFragment) {
    injectAuthLicenseFragment(authLicenseFragment);
  }

  @Override
  public void inject(SelectAuthonLicenseFragment selectAuthonLicenseFragment) {
    injectSelectAuthonLicenseFragment(selectAuthonLicenseFragment);
  }

  @Override
  public void inject(EntrustLicenseListFragment entrustLicenseListFragment) {
    injectEntrustLicenseListFragment(entrustLicenseListFragment);
  }

  @Override
  public void inject(InspectionFragment inspectionFragment) {
    injectInspectionFragment(inspectionFragment);
  }

  @Override
  public void inject(PublicityFragment publicityFragment) {
    injectPublicityFragment(publicityFragment);
  }


  /**
   * Builds a new presenter on every call, so injecting the same fragment twice hands it a second,
   * separate presenter. The AppComponent lookups and their null checks run here.
   */
  private LincenseListFragment injectLincenseListFragment(LincenseListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createLicenseListPresenter());
    return instance;
  }

  /**
   * Receives a LicenseListPresenter from createWindowAuthPresenter, a different presenter class
   * from the one LincenseListFragment gets.
   */
  private WindowAuthLincenseListFragment injectWindowAuthLincenseListFragment(WindowAuthLincenseListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createWindowAuthPresenter());
    return instance;
  }

  private ProveLicenseListFragment injectProveLicenseListFragment(ProveLicenseListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance,createProveLicensePresenter());
    return instance;
  }

  private LicenseMsgFragment injectLicenseMsgFragment(LicenseMsgFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance,createLicenseMsgPresenter());
    return instance;
  }

  private LicensePrintListFragment injectLicensePrintListFragment(LicensePrintListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createLicensePrintPresenter());
    return instance;
  }

  private CunZhengListFragment injectCunZhengListFragment(CunZhengListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance,createCunZhengListPresenter());
    return instance;
  }

  private KaoBaoClassifyListFragment injectKaoBaoClassifyListFragment(KaoBaoClassifyListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createKaoBaoClassifyPresenter());
    return instance;
  }

  /**
   * The only injection that builds its presenter with a no-argument constructor. It needs nothing
   * from AppComponent and so cannot fail the null checks.
   */
  private CunZhengPageFragment injectCunZhengPageFragment(CunZhengPageFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, new CunZhengPagePresenter());
    return instance;
  }

  private MaterialTypeListFragment injectMaterialTypeListFragment(MaterialTypeListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createMaterialTypePresenter());
    return instance;
  }

  private SelectLisenceListFragment injectSelectLisenceListFragment(SelectLisenceListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createSelectLicensePresenter());
    return instance;
  }

  private SelectMaterialTypeListFragment injectSelectMaterialTypeListFragment(SelectMaterialTypeListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createSelectMaterialTypePresenter());
    return instance;
  }

  private WindowSelectMaterialTypeListFragment injectWindowSelectMaterialTypeListFragment(WindowSelectMaterialTypeListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createWindowSelectMaterialTypePresenter());
    return instance;
  }

  private AuthLicenseFragment injectAuthLicenseFragment(AuthLicenseFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createAuthLicensePresenter());
    return instance;
  }

  private SelectAuthonLicenseFragment injectSelectAuthonLicenseFragment(SelectAuthonLicenseFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createSelectAuthonLicensePresenter());
    return instance;
  }

  private EntrustLicenseListFragment injectEntrustLicenseListFragment(EntrustLicenseListFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createEntrustLicensePresenter());
    return instance;
  }
  
  /**
   * InspectionFragment's presenter is built from licenseApi alone, so that is the only lookup that
   * can fail here.
   */
  private InspectionFragment injectInspectionFragment(InspectionFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createInspectionPresenter());
    return instance;
  }

  
  private PublicityFragment injectPublicityFragment(PublicityFragment instance) {
    BaseFragmentMembersInjector.injectPresenter(instance, createPublicityPresenter());
    return instance;
  }


  /**
   * Collects the two required inputs. Each setter returns this for chaining and rejects null
   * immediately.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;
    private AppComponent dependencies;

    /**
     * Private, so callers must go through FragmentComponentImpl.builder().
     */
    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here, so the error points at the setter call
     * rather than at build.
     */
    public Builder setFragmentModule(FragmentModule fragmentModule) {
      this.fragmentModule = checkNotNull(fragmentModule);
      return this;
    }

    public Builder setDependencies(AppComponent dependencies) {
      this.dependencies = checkNotNull(dependencies);
      return this;
    }

    /**
     * checkBuilderRequirement throws IllegalStateException naming the missing class if either
     * setter was skipped. Each build call returns a new component, so two builds give two separate
     * Fragment providers even when they share the same module.
     */
    public FragmentComponent build() {
      checkBuilderRequirement(fragmentModule, FragmentModule.class);
      checkBuilderRequirement(dependencies, AppComponent.class);
      return new FragmentComponentImpl(fragmentModule, dependencies);
    }
  }
}
