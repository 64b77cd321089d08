package com.norvania.commonlib.widget.tablayout;

/**
 * The Tab container interface.
 * <p>Tab容器接口类</p>
 */
public interface TabContainer {

}
