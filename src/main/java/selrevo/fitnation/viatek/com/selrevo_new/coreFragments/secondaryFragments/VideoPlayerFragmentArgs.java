/*
 * Carries the one required navigation argument, the workout to play, between a Bundle and a typed
 * object. Values live in a HashMap under the key "workoutItem". fromBundle reads and checks the
 * value, toBundle writes it back as a Parcelable or Serializable, and Builder assembles a new set
 * from a workout or from an existing instance. equals and hashCode look only at the workout, so
 * two instances holding equal workouts are equal.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class VideoPlayerFragmentArgs implements NavArgs {

    /**
     * Raw map keyed by argument name; the only key used is "workoutItem".
     */
    private final HashMap arguments = new HashMap();

    private VideoPlayerFragmentArgs() {
    }

    /**
     * Copies the builder's entries, so later builder changes do not reach an instance already
     * built.
     */
    private VideoPlayerFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static VideoPlayerFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VideoPlayerFragmentArgs __result = new VideoPlayerFragmentArgs();
        // The class loader is set so the Bundle can recreate the app's own workout class when
        // reading it back.
        bundle.setClassLoader(VideoPlayerFragmentArgs.class.getClassLoader());
        // A missing key or a null value raises IllegalArgumentException, and a workout type that
        // is neither Parcelable nor Serializable raises UnsupportedOperationException, so a
        // returned instance always holds a non-null workout.
        if (bundle.containsKey("workoutItem")) {
            if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
                MultiWorkoutObject workoutItem = (MultiWorkoutObject) bundle.get("workoutItem");
                if (workoutItem == null) {
                    throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
                }
                __result.arguments.put("workoutItem", workoutItem);
            } else {
                throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"workoutItem\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public MultiWorkoutObject getWorkoutItem() {
        // Returns null when no workout entry is stored.
        return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("RestrictedApi")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("workoutItem")) {
            MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
            // A null workout takes the Parcelable branch, so it is stored as a null Parcelable
            // even when the type is only Serializable.
            if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || workoutItem == null) {
                __result.putParcelable("workoutItem", (Parcelable) Parcelable.class.cast(workoutItem));
            } else if (Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
                __result.putSerializable("workoutItem", (Serializable) Serializable.class.cast(workoutItem));
            } else {
                throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VideoPlayerFragmentArgs that = (VideoPlayerFragmentArgs) object;
        // Key presence is compared first, then the workouts with their own equals, with two nulls
        // treated as equal.
        if (arguments.containsKey("workoutItem") != that.arguments.containsKey("workoutItem")) {
            return false;
        }
        if (getWorkoutItem() != null ? !getWorkoutItem().equals(that.getWorkoutItem()) : that.getWorkoutItem() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: a workout whose hashCode is 5 gives 31 + 5 = 36, and with no workout the result
        // is 31.
        result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VideoPlayerFragmentArgs{"
                + "workoutItem=" + getWorkoutItem()
                + "}";
    }

    /**
     * Builds a new instance; both constructors start the map with a workout, and setWorkoutItem
     * replaces it, each rejecting null.
     */
    public static class Builder {

        private final HashMap arguments = new HashMap();

        /**
         * Copies the entries of an existing instance, so the builder can change the workout
         * without altering that instance.
         */
        public Builder(@NonNull VideoPlayerFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @SuppressWarnings("unchecked")
        public Builder(@NonNull MultiWorkoutObject workoutItem) {
            if (workoutItem == null) {
                throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("workoutItem", workoutItem);
        }

        @NonNull
        public VideoPlayerFragmentArgs build() {
            VideoPlayerFragmentArgs result = new VideoPlayerFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setWorkoutItem(@NonNull MultiWorkoutObject workoutItem) {
            if (workoutItem == null) {
                throw new IllegalArgumentException("Argument \"workoutItem\" is marked as non-null but was passed a null value.");
            }
            this.arguments.put("workoutItem", workoutItem);
            return this;
        }

        @SuppressWarnings("unchecked")
        @Nullable
        public MultiWorkoutObject getWorkoutItem() {
            return (MultiWorkoutObject) arguments.get("workoutItem");
        }
    }
}
