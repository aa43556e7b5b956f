/*
 * Builds an unattached view from the security_dialog layout. It shows the privacy-policy name
 * underlined in the privacy_policy_text view and makes that text open WebActivity with the extra
 * type set to "private".
 */
package com.zentavo.skins.for_.minecraft.utils;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.zentavo.skins.for_.minecraft.R;
import com.zentavo.skins.for_.minecraft.activities.WebActivity;

public class SecurityDialog {

    public static View getView(final Context context) {
        // With a null root, the returned view has no parent, and the caller must attach it.
        View view = View.inflate(context, R.layout.security_dialog, null);

        TextView privacyPolicyText = (TextView) view.findViewById(R.id.privacy_policy_text);
        SpannableString content = new SpannableString(view.getResources()
                .getString(R.string.settings_privacy_policy_name));
        // The span runs from 0 to the full length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        privacyPolicyText.setText(content);
        privacyPolicyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps the context passed to getView and uses it to start the
                // activity.
                Intent browserIntent = new Intent(context, WebActivity.class);
                browserIntent.putExtra("type", "private");
                context.startActivity(browserIntent);
            }
        });

        return view;
    }

}
