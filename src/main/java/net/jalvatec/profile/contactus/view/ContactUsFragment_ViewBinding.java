/*
 * Connects a ContactUsFragment to its layout by finding the required email, call and
 * direct-message views and forwarding their debounced clicks to onEmailClick, callSupportNumber
 * and sendMessageToSupportTeam. unbind removes those listeners and drops the references once.
 */
package net.jalvatec.profile.contactus.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.jalvatec.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private View emailView;
    private View callView;
    private View directMessageView;

    /**
     * Non-null between construction and unbind; unbind nulls it and throws if it is already null.
     */
    private ContactUsFragment target;

    /**
     * Each lookup throws IllegalStateException naming its handler method when the id is missing
     * from source.
     */
    public ContactUsFragment_ViewBinding(final ContactUsFragment contactUs_fr, View source) {
        this.target = contactUs_fr;
        View view = Utils.findRequiredView(source, R.id.email_fl, "method 'onEmailClick'");
        emailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                contactUs_fr.onEmailClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.call_fl, "method 'callSupportNumber'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                contactUs_fr.callSupportNumber();
            }
        });
        view = Utils.findRequiredView(source, R.id.direct_msg_fl, "method 'sendMessageToSupportTeam'");
        directMessageView = view;
        // Debouncing keeps a quick double tap from building and showing two message dialogs at
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                contactUs_fr.sendMessageToSupportTeam();
            }
        });
    }

    /**
     * The target is nulled before the listeners are removed, so a second call fails at the guard
     * instead of on a null view field.
     */
    @Override
    public void unbind() {
        ContactUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        emailView.setOnClickListener(null);
        emailView = null;
        callView.setOnClickListener(null);
        callView = null;
        directMessageView.setOnClickListener(null);
        directMessageView = null;
    }
}
