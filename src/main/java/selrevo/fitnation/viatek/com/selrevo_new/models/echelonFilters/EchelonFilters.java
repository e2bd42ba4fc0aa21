/*
 * Serializable value object holding one set of class filter choices: five string filters, a search
 * text and three flags. A new instance means nothing is chosen, because strings start empty and
 * flags start false, which is what resetFilters relies on.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters;

import java.io.Serializable;

public class EchelonFilters implements Serializable {
	
	/**
	 * Empty string, not null, is the unset value; getJSONFilterParams copies these strings into
	 * the map as they are.
	 */
	private String filterLevel = "";
	private String filterInstructor = "";
	private String filterLength = "";
	private String filterType = "";
	private String filterGenre = "";
	private String searchString = "";
	private boolean scenic = false;
	private boolean emile = false;
	private boolean favorite = false;
	
	public String getFilterLevel() {
		return filterLevel;
	}
	
	public void setFilterLevel(String filterLevel) {
		this.filterLevel = filterLevel;
	} 
	
	public String getFilterInstructor() {
		return filterInstructor;
	}
	
	/**
	 * Setter parameter names differ from the fields they fill; every setter stores any value, null
	 * included, without checks.
	 */
	public void setFilterInstructor(String filterTrainer) {
		this.filterInstructor = filterTrainer;
	}

	public String getFilterLength() {
		return filterLength;
	}
	
	public void setFilterLength(String filterLength) {
		this.filterLength = filterLength;
	}
	
	public String getFilterType() {
		return filterType; 
	}
	
	public void setFilterType(String interval) {
		this.filterType = interval;
	}
	
	public String getFilterGenre() {
		return filterGenre;
	}
	
	public void setFilterGenre(String filterGenre) {
		this.filterGenre = filterGenre;
	}
	
	public String getSearchString() {
		return searchString;
	}
	
	public void setSearchString(String searchString) {
		this.searchString = searchString;
	}
	
	public boolean isScenic() {
		return scenic;
	}
	
	public void setScenic(boolean scenic) {
		this.scenic = scenic;
	}
	
	public boolean isEmile() {
		return emile;
	}
	
	public void setEmile(boolean emile) {
		this.emile = emile;
	}
	
	public boolean isFavorite() {
		return favorite;
	}
	
	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
