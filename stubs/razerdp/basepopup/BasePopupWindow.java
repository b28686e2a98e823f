// Stand-in for BasePopup 1.x (razerdp.basepopup.BasePopupWindow), not served in this API by any registry: a full-screen android.widget.PopupWindow over the activity, with show animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context context;
    private final View popupView;
    private final View animaView;
    private final PopupWindow window;
    private boolean needPopupFade = true;

    /** Builds the view at once, so subclasses can look up its children in their constructors. */
    public BasePopupWindow(Context context) {
        this.context = context;
        popupView = onCreatePopupView();
        window = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        animaView = initAnimaView();
        View dismissView = getClickToDismissView();
        if (dismissView != null) dismissView.setOnClickListener(v -> dismiss());
    }

    protected abstract View onCreatePopupView();

    /** Run on initAnimaView's view at each show; may be null. */
    protected abstract Animation initShowAnimation();

    /** A click on it dismisses the popup; may be null. */
    public abstract View getClickToDismissView();

    public abstract View initAnimaView();

    public View createPopupById(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /** Grows from nothing to full size around the centre. */
    protected Animation getDefaultScaleAnimation() {
        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(300);
        return scale;
    }

    /** Whether the whole popup fades in when shown. */
    public BasePopupWindow setNeedPopupFade(boolean needPopupFade) {
        this.needPopupFade = needPopupFade;
        return this;
    }

    public void showPopupWindow() {
        window.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        if (needPopupFade) {
            Animation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            popupView.startAnimation(fade);
        }
        Animation show = initShowAnimation();
        if (show != null && animaView != null) animaView.startAnimation(show);
    }

    /** There is no exit animation, so this closes at once like dismissWithOutAnima. */
    public void dismiss() {
        dismissWithOutAnima();
    }

    public void dismissWithOutAnima() {
        window.dismiss();
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public Context getContext() {
        return context;
    }

    public <T extends View> T findViewById(int id) {
        return popupView == null ? null : popupView.findViewById(id);
    }
}
