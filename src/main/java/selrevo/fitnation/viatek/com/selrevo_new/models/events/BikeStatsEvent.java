/*
 * Immutable holder of sixteen numeric values: the constructor copies its arguments into public
 * final fields, so consumers read the fields directly and a new reading needs a new instance.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class BikeStatsEvent {
    public final double currentWatts;
    public final int count;
    public final double wattsv;
    public final double maxw;
    public final double cad;
    public final double maxcad;
    public final double myCalories;
    public final int resis;
    public final int currentResistance;
    public final int resistance;
    public final double cadence;
    public final int output;
    public final double distance;
    public final int rpm;
    public final double speed;
    public final int maxres;


    /**
     * Arguments are positional and share types (nine doubles, seven ints), so two values of the
     * same type swapped at a call site still compile; keep callers in exactly this order.
     */
    public BikeStatsEvent(double currentWatts, int count, double wattsv, double maxw, double cad, double maxcad,
                          double myCalories, int resis, int currentResistance, int resistance,
                          double cadence, int output, double distance, int rpm, double speed, int maxres) {
        this.currentWatts = currentWatts;
        this.count = count;
        this.wattsv = wattsv;
        this.maxw = maxw;
        this.cad = cad;
        this.maxcad = maxcad;
        this.myCalories = myCalories;
        this.resis = resis;
        this.currentResistance = currentResistance;
        this.resistance = resistance;
        this.cadence = cadence;
        this.output = output;
        this.distance = distance;
        this.rpm = rpm;
        this.speed = speed;
        this.maxres = maxres;
    }
}
