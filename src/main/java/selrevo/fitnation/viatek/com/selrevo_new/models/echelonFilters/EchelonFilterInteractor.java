/*
 * Keeps one process-wide set of class filter choices and turns a filter set into a string map of
 * request parameters. getInstance lazily builds the single interactor, whose constructor installs
 * a default EchelonFilters that callers then read, replace or reset. Both getJSONFilterParams
 * overloads choose the product name from the saved bike type and the user's plan, then copy eight
 * values under fixed keys.
 */
package selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters;

import android.content.Context;
import android.util.Log;

import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;

import java.util.HashMap;

public class EchelonFilterInteractor {

	private static volatile EchelonFilterInteractor INTERACTORINSTANCE = null;
	private static volatile EchelonFilters FILTERINSTANCE = null;

	/**
	 * Double-checked locking: the outer check skips the lock once built, and the inner check stops
	 * two threads that both saw null from each creating an instance.
	 */
	public static EchelonFilterInteractor getInstance() {
		if(INTERACTORINSTANCE == null) {
			synchronized (EchelonFilterInteractor.class) {
				if(INTERACTORINSTANCE == null) {
					INTERACTORINSTANCE = new EchelonFilterInteractor();
				}
			}
		}
		
		return INTERACTORINSTANCE;
	}
	
	private EchelonFilterInteractor() {
		// The filter field is static but first set here, so getInstance must run before filters
		// are read.
		FILTERINSTANCE = new EchelonFilters();
	}
	
	public EchelonFilters getFilters() {
		return FILTERINSTANCE;
	}
	
	public void setFilters(EchelonFilters filters) {
		FILTERINSTANCE = filters;
	}
	
	public void resetFilters() {
		FILTERINSTANCE = new EchelonFilters();
	}
	
	public HashMap<String, String> getJSONFilterParams(String page, Context context) {
		String product;
		
		String bike = PrefsInteractor.getBikeType(context);
		// bike should be the product sent to server
		
		if (bike.equalsIgnoreCase("connect sport") && EchelonUserInteractor.getInstance().getUser().getConnPlan()) {
			product = "Connect Bike";
		} else {
			product = bike;
		}
		
		HashMap<String, String> hashparams = new HashMap<String, String>();
		hashparams.put("page",page);
		hashparams.put("level",FILTERINSTANCE.getFilterLevel());
		hashparams.put("tag",FILTERINSTANCE.getFilterType());
		hashparams.put("inst", FILTERINSTANCE.getFilterInstructor());
		hashparams.put("genre",FILTERINSTANCE.getFilterGenre());
		hashparams.put("len",FILTERINSTANCE.getFilterLength());
		hashparams.put("product", product);
		// Flags are sent as the text "true" or "false"; searchString and favorite are not put in
		// the map.
		hashparams.put("scenic", String.valueOf(FILTERINSTANCE.isScenic()));
		hashparams.put("emile", String.valueOf(FILTERINSTANCE.isEmile()));
		Log.i("HGHG", "ondemand filter params: " + hashparams.toString());
		return hashparams;
	}
	
	/**
	 * Builds the same map from the given filters instead of the shared ones, and logs nothing.
	 */
	public HashMap<String, String> getJSONFilterParams(String page, Context context, EchelonFilters filters) {
		String product;
		
		String bike = PrefsInteractor.getBikeType(context);
		// bike should be the product sent to server
		
		if (bike.equalsIgnoreCase("connect sport") && EchelonUserInteractor.getInstance().getUser().getConnPlan()) {
			product = "Connect Bike";
		} else {
			product = bike;
		}
		
		HashMap<String, String> hashparams = new HashMap<String, String>();
		hashparams.put("page",page);
		hashparams.put("level",filters.getFilterLevel());
		hashparams.put("tag",filters.getFilterType());
		hashparams.put("inst", filters.getFilterInstructor());
		hashparams.put("genre",filters.getFilterGenre());
		hashparams.put("len",filters.getFilterLength());
		hashparams.put("product", product);
		hashparams.put("scenic", String.valueOf(filters.isScenic()));
		hashparams.put("emile", String.valueOf(filters.isEmile()));
		
		return hashparams;
	}
}
