package utils;

import android.view.View;

/**
 * The entry animation of list rows.
 */
public class ViewAnimator {
    /** Fades the row in while it slides up; position -1 means no animation. */
    public static void animate(View view, int position, int style) {
        if (position == -1) return;
        view.setAlpha(0f);
        view.setTranslationY(view.getResources().getDisplayMetrics().density * 24 * style);
        view.animate().alpha(1f).translationY(0f).setDuration(300).start();
    }
}
