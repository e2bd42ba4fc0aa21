/*
 * Estimates body temperature from the skin and ambient readings and returns all three values as
 * strings.
 */
package com.belnolix.fitblekit.Tools;

import java.util.HashMap;
import java.util.Map;

/**
 * Body temperature from the arm band's skin ("surfaceTem") and ambient ("ambientTem") readings in
 * °C: the skin reads below the core by a share of the skin-to-air difference.
 */
public class FBKTemAlgorithm {
    private static final double HEAT_LOSS_FACTOR = 0.12;

    public Map<String, String> algorithmBodyTemperature(Map rawMap) {
        Map<String, String> result = new HashMap<>();
        // A missing key becomes the string "null", which makes parseDouble throw.
        double surface = Double.parseDouble(String.valueOf(rawMap.get("surfaceTem")));
        double ambient = Double.parseDouble(String.valueOf(rawMap.get("ambientTem")));
        // For example, a skin reading of 34.0 and air of 24.0 give 34.0 + 0.12 × 10 = 35.2.
        double body = surface + HEAT_LOSS_FACTOR * (surface - ambient);
        result.put("surfaceTem", String.valueOf(surface));
        result.put("ambientTem", String.valueOf(ambient));
        // Locale.US keeps the decimal separator a dot, with one decimal place.
        result.put("bodyTem", String.format(java.util.Locale.US, "%.1f", body));
        return result;
    }
}
