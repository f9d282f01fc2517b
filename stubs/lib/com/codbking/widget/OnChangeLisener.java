// Stand-in for com.codbking.widget.OnChangeLisener (codbking DatePicker, not served by any
// registry): told each date the user scrolls to.
package com.codbking.widget;

import java.util.Date;

public interface OnChangeLisener {

    void onChanged(Date date);
}
