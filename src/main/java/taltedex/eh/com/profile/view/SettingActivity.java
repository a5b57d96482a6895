package taltedex.eh.com.profile.view;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import taltedex.eh.com.profile.databinding.ProfileActivitySettingBinding;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.util.SysUtil;

/**
 * Settings: shows the app version and leads to the language, notification and device screens.
 */
@Route(path = "/profile/SettingActivity")
public class SettingActivity extends BaseActivity {

    private ProfileActivitySettingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ProfileActivitySettingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvVersion.setText(SysUtil.getVersion(this));
        binding.itemLanguage.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/app/LanguageActivity").navigation(this));
        binding.itemNotifications.setOnSettingClickListener((v, show) ->
                startActivity(new Intent(this, NotificationsActivity.class)));
        binding.itemDevice.setOnSettingClickListener((v, show) ->
                ARouter.getInstance().build("/profile/DevicesActivity").navigation(this));
    }
}
