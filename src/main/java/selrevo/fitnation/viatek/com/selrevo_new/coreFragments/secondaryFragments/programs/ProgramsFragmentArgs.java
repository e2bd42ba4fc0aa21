/*
 * Carries this screen's one required navigation argument, a Programs object stored under the
 * "programs" key. fromBundle reads and checks it from the fragment's argument Bundle, toBundle
 * writes it back, and Builder creates or copies instances. Each path that accepts a value throws
 * on null. Equality and hashing depend only on the program.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.programs;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.Programs;

import java.io.Serializable;
import java.util.HashMap;

public class ProgramsFragmentArgs implements NavArgs {
  /**
   * A raw map keyed by argument name. "programs" is the only key used.
   */
  private final HashMap arguments = new HashMap();

  private ProgramsFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private ProgramsFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ProgramsFragmentArgs fromBundle(@NonNull Bundle bundle) {
    ProgramsFragmentArgs __result = new ProgramsFragmentArgs();
    // The class loader is set so the Bundle can rebuild the app's Programs class when it reads the
    // entry.
    bundle.setClassLoader(ProgramsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("programs")) {
      Programs programs;
      // The check is on the class, not the instance, so it gives the same answer on every call.
      // The else branch throws only if Programs is neither Parcelable nor Serializable.
      if (Parcelable.class.isAssignableFrom(Programs.class) || Serializable.class.isAssignableFrom(Programs.class)) {
        programs = (Programs) bundle.get("programs");
      } else {
        throw new UnsupportedOperationException(Programs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (programs == null) {
        throw new IllegalArgumentException("Argument \"programs\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("programs", programs);
    } else {
      throw new IllegalArgumentException("Required argument \"programs\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Programs getPrograms() {
    return (Programs) arguments.get("programs");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("programs")) {
      Programs programs = (Programs) arguments.get("programs");
      // A null value also goes to putParcelable, since the Serializable cast branch cannot handle
      // it.
      if (Parcelable.class.isAssignableFrom(Programs.class) || programs == null) {
        __result.putParcelable("programs", (Parcelable) Parcelable.class.cast(programs));
      } else if (Serializable.class.isAssignableFrom(Programs.class)) {
        __result.putSerializable("programs", (Serializable) Serializable.class.cast(programs));
      } else {
        throw new UnsupportedOperationException(Programs.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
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
    ProgramsFragmentArgs that = (ProgramsFragmentArgs) object;
    if (arguments.containsKey("programs") != that.arguments.containsKey("programs")) {
      return false;
    }
    // This is a null-safe comparison that defers to Programs.equals.
    if (getPrograms() != null ? !getPrograms().equals(that.getPrograms()) : that.getPrograms() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // For example, a program hash of 7 gives 31 + 7 = 38, and no program gives 31.
    result = 31 * result + (getPrograms() != null ? getPrograms().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "ProgramsFragmentArgs{"
        + "programs=" + getPrograms()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull ProgramsFragmentArgs original) {
      // The map entries are copied, so the builder holds the same Programs reference as the
      // original.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder(@NonNull Programs programs) {
      if (programs == null) {
        throw new IllegalArgumentException("Argument \"programs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programs", programs);
    }

    @NonNull
    public ProgramsFragmentArgs build() {
      // The private constructor copies the map with putAll, so later setPrograms calls on this
      // builder do not change instances it has already built.
      ProgramsFragmentArgs result = new ProgramsFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPrograms(@NonNull Programs programs) {
      if (programs == null) {
        throw new IllegalArgumentException("Argument \"programs\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("programs", programs);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Programs getPrograms() {
      return (Programs) arguments.get("programs");
    }
  }
}
