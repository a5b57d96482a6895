/*
 * Fills a RecyclerView from the shown-language list with an inline adapter, marks the current
 * language as selected, and sends each row click to choose. If the language is already in use,
 * choose only closes the screen. Otherwise it applies the locale, passes the new name to
 * SettingsPresenter.updateUserLanguage, and opens the main screen as the root of a new task.
 */
package taltedex.eh.com.ehpremomapp.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import taltedex.eh.com.ehpremomapp.databinding.ActivityLanguageBinding;
import taltedex.eh.com.ehpremomapp.databinding.ItemLanguageBinding;
import taltedex.eh.com.profile.presenter.SettingsPresenter;
import taltedex.eh.com.utillibrary.baseView.activity.BaseActivity;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

/**
 * Lists the languages the app shows. Picking one makes it the app language, stores it on the
 * user and starts the main screen again in it.
 */
@Route(path = "/app/LanguageActivity")
public class LanguageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityLanguageBinding binding = ActivityLanguageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Read once and captured by the adapter, so the list does not change while this screen is
        // open.
        final List<LocaleUtil.Language> languages = LocaleUtil.getShowLanguage();
        binding.rvLanguage.setLayoutManager(new LinearLayoutManager(this));
        binding.rvLanguage.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ItemLanguageBinding item = ItemLanguageBinding.inflate(getLayoutInflater(), parent, false);
                // An anonymous ViewHolder is enough, because onBindViewHolder binds the item
                // layout from itemView each time.
                return new RecyclerView.ViewHolder(item.getRoot()) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                LocaleUtil.Language language = languages.get(position);
                ItemLanguageBinding item = ItemLanguageBinding.bind(holder.itemView);
                item.tvLanguage.setText(language.displayName);
                // Compared by reference, so the selection relies on getCurrentLanguage returning
                // the same object as the list entry.
                item.tvLanguage.setSelected(language == LocaleUtil.getCurrentLanguage());
                // The listener is set again on every bind, so a recycled row chooses the language
                // at its current position.
                holder.itemView.setOnClickListener(v -> choose(language));
            }

            @Override
            public int getItemCount() {
                return languages.size();
            }
        });
    }

    private void choose(LocaleUtil.Language language) {
        if (language != LocaleUtil.getCurrentLanguage()) {
            LocaleUtil.setAppLanguage(this, language.locale);
            new SettingsPresenter().updateUserLanguage(LocaleUtil.getAppLanguageName());
            // NEW_TASK with CLEAR_TASK removes every activity of the task, so the screens behind
            // this one are rebuilt rather than kept in the old language.
            ARouter.getInstance().build("/app/MainActivity")
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .navigation(this);
        }
        // Reached in both cases, so picking the current language just closes the list.
        finish();
    }
}
