/*
 * Gson-mapped envelope for a pubnub join message, pairing the usual five header strings with a
 * nested body holding only a user id. Getters substitute "" for null strings, a new Bdy for a null
 * body and -1 for a null user id. SocketMessageInteractor.buildSocketPubNubJoin fills it through
 * getBdy followed by setBdy.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketPubJoin {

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
	private Bdy bdy;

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

	public Bdy getBdy() {
		// The new Bdy returned for a null field is not stored; the builder relies on calling
		// setBdy afterwards.
		return (bdy != null) ? bdy : new Bdy();
	}

	public void setBdy(Bdy bdy) {
		this.bdy = bdy;
	}

	/**
	 * Non-static inner class, so each instance is tied to an enclosing SocketPubJoin.
	 */
	public class Bdy {

		@Expose
		@SerializedName("userId")
		private Integer userId;

		public Integer getUserId() {
			// An unset user id reads as -1 rather than null.
			return (userId != null) ? userId : -1;
		}

		public void setUserId(Integer userId) {
			this.userId = userId;
		}
	}

}
