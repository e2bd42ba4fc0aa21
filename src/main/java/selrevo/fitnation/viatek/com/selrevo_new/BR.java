/*
 * These are compile-time int constants, so javac copies their values into the classes that use
 * them. Those classes must be rebuilt together with this one whenever the ids change.
 */
package selrevo.fitnation.viatek.com.selrevo_new;

/**
 * Ids of the data-binding variables, as the build generates them: _all first, then every variable
 * of the app's layouts in alphabetical order. The binding classes compare against these values.
 */
public class BR {
  /**
   * Data binding treats id 0 as meaning every variable at once, which is why it comes first.
   */
  public static final int _all = 0;

  /**
   * The ids run without gaps from 0 to 28, so adding a variable earlier in the alphabet moves
   * every later id up by one.
   */
  public static final int bikeType = 1;

  public static final int classType = 2;

  public static final int currentLiveClass = 3;

  public static final int fitbitActive = 4;

  public static final int fragment = 5;

  public static final int isBluetoothBlocked = 6;

  public static final int isConnectBike = 7;

  public static final int isEdit = 8;

  public static final int isEmile = 9;

  public static final int isEmpty = 10;

  public static final int isFlexBike = 11;

  public static final int isFreestyle = 12;

  public static final int isNewMember = 13;

  public static final int isRower = 14;

  public static final int isSport = 15;

  public static final int isTreadmill = 16;

  public static final int multiWorkoutObject = 17;

  public static final int passClassType = 18;

  public static final int prevUser = 19;

  public static final int program = 20;

  public static final int showActivation = 21;

  public static final int showSerial = 22;

  public static final int spotifyActive = 23;

  public static final int stravaActive = 24;

  public static final int uaActive = 25;

  public static final int user = 26;

  public static final int workoutItem = 27;

  public static final int workoutScheduleObject = 28;
}
