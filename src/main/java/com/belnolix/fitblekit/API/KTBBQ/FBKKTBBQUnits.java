package com.belnolix.fitblekit.API.KTBBQ;

/**
 @interface FBKKTBBQUnits
 */

public enum FBKKTBBQUnits {

    /**
     celsius temperature unit
     */
    C,

    /**
     fahrenheit temperature unit
     */
    F
}
