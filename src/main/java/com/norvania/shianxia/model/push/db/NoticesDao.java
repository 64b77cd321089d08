package com.norvania.shianxia.model.push.db;

import com.norvania.shianxia.model.domain.NoticeListBean;

import java.util.List;

/**
 * 推送历史记录数据库方法
 */
public interface NoticesDao {

    /*
    向db插入数据
    * */
    void insertNotice(List<NoticeListBean.ListBean> list);


    /*
    修改db表中的数据(update)
    * */
    void updateNotice(NoticeListBean.ListBean notice);

    /**
     * query
     * @param callBack
     */
    void queryNotices(NoticesDaoImpl.OnQueryNoticesCallBack callBack);

    /**
     * 清空db数据
     */
    void clear();

}
