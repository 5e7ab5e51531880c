package module;

import android.support.v4.app.Fragment;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the page a FragmentComponent is built for to the component.
 */
@Module
public class FragmentModule {
    private final Fragment fragment;

    public FragmentModule(Fragment fragment) {
        this.fragment = fragment;
    }

    @Provides
    Fragment provideFragment() {
        return fragment;
    }
}
