package selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard;

/**
 * Builds the outgoing leaderboard message objects from plain values: a join message, a leave
 * message with end-of-ride totals, a live stats sample, and a request for a leaderboard view with
 * filters. Each static method creates a fresh body, copies every argument into it through setters
 * and returns it. No value is checked or changed, so nulls pass straight through to the fields.
 * The class keeps no state, and nothing here requires the methods to be called in a set order.
 */
public class NewLeaderboardInteractor {

    /**
     * Argument order differs from setter order, so call sites must follow the parameter list,
     * appVersion first and userId last. A null userId or rideId stays null in the field, even
     * though NewLeaderboardSendJoin's getters report -1 for it.
     */
    public static NewLeaderboardSendJoin buildJoinMessage(String appVersion,
                                                          String device,
                                                          String osVersion,
                                                          String product,
                                                          Integer rideId,
                                                          String source,
                                                          String token,
                                                          Integer userId) {
        NewLeaderboardSendJoin body = new NewLeaderboardSendJoin();
        body.setAppVersion(appVersion);
        body.setDevice(device);
        body.setOsVersion(osVersion);
        body.setProduct(product);
        body.setRideId(rideId);
        body.setSource(source);
        body.setToken(token);
        body.setUserId(userId);
        return body;
    }


    /**
     * The distance argument is stored through setTotalDistance, so it is the value read back as
     * total distance, and distanceType travels beside it unchanged. Among the seventeen parameters
     * several share a type, so a swapped pair such as totalOutput and totalRpmSpm still compiles.
     * The last five parameters all go into the total and average setters.
     */
    public static NewLeaderboardSendLeave buildLeaveMessage(Integer cadence,
                                                            Double distance,
                                                            String distanceType,
                                                            Boolean eightyPercent,
                                                            Integer incline,
                                                            String instanceUuid,
                                                            String product,
                                                            Integer rideId,
                                                            String source,
                                                            Integer timecode,
                                                            String token,
                                                            Integer userId,
                                                            Integer totalOutput,
                                                            Integer totalRpmSpm,
                                                            Double totalCalories,
                                                            Double totalHRPoints,
                                                            Integer avgResistance) {
        NewLeaderboardSendLeave body = new NewLeaderboardSendLeave();
        body.setCadence(cadence);
        body.setTotalDistance(distance);
        body.setDistanceType(distanceType);
        body.setEightyPercent(eightyPercent);
        body.setIncline(incline);
        body.setInstanceUuid(instanceUuid);
        body.setProduct(product);
        body.setRideId(rideId);
        body.setSource(source);
        body.setTimecode(timecode);
        body.setToken(token);
        body.setUserId(userId);
        body.setTotalCalories(totalCalories);
        body.setTotalHRPoints(totalHRPoints);
        body.setTotalOutput(totalOutput);
        body.setTotalRpmSpm(totalRpmSpm);
        body.setAvgResistance(avgResistance);
        return body;
    }


    /**
     * avgResistance goes to setAvgresistance, spelled with a lowercase r, and resistance is sent
     * beside it. watts and hr are Double while the other readings are Integer. Unlike the join
     * message, this carries instanceUuid, a value NewLeaderboardReceiveJoin also holds, and it
     * carries no product.
     */
    public static NewLeaderboardSendStats buildStatsMessage(Integer avgResistance,
                                                            Integer resistance,
                                                            Integer bpm,
                                                            Integer intensity,
                                                            Integer incline,
                                                            Double watts,
                                                            Integer cadence,
                                                            Double hr,
                                                            Integer score,
                                                            Integer timecode,
                                                            String token,
                                                            Integer userId,
                                                            Integer rideId,
                                                            String source,
                                                            String instanceUuid) {
        NewLeaderboardSendStats body = new NewLeaderboardSendStats();
        body.setAvgresistance(avgResistance);
        body.setBpm(bpm);
        body.setCadence(cadence);
        body.setHr(hr);
        body.setIncline(incline);
        body.setInstanceUuid(instanceUuid);
        body.setIntensity(intensity);
        body.setResistance(resistance);
        body.setRideId(rideId);
        body.setScore(score);
        body.setSource(source);
        body.setTimecode(timecode);
        body.setToken(token);
        body.setUserId(userId);
        body.setWatts(watts);
        return body;
    }

    /**
     * Asks for a view of the leaderboard: index and lbType go on the body, and the six filter
     * arguments go into its nested Filters object. minAge maps to setAgeMin and maxAge to
     * setAgeMax, so passing them swapped, for example 50 then 30, gives a range whose minimum is
     * 50 and maximum is 30.
     */
    public static NewLeaderboardSendUIRequest buildUIRequest(Integer index,
                                                             Integer userId,
                                                             Integer timecode,
                                                             String token,
                                                             String source,
                                                             String instanceUuid,
                                                             String lbType,
                                                             Boolean friends,
                                                             Boolean selfOnly,
                                                             Boolean hereNow,
                                                             String gender,
                                                             Integer minAge,
                                                             Integer maxAge,
                                                             Integer rideId) {
        NewLeaderboardSendUIRequest body = new NewLeaderboardSendUIRequest();
        body.setIndex(index);
        body.setInstanceUuid(instanceUuid);
        body.setLbType(lbType);
        body.setSource(source);
        body.setTimecode(timecode);
        body.setToken(token);
        body.setUserId(userId);
        body.setRideId(rideId);

        // The Filters object comes from the body itself rather than being created here.
        NewLeaderboardSendUIRequest.Filters filters = body.getFilters();
        filters.setAgeMax(maxAge);
        filters.setAgeMin(minAge);
        filters.setFriends(friends);
        filters.setGender(gender);
        filters.setHereNow(hereNow);
        filters.setSelfOnly(selfOnly);

        // Writing the filled object back means the filters reach the body whether or not
        // getFilters returned the instance the body keeps.
        body.setFilters(filters);

        return body;
    }



}
