/*
 * Loads, deletes and shares a single note, and fetches recommended gardens, pushing each result
 * into NoteDetailsView. Requests go through the IHttpRequest singleton, or CircleRepository for
 * sharing, and every subscription is registered with addSubscription. RxSubscriber gives _onNext
 * the response already parsed as a JSONObject, and gives _onError a message and a result code.
 * Each method maps those two callbacks onto view calls.
 */
package com.renbevo.wula.mvp.presenter.note;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.data.repository.CircleRepository;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.entity.NoteDetails;
import com.renbevo.wula.mvp.view.note.NoteDetailsView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoteDetailsPresenter extends BasePresenterBiz<NoteDetailsView> {
    private IHttpRequest mIHttpRequest;
    private LocalStorage localStorage;

    /**
     * Both collaborators are process-wide singletons fetched once here and reused by every
     * request.
     */
    public NoteDetailsPresenter(Context context) {
        mIHttpRequest = IHttpRequest.getInstance();
        localStorage = LocalStorage.getInstance();
    }

    public void getNoteDetails(String noteId) {
        addSubscription(mIHttpRequest.getNoteDetail(noteId)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // Gson maps the whole response object onto NoteDetails. A null result
                        // falls back to a fixed error message instead of filling the view.
                        NoteDetails noteDetails = new Gson().fromJson(jsonObject.toString(), NoteDetails.class);
                        if (noteDetails != null) {
                            mView.setupView(noteDetails);
                        } else {
                            mView.setupError("连接服务器失败");
                        }

                    }

                    @Override
                    protected void _onError(String error, int resultCode) {
                        // Request failures reuse the same setupError path as a failed parse, with
                        // the message that RxSubscriber extracted.
                        mView.setupError(error);
                    }
                })
        );
    }


    public void deleteNote(String noteId){
        // The delete endpoint takes a list of ids, so the single note id is wrapped in a
        // one-element list.
        ArrayList<String> list = new ArrayList<>();
        list.add(noteId);
        addSubscription(mIHttpRequest.deleteNote(list)
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // On success only the view is notified; the response body is not read.
                        mView.deleteSucccess();
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {
                        mView.showToast(error);
                    }
                })
        );
    }

    public void getRecommList(){
        // Passes the literal 2 together with the city name kept in LocalStorage, so the results
        // depend on the locally stored city.
        addSubscription(mIHttpRequest.getRecommendGarden(2, localStorage.getCityName())
                .compose(TransformerUtils.<String>switchSchedulers())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        try{
                            // Only the gardenList1 field is read, as a JSON string that Gson
                            // parses into a list. A missing field throws JSONException, which is
                            // logged. A null or empty list leaves the view untouched.
                            ArrayList<GardenList> list = new Gson().fromJson(jsonObject.getString("gardenList1"), new TypeToken<ArrayList<GardenList>>(){}.getType());
                            if(list != null && list.size() > 0){
                                mView.setupRecommList(list);
                            }
                        }catch(JSONException e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {

                    }
                })
        );
    }


    /**
     * 分享帖子至 创业吧
     */
    public void handlerShareNoteToCircle(String nId) {
        // Unlike the other requests, this one sets schedulers here: it subscribes on the io
        // scheduler and delivers on the Android main thread, so the view calls below run on the UI
        // thread.
        addSubscription(CircleRepository.getInstance().shareNoteToCircle(nId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    protected void _onNext(JSONObject jsonObject) {
                        // ciId defaults to 0 when the response does not contain it.
                        mView.showSuccessToCircle(jsonObject.optInt("ciId", 0));
                    }

                    @Override
                    protected void _onError(String error, int resultCode) {
                        mView.showToast(error);
                    }
                }));
    }

}
