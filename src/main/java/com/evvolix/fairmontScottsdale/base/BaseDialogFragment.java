/*
 * Gives dialog fragments the shared CommonUtils and MWCUtils instances and a preset,
 * non-cancellable spinner HUD, all set in onCreate, so subclasses can use them only after
 * super.onCreate has run.
 */
package com.evvolix.fairmontScottsdale.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.evvolix.fairmontScottsdale.AppConfig;
import com.evvolix.fairmontScottsdale.utility.CommonUtils;
import com.evvolix.fairmontScottsdale.utility.MWCUtils;

public abstract class BaseDialogFragment extends DialogFragment implements AppConfig {
    public CommonUtils commonUtils = null;
    public MWCUtils mwcUtils = null;
    public KProgressHUD progressHUD = null;
    private Context mContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is attached before onCreate, so getContext returns its host here and the
        // HUD can be built on it.
        mContext = getContext();
        progressHUD = KProgressHUD.create(mContext)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(false)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
        this.commonUtils = CommonUtils.getInstance();
        this.mwcUtils = MWCUtils.getInstance();
    }
}
