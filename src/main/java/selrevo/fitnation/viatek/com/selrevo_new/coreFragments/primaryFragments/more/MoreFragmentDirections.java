/*
 * Builds the navigation actions that leave the More screen. Each static factory returns either a
 * plain action that carries only a destination id, or an action object that stores typed arguments
 * in a private map. That map is turned into a Bundle when getArguments is read. Required arguments
 * come through the factory and are checked for null there. Optional ones are added later through
 * setters that return the same object so calls can be chained. Two action objects are equal when
 * their class, action id, the set of keys present and every stored value all match.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.primaryFragments.more;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import selrevo.fitnation.viatek.com.selrevo_new.R;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class MoreFragmentDirections {
  /**
   * Holds only static factories, so it cannot be instantiated from outside.
   */
  private MoreFragmentDirections() {
  }

  /**
   * Actions with no arguments use ActionOnlyNavDirections, whose Bundle is empty, so only the
   * resource id picks the destination.
   */
  public static NavDirections moreToEmail() {
    return new ActionOnlyNavDirections(R.id.more_to_email);
  }

  public static NavDirections moreToFirmware() {
    return new ActionOnlyNavDirections(R.id.more_to_firmware);
  }

  public static NavDirections moreToSettings() {
    return new ActionOnlyNavDirections(R.id.more_to_settings);
  }

  /**
   * Takes no argument because url is optional. It reaches the Bundle only after setUrl is called;
   * otherwise the destination gets no url key.
   */
  public static MoreToWeb moreToWeb() {
    return new MoreToWeb();
  }

  public static NavDirections moreToTutorial() {
    return new ActionOnlyNavDirections(R.id.more_to_tutorial);
  }

  public static NavDirections moreToWarranty() {
    return new ActionOnlyNavDirections(R.id.more_to_warranty);
  }

  public static NavDirections moreToNotification() {
    return new ActionOnlyNavDirections(R.id.more_to_notification);
  }

  public static NavDirections moreToProfile() {
    return new ActionOnlyNavDirections(R.id.more_to_profile);
  }

  /**
   * isFrom is required, so it is taken here and checked for null by the constructor.
   */
  public static MoreToEquipment moreToEquipment(@NonNull String isFrom) {
    return new MoreToEquipment(isFrom);
  }

  /**
   * isFreestyle, programId and workoutItem are required. isLive is optional and can only be added
   * through setIsLive on the returned object.
   */
  public static MoreToWorkout moreToWorkout(boolean isFreestyle, @NonNull String programId,
      @NonNull MultiWorkoutObject workoutItem) {
    return new MoreToWorkout(isFreestyle, programId, workoutItem);
  }

  public static NavDirections moreToLeaderboardPrefs() {
    return new ActionOnlyNavDirections(R.id.more_to_leaderboard_prefs);
  }

  public static class MoreToEquipment implements NavDirections {
    /**
     * Untyped map from argument name to value. A key is present only once its argument has been
     * set, and getArguments and equals both rely on that presence.
     */
    private final HashMap arguments = new HashMap();

    private MoreToEquipment(@NonNull String isFrom) {
      // The annotation does not stop null at run time, so this check throws
      // IllegalArgumentException at the call site instead of passing null on to the destination.
      if (isFrom == null) {
        throw new IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("isFrom", isFrom);
    }

    @NonNull
    public MoreToEquipment setIsFrom(@NonNull String isFrom) {
      if (isFrom == null) {
        throw new IllegalArgumentException("Argument \"isFrom\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("isFrom", isFrom);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so later setter calls show up the next time the
      // arguments are read.
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFrom")) {
        String isFrom = (String) arguments.get("isFrom");
        __result.putString("isFrom", isFrom);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getIsFrom() {
      return (String) arguments.get("isFrom");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MoreToEquipment that = (MoreToEquipment) object;
      // A key set on one side but not the other makes the two unequal even before the values are
      // compared.
      if (arguments.containsKey("isFrom") != that.arguments.containsKey("isFrom")) {
        return false;
      }
      // Compares the values with equals and treats two nulls as equal.
      if (getIsFrom() != null ? !getIsFrom().equals(that.getIsFrom()) : that.getIsFrom() != null) {
        return false;
      }
      // Both sides passed the class check above and this class returns a constant id, so here the
      // ids always match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Uses the usual 31 multiplier. With a null isFrom, result is 31 * (31 * 1 + 0) + actionId =
      // 961 + actionId.
      result = 31 * result + (getIsFrom() != null ? getIsFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MoreToEquipment(actionId=" + getActionId() + "){"
          + "isFrom=" + getIsFrom()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.more_to_equipment;
    }
  }

  /**
   * Carries the arguments the workout destination needs when it is opened from the More screen,
   * including a MultiWorkoutObject.
   */
  public static class MoreToWorkout implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MoreToWorkout(boolean isFreestyle, @NonNull String programId,
        @NonNull MultiWorkoutObject workoutItem) {
      // A primitive cannot be null, so isFreestyle is stored without a check, boxed to Boolean in
      // the map.
      this.arguments.put("isFreestyle", isFreestyle);
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
    }

    @NonNull
    public MoreToWorkout setIsFreestyle(boolean isFreestyle) {
      this.arguments.put("isFreestyle", isFreestyle);
      return this;
    }

    @NonNull
    public MoreToWorkout setProgramId(@NonNull String programId) {
      if (programId == null) {
        throw new IllegalArgumentException("Argument \"programId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programId", programId);
      return this;
    }

    @NonNull
    public MoreToWorkout setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
      if (workoutItem == null) {
        throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("workoutItem", workoutItem);
      return this;
    }

    /**
     * The only optional argument here; until this is called the isLive key is absent from both the
     * map and the Bundle.
     */
    @NonNull
    public MoreToWorkout setIsLive(boolean isLive) {
      this.arguments.put("isLive", isLive);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("isFreestyle")) {
        // The (boolean) cast unboxes the Boolean stored in the map.
        boolean isFreestyle = (boolean) arguments.get("isFreestyle");
        __result.putBoolean("isFreestyle", isFreestyle);
      }
      if (arguments.containsKey("programId")) {
        String programId = (String) arguments.get("programId");
        __result.putString("programId", programId);
      }
      if (arguments.containsKey("workoutItem")) {
        MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
        // The class test picks at run time how the object goes into the Bundle. It goes in as
        // Parcelable if the type implements that, otherwise as Serializable. A type that is
        // neither throws UnsupportedOperationException. A null value takes the Parcelable branch,
        // where casting null succeeds.
        if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
          __result.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
        } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
          __result.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
        } else {
          throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("isLive")) {
        boolean isLive = (boolean) arguments.get("isLive");
        __result.putBoolean("isLive", isLive);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsFreestyle() {
      return (boolean) arguments.get("isFreestyle");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getProgramId() {
      return (String) arguments.get("programId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public MultiWorkoutObject getWorkoutItem() {
      return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    @SuppressWarnings("unchecked")
    public boolean getIsLive() {
      return (boolean) arguments.get("isLive");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MoreToWorkout that = (MoreToWorkout) object;
      // Each argument is checked first for presence on both sides and then for value, in the same
      // order as the fields are hashed below.
      if (arguments.containsKey("isFreestyle") != that.arguments.containsKey("isFreestyle")) {
        return false;
      }
      if (getIsFreestyle() != that.getIsFreestyle()) {
        return false;
      }
      if (arguments.containsKey("programId") != that.arguments.containsKey("programId")) {
        return false;
      }
      if (getProgramId() != null ? !getProgramId().equals(that.getProgramId()) : that.getProgramId() != null) {
        return false;
      }
      if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
        return false;
      }
      // workoutItem equality is delegated to MultiWorkoutObject's own equals.
      if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
        return false;
      }
      if (arguments.containsKey("isLive") != that.arguments.containsKey("isLive")) {
        return false;
      }
      if (getIsLive() != that.getIsLive()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Booleans add 1 for true and 0 for false before the next multiply.
      result = 31 * result + (getIsFreestyle() ? 1 : 0);
      result = 31 * result + (getProgramId() != null ? getProgramId().hashCode() : 0);
      result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
      result = 31 * result + (getIsLive() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MoreToWorkout(actionId=" + getActionId() + "){"
          + "isFreestyle=" + getIsFreestyle()
          + ", programId=" + getProgramId()
          + ", workoutItem=" + getWorkoutItem()
          + ", isLive=" + getIsLive()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.more_to_workout;
    }
  }

  /**
   * Action to the web destination. Its single argument, url, is optional and set only through
   * setUrl.
   */
  public static class MoreToWeb implements NavDirections {
    private final HashMap arguments = new HashMap();

    private MoreToWeb() {
    }

    @NonNull
    public MoreToWeb setUrl(@NonNull String url) {
      // Null is rejected here even though the argument is optional, so a url stored in the map is
      // never null.
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __result.putString("url", url);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getUrl() {
      return (String) arguments.get("url");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      MoreToWeb that = (MoreToWeb) object;
      if (arguments.containsKey("url") != that.arguments.containsKey("url")) {
        return false;
      }
      // Same null-tolerant comparison as the other actions, applied to the url.
      if (getUrl() != null ? !getUrl().equals(that.getUrl()) : that.getUrl() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With no url set, result is 31 * (31 + 0) + actionId = 961 + actionId.
      result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "MoreToWeb(actionId=" + getActionId() + "){"
          + "url=" + getUrl()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.more_to_web;
    }
  }
}
