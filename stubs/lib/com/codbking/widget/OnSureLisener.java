// Stand-in for com.codbking.widget.OnSureLisener (codbking DatePicker, not served by any
// registry): told the date chosen when the user confirms.
package com.codbking.widget;

import java.util.Date;

public interface OnSureLisener {

    void onSure(Date date);
}
