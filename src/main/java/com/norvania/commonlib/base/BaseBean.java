package com.norvania.commonlib.base;

import java.io.Serializable;

/**
 * 实体基类：列表里不同类型的条目共用的父类
 */
public class BaseBean implements Serializable {
}
