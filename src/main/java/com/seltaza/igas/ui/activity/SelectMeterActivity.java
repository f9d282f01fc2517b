/*
 * Lists the user's meters for one menu type and passes the chosen meter's appMeterId to the next
 * step. initView injects the route fields and falls back to the "menuType" extra. onResume reloads
 * the meters through ToolUtils and rebuilds the adapter on every return to the screen. A row tap
 * and the adapter's callback both call meterSelect. meterSelect goes to targetUrl when one was
 * given. Otherwise it picks a target activity by menu type. For a meter update opened from meter
 * reading, it instead returns the id as a result.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.seltaza.igas.R;
import com.seltaza.igas.enums.MenuTypeEnum;
import com.seltaza.igas.greendao.entity.MeterInfoEntity;
import com.seltaza.igas.ui.adapter.MeterDetailAdapter;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.StringUtils;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The route path through which ARouter can open this screen.
 */
@Route(path = "/gas/select-meter")
public class SelectMeterActivity extends MyBasePage {

    private String TAG = SelectMeterActivity.class.getSimpleName();

    private List<MeterInfoEntity> meterInfos;
    private MeterDetailAdapter adapter;
    @BindView(R.id.select_meter_list)
    ListView listView;
    /**
     * Set by ARouter's inject from the "menuTypeEnum" extra.
     */
    @Autowired
    MenuTypeEnum menuTypeEnum;
    @Autowired(name = "targetUrl")
    String targetUrl;

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_select_meter;
    }

    @Override
    protected String navTitle() {
        return getString(R.string.select_meter);
    }

    @Override
    protected void leftBtnClicked() {
        UIUtils.finishPage(SelectMeterActivity.this);
    }

    @Override
    protected void getTagName() {
        this.TAG = SelectMeterActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();

        // Must run before menuTypeEnum is read; the fallback below covers callers that send the
        // plain "menuType" extra instead.
        ARouter.getInstance().inject(this);
        if (menuTypeEnum == null)
            menuTypeEnum = (MenuTypeEnum) getIntent().getSerializableExtra("menuType");
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                meterSelect(position);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so meterInfos and the adapter are replaced each time, and
        // click positions index into this newest list.
        meterInfos = ToolUtils.getMeterInfos(menuTypeEnum);
        adapter = new MeterDetailAdapter(this, (ArrayList) meterInfos, new MeterDetailAdapter.BindClickCallback() {
            @Override
            public void click(int position) {
                meterSelect(position);
            }
        }, 3);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void meterSelect(int position) {
        // position indexes meterInfos directly, since this plain ListView has no header offset.
        MeterInfoEntity meter = meterInfos.get(position);
        // A non-empty targetUrl bypasses the menu-type switch completely, and the route receives
        // appMeterId as a string extra.
        if (!StringUtils.isEmpty(targetUrl)) {
            ARouter.getInstance().build(targetUrl)
                    .withString("appMeterId", meter.getAppMeterId())
                    .navigation();
            return;
        }
        Intent intent = null;
        // Switching on a null menuTypeEnum throws NullPointerException, so when targetUrl is empty
        // one of the two menu extras must have been set.
        switch (menuTypeEnum) {
            case E_IOT_RECHARGE:
                intent = new Intent(SelectMeterActivity.this, IOTChargeActivity.class);
                break;
            case E_ARREARS_PAY:
                intent = new Intent(SelectMeterActivity.this, MecPayActivity.class);
                break;
            case E_IC_CHARGE:
                intent = new Intent(SelectMeterActivity.this, ReadCardActivity.class);
                break;
            case E_CODE_CHARGE:
                intent = new Intent(SelectMeterActivity.this, CodeMeterChargeActivity.class);
                break;
            case E_UPDATE_METER:
                // When the screen was opened from meter reading, the id goes back to the caller as
                // the result and no new screen opens; otherwise the tap goes to ReadCardActivity,
                // as in IC charge.
                if (getIntent().getBooleanExtra("isFromMeterReading", false)) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("appMeterId", meter.getAppMeterId());
                    setResult(RESULT_OK, intent1);
                    UIUtils.finishPage(SelectMeterActivity.this);
                } else {
                    intent = new Intent(SelectMeterActivity.this, ReadCardActivity.class);
                }
                break;
            // Any other menu type leaves intent null, so the tap does nothing.
            default:
                break;
        }
        if (intent != null) {
            // Every target receives the id under "appMeterId", and this page stays on the stack
            // under the new one.
            intent.putExtra("appMeterId", meter.getAppMeterId());
            startActivity(intent);
        }
    }
}
