// Stand-in for the Bottomify library's bottom bar (com.volcaniccoder:bottomify, not served by the registry).
package com.volcaniccoder.bottomify;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.bradefen.store.mobile.R;

/**
 * A bottom bar with one tappable item per entry of the menu named by {@code app:menu}. The active
 * item is bold and fully opaque; tapping another item makes it active and tells the listener.
 */
public class BottomifyNavigationView extends LinearLayout {
    private OnNavigationItemChangeListener listener;
    private int activeIndex = -1;

    public BottomifyNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BottomifyNavigationView);
        int menuRes = a.getResourceId(R.styleable.BottomifyNavigationView_menu, 0);
        a.recycle();
        if (menuRes != 0) {
            PopupMenu popup = new PopupMenu(context, this);
            popup.getMenuInflater().inflate(menuRes, popup.getMenu());
            Menu menu = popup.getMenu();
            for (int i = 0; i < menu.size(); i++) {
                addItemView(menu.getItem(i), i);
            }
        }
    }

    private void addItemView(MenuItem item, int position) {
        TextView itemView = new TextView(getContext());
        itemView.setTextAppearance(android.R.style.TextAppearance_Material_Body1);
        itemView.setText(item.getTitle());
        itemView.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
        itemView.setGravity(Gravity.CENTER);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        itemView.setPadding(0, padding, 0, padding);
        itemView.setOnClickListener(v -> {
            if (position != activeIndex) {
                setActiveNavigationIndex(position);
                if (listener != null) {
                    listener.onNavigationItemChanged(new NavigationItem(position));
                }
            }
        });
        addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        showActive(itemView, false);
    }

    private static void showActive(TextView itemView, boolean active) {
        itemView.setSelected(active);
        itemView.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        itemView.setAlpha(active ? 1f : 0.7f);
    }

    /** Marks the item at this position active without telling the listener. */
    public void setActiveNavigationIndex(int index) {
        activeIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            showActive((TextView) getChildAt(i), i == index);
        }
    }

    public void setOnNavigationItemChangedListener(OnNavigationItemChangeListener listener) {
        this.listener = listener;
    }

    /** The tapped item, by its position in the menu. */
    public static class NavigationItem {
        private final int position;

        public NavigationItem(int position) {
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }
}
