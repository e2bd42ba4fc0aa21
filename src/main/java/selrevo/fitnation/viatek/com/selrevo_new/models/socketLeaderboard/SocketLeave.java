/*
 * Gson-mapped envelope for a leave message, pairing five header strings with a
 * NewLeaderboardSendLeave body under the JSON keys "to", "frm", "mid", "typ", "aut" and "bdy".
 * Getters return "" for null strings and a new body for a null bdy.
 * SocketMessageInteractor.buildLeaveMessage sets all six fields.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendLeave;

public class SocketLeave {

	@Expose
	@SerializedName("to")
	private String to;
	@Expose
	@SerializedName("frm")
	private String frm;
	@Expose
	@SerializedName("mid")
	private String mid;
	@Expose
	@SerializedName("typ")
	private String typ;
	@Expose
	@SerializedName("aut")
	private String authorization;
	@Expose
	@SerializedName("bdy")
	private NewLeaderboardSendLeave bdy;

	public String getTo() {
		return (to != null) ? to : "";
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getFrm() {
		return (frm != null) ? frm : "";
	}

	public void setFrm(String frm) {
		this.frm = frm;
	}

	public String getMid() {
		return (mid != null) ? mid : "";
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getTyp() {
		return (typ != null) ? typ : "";
	}

	public void setTyp(String typ) {
		this.typ = typ;
	}

	public String getAuthorization() {
		return (authorization != null) ? authorization : "";
	}

	public void setAuthorization(String authorization) {
		this.authorization = authorization;
	}

	/**
	 * The fallback body is not assigned to bdy, so changes to it only stick after a call to
	 * setBdy.
	 */
	public NewLeaderboardSendLeave getBdy() {
		return (bdy != null) ? bdy : new NewLeaderboardSendLeave();
	}

	public void setBdy(NewLeaderboardSendLeave bdy) {
		this.bdy = bdy;
	}

}
