/*
 * Fragment holding a bound version text view and click handlers for an email entry and four
 * social-network entries; AboutUsFragment_ViewBinding fills the text view and routes each entry's
 * clicks to the matching method here.
 */
package net.jalvatec.profile;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import net.jalvatec.R;

import net.jalvatec.ui.fragment.BaseFragment;

public class AboutUsFragment extends BaseFragment {
    @BindView(R.id.tw_version_name)
    TextView appVersionTextView;

    @OnClick
    void onEmailClick() {
        throw null;
    }

    @OnClick
    void onFacebookClick() {
        throw null;
    }

    @OnClick
    void onInstagramClick() {
        throw null;
    }

    @OnClick
    void onTelegramClick() {
        throw null;
    }

    @OnClick
    void onTwitterClick() {
        throw null;
    }
}
