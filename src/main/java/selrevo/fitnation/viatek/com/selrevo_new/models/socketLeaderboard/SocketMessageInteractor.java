/*
 * Static factories build the outgoing socket envelopes for join, stats, UI request, leave, pubnub
 * join and reconnect. Each factory fills the matching body from its arguments and sets a fixed
 * "to" route and "typ" tag. It draws a fresh random "mid" and copies the shared bearer header into
 * the authorization field. Callers must run setHeader before any builder, because every builder
 * reads mHeader at the moment it is called.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import android.content.Context;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendJoin;
import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendLeave;
import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendStats;
import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendUIRequest;

import java.util.UUID;

public class SocketMessageInteractor {
	/**
	 * Shared by every builder and null until setHeader runs, in which case the built message holds
	 * a null authorization and its getter reports "".
	 */
	private static String mHeader;

	/**
	 * Reads the stored user token on each call, so it must be called again after the token
	 * changes; messages built earlier keep the old header string.
	 */
	public static void setHeader(Context context) {
		mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
	}

	/**
	 * Routes to "ride-manager:/" with type "join"; the arguments are copied into the body
	 * unchanged, nulls included.
	 */
	public static SocketJoin buildJoinMessage(
	        final String appVersion,
	        final String device,
	        final String osVersion,
	        final String product,
	        final Integer rideId,
	        final String source,
	        final String token,
	        final Integer userId,
	        final String frm) {

		final NewLeaderboardSendJoin bdy = new NewLeaderboardSendJoin();
		bdy.setAppVersion(appVersion);
		bdy.setDevice(device);
		bdy.setOsVersion(osVersion);
		bdy.setProduct(product);
		bdy.setRideId(rideId);
		bdy.setSource(source);
		bdy.setToken(token);
		bdy.setUserId(userId);

		final SocketJoin socketJoin = new SocketJoin();
		socketJoin.setBdy(bdy);
		socketJoin.setFrm(frm);
		socketJoin.setTo("ride-manager:/");
		// A random UUID gives each built message its own "mid", so two calls with identical
		// arguments still produce distinguishable messages.
		socketJoin.setMid(UUID.randomUUID().toString());
		socketJoin.setTyp("join");
		socketJoin.setAuthorization(mHeader);

		return socketJoin;
	}

	/**
	 * Routes to "stats-manager:/" with type "stats"; watts and hr are the only Double inputs, and
	 * every other number is passed as an Integer.
	 */
	public static SocketSendStats buildStatsMessage(
	        final Integer avgResistance,
	        final Integer resistance,
	        final Integer bpm,
	        final Integer intensity,
	        final Integer incline,
	        final Double watts,
	        final Integer cadence,
	        final Double hr,
	        final Integer score,
	        final Integer timecode,
	        final String token,
	        final Integer userId,
	        final Integer rideId,
	        final String source,
	        final String instanceUuid,
	        final String frm) {

		final NewLeaderboardSendStats bdy = new NewLeaderboardSendStats();
		bdy.setAvgresistance(avgResistance);
		bdy.setBpm(bpm);
		bdy.setCadence(cadence);
		bdy.setHr(hr);
		bdy.setIncline(incline);
		bdy.setInstanceUuid(instanceUuid);
		bdy.setIntensity(intensity);
		bdy.setResistance(resistance);
		bdy.setRideId(rideId);
		bdy.setScore(score);
		bdy.setSource(source);
		bdy.setTimecode(timecode);
		bdy.setToken(token);
		bdy.setUserId(userId);
		bdy.setWatts(watts);

		final SocketSendStats socketSendStats = new SocketSendStats();
		socketSendStats.setBdy(bdy);
		socketSendStats.setFrm(frm);
		socketSendStats.setTo("stats-manager:/");
		socketSendStats.setMid(UUID.randomUUID().toString());
		socketSendStats.setTyp("stats");
		socketSendStats.setAuthorization(mHeader);
		return socketSendStats;
	}

	/**
	 * Routes to "lbui-manager:/" with type "ui", splitting the arguments between the request body
	 * and its nested filter settings.
	 */
	public static SocketRequestUI buildUIRequest(
	        final Integer index,
	        final Integer userId,
	        final Integer timecode,
	        final String token,
	        final String source,
	        final String instanceUuid,
	        final String lbType,
	        final Boolean friends,
	        final Boolean selfOnly,
	        final Boolean hereNow,
	        final String gender,
	        final Integer ageMin,
	        final Integer ageMax,
	        final Integer rideId,
	        final String frm) {

		final NewLeaderboardSendUIRequest bdy = new NewLeaderboardSendUIRequest();
		bdy.setIndex(index);
		bdy.setInstanceUuid(instanceUuid);
		bdy.setLbType(lbType);
		bdy.setSource(source);
		bdy.setTimecode(timecode);
		bdy.setToken(token);
		bdy.setUserId(userId);
		bdy.setRideId(rideId);

		// The filters are taken from the body and then set back on it, so they end up attached
		// whether getFilters returns the stored instance or a new one.
		final NewLeaderboardSendUIRequest.Filters filters = bdy.getFilters();
		filters.setAgeMax(ageMax);
		filters.setAgeMin(ageMin);
		filters.setFriends(friends);
		filters.setGender(gender);
		filters.setHereNow(hereNow);
		filters.setSelfOnly(selfOnly);
		bdy.setFilters(filters);

		final SocketRequestUI socketRequestUI = new SocketRequestUI();
		socketRequestUI.setBdy(bdy);
		socketRequestUI.setFrm(frm);
		socketRequestUI.setTo("lbui-manager:/");
		socketRequestUI.setMid(UUID.randomUUID().toString());
		socketRequestUI.setTyp("ui");
		socketRequestUI.setAuthorization(mHeader);

		return socketRequestUI;
	}

	/**
	 * Routes to "ride-manager:/" like the join message but with type "leave", and carries the ride
	 * totals in the body.
	 */
	public static SocketLeave buildLeaveMessage(
	        final Integer cadence,
	        final Double totalDistance,
	        final String distanceType,
	        final Boolean eightyPercent,
	        final Integer incline,
	        final String instanceUuid,
	        final String product,
	        final Integer rideId,
	        final String source,
	        final Integer timecode,
	        final String token,
	        final Integer userId,
	        final Integer totalOutput,
	        final Integer totalRpmSpm,
	        final Double totalCalories,
	        final Double totalHRPoints,
	        final Integer avgResistance,
	        final String frm) {

		final NewLeaderboardSendLeave bdy = new NewLeaderboardSendLeave();
		bdy.setCadence(cadence);
		bdy.setTotalDistance(totalDistance);
		bdy.setDistanceType(distanceType);
		bdy.setEightyPercent(eightyPercent);
		bdy.setIncline(incline);
		bdy.setInstanceUuid(instanceUuid);
		bdy.setProduct(product);
		bdy.setRideId(rideId);
		bdy.setSource(source);
		bdy.setTimecode(timecode);
		bdy.setToken(token);
		bdy.setUserId(userId);
		bdy.setTotalCalories(totalCalories);
		bdy.setTotalHRPoints(totalHRPoints);
		bdy.setTotalOutput(totalOutput);
		bdy.setTotalRpmSpm(totalRpmSpm);
		bdy.setAvgResistance(avgResistance);

		final SocketLeave socketLeave = new SocketLeave();
		socketLeave.setBdy(bdy);
		socketLeave.setFrm(frm);
		socketLeave.setTo("ride-manager:/");
		socketLeave.setMid(UUID.randomUUID().toString());
		socketLeave.setTyp("leave");
		socketLeave.setAuthorization(mHeader);

		return socketLeave;
	}

	/**
	 * Routes to "pubnub-manager:/" with type "pnjoin"; its body carries only the user id.
	 */
	public static SocketPubJoin buildSocketPubNubJoin(
	        final Integer userId,
	        final String frm) {
		final SocketPubJoin socketPubJoin = new SocketPubJoin();
		socketPubJoin.setFrm(frm);
		socketPubJoin.setTo("pubnub-manager:/");
		socketPubJoin.setTyp("pnjoin");
		socketPubJoin.setMid(UUID.randomUUID().toString());
		socketPubJoin.setAuthorization(mHeader);

		// No body has been set yet, so getBdy returns a new Bdy, and setBdy is needed to attach
		// it.
		final SocketPubJoin.Bdy bdy = socketPubJoin.getBdy();
		bdy.setUserId(userId);
		socketPubJoin.setBdy(bdy);

		return socketPubJoin;
	}

	public static SocketReconnect buildSocketReconnect(
	        final String authorization,
	        final String frm) {
		// Keeps the text before the first "@": "abc@def" gives "abc", and input without "@" is
		// kept whole. Input that starts with "@" gives an empty id.
		final String id = authorization.split("@")[0];

		if (id != null && !id.isEmpty()) {
			final SocketReconnect socketReconnect = new SocketReconnect();
			socketReconnect.setFrm(frm);
			socketReconnect.setTo("hydra-router:/");
			socketReconnect.setMid(UUID.randomUUID().toString());
			socketReconnect.setTyp("reconnect");
			// The header comes from mHeader, not from the authorization argument, which only
			// supplies the body id.
			socketReconnect.setAut(mHeader);

			final SocketReconnect.Bdy bdy = socketReconnect.getBdy();
			bdy.setId(id);
			socketReconnect.setBdy(bdy);

			return socketReconnect;
		}
		// Reached when the extracted id is empty, so callers must handle a null result.
		return null;
	}

}
