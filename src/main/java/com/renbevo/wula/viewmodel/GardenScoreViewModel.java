/*
 * Drives a garden scoring questionnaire. asyncOptions loads the questionnaire for the city from
 * LocalStorage, asyncSubmit sends the answers and publishes the resulting score, and
 * asyncQuestionAnswer loads a garden's past answers. Every request runs on the io scheduler and is
 * observed on the main thread. Each one sets loadingStateLiveDate to true before it starts and
 * back to false when it finishes or fails. asyncSubmit reads the questionnaire id from the value
 * asyncOptions posted, so asyncOptions must deliver a questionnaire before answers are submitted.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.app.LocalStorage;
import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.GardenRepository;
import com.renbevo.wula.entity.QuestionnaireAnswers;
import com.renbevo.wula.entity.QuestionnaireEntity;
import com.renbevo.wula.function.UserLiveData;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GardenScoreViewModel extends BaseViewModel {
    /**
     * Holds the questionnaire accepted by asyncOptions; its qsnId is what asyncSubmit sends with
     * the answers.
     */
    private MutableLiveData<QuestionnaireEntity> mQuestionnaireEntityMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<QuestionnaireAnswers> answersLiveData;
    /**
     * Set true when a request starts and false when it ends; overlapping requests share this flag,
     * so the first one to finish clears it.
     */
    private MutableLiveData<Boolean> loadingStateLiveDate = new MutableLiveData<>();
    private MutableLiveData<String> scoreLiveDate = new MutableLiveData<>();

    public LiveData<QuestionnaireEntity> getQuestionnaireEntityMutableLiveData() {
        return mQuestionnaireEntityMutableLiveData;
    }

    public LiveData<Boolean> getLoadingStateLiveDate() {
        return loadingStateLiveDate;
    }

    public MutableLiveData<String> getScoreLiveDate() {
        return scoreLiveDate;
    }

    public MutableLiveData<QuestionnaireAnswers> getAnswersLiveData() {
        if (answersLiveData == null) {
            answersLiveData = new MutableLiveData<>();
        }
        return answersLiveData;
    }

    /**
     * 设置问卷
     */
    public void asyncOptions() {
        loadingStateLiveDate.postValue(true);
        addSubscription(GardenRepository.getInstance()
                .getQuestionnaire(LocalStorage.getInstance().getCityIdOrCityName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionnaireEntity>() {
                    @Override
                    public void onCompleted() {
                        loadingStateLiveDate.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("请求失败，请稍后重试");
                        loadingStateLiveDate.postValue(false);
                    }

                    @Override
                    public void onNext(QuestionnaireEntity questionnaireEntity) {
                        // A reply is published only if it reports success and carries a positive
                        // qsnId; otherwise the server's msg is shown and the previous
                        // questionnaire stays.
                        if (questionnaireEntity.isSuccess() && questionnaireEntity.qsnId > 0) {
                            mQuestionnaireEntityMutableLiveData.postValue(questionnaireEntity);
                        } else {
                            ToastUtils.showShortToast(questionnaireEntity.msg);
                        }
                    }
                }));
    }

    /**
     * 提交问卷
     */
    public void asyncSubmit(String gardenId, String gardenName, JSONArray jsonArray) {
        loadingStateLiveDate.postValue(true);
        // The shop id comes from UserLiveData and the questionnaire id from the current
        // questionnaire value, both read when this method is called.
        addSubscription(GardenRepository.getInstance()
                .submitQuestionnaire(gardenId, gardenName, UserLiveData.getInstance().getShopId()
                        , mQuestionnaireEntityMutableLiveData.getValue().qsnId, jsonArray)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    protected void _onNext(JSONObject res) {
                        // The score is taken from the reply's finalScore field, falling back to
                        // "0" when the field is absent.
                        getScoreLiveDate().postValue(res.optString("finalScore", "0"));
                        // The loading flag is cleared in both callbacks, so it ends false whether
                        // the submit succeeds or fails.
                        loadingStateLiveDate.postValue(false);
                    }

                    @Override
                    protected void _onError(String message, int code) {
                        ToastUtils.showShortToast(message);
                        loadingStateLiveDate.postValue(false);
                    }
                }));

    }

    /**
     * 查看楼盘评测历史
     */
    public void asyncQuestionAnswer(int gardenId) {
        loadingStateLiveDate.postValue(true);
        addSubscription(GardenRepository.getInstance()
                .getQuestionAnswerDetail(gardenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<QuestionnaireAnswers>() {
                    @Override
                    public void onCompleted() {
                        loadingStateLiveDate.postValue(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast("请求失败，请稍后重试");
                        loadingStateLiveDate.postValue(false);
                    }

                    @Override
                    public void onNext(QuestionnaireAnswers answers) {
                        // Answers are posted as received, without the success check that
                        // asyncOptions applies.
                        getAnswersLiveData().postValue(answers);
                    }
                }));
    }
}
