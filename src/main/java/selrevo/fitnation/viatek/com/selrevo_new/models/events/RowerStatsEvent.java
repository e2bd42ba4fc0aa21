/*
 * Immutable holder of eighteen numeric values copied once from the constructor into public final
 * fields. Its first thirteen fields match BikeStatsEvent in name and order. After them come spm
 * where the bike has rpm, then speed, and two extra ints, time500 and time, before maxres.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.events;

public class RowerStatsEvent {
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
    public final int spm;
    public final double speed;
    public final int time500;
    public final int time;
    public final int maxres;

    /**
     * Nine doubles and nine ints are taken by position, and neighbours such as time500 and time
     * share a type. A swapped pair therefore compiles without error, so callers must follow this
     * exact order.
     */
    public RowerStatsEvent(double currentWatts, int count, double wattsv, double maxw, double cad, double maxcad,
                           double myCalories, int resis, int currentResistance, int resistance,
                           double cadence, int output, double distance, int spm, double speed, int time500, int time, int maxres) {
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
        this.spm = spm;
        this.speed = speed;
        this.time500 = time500;
        this.time = time;
        this.maxres = maxres;
    }
}
