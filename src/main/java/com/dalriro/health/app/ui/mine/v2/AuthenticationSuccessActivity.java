/*
 * Shows the verified ID number, masked, and the name taken from the AuthInfo intent extra. Back
 * navigation depends on the isAuthComplete extra. When it is true, back behaves normally. When it
 * is false, the header's back arrow and the system back both call
 * ActivityFinder.finishActivitiesFromTop(2) instead.
 */
package com.dalriro.health.app.ui.mine.v2;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

import com.dalriro.health.app.ActivityFinder;
import com.dalriro.health.app.BaseActivity;
import com.dalriro.health.app.bean.AuthInfo;
import com.dalriro.health.app.databinding.ActivityAuthenticationSuccessBinding;
import com.dalriro.health.app.utils.StringUtils;
import com.dalriro.health.app.widget.header.CommonHeaderDefaults;
import com.dalriro.health.app.widget.header.CommonHeaderListener;

public class AuthenticationSuccessActivity extends BaseActivity {

    private ActivityAuthenticationSuccessBinding binding;

    private AuthInfo authInfo;

    /**
     * Read once from the intent; false by default when the extra is absent.
     */
    private boolean isAuthComplete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAuthenticationSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initListeners();
    }

    @Override
    protected ViewModel getMainViewModel() {
        return null;
    }

    private void initListeners() {
        binding.header.setCommonHeaderListener(new CommonHeaderListener() {
            @Override
            public void onLeftClick() {
                onBackPressed();
            }

            @Override
            public void onCenterClick() {
                CommonHeaderDefaults.attachListener(this);
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    private void initView() {

        isAuthComplete = getIntent().getBooleanExtra("isAuthComplete", false);

        AuthInfo info = (AuthInfo) getIntent().getSerializableExtra("authInfo");
        this.authInfo = info;

        // The views are filled only when authenticationFlag is set; otherwise they keep their
        // layout defaults.
        if(info != null && info.isAuthenticationFlag()){
            // The credential number is masked with StringUtils.maskPhone rather than maskCode.
            String idCard = StringUtils.maskPhone(info.getCredentialsNumber());
            binding.idCardText.setText(idCard);
            binding.nameText.setText(info.getName());
        }
    }

    /**
     * The header's left click routes here too, so both back paths follow the same rule.
     */
    @Override
    public void onBackPressed() {
        if (isAuthComplete) {
            super.onBackPressed();
            return;
        }
        ActivityFinder.finishActivitiesFromTop(2);
    }
}
