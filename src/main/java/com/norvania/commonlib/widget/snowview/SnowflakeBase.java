/*
 * Empty package-private class with no fields or methods.
 */
package com.norvania.commonlib.widget.snowview;

class SnowflakeBase {
}
