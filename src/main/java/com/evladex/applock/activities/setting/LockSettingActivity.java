/*
 * Drives the app lock settings screen. It switches the lock service on or off, stores the
 * fingerprint and hidden-pattern choices, opens the gesture editor for a new password, and links
 * to the intruder selfies, store page, privacy policy and share sheet. initViews must run before
 * initData and initAction, since both use the views it looks up, and checkbox states are restored
 * before any listener is attached. Choices go to two stores: the default SharedPreferences and
 * SpUtil. A receiver registered in initData and unregistered in onDestroy saves the chosen
 * auto-lock time and dismisses the time dialog.
 */
package com.evladex.applock.activities.setting;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.evladex.applock.R;
import com.evladex.applock.activities.introderselfie.IntruderSeilfieActivity;
import com.evladex.applock.activities.lock.GestureCreateActivity;
import com.evladex.applock.activities.main.MainActivity;
import com.evladex.applock.base.BaseActivity;
import com.evladex.applock.model.LockAutoTime;
import com.evladex.applock.services.BackgroundManager;
import com.evladex.applock.services.LockService;
import com.evladex.applock.utils.SpUtil;
import com.evladex.applock.utils.ToastUtil;
import com.evladex.applock.widget.SelectLockTimeDialog;

/**
 * 设置
 */

