/*
 * Loads visitor information for a screen: a header record, visit statistics, the visitor list and
 * a single visit's detail. Each one comes from a repository request and is published through its
 * own LiveData. handlerCustomerAdd writes the new customer's id, name and mobile back into the
 * header record and republishes it. Most handlers write to their LiveData field directly, so the
 * matching getter must be called before the request returns.
 */
package com.renbevo.wula.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.renbevo.wula.base.BaseViewModel;
import com.renbevo.wula.data.net.RxSubscriber;
import com.renbevo.wula.data.repository.CustomerRepository;
import com.renbevo.wula.data.repository.VisitorRepository;
import com.renbevo.wula.entity.VisitorBase;
import com.renbevo.wula.entity.VisitorStatistics;
import com.renbevo.wula.entity.VisitorUserData;
import com.renbevo.wula.entity.VisitorUserListData;
import com.renbevo.wula.utils.ToastUtils;

import org.json.JSONObject;

import rx.Subscriber;

public class MyVisitorViewModel extends BaseViewModel {

    /**
     * The header record kept between calls so handlerCustomerAdd can update it in place.
     */
    private VisitorBase mVisitorBase;//顶部布局数据bean

    private MutableLiveData<VisitorBase> mVisitorBaseData;//顶部布局数据
    private MutableLiveData<VisitorStatistics> mStatisticsData;//访客之前访问统计
    private MutableLiveData<VisitorUserData> visitorData;//客户数据
    private MutableLiveData<VisitorUserListData> mVisitorUserListData;


    /**
     * 设置顶部布局数据
     *
     * @param mVisitorBase
     */
    public MutableLiveData<VisitorBase> getVisitorBaseData(VisitorBase mVisitorBase) {
        // The field is replaced on every call, but the LiveData gets a value only when it is first
        // created. Later calls therefore change what handlerCustomerAdd edits, not what observers
        // currently see.
        this.mVisitorBase = mVisitorBase;
        if (mVisitorBaseData == null) {
            mVisitorBaseData = new MutableLiveData<>();
            mVisitorBaseData.setValue(this.mVisitorBase);
        }
        return mVisitorBaseData;
    }

    /**
     * 获取访问记录统计
     *
     * @return
     */
    public MutableLiveData<VisitorStatistics> getStatisticsData() {
        if (mStatisticsData == null) {
            mStatisticsData = new MutableLiveData<>();
        }
        return mStatisticsData;
    }

    /**
     * 访客之前访问记录数据
     *
     * @return
     */
    public MutableLiveData<VisitorUserData> getVisitorData() {
        if (visitorData == null) {
            visitorData = new MutableLiveData<>();
        }
        return visitorData;
    }

    public MutableLiveData<VisitorUserListData> getVisitorUserListData() {
        if (mVisitorUserListData == null) {
            mVisitorUserListData = new MutableLiveData<>();
        }
        return mVisitorUserListData;
    }

    /**
     * 获取当前用户的访客记录数据
     */
    public void handlerVisitorData() {
        addSubscription(VisitorRepository.getInstance().getMyVisitUserList()
                .subscribe(new Subscriber<VisitorUserData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport errors and unsuccessful replies both go through
                        // setThrowableValue, one with the exception and one with the server
                        // message.
                        setThrowableValue(e);
                    }

                    @Override
                    public void onNext(VisitorUserData userData) {
                        if (userData.isSuccess()) {
                            // Requires getVisitorData to have been called first, since the field
                            // is not created here.
                            visitorData.setValue(userData);
                        } else {
                            setThrowableValue(userData.getMsg());
                        }
                    }
                }));
    }

    /**
     * 获取访客浏览人数
     */
    public void handlerVisitListData(int type, String relationId) {
        addSubscription(VisitorRepository.getInstance().getVisitList(type, relationId)
                .subscribe(new Subscriber<VisitorStatistics>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setThrowableValue(e);
                    }

                    @Override
                    public void onNext(VisitorStatistics statistics) {
                        if (statistics.isSuccess()) {
                            mStatisticsData.setValue(statistics);
                        } else {
                            // Unlike the other loaders, an unsuccessful reply shows a generic
                            // toast here instead of going through setThrowableValue.
                            ToastUtils.showShortToast("请求失败，请稍后重试");
                        }
                    }
                }));
    }

    /**
     * 客户添加
     *
     * @param userName 客户名称（选填）
     * @param mobile   手机号
     */
    public void handlerCustomerAdd(String id, String userName, String mobile) {
        addSubscription(CustomerRepository.getInstance().addCustomer(id, userName, mobile).subscribe(new RxSubscriber() {
            @Override
            protected void _onNext(JSONObject obj) {
                // mVisitorBase and mVisitorBaseData are set together in getVisitorBaseData, so a
                // non-null record means the LiveData exists.
                if (mVisitorBase != null) {
                    // Falls back to -1 when the reply has no CustId.
                    mVisitorBase.setCustId(obj.optInt("CustId", -1));
                    mVisitorBase.setCustName(userName);
                    mVisitorBase.setCustMobile(mobile);
                    // Republishing the same edited object makes observers redraw the header with
                    // the new customer.
                    mVisitorBaseData.setValue(mVisitorBase);
                }

                ToastUtils.showShortToast("添加客户成功");
            }

            @Override
            protected void _onError(String msg, int code) {
                ToastUtils.showShortToast(msg);
            }

        }));
    }

    /**
     * 获取访问记录详情
     *
     * @param recordID 查看记录的id
     */
    public void handlerVisitorDetails(String recordID) {
        addSubscription(VisitorRepository.getInstance().getVisitDetail(recordID)
                .subscribe(new Subscriber<VisitorUserListData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        setThrowableValue(e);
                    }

                    @Override
                    public void onNext(VisitorUserListData data) {
                        if (data.isSuccess()) {
                            // Requires getVisitorUserListData to have been called first. Failures
                            // go through setThrowableValue as in handlerVisitorData.
                            mVisitorUserListData.setValue(data);
                        } else {
                            setThrowableValue(data.getMsg());
                        }
                    }
                }));
    }
}
