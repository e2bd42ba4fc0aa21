/*
 * Fetches the on-demand workout filter data and turns the filters reply into sorted, de-duplicated
 * string lists for the view, placed by section. Requests go through the base presenter or APICall
 * with a bearer header, and each result reaches the view only while it is attached. attachView
 * must run before getFilterList, because attachView creates the disposable container that
 * detachView later disposes. It also counts the workouts left after filtering by the stored bike
 * type and by the user's favourites.
 */
package selrevo.fitnation.viatek.com.selrevo_new.coreFragments.secondaryFragments.onDemandFilter;

import android.content.Context;

import com.google.android.exoplayer2.util.Log;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import selrevo.fitnation.viatek.com.selrevo_new.base.BasePresenter;
import selrevo.fitnation.viatek.com.selrevo_new.managers.APICall;
import selrevo.fitnation.viatek.com.selrevo_new.managers.PrefsInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonFilters.EchelonFilters;
import selrevo.fitnation.viatek.com.selrevo_new.models.echelonUser.EchelonUserInteractor;
import selrevo.fitnation.viatek.com.selrevo_new.models.filterSection.Criterium;
import selrevo.fitnation.viatek.com.selrevo_new.models.filterSection.FilterSection;
import selrevo.fitnation.viatek.com.selrevo_new.models.multiWorkoutObjects.MultiWorkoutObject;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OnDemandFilterPresenter extends BasePresenter<OnDemandFilterView> {

    private Context mContext;
    private String mHeader;
    private CompositeDisposable disposable;

    public OnDemandFilterPresenter(Context context) {
        mContext = context;
        // The token is read once here, so a token stored later is not used by this presenter's
        // requests.
        mHeader = "Bearer " + PrefsInteractor.getUserToken(context);
    }

    void getFilters(int action) {
        getBase("https://api.cycle-app.example/v1/", "filters/new/list", mHeader, action);
    }

    void postGetFavorites(String body, int action) {
        postBase("https://api.cycle-app.example/v1/api/favorites/", "list", body, mHeader, action);
    }

    void getFilterList(HashMap<String, String> params, int action) {
        // disposable is created in attachView, so calling this before any view is attached throws
        // a NullPointerException. Both callbacks run on RxJava's single scheduler, not the Android
        // main thread.
        disposable.add(APICall.getInstance().doGetWithParams("https://api.cycle-app.example/v1/ondemand/", "", params, mHeader)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.single())
                .subscribe(string -> {
                    ifViewAttached(view -> view.afterDownload(string, action));
                }, throwable -> {
                    ifViewAttached(view -> view.onError(throwable, action));
                    Log.i("HGHG", action + ": " + throwable.getMessage() + ", " + Arrays.toString(throwable.getStackTrace()));
                }));
    }

    @Override
    protected void manageDownload(String response, String header, int action) {
        // Only the filters reply (221) is sections; the favourites count (223) goes to the view.
        if (action != 221) {
            ifViewAttached(view -> view.afterDownload(response, action));
            return;
        }
        List<FilterSection> filterSectionList = new Gson().fromJson(response, new TypeToken<ArrayList<FilterSection>>() {
        }.getType());

        // Sections are placed at fixed positions: level, type, length, genre, instructor
        ArrayList<ArrayList<String>> finalList = new ArrayList<>();

        // add(index, list) requires index <= size, so a title can only be placed once every
        // earlier position is filled. Level, Type, Length, Genre and Instructor must therefore
        // arrive in that order, or IndexOutOfBoundsException is thrown. Any other title is
        // ignored.
        for (FilterSection section : filterSectionList) {

            List<Criterium> tempCriteriumList = section.getCriteria();
            // The set drops names that match after trimming, and Collections.sort then orders the
            // list in natural, case-sensitive string order.
            Set<String> tempSet = new HashSet<>();

            ArrayList<String> finalTempList;
            ArrayList<Integer> tempIntegers = new ArrayList<>();

            switch (section.getTitle()) {
                case "Level":

                    for (Criterium criterium : tempCriteriumList) {
                        if (!criterium.getName().isEmpty()) {
                            tempSet.add(criterium.getName().trim());
                        }
                    }

                    finalTempList = new ArrayList<>(tempSet);
                    Log.i("FFFF", "level temp list: " + finalTempList);

                    Collections.sort(finalTempList);

                    finalList.add(0, finalTempList);

                    break;

                case "Type":
                    for (Criterium criterium : tempCriteriumList) {
                        // The three level names are kept out of the type list, compared ignoring
                        // case, and a Favorites entry is always added.
                        if (!criterium.getName().equalsIgnoreCase("Advanced") &&
                                !criterium.getName().equalsIgnoreCase("Beginner") &&
                                !criterium.getName().equalsIgnoreCase("Intermediate") &&
                                !criterium.getName().isEmpty()) {
                            tempSet.add(criterium.getName().trim());
                        }
                    }
                    tempSet.add("Favorites");

                    finalTempList = new ArrayList<>(tempSet);

                    Log.i("FFFF", "type temp list: " + finalTempList);

                    Collections.sort(finalTempList);

                    finalList.add(1, finalTempList);

                    break;

                case "Length":
                    for (Criterium criterium : tempCriteriumList) {

                        // Only values with exactly one colon are used. For example "5:30" gives
                        // 330 and is rewritten as "05:30", so string sorting matches numeric order
                        // while the first part stays under 100.
                        String[] timeStamp = criterium.getVal().trim().split(":");

                        if (timeStamp.length == 2) {
                            int newValue = Integer.parseInt(timeStamp[0]) * 60 + Integer.parseInt(timeStamp[1]);

                            // tempIntegers catches values with equal totals: "1:00" and "0:60"
                            // both give 60 and both format to "01:00".
                            if (!tempIntegers.contains(newValue) && !criterium.getVal().isEmpty()) {
                                tempSet.add(String.format("%02d", newValue / 60) + ":" + String.format("%02d", newValue % 60));
                            }

                            tempIntegers.add(newValue);
                        }

                    }

                    finalTempList = new ArrayList<>(tempSet);

                    Log.i("FFFF", "length temp list: " + finalTempList);

                    Collections.sort(finalTempList);

                    finalList.add(2, finalTempList);

                    break;

                case "Genre":
                    for (Criterium criterium : tempCriteriumList) {
                        if (!criterium.getName().isEmpty()) {
                            tempSet.add(criterium.getName().trim());
                        }
                    }
                    finalTempList = new ArrayList<>(tempSet);

                    Log.i("FFFF", "genre temp list: " + finalTempList);

                    Collections.sort(finalTempList);

                    finalList.add(3, finalTempList);

                    break;

                case "Instructor":
                    for (Criterium criterium : tempCriteriumList) {
                        if (!criterium.getName().isEmpty()) {
                            tempSet.add(criterium.getName().trim());
                        }
                    }
                    finalTempList = new ArrayList<>(tempSet);

                    Log.i("FFFF", "instructor temp list: " + finalTempList);

                    Collections.sort(finalTempList);

                    finalList.add(4, finalTempList);

                    break;
            }
        }

        // Sections are placed only when their titles match, so the view can receive fewer than
        // five lists.
        ifViewAttached(view -> view.fillFilters(finalList));
    }

    /**
     * Removes entries from the caller's workoutList in place and returns how many remain.
     */
    int getNumberOfValidWorkouts(ArrayList<MultiWorkoutObject> workoutList, EchelonFilters filter, Context context) {
        ArrayList<MultiWorkoutObject> toRemove = new ArrayList<>();

        // Unless isEmile is set, workouts whose product differs, ignoring case, from the stored
        // bike type are dropped.
        if (!filter.isEmile()) {
            for (MultiWorkoutObject workout : workoutList) {
                if (!workout.getProduct().equalsIgnoreCase(PrefsInteractor.getBikeType(context))) {
                    toRemove.add(workout);
                }
            }
            // Matches are collected during the loop and removed after it, because removing inside
            // a for-each loop would throw ConcurrentModificationException.
            workoutList.removeAll(toRemove);
            toRemove.clear();
        }

        if (filter.isFavorite()) {
            for (MultiWorkoutObject workout : workoutList) {
                // Keeps only workouts whose id is in the current user's favourites list.
                if (!EchelonUserInteractor.getInstance().getUser().getFavorites().contains(workout.getId())) {
                    toRemove.add(workout);
                }
            }
            workoutList.removeAll(toRemove);
            toRemove.clear();
        }

        return workoutList.size();
    }

    @Override
    public void attachView(OnDemandFilterView mvpView) {
        super.attachView(mvpView);
        // A new container is made on each attach, because a disposed CompositeDisposable
        // immediately disposes anything added to it later.
        disposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        super.detachView();
        if (!disposable.isDisposed()) disposable.dispose();
    }

}
