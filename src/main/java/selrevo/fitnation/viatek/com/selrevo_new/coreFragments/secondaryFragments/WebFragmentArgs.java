/*
 * Reads the web screen's single argument, the url string, out of a navigation Bundle and keeps it
 * in a map that getUrl reads back. Only fromBundle builds an instance, so getUrl always finds a
 * value.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Holds the web screen's navigation arguments: the page to load.
 */
public class WebFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private WebFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static WebFragmentArgs fromBundle(@NonNull Bundle bundle) {
    WebFragmentArgs __result = new WebFragmentArgs();
    bundle.setClassLoader(WebFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url;
      url = bundle.getString("url");
      // A url key that is present but holds null is rejected rather than replaced by the default,
      // so the caller gets an IllegalArgumentException.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      // the graph's default (MoreFragmentDirections.moreToWeb sets the url only when asked to)
      __result.arguments.put("url", "");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }
}
