/*
 * Declares a page-scoped Dagger component that is built from FragmentModule on top of
 * AppComponent. It exposes the page's Fragment and supplies presenters for a fixed set of fragment
 * types. A fragment calls the inject overload for its own type, and the component builds that
 * fragment's presenter from objects taken from AppComponent.
 */
package app.di;

import android.support.v4.app.Fragment;

import com.pelnetro.licence.ui.CunZhengListFragment;
import com.pelnetro.licence.ui.CunZhengPageFragment;
import com.pelnetro.licence.ui.enterprise.AuthLicenseFragment;
import com.pelnetro.licence.ui.license.LincenseListFragment;
import com.pelnetro.licence.ui.license.ProveLicenseListFragment;
import com.pelnetro.licence.ui.license.SelectLisenceListFragment;
import com.pelnetro.licence.ui.license.WindowAuthLincenseListFragment;
import com.pelnetro.licence.ui.license.kabao.KaoBaoClassifyListFragment;
import com.pelnetro.licence.ui.license.licenseAuth.SelectAuthonLicenseFragment;
import com.pelnetro.licence.ui.license.material.MaterialTypeListFragment;
import com.pelnetro.licence.ui.license.material.select.SelectMaterialTypeListFragment;
import com.pelnetro.licence.ui.license.print.EntrustLicenseListFragment;
import com.pelnetro.licence.ui.license.print.LicensePrintListFragment;
import com.pelnetro.licence.ui.license.publicity.InspectionFragment;
import com.pelnetro.licence.ui.license.publicity.PublicityFragment;
import com.pelnetro.licence.ui.msg.LicenseMsgFragment;
import com.pelnetro.licence.ui.windowauth.select.WindowSelectMaterialTypeListFragment;

import dagger.Component;

import app.scope.PageScope;
import module.FragmentModule;

/**
 * PageScope ties scoped bindings to one component instance, so each built component keeps its own
 * Fragment. AppComponent must be passed to the builder because it is listed as a dependency.
 */
@PageScope
@Component(modules = FragmentModule.class, dependencies = AppComponent.class)
public interface FragmentComponent {
    /**
     * Returns the Fragment bound through FragmentModule. Repeated calls on one component return
     * the same instance.
     */
    Fragment getFragment();

    /**
     * Each inject overload names a concrete fragment type because the overload is chosen from the
     * argument's declared type, so a fragment passed through a supertype reference would not
     * match.
     */
    void inject(LincenseListFragment lincenseListFragment);

    void inject(WindowAuthLincenseListFragment windowAuthLincenseListFragment);

    void inject(ProveLicenseListFragment proveLicenseListFragment);

    void inject(LicenseMsgFragment licenseMsgFragment);

    void inject(LicensePrintListFragment licensePrintListFragment);

    void inject(CunZhengListFragment cunZhengListFragment);

    void inject(KaoBaoClassifyListFragment kaoBaoClassifyListFragment);

    void inject(CunZhengPageFragment cunZhengPageFragment);

    void inject(MaterialTypeListFragment materialTypeListFragment);

    void inject(SelectLisenceListFragment selectLisenceListFragment);

    void inject(SelectMaterialTypeListFragment selectMaterialTypeListFragment);

    void inject(WindowSelectMaterialTypeListFragment windowSelectMaterialTypeListFragment);

    void inject(AuthLicenseFragment authLicenseFragment);

    void inject(SelectAuthonLicenseFragment selectAuthonLicenseFragment);

    void inject(EntrustLicenseListFragment entrustLicenseListFragment);

    void inject(InspectionFragment inspectionFragment);

    void inject(PublicityFragment publicityFragment);
}
