/*
 * Builds the outgoing join, leave, ride-update, UI-request and high-five message objects from flat
 * argument lists, and looks up a user's rank in a leaderboard list. Each builder creates the
 * top-level object and gets its nested meta, subtype and message parts through getters. It fills
 * them field by field, then stores each part back through its setter, working from the innermost
 * part outward. Storing the parts back keeps them attached even when a getter hands out a detached
 * default, as the shown getters do for null fields. All methods are static and keep no state.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.pubNub;

import java.util.List;

/**
 * Purpose : Used for making JSON PubNub Message
 * Utility class
 */
public class PubNubInteractor {
    /**
     * Puts sender, content, device, OS version, app version and timecode1 into the message part,
     * type, product and UUID into meta, ride id, status, ride type and lbType into the subtype,
     * and userid on the top level.
     */
    public static RideJoinMessage getJoinMessage(String sender, String content, String type, String product, String UUID, String status, String rideType, String rideId, String timecode, String lbType, String timecode1, String device, String os, String App, Integer userid) {

        // On a new RideJoinMessage, each of these three getters returns a fresh default part that
        // is not yet stored.
        RideJoinMessage joinMessage = new RideJoinMessage();
        RideJoinMessage.Message message = joinMessage.getMessage();
        RideJoinMessage.Meta meta = joinMessage.getMeta();
        RideJoinMessage.Meta.Subtype subtype = meta.getSubtype();

        message.setContent(content);
        message.setSender(sender);
        message.setTimecode(timecode1);
        message.setDevice(device);
        message.setOsVersion(os);
        message.setAppVersion(App);

        meta.setType(type);
        meta.setProduct(product);
        meta.setUUID(UUID);

        subtype.setRideId(rideId);
        subtype.setStatus(status);
        subtype.setRideType(rideType);
        subtype.setLbType(lbType);


        // These setters attach subtype to meta, then meta and message to the join message. Without
        // them the returned object would still hold null parts, and its getters would return empty
        // defaults.
        meta.setSubtype(subtype);

        joinMessage.setMeta(meta);
        joinMessage.setMessage(message);
        joinMessage.setUserId(userid);


        return joinMessage;
    }

    /**
     * Puts ride summary values such as distance and its unit, calories, output, resistance,
     * incline, cadence and displayTimecode into the message, and the ride identity into meta and
     * its subtype.
     */
    public static RideLeaveMessage getLeaveMessage(String sender, String type, String product, String UUID,
                                                   String status, String rideType,
                                                   String rideId, String timecode, Double distance, String measureTypeUnit,
                                                   Integer avgRpmSpm, Double calories, Boolean ninetyPercent,
                                                   Double avgHeartrate, Integer avgResistance,
                                                   Integer totalOutput, String lbType, String instanceUUID,
                                                   Integer displayTimecode, Integer userId, Integer incline, Integer cadence) {
        RideLeaveMessage leaveMessage = new RideLeaveMessage();
        RideLeaveMessage.Message message = leaveMessage.getMessage();
        RideLeaveMessage.Meta meta = leaveMessage.getMeta();

        message.setAvgResistance(avgResistance);
        message.setDistance(distance);
        message.setDistanceType(measureTypeUnit);
        message.setEightyPercent(ninetyPercent);
        message.setTotalCalories(calories);
        message.setTotalHRPoints(avgHeartrate);
        message.setTotalOutput(totalOutput);
        message.setTotalRpmSpm(avgRpmSpm);
        message.setSender(sender);
        message.setInstanceUuid(instanceUUID);
        message.setTimecode(displayTimecode);
        message.setIncline(incline);
        message.setCadence(cadence);

        leaveMessage.setMessage(message);
        leaveMessage.setUserId(userId);


        meta.setType(type);
        meta.setProduct(product);
        meta.setUUID(UUID);

        // The subtype is read after meta's fields are set and before setSubtype, following the
        // same get, fill, set order as the other builders.
        RideLeaveMessage.Meta.Subtype subtype = meta.getSubtype();
        subtype.setRideId(rideId);
        subtype.setRideType(rideType);
        subtype.setStatus(status);
        subtype.setLbType(lbType);

        meta.setSubtype(subtype);

        leaveMessage.setMeta(meta);

        return leaveMessage;
    }


