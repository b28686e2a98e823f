/*
 * Builds and shows a custom-styled dialog asking the user to complete real-name verification, with
 * its confirm button relabelled. Confirming dismisses the dialog and starts
 * VerificationBankActivity with the extra "from" set to "mine"; cancelling only dismisses it.
 */
package com.cn.cyrinix.xinyongfu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.ui.VerificationBankActivity;

public class ShowDialogForRealName {



    /**
     * This field is static, so each show() call replaces it. The click listeners read it when
     * clicked, so they dismiss the dialog from the latest show() call.
     */
    private static Dialog dialog;
    private static RelativeLayout ok, cancel;
    private static int creditScore;

    public static void show(final Context context) {

        dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_prompt, null);
        ((TextView) view.findViewById(R.id.tv))
                .setText("为了给您提供更优质的服务，" + "请完成实名认证");
        ((TextView) view.findViewById(R.id.tv_ok))
                .setText("同意");
        ok = (RelativeLayout) view.findViewById(R.id.ok);
        cancel = (RelativeLayout) view.findViewById(R.id.cancel);
        dialog.setContentView(view);
        dialog.show();
        // The listeners are attached to views looked up by id again, not through the ok and cancel
        // fields; both refer to the same views.
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(context, VerificationBankActivity.class);
                intent.putExtra("from","mine");
                context.startActivity(intent);

            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }


}
