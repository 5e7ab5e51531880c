package module;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Hands the screen a LicenceComponent is built for to the component.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    Activity provideActivity() {
        return activity;
    }
}
