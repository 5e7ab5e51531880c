package listener;

import android.view.View;

/**
 * Given a picker's own layout once it is inflated, to bind its buttons.
 */
public interface CustomLayoutListener {
    void customLayout(View v);
}
