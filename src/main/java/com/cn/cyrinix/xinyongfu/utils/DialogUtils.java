package com.cn.cyrinix.xinyongfu.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.cyrinix.xinyongfu.R;
import com.cn.cyrinix.xinyongfu.listener.DialogButton2Listener;
import com.cn.cyrinix.xinyongfu.listener.DialogButtonListener;
import com.cn.cyrinix.xinyongfu.listener.DialogSucessListener;

/**
 * The app's dialogs. Buttons hand the dialog to the listener, which dismisses it. Two-button
 * dialogs (dialog_prompt) call button1 for the first label (view cancel) and button2 for the
 * second (view ok).
 */
public class DialogUtils {

    /**
     * The loading dialog showing now and the context that showed it.
     */
    private static Dialog loading;
    private static Context loadingOwner;

    /**
     * 加载中. Replaces a loading dialog already showing. Nothing is shown for a context that is not
     * an activity (e.g. the application), as no window can be added for it.
     */
    public static void showDialogForLoading(Context context, String msg) {
        stopDialogShow(loadingOwner);
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(context, R.style.progress_dialog);
        View view = View.inflate(context, R.layout.progress_dialog, null);
        ((TextView) view.findViewById(R.id.progress_dialog_txt)).setText(msg);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        loading = dialog;
        loadingOwner = context;
    }

    /**
     * Closes the loading dialog that this context showed; a context that is not an activity closes
     * any. Safe to call when none is showing.
     */
    public static void stopDialogShow(Context context) {
        if (loading == null || (context instanceof Activity && context != loadingOwner)) {
            return;
        }
        if (loading.isShowing()) {
            loading.dismiss();
        }
        loading = null;
        loadingOwner = null;
    }

    /**
     * 成功提示, one button.
     */
    public static void dialogSuccessOne(Context context, String msg, String button, final DialogButtonListener listener) {
        final Dialog dialog = oneButton(context, R.layout.dialog_success, msg, button, true);
        dialog.findViewById(R.id.ok).setOnClickListener(v -> listener.button(dialog));
    }

    /**
     * 警告提示, one button.
     */
    public static void dialogWaringOne(Context context, String msg, String button, final DialogButtonListener listener) {
        final Dialog dialog = oneButton(context, R.layout.dialog_warring, msg, button, true);
        dialog.findViewById(R.id.ok).setOnClickListener(v -> listener.button(dialog));
    }

    /**
     * 警告提示 that only its button closes (neither Back nor a touch outside).
     */
    public static void ShowWarring(Context context, String msg, String button, final DialogSucessListener listener) {
        final Dialog dialog = oneButton(context, R.layout.dialog_warring, msg, button, false);
        dialog.findViewById(R.id.ok).setOnClickListener(v -> listener.sucess(dialog));
    }

    public static void dialogSuccessTwo(Context context, String msg, String button1, String button2, DialogButton2Listener listener) {
        twoButtons(context, msg, button1, button2, listener);
    }

    public static void dialogWaringTwo(Context context, String msg, String button1, String button2, DialogButton2Listener listener) {
        twoButtons(context, msg, button1, button2, listener);
    }

    /**
     * 取消收藏: the first button (确定) confirms, the second (取消) keeps the shop.
     */
    public static void canleShoucang(Context context, DialogButton2Listener listener) {
        twoButtons(context, "确定取消收藏吗？", "确定", "取消", listener);
    }

    /**
     * Asked on Back from a form or a verification step: 确定 closes the page, 取消 stays.
     */
    public static void ShowBackError(final Activity activity) {
        twoButtons(activity, "返回丢失数据，确定要返回吗？", "取消", "确定", new DialogButton2Listener() {
            @Override
            public void button1(Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void button2(Dialog dialog) {
                dialog.dismiss();
                activity.finish();
            }
        });
    }

    /**
     * Shows a picture (file path or URL) full screen; a tap closes it.
     */
    public static void fullScreenDialog(Context context, String path) {
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Glide.with(context).load(path).into(image);
        dialog.show();
    }

    private static Dialog oneButton(Context context, int layout, String msg, String button, boolean cancelable) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, layout, null);
        ((TextView) view.findViewById(R.id.tv)).setText(msg);
        setLabel(view.findViewById(R.id.ok), button);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    private static void twoButtons(Context context, String msg, String button1, String button2, final DialogButton2Listener listener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view = View.inflate(context, R.layout.dialog_prompt, null);
        ((TextView) view.findViewById(R.id.tv)).setText(msg);
        ((TextView) view.findViewById(R.id.tv_cancel)).setText(button1);
        ((TextView) view.findViewById(R.id.tv_ok)).setText(button2);
        view.findViewById(R.id.cancel).setOnClickListener(v -> listener.button1(dialog));
        view.findViewById(R.id.ok).setOnClickListener(v -> listener.button2(dialog));
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * The button is a TextView, or a container whose first TextView carries the label.
     */
    private static void setLabel(View button, String text) {
        if (button instanceof TextView) {
            ((TextView) button).setText(text);
        } else if (button instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) button;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i) instanceof TextView) {
                    ((TextView) group.getChildAt(i)).setText(text);
                    return;
                }
            }
        }
    }
}
