/*
 * Immutable holder of fifteen numeric values set once in the constructor. It shares its first
 * thirteen fields with BikeStatsEvent in the same order, then adds an int hr before maxres, and it
 * has no speed field.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class TreadmillStatsEvent {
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
    public final int hr;
    public final int maxres;


    /**
     * Eight doubles and seven ints are taken by position, so a swapped pair of the same type
     * compiles silently; keep arguments in this order.
     */
    public TreadmillStatsEvent(double currentWatts, int count, double wattsv, double maxw, double cad, double maxcad,
                               double myCalories, int resis, int currentResistance, int resistance,
                               double cadence, int output, double distance, int hr, int maxres) {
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
        this.hr = hr;
        this.maxres = maxres;
    }
}
