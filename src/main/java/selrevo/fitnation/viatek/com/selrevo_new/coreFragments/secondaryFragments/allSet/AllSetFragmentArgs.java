/*
 * Holds AllSetFragment's two optional navigation arguments, a WorkoutScheduleObject under
 * "workoutScheduleObject" and a MultiWorkoutObject under "workoutItem", in a map keyed by those
 * names. fromBundle reads whichever keys a Bundle contains, and toBundle writes the present keys
 * back, as Parcelable when the type allows it and as Serializable otherwise. Builder collects
 * values and copies them into a new instance. A getter returns null both when its key is absent
 * and when it was stored as null; equals tells those two cases apart, and hashCode does not.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.allSet;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.WorkoutScheduleObject;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import java.io.Serializable;
import java.util.HashMap;

public class AllSetFragmentArgs implements NavArgs {
    /**
     * The map is raw and keyed by argument name. Whether a key is present, not only its value,
     * decides what toBundle writes and what equals compares.
     */
    private final HashMap arguments = new HashMap();

    private AllSetFragmentArgs() {
    }

    private AllSetFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @SuppressWarnings("unchecked")
    public static AllSetFragmentArgs fromBundle(Bundle bundle) {
        AllSetFragmentArgs __result = new AllSetFragmentArgs();
        // The class loader is set so the Bundle can unmarshal the app's own model classes when
        // they are read.
        bundle.setClassLoader(AllSetFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("workoutScheduleObject")) {
            WorkoutScheduleObject workoutScheduleObject;
            // The check is made at runtime on the model class itself. A type that is neither
            // Parcelable nor Serializable makes fromBundle throw, even when the stored value is
            // null.
            if (Parcelable.class.isAssignableFrom(WorkoutScheduleObject.class) || Serializable.class.isAssignableFrom(WorkoutScheduleObject.class)) {
                workoutScheduleObject = (WorkoutScheduleObject) bundle.get("workoutScheduleObject");
            } else {
                throw new UnsupportedOperationException(WorkoutScheduleObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("workoutScheduleObject", workoutScheduleObject);
        }
        if (bundle.containsKey("workoutItem")) {
            MultiWorkoutObject workoutItem;
            if (Parcelable.class.isAssignableFrom(MultiWorkoutObject.class) || Serializable.class.isAssignableFrom(MultiWorkoutObject.class)) {
                workoutItem = (MultiWorkoutObject) bundle.get("workoutItem");
            } else {
                throw new UnsupportedOperationException(MultiWorkoutObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            __result.arguments.put("workoutItem", workoutItem);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public WorkoutScheduleObject getWorkoutScheduleObject() {
        return (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
    }

    @SuppressWarnings("unchecked")
    public MultiWorkoutObject getWorkoutItem() {
        return (MultiWorkoutObject) arguments.get("workoutItem");
    }

    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("workoutScheduleObject")) {
            WorkoutScheduleObject workoutScheduleObject = (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
            // A null value takes the Parcelable branch whatever the type is, so a stored null
            // survives the round trip as a null Parcelable entry.
            if (Parcelable.class.isAssignableFrom(WorkoutScheduleObject.class) || workoutScheduleObject == null) {
                __result.putParcelable("workoutScheduleObject", (Parcelable) Parcelable.class.cast(workoutScheduleObject));
            } else if (Serializable.class.isAssignableFrom(WorkoutScheduleObject.class)) {
                __result.putSerializable("workoutScheduleObject", (Serializable) Serializable.class.cast(workoutScheduleObject));
            } else {
                throw new UnsupportedOperationException(WorkoutScheduleObject.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        if (arguments.containsKey("workoutItem")) {
            MultiWorkoutObject workoutItem = (MultiWorkoutObject) arguments.get("workoutItem");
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
        AllSetFragmentArgs that = (AllSetFragmentArgs) object;
        // Key presence is compared first, so args holding an explicit null are not equal to args
        // that lack the key, even though both getters return null.
        if (arguments.containsKey("workoutScheduleObject") != that.arguments.containsKey("workoutScheduleObject")) {
            return false;
        }
        if (getWorkoutScheduleObject() != null ? !getWorkoutScheduleObject().equals(that.getWorkoutScheduleObject()) : that.getWorkoutScheduleObject() != null) {
            return false;
        }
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
        // Only the values are combined, 31 times the running result plus each value's hash or 0.
        // Args that differ only in key presence therefore hash the same, which equals allows.
        result = 31 * result + (getWorkoutScheduleObject() != null ? getWorkoutScheduleObject().hashCode() : 0);
        result = 31 * result + (getWorkoutItem() != null ? getWorkoutItem().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AllSetFragmentArgs{"
                + "workoutScheduleObject=" + getWorkoutScheduleObject()
                + ", workoutItem=" + getWorkoutItem()
                + "}";
    }

    /**
     * Each Builder keeps its own map. The copy constructor copies the original's entries, and
     * build copies them again into the new args, so later setter calls never change an args that
     * was already built.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        public Builder(AllSetFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        public AllSetFragmentArgs build() {
            AllSetFragmentArgs result = new AllSetFragmentArgs(arguments);
            return result;
        }

        public Builder setWorkoutScheduleObject(WorkoutScheduleObject workoutScheduleObject) {
            this.arguments.put("workoutScheduleObject", workoutScheduleObject);
            return this;
        }

        public Builder setWorkoutItem(MultiWorkoutObject workoutItem) {
            this.arguments.put("workoutItem", workoutItem);
            return this;
        }

        @SuppressWarnings("unchecked")
        public WorkoutScheduleObject getWorkoutScheduleObject() {
            return (WorkoutScheduleObject) arguments.get("workoutScheduleObject");
        }

        @SuppressWarnings("unchecked")
        public MultiWorkoutObject getWorkoutItem() {
            return (MultiWorkoutObject) arguments.get("workoutItem");
        }
    }
}
