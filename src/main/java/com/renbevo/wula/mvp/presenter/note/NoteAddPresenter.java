/*
 * Turns the note editor's input into add or update requests on NoteModelImpl and reports the
 * outcome to NoteAddView. Both methods show progress on the view first. They then subscribe to the
 * model's Observable and hand the subscription to addSubscription. On success they call
 * newSuccess; on failure they show the error as a short toast and hide the progress.
 */
package com.renbevo.wula.mvp.presenter.note;

import android.graphics.Bitmap;

import com.renbevo.wula.base.BasePresenterBiz;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.mvp.model.impl.NoteModelImpl;
import com.renbevo.wula.mvp.view.note.NoteAddView;
import com.renbevo.wula.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteAddPresenter extends BasePresenterBiz<NoteAddView> {
    /**
     * A single model instance is created with the presenter and reused for every add and update
     * request.
     */
    private NoteModelImpl model = new NoteModelImpl();

    public void newNote(String content, ArrayList<Bitmap> imgList, ArrayList<GardenList> list, boolean showCircle){
        mView.showProgress();
        // The server gets the circle flag as an int: true is sent as 1 and false as 0.
        addSubscription(model.addNoteAction(content, imgList, list,showCircle ? 1 : 0).subscribe(new RxSubscriber<String>() {

            @Override
            protected void _onNext(JSONObject jsonObject) {
                mView.newSuccess();
            }

            @Override
            protected void _onError(String error, int resultCode) {
                ToastUtils.showShortToast(error);
                mView.hideProgress();
            }
        }));
    }

    public void updateNote(String noteId, String content, ArrayList<Bitmap> imgList, JSONArray deleteImgList, List<GardenList> mList){
        // Each garden becomes an object with the single key AddGardenId. Two gardens give a
        // two-element array, and an empty list gives an empty array that is still sent.
        JSONArray array = new JSONArray();
        try{
            JSONObject object;
            for(GardenList garden : mList){
                object = new JSONObject();
                object.put("AddGardenId",garden.getGardenId());
                array.put(object);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }
        mView.showProgress();
        addSubscription(model.updateNote(noteId, content, imgList, deleteImgList, array).subscribe(new RxSubscriber<String>() {

            @Override
            protected void _onNext(JSONObject jsonObject) {
                mView.newSuccess();
            }

            @Override
            protected void _onError(String error, int resultCode) {
                ToastUtils.showShortToast(error);
                mView.hideProgress();
            }
        }));
    }

}
