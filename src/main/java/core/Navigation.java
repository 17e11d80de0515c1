package core;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class Navigation {
    private Navigation() {
    }

    /** The NavController of the navigation host that holds fragment. */
    public static NavController findController(Fragment fragment) {
        // Throws IllegalStateException if the fragment is not inside a NavHostFragment.
        return NavHostFragment.findNavController(fragment);
    }
}
