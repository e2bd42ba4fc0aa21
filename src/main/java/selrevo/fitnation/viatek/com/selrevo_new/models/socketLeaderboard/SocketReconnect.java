/*
 * Gson-mapped envelope for a reconnect message, pairing five header strings with a nested body
 * holding a single id. Unlike the other envelopes, the authorization field and its accessors are
 * named aut, though the JSON key is still "aut". Null strings read as "" and a null body as a new
 * Bdy. SocketMessageInteractor.buildSocketReconnect fills it.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.socketLeaderboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SocketReconnect {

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
	private String aut;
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

	public String getAut() {
		return (aut != null) ? aut : "";
	}

	public void setAut(String aut) {
		this.aut = aut;
	}

	public Bdy getBdy() {
		// The returned fallback Bdy is not kept, so callers must pass it back through setBdy.
		return (bdy != null) ? bdy : new Bdy();
	}

	public void setBdy(Bdy bdy) {
		this.bdy = bdy;
	}

	public class Bdy {

		@Expose
		@SerializedName("id")
		private String id;

		public String getId() {
			// An unset id reads as an empty string.
			return (id != null) ? id : "";
		}

		public void setId(String id) {
			this.id = id;
		}
	}

}
