// Stand-in for com.codbking.widget.bean.DateType (codbking DatePicker, not served by any
// registry): which fields the date dialog lets the user pick.
package com.codbking.widget.bean;

public enum DateType {
    /** Year and month. */
    TYPE_YM
}
