/*
 * Lazily created singleton that gives two Observables of report template data from IHttpRequest.
 * One takes no filter and the other takes a start date, end date and code. Both pass through the
 * shared scheduler transformer.
 */
package com.renbevo.wula.mvp.model;

import com.renbevo.wula.data.net.IHttpRequest;
import com.renbevo.wula.data.net.TransformerUtils;

import rx.Observable;

public class CustomerModel {

    private static volatile CustomerModel instance;
    private CustomerModel() {
    }

    private IHttpRequest mRequest = IHttpRequest.getInstance();

    public static CustomerModel getInstance() {
        if (instance == null) {
            synchronized (CustomerModel.class) {
                if (instance == null) {
                    instance = new CustomerModel();
                }
            }
        }
        return instance;
    }

    public Observable<String> getReportTempletData() {
        return mRequest.getReportTempletData().compose(TransformerUtils.switchSchedulers());
    }

    /**
     * The strings are not checked here, so null or malformed dates reach IHttpRequest as given.
     */
    public Observable<String> getReportTempletData(String startDate,String endDate,String code){
        return mRequest.getReportTempletData(startDate,endDate,code).compose(TransformerUtils.switchSchedulers());
    }
}
