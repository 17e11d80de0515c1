/*
 * Handles the confirm button of a dialog shown by MainFragment by passing the fragment's host
 * activity to ActivityActions.apply.
 */
package app.ui;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.mums.date.casual.locals.app.MainFragment;

import compat.ActivityActions;
import compat.CompatState;

import runtime.ResultContract;

public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final MainFragment fragment;

    public DialogConfirmListener(MainFragment mainFragment) {
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = MainFragment.initMarker;
        MainFragment mainFragment = this.fragment;
        ResultContract.checkParameter(mainFragment, "this$0");
        // requireActivity throws IllegalStateException if the fragment is detached by the time the
        // button is pressed.
        FragmentActivity activity = mainFragment.requireActivity();
        Object state = CompatState.instance;
        ActivityActions.apply(activity);
    }
}
