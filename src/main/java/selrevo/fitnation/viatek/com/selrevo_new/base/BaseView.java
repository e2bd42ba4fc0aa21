/*
 * Callback contract between presenters and screens: replies and errors come back tagged with the
 * request id, so one view can tell its requests apart.
 */
package selrevo.fitnation.viatek.com.selrevo_new.base;

import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * The view side of every presenter: a finished request hands its reply to afterDownload, a failed
 * one its error to onError, each with the id the request was started with. Both may be called off
 * the main thread.
 */
public interface BaseView extends MvpView {

    void afterDownload(Object object, int id);

    void onError(Object object, int id);
}
