// Stand-in for ZBLibrary's zuo.biao.library.base.BaseActivity (not served by any registry):
// a support FragmentActivity with the fields and helpers the app's pages use.
package zuo.biao.library.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.widget.Toast;

public abstract class BaseActivity extends FragmentActivity {

    protected String TAG = "BaseActivity";
    protected BaseActivity context;
    // Set in onCreate before subclasses inflate their root view.
    protected LayoutInflater inflater;
    private boolean isAlive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        isAlive = true;
        inflater = getLayoutInflater();
    }

    public abstract Activity getActivity();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    public boolean isAlive() {
        return isAlive && !isFinishing();
    }

    public void toActivity(Intent intent) {
        toActivity(intent, -1);
    }

    /** A negative requestCode starts the activity without waiting for a result. */
    public void toActivity(final Intent intent, final int requestCode) {
        if (intent == null) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (requestCode < 0) {
                    startActivity(intent);
                } else {
                    startActivityForResult(intent, requestCode);
                }
            }
        });
    }

    public void showShortToast(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        isAlive = false;
        super.onDestroy();
    }
}
