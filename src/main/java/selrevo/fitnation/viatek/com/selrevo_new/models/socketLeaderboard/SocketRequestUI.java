/*
 * Gson-mapped envelope for a leaderboard UI request, pairing the five header strings with a
 * NewLeaderboardSendUIRequest body under the keys "to", "frm", "mid", "typ", "aut" and "bdy".
 * Getters hand back "" for null strings and a new body for a null bdy.
 * SocketMessageInteractor.buildUIRequest populates it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import selrevo.fitnation.viatek.com.selrevo_new.models.newLeaderboard.NewLeaderboardSendUIRequest;

public class SocketRequestUI {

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
	private NewLeaderboardSendUIRequest bdy;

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

	public NewLeaderboardSendUIRequest getBdy() {
		// The new request object is not saved to bdy, so edits to it require a later setBdy.
		return (bdy != null) ? bdy : new NewLeaderboardSendUIRequest();
	}

	public void setBdy(NewLeaderboardSendUIRequest bdy) {
		this.bdy = bdy;
	}

}