public class LockSettingActivity extends BaseActivity implements View.OnClickListener, DialogInterface.OnDismissListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Request code for the gesture editor, matched in onActivityResult to tell a completed
     * password change apart from other results.
     */
    private static final int REQUEST_CHANGE_PWD = 3;

    /**
     * Action the LockSettingReceiver filters on; because it is registered as not exported, only
     * broadcasts from this app reach it.
     */
    public static final String ON_ITEM_CLICK_ACTION = "on_item_click_action";
    private LinearLayout btn_share_app;
    private LinearLayout btn_privacy_policy;
    private LinearLayout btn_rate_us;
    private LinearLayout btn_intruder_selfie;
    private RelativeLayout mTopLayout;
    private LinearLayout tvChangePwd;
    private CheckBox cbLockSwitch;
    private CheckBox cbHidePattern;
    private CheckBox cbFingerPrint;
    CheckBox switchCompat;

    /**
     * One editor is created in initViews and reused by every checkbox change; each change calls
     * commit, which writes to disk synchronously.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor edit;
    FrameLayout rlFingerMode;

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initViews(Bundle savedInstanceState) {

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        edit = prefs.edit();

        cbLockSwitch = findViewById(R.id.checkbox_app_lock_on_off);
        cbHidePattern = findViewById(R.id.checkbox_show_hide_pattern);
        cbFingerPrint = findViewById(R.id.checkbox_show_fingerprint);
        rlFingerMode = findViewById(R.id.rlFingerMode);
        tvChangePwd = findViewById(R.id.btn_change_pwd);

        btn_intruder_selfie = findViewById(R.id.btn_intruder_selfie);
        btn_rate_us = findViewById(R.id.btn_rate_us);
        btn_privacy_policy = findViewById(R.id.btn_privacy_policy);
        btn_share_app = findViewById(R.id.btn_share_app);

        // Restores the saved states before initAction attaches listeners, so these setChecked
        // calls do not write the values back or show toasts.
        cbFingerPrint.setChecked(prefs.getBoolean("isFinger",false));
        cbHidePattern.setChecked(prefs.getBoolean("isHide",false));

    }
    View.OnClickListener fingerNotSupportClickListener;

    private LockSettingReceiver mLockSettingReceiver;
    // 时常选择对话框
    private SelectLockTimeDialog dialog;


    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        mLockSettingReceiver = new LockSettingReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ON_ITEM_CLICK_ACTION);
        // Pairs with unregisterReceiver in onDestroy, which throws if this registration never
        // happened.
        ContextCompat.registerReceiver(this, mLockSettingReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // Kept in a field so the receiver can dismiss it once a time item has been handled.
        dialog = new SelectLockTimeDialog(this, "");
        dialog.setOnDismissListener(this);

        // 更新是否启动程序锁
        boolean state = SpUtil.getInstance().getBoolean("app_lock_state");
        // Set before initAction attaches the listener, so showing the stored state does not
        // restart or stop the lock service.
        cbLockSwitch.setChecked(state);

        SpUtil.getInstance().getBoolean("lock_auto_screen", false);

        SpUtil.getInstance().getBoolean("AutoRecordPic", false);

    }

    /**
     * 初始化事件
     */
    @Override
    protected void initAction() {
        // All three checkboxes share onCheckedChanged, which tells them apart by view id.
        cbLockSwitch.setOnCheckedChangeListener(this);


        cbHidePattern.setOnCheckedChangeListener(this);

        cbFingerPrint.setOnCheckedChangeListener(this);
        tvChangePwd.setOnClickListener(this);

        btn_intruder_selfie.setOnClickListener(this);
        btn_rate_us.setOnClickListener(this);
        btn_privacy_policy.setOnClickListener(this);
        btn_share_app.setOnClickListener(this);



    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }


    /**
     * 点击事件的处理
     *
     * @param view 控件
     */
    @Override
    public void onClick(@NonNull View view) {
        switch (view.getId()) {


            case R.id.btn_change_pwd:


                Intent gestureCreateIntent = new Intent(this, GestureCreateActivity.class);
                // The result comes back to onActivityResult under REQUEST_CHANGE_PWD.
                startActivityForResult(gestureCreateIntent, REQUEST_CHANGE_PWD);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;

            // Java matches cases by value, not position, so this default still only handles ids
            // that no case below names.
            default:
                break;


            case R.id.btn_intruder_selfie:

                startActivity(new Intent(getApplicationContext(),IntruderSeilfieActivity.class));
                // Static call on MainActivity, made right after the selfie screen is launched.
                MainActivity.displayInterstitial();

                break;
            case R.id.btn_rate_us:

                // Store page address built from this app's package name, so it follows whatever
                // package is installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                        + getPackageName())));



                break;
            case R.id.btn_privacy_policy:

                privacyPolicy();

                break;

            case R.id.btn_share_app:

                ShareApp();
                break;
            case R.id.rlFingerMode:

                startActivity(new Intent(getApplicationContext(),IntruderSeilfieActivity.class));
                MainActivity.displayInterstitial();

                break;
        }
    }
    /**
     * Sends the store link as plain text through ACTION_SEND; the share target is left to the
     * system.
     */
    public void ShareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out This App at: https://play.google.com/store/apps/details?id="+getPackageName());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }
    public void privacyPolicy(){

        try{
            // Any failure to start a viewer for the policy address is caught and shown in a toast.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( getString(R.string.policy)));
            startActivity(browserIntent);
        }catch (Exception e){
            ToastUtil.showToast("No app can open the privacy policy");
        }
    }

    boolean checked;

    /**
     * 开关选择事件的处理
     *
     * @param buttonView 开关
     * @param isChecked  是否选中
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each checkbox is handled by id; the new value is saved at once, with no confirm step.
        switch (buttonView.getId()) {

            case R.id.checkbox_app_lock_on_off:

                // Saved before the service is touched; initData reads this key back to set the
                // switch on the next visit.
                SpUtil.getInstance().putBoolean("app_lock_state", isChecked);
                if (isChecked) {
                    // 启动服务的时候，一定要先停止已经存在的服务
                    BackgroundManager.getInstance().init(this).stopService(LockService.class);
                    BackgroundManager.getInstance().init(this).startService(LockService.class);
                    // 启动闹铃
                    BackgroundManager.getInstance().init(this).startAlarmManager();
                } else {

                    BackgroundManager.getInstance().init(this).stopService(LockService.class);
                    BackgroundManager.getInstance().init(this).stopAlarmManager();

                }
                break;


            case R.id.checkbox_show_fingerprint:
                // Reads the checkbox rather than isChecked; they agree because the listener fires
                // after the state has changed.
                if(cbFingerPrint.isChecked()){



                    // Key read back in initViews to restore the fingerprint checkbox.
                    edit.putBoolean("isFinger",true);
                    edit.commit();
                    Toast.makeText(getApplicationContext(),"Fingerprint enable",Toast.LENGTH_LONG).show();

                }else{

                    edit.putBoolean("isFinger",false);
                    edit.commit();
                    Toast.makeText(getApplicationContext(),"Fingerprint not enable",Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.checkbox_show_hide_pattern:
                if (cbHidePattern.isChecked()) {
                    // Written to two stores: SpUtil's lock_is_hide_line, and isHide in the default
                    // preferences, which initViews uses to restore the checkbox.
                    SpUtil.getInstance().putBoolean("lock_is_hide_line", true);
                    edit.putBoolean("isHide",true);
                    edit.commit();

                } else {
                    SpUtil.getInstance().putBoolean("lock_is_hide_line", false);
                    edit.putBoolean("isHide",false);
                    edit.commit();

                }
                break;

            default:
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both values must match, so a cancelled gesture edit shows no toast.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CHANGE_PWD) {
            ToastUtil.showToast("Password reset succeeded");
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        unregisterReceiver(mLockSettingReceiver);
    }

    // 广播监听事件选择
    private class LockSettingReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            String action = intent.getAction();
            if (action.equals(ON_ITEM_CLICK_ACTION)) {
                LockAutoTime lockAutoTime = intent.getParcelableExtra("info");
                // An item without info is ignored and the dialog stays open.
                if (lockAutoTime == null) {
                    return;
                }
                // A missing flag counts as the last item. The last item keeps its title but stores
                // 0 ms and turns lock_auto_screen_time off; any other item stores its own time
                // (for example 60000) and turns the flag on.
                boolean isLast = intent.getBooleanExtra("isLast", true);
                if (isLast) {
                    SpUtil.getInstance().putString("lock_apart_title", lockAutoTime.getTitle());
                    SpUtil.getInstance().putLong("lock_apart_milliseconds", 0L);
                    SpUtil.getInstance().putBoolean("lock_auto_screen_time", false);

                } else {
                    SpUtil.getInstance().putString("lock_apart_title", lockAutoTime.getTitle());
                    SpUtil.getInstance().putLong("lock_apart_milliseconds", lockAutoTime.getTime());
                    SpUtil.getInstance().putBoolean("lock_auto_screen_time", true);
                }
                // Closing the dialog calls this activity's onDismiss, which does nothing.
                dialog.dismiss();
            }
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
