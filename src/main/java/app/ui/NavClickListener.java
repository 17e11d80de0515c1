/*
 * Click handler shared by several IntroFragment buttons. The destination index given at
 * construction picks the navigation target on each click.
 */
package app.ui;

import android.view.View;

import com.mums.date.casual.locals.app.IntroFragment;
import com.mums.date.casual.locals.app.R;

import core.Navigation;

import runtime.ResultContract;

public final class NavClickListener implements View.OnClickListener {
    public final IntroFragment fragment;
    /**
     * Index 0 and 1 both open the main screen and 2 opens the privacy screen. Any other value, for
     * example 3 or -1, opens the terms screen.
     */
    public final int destination;

    public NavClickListener(IntroFragment introFragment, int i) {
        this.destination = i;
        this.fragment = introFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.destination;
        IntroFragment introFragment = this.fragment;
        // Each case looks up the navigation controller from the fragment at click time rather than
        // holding one.
        switch (i) {
            case 0:
                int i2 = IntroFragment.initMarker;
                ResultContract.checkParameter(introFragment, "this$0");
                Navigation.findController(introFragment).navigate(R.id.mainDestination);
                return;
            case 1:
                int i3 = IntroFragment.initMarker;
                ResultContract.checkParameter(introFragment, "this$0");
                Navigation.findController(introFragment).navigate(R.id.mainDestination);
                return;
            case 2:
                int i4 = IntroFragment.initMarker;
                ResultContract.checkParameter(introFragment, "this$0");
                Navigation.findController(introFragment).navigate(R.id.privacyDestination);
                return;
            default:
                int i5 = IntroFragment.initMarker;
                ResultContract.checkParameter(introFragment, "this$0");
                Navigation.findController(introFragment).navigate(R.id.termsDestination);
                return;
        }
    }
}
