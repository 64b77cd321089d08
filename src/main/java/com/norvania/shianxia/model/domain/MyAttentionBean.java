/*
 * Declares an empty bean that inherits everything it has from BaseBean.
 */
package com.norvania.shianxia.model.domain;

import com.norvania.commonlib.base.BaseBean;

public class MyAttentionBean extends BaseBean {
}
