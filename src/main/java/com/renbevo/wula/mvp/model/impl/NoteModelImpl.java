/*
 * Builds the note upload streams. Each bitmap is Base64-encoded in order, the strings are gathered
 * into one list, and a single create or update request is sent with that list. Both methods return
 * a cold Observable, so nothing is encoded or sent until the caller subscribes.
 */
package com.renbevo.wula.mvp.model.impl;

import android.graphics.Bitmap;

import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;
import com.renbevo.wula.entity.GardenList;
import com.renbevo.wula.utils.SignatureUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import rx.Observable;
import rx.functions.Func1;

/**
 * des:新增备注
 */

public class NoteModelImpl  {
    private IHttpRequest request = IHttpRequest.getInstance();

    /**
     * 添加备注
     */
    public Observable<String> addNoteAction(String noteContent, final ArrayList<Bitmap> imagesList, ArrayList<GardenList> gardenList,int isSyn) {
        // Only garden ids are sent, and a null or empty garden list yields an empty id list rather
        // than null.
        final ArrayList<String> gardenIdsList = new ArrayList<>();
        if (gardenList != null && gardenList.size() > 0) {
            for (GardenList bean : gardenList) {
                gardenIdsList.add(bean.getGardenId());
            }
        }

        // toList waits for every encoded image and emits one list in the original order. With no
        // images it still emits an empty list, so the request is still made.
        return Observable.from(imagesList)
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap b) {
                        return SignatureUtils.GetImageBase64Str(b);
                    }
                })
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> base64List) {
                        return request.newNote("我的动态", noteContent, base64List, gardenIdsList,isSyn);
                    }
                })
                .compose(TransformerUtils.<String>switchSchedulers());
    }

    /**
     * 更新备注
     */
    public Observable<String> updateNote(String NoteId, String Text, ArrayList<Bitmap> imagesList, JSONArray DelGardenList, JSONArray AddGardenList) {
        return Observable.from(imagesList)
                .map(new Func1<Bitmap, String>() {
                    @Override
                    public String call(Bitmap b) {
                        return SignatureUtils.GetImageBase64Str(b);
                    }
                })
                .toList()
                .flatMap(new Func1<List<String>, Observable<String>>() {
                    @Override
                    public Observable<String> call(List<String> base64List) {
                        // Deleted and added gardens go as two separate JSONArrays, passed through
                        // untouched. The title is the same fixed string used when creating a note.
                        return request.updateNote(NoteId, "我的动态", Text, base64List, DelGardenList, AddGardenList);
                    }
                })
                .compose(TransformerUtils.<String>switchSchedulers());
    }
}