    /**
     * Fills live ride values such as index, intensity, resistance, watts, heart rate, bpm,
     * cadence, incline and score, plus leaderboard filters for age range, gender, friends,
     * self-only and here-now.
     */
    public static UpdateRideMessage getUpdateRideMessage(String timecode, String product, String type, String status, String rideType, String instanceUUID, Integer index, Integer intensity, Integer userId, Integer resistance, Integer avgresistance,
                                                         Double watts, Double heartrate, String rideId, String UUID, String lbType, Integer score, Boolean friends, Boolean selfOnly, Boolean hereNow,
                                                         String gender, Integer ageMin, Integer ageMax, Integer bpm,
                                                         Integer cadence, Integer incline) {


        UpdateRideMessage updateRideMessage = new UpdateRideMessage();
        UpdateRideMessage.Meta meta = updateRideMessage.getMeta();

        UpdateRideMessage.Meta.Subtype subtype = meta.getSubtype();

        subtype.setRideId(rideId);
        subtype.setRideType(rideType);
        subtype.setStatus(status);
        subtype.setLbType(lbType);

        meta.setType(type);
        meta.setUUID(UUID);
        meta.setSubtype(subtype);
        meta.setProduct(product);


        updateRideMessage.setMeta(meta);
        UpdateRideMessage.Message message = updateRideMessage.getMessage();
        message.setAvgresistance(avgresistance);
        message.setHeartrate(heartrate);
        message.setIndex(index);
        message.setInstanceUuid(instanceUUID);
        message.setResistance(resistance);
        message.setWatts(watts);
        message.setTimecode(timecode);
        message.setUserID(userId);
        // rideId goes into both the subtype and the message, and userId into both the message and
        // the top level, so each pair holds the same value.
        message.setRideid(rideId);
        message.setScore(score);
        message.setIntensity(intensity);
        message.setBpm(bpm);
        message.setCadence(cadence);
        message.setIncline(incline);


        // Filters is nested inside message, so it is filled and set on message before message is
        // set on the update.
        UpdateRideMessage.Message.Filters filters = message.getFilters();
        filters.setAgeMax(ageMax);
        filters.setAgeMin(ageMin);
        filters.setFriends(friends);
        filters.setSelfOnly(selfOnly);
        filters.setHereNow(hereNow);
        filters.setGender(gender);

        message.setFilters(filters);

        updateRideMessage.setMessage(message);
        updateRideMessage.setUserId(userId);
        return updateRideMessage;
    }


    /**
     * Uses the same filter set as the update message. Unlike the other builders, it sets no type
     * on meta and no status on the subtype.
     */
    public static UiRequestMessage getUiRequestMessage(String UUID, String product, String lbType, String rideId, String rideType, Integer index,
                                                       String token, String tabType, String instanceUUID,
                                                       Boolean friends, Boolean selfOnly, Boolean hereNow,
                                                       String gender, Integer ageMin, Integer ageMax, Integer userId) {
        UiRequestMessage uiRequestMessage = new UiRequestMessage();

        UiRequestMessage.Meta meta = uiRequestMessage.getMeta();
        UiRequestMessage.Message message = uiRequestMessage.getMessage();

        meta.setUUID(UUID);
        meta.setProduct(product);

        UiRequestMessage.Meta.Subtype subtype = meta.getSubtype();
        subtype.setLbType(lbType);
        subtype.setRideId(rideId);
        subtype.setRideType(rideType);

        meta.setSubtype(subtype);
        uiRequestMessage.setMeta(meta);
        message.setIndex(index);

        message.setToken(token);
        message.setTimecode(tabType);
        message.setInstanceUuid(instanceUUID);

        UiRequestMessage.Message.Filters filters = message.getFilters();
        filters.setAgeMax(ageMax);
        filters.setAgeMin(ageMin);
        filters.setFriends(friends);
        filters.setGender(gender);
        filters.setHereNow(hereNow);
        filters.setSelfOnly(selfOnly);

        message.setFilters(filters);

        uiRequestMessage.setMessage(message);
        uiRequestMessage.setUserId(userId);


        return uiRequestMessage;

    }

    public static HighFiveSendMessage getSendHighFiveMessage(String type, String product, String UUID, String status, String rideType,
                                                             String rideId, String channel, String lbType, Integer userFrom, Integer userTo, String icon, Integer timecode, String userFromFName, String userFromLName, String userFromNickname, String instanceUUID) {


        HighFiveSendMessage highFiveSendMessage = new HighFiveSendMessage();
        // On a new HighFiveSendMessage both getters return detached defaults, so the setters after
        // each block are what carry the values into the result.
        HighFiveSendMessage.MainMessage mainMessage = highFiveSendMessage.getMainMessage();
        HighFiveSendMessage.Meta meta = highFiveSendMessage.getMeta();


        mainMessage.setChannel(channel);
        HighFiveSendMessage.MainMessage.Message message = mainMessage.getMessage();

        message.setIcon(icon);
        message.setTimecode(timecode);
        message.setUserFrom(userFrom);

        message.setUserTo(userTo);
        message.setUserFromFName(userFromFName);
        message.setUserFromLName(userFromLName);
        message.setUserFromNickname(userFromNickname);
        message.setInstanceUuid(instanceUUID);

        // The inner message goes into mainMessage first, and then mainMessage goes into the outer
        // object.
        mainMessage.setMessage(message);

        highFiveSendMessage.setMainMessage(mainMessage);


        meta.setType(type);
        meta.setProduct(product);
        meta.setUUID(UUID);

        HighFiveSendMessage.Meta.Subtype subtype = meta.getSubtype();
        subtype.setRideId(rideId);
        subtype.setStatus(status);
        subtype.setRideType(rideType);
        subtype.setLbType(lbType);

        meta.setSubtype(subtype);


        highFiveSendMessage.setMeta(meta);


        return highFiveSendMessage;

    }


    /**
     * Scans the list in order and returns the rank of the first user whose id equals userId, or -1
     * if the list is empty or has no match; a null list throws NullPointerException. Example: for
     * [(id 5, rank 2), (id 9, rank 1)], userId 9 gives 1 and userId 7 gives -1. Because getRank
     * also returns -1 for a missing rank, a result of -1 does not alone mean the user is absent.
     */
    public static int getRankFromId(List<PubNubLeaderboardUser> list, int userId) {
        for (PubNubLeaderboardUser user : list) {
            // The Integer from getUserId is unboxed here, so ids are compared by value. A user
            // with no id reads as -1 and therefore matches a userId of -1.
            if (user.getUserId() == userId) {
                return user.getRank();
            }
        }
        return -1;
    }


}
