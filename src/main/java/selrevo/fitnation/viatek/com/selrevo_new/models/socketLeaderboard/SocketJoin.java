/*
 * Gson-mapped envelope for a join message, pairing five header strings with a
 * NewLeaderboardSendJoin body under the short JSON keys "to", "frm", "mid", "typ", "aut" and
 * "bdy". Each getter replaces a null field with a default: "" for the strings and a new body
 * object for bdy. SocketMessageInteractor.buildJoinMessage sets all six fields.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendJoin;

public class SocketJoin {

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
	private NewLeaderboardSendJoin bdy;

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
	 * When bdy is null, the new object returned is not stored, so edits to it are lost unless it
	 * is passed back through setBdy.
	 */
	public NewLeaderboardSendJoin getBdy() {
		return (bdy != null) ? bdy : new NewLeaderboardSendJoin();
	}

	public void setBdy(NewLeaderboardSendJoin bdy) {
		this.bdy = bdy;
	}

}
