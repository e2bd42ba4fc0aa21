/*
 * Holds product identifier strings (SKUs) as compile-time constants, which the compiler copies
 * into each class that reads them. The identifiers use several different prefixes, so no single
 * prefix can recognise them all.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.constants;

public class SKUConstants {

    public final static String SAMS_SKU = "com.echelonfit.samsyrem";
    public static final String ACADEMY_SKU = "com.echelonfit.acadyrem";
    /**
     * SAMS2_SKU and ACADEMY2_SKU are the first two values with the trailing "em" removed, so a
     * prefix test such as startsWith against a shorter value also matches the longer one.
     */
    public final static String SAMS2_SKU = "com.echelonfit.samsyr";
    public static final String ACADEMY2_SKU = "com.echelonfit.acadyr";
    public final static String CONN_SKU = "com.viatek.fitnation.connect";
    public final static String CONNY_SKU = "com.viatek.fitnation.connectyear";
    public final static String FLEX_SKU = "com.viatek.fitnation.flex";
    public final static String FLEXY_SKU = "com.viatek.fitnation.flexyear";
    public final static String FLEXP_SKU = "com.viatek.fitnation.flexpromo";
    public final static String CONNE_SKU = "com.viatek.fitnation.connectbundle";
    public final static String EMILE_SKU = "com.viatek.fitnation.echelon.extramile";
    public final static String FLEXQVC_MONTHLY_SKU = "echelon.flex.qvc.monthly";
    public final static String FLEXHSN_MONTHLY_SKU = "com.echelonfit.fqpro";
    public final static String FLEXQVC_YEARLY_SKU = "echelon.flex.qvc.yearly";
    public final static String CONNQVC_MONTHLY_SKU = "com.echelon.qvc.conn";
    public final static String CONNQVC_YEARLY_SKU = "com.echelon.qvc.conny";
    public final static String CONNQVC_BUNDLE_SKU = "com.echelon.qvc.connbun";
    public final static String CONNTSC_MONTHLY_SKU = "com.echelonfit.tscmonth";
    public final static String CONNTSC_YEARLY_SKU = "com.echelonfit.tscyr";
    public final static String SPORT_MONTHLY_SKU = "com.echelonfit.consport";
}
