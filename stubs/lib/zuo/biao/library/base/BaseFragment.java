// Stand-in for ZBLibrary's zuo.biao.library.base.BaseFragment (not served by any registry):
// a support Fragment with the fields and helpers the app's fragments use.
package zuo.biao.library.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

public abstract class BaseFragment extends Fragment {

    /** The host activity, set when the fragment is attached. */
    protected FragmentActivity context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    public void toActivity(Intent intent) {
        toActivity(intent, -1);
    }

    /** A negative requestCode starts the activity without waiting for a result. */
    public void toActivity(Intent intent, int requestCode) {
        if (intent == null || getActivity() == null) {
            return;
        }
        if (requestCode < 0) {
            startActivity(intent);
        } else {
            // Started from the fragment, so the result comes back to its onActivityResult.
            startActivityForResult(intent, requestCode);
        }
    }

    public void showShortToast(int stringResId) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), stringResId, Toast.LENGTH_SHORT).show();
        }
    }
}
