package com.velsania.yuwan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velsania.yuwan.R;
import com.velsania.yuwan.fragment.SearchStarFragment;
import com.velsania.yuwan.fragment.SearchSuggestFragment;
import com.umeng.analytics.MobclickAgent;

public class SearchActivity extends ToolbarActivity {

    @BindView(R.id.input_text)
    AutoCompleteTextView inputText;
    @BindView(R.id.clear_input)
    ImageView clearInput;
    @BindView(R.id.suggest_container)
    FrameLayout suggestContainer;
    private SearchStarFragment fragment;
    private SearchSuggestFragment suggestFragment;

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        toolbar.setNavigationIcon(null);
        setTitle("");

        fragment = new SearchStarFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_container,
                fragment).commitAllowingStateLoss();

        suggestFragment = new SearchSuggestFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.suggest_container,
                suggestFragment).commitAllowingStateLoss();

        inputText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                boolean consume = false;

                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    String nickname = inputText.getText().toString();

                    if (!TextUtils.isEmpty(nickname)) {
                        suggestContainer.setVisibility(View.INVISIBLE);
                        fragment.searchStar(nickname);
                        suggestFragment.clearData();
                    }
                    consume = true;
                }

                return consume;
            }
        });
        inputText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(TextUtils.isEmpty(editable.toString())) {
                    clearInput.setVisibility(View.INVISIBLE);
                } else {
                    clearInput.setVisibility(View.VISIBLE);
                }
                suggestContainer.setVisibility(View.VISIBLE);
                suggestFragment.searchStar(editable.toString());
                fragment.clearData();
            }
        });
    }

    @OnClick(R.id.clear_input)
    void clickClearInput() {
        inputText.setText("");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_search;
    }

    @OnClick(R.id.cancel)
    void clickCancel() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
