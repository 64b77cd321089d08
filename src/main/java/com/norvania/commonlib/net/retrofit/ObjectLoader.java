package com.norvania.commonlib.net.retrofit;

import rx.Observable;

/**
 * model/loader 的基类: a(call) 与 BaseLoader.observe 相同
 */
public class ObjectLoader extends BaseLoader {

    protected <T> Observable<T> a(Observable<T> observable) {
        return observe(observable);
    }
}
