/*
 * Shows the agreement and privacy text from a string resource in a dialog whose one button, which
 * has a null listener, only closes it.
 */
package com.privacyview;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.pet.byzxy.R;

public class PrivacyAgainUtil {
    public static void showPrivacy(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage(R.string.privacy_text)
                .setPositiveButton("我知道了", null)
                .show();
    }
}
