/*
 * Holds the navigation action from the profile to the friends screen; the private constructor
 * means it is used only through its static method.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.profile;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;

public class ProfileFragmentDirections {
  private ProfileFragmentDirections() {
  }

  public static NavDirections profileToFriends() {
    return new ActionOnlyNavDirections(R.id.profile_to_friends);
  }
}
