/*
 * A list, extending DragListView, whose rows can be swiped sideways to show left or right menu
 * buttons and long-pressed to start a drag. setAdapter wraps the caller's adapter so each row
 * becomes an ItemLayout: the adapter's view sits over two menu strips built from the Menu given to
 * setMenu. dispatchTouchEvent catches horizontal swipes before the list handles them. It tracks
 * the row being touched and the row left open, and a touch anywhere else only closes the open row.
 * A menu button click goes to onMenuClick, where the listener's result decides whether to close
 * the row and report a delete. A row built before setMenu has no menu, because ItemLayout copies
 * the menu when it is created.
 */
package com.renbevo.wula.widgets.slideanddraglistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可侧滑出菜单、可长按拖动排序的 ListView
 */
public class SlideAndDragListView<T> extends DragListView<T> {

    /** onMenuItemClick 的返回值：不处理 / 收回菜单 / 删除该项 */
    public static final int MENU_ITEM_NOTHING = 0;
    public static final int MENU_ITEM_SCROLL_BACK = 1;
    public static final int MENU_ITEM_DELETE = 2;

    private Menu mMenu;
    private OnListItemLongClickListener mOnListItemLongClickListener;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private OnItemDeleteListener mOnItemDeleteListener;

    /**
     * Distance in pixels a finger must move before a horizontal slide can start.
     */
    private int mTouchSlop;
    private float mDownX;
    private float mDownY;
    /**
     * Offset of the touched row when the slide began, so dragging an open row continues from its
     * open position.
     */
    private float mStartOffset;
    private boolean mSliding;
    /**
     * True while the current gesture exists only to close an open row; every event of that gesture
     * is consumed.
     */
    private boolean mSwallow;
    /**
     * Row under the finger at ACTION_DOWN, or null for empty space and rows that are not
     * ItemLayout.
     */
    private ItemLayout mTouchItem;
    /**
     * The one row currently left open; at most one row is tracked this way.
     */
    private ItemLayout mOpenItem;

    public interface OnListItemLongClickListener {
        void onListItemLongClick(View view, int position);
    }

    public interface OnSlideListener {
        void onSlideOpen(View view, View parentView, int position, int direction);

        void onSlideClose(View view, View parentView, int position, int direction);
    }

    public interface OnMenuItemClickListener {
        /**
         * @return MENU_ITEM_NOTHING、MENU_ITEM_SCROLL_BACK 或 MENU_ITEM_DELETE
         */
        int onMenuItemClick(View view, int position, int itemPosition, int direction);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(View view, int position);
    }

    public SlideAndDragListView(Context context) {
        this(context, null);
    }

    public SlideAndDragListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Long press is ignored while sliding or while a row is open. The listener is told before
        // startDrag runs. Returning true tells the list the long press was handled whenever a drag
        // started or a listener exists.
        super.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (mSliding || mOpenItem != null) {
                    return false;
                }
                if (mOnListItemLongClickListener != null) {
                    mOnListItemLongClickListener.onListItemLongClick(view, position);
                }
                return startDrag(position) || mOnListItemLongClickListener != null;
            }
        });
    }

    public void setMenu(Menu menu) {
        this.mMenu = menu;
        // Dragging is switched on or off by the menu's setting.
        mDragEnabled = menu.isDragEnabled();
    }

    public void setOnListItemLongClickListener(OnListItemLongClickListener listener) {
        this.mOnListItemLongClickListener = listener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.mOnMenuItemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.mOnItemDeleteListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Null passes through unwrapped, so the adapter can still be cleared.
        super.setAdapter(adapter == null ? null : new WrapperAdapter(adapter));
    }

    private ItemLayout itemAt(MotionEvent ev) {
        // pointToPosition gives an adapter position; subtracting the first visible position turns
        // it into a child index, and views that are not ItemLayout yield null.
        int position = pointToPosition((int) ev.getX(), (int) ev.getY());
        View view = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        return view instanceof ItemLayout ? (ItemLayout) view : null;
    }

    private void closeOpenItem() {
        if (mOpenItem != null) {
            // setOffset(0) moves the content back and hides both menu strips.
            mOpenItem.setOffset(0);
            mOpenItem = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // During a drag all events go straight to DragListView, bypassing the slide logic.
        if (isDragging()) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSliding = false;
                mTouchItem = itemAt(ev);
                // 有菜单打开时，按在别处只收回菜单
                mSwallow = mOpenItem != null && mOpenItem != mTouchItem;
                if (mSwallow) {
                    // Touching outside the open row, including empty space, closes it and consumes
                    // the gesture through ACTION_UP, so the list sees no click or scroll. Touching
                    // the open row itself is not swallowed, so its buttons stay clickable.
                    closeOpenItem();
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSwallow) {
                    return true;
                }
                float dx = ev.getX() - mDownX;
                // A slide starts only when horizontal travel passes the slop and beats vertical
                // travel. With slop 8: dx 20, dy 5 slides; dx 20, dy 30 leaves the list to scroll
                // vertically.
                if (!mSliding && mTouchItem != null && mMenu != null && mMenu.isSlideEnabled()
                        && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    mSliding = true;
                    mStartOffset = mTouchItem.mOffset;
                    // A synthetic ACTION_CANCEL makes the list drop any pending press, click or
                    // long-press for this gesture, since the rest of it is consumed here.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (mSliding) {
                    // The row follows the finger from where it started. Example: right menu 120
                    // wide and open, so the start offset is -120; dx +50 gives -70. setOffset
                    // clamps the result.
                    mTouchItem.setOffset(mStartOffset + dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mSwallow) {
                    mSwallow = false;
                    return true;
                }
                if (mSliding) {
                    mSliding = false;
                    // settle snaps the row open or shut, and the row is remembered as open only if
                    // it stayed off zero.
                    mTouchItem.settle();
                    mOpenItem = mTouchItem.mOffset != 0 ? mTouchItem : null;
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void onMenuClick(ItemLayout item, View view, int itemPosition, int direction) {
        // Finds the row's adapter position; a row no longer attached yields INVALID_POSITION and
        // the click is dropped.
        int position = getPositionForView(item);
        if (position == INVALID_POSITION || mOnMenuItemClickListener == null) {
            return;
        }
        int result = mOnMenuItemClickListener.onMenuItemClick(view, position, itemPosition, direction);
        // Any result other than MENU_ITEM_NOTHING closes the row, so MENU_ITEM_DELETE closes it
        // too. The delete listener then gets the row and its position; the list itself changes no
        // data.
        if (result != MENU_ITEM_NOTHING) {
            closeOpenItem();
        }
        if (result == MENU_ITEM_DELETE && mOnItemDeleteListener != null) {
            mOnItemDeleteListener.onItemDelete(item, position);
        }
    }

    /**
     * 一行：底层为左右菜单，上层为适配器给出的内容，内容平移露出菜单
     */
    private static class ItemLayout extends FrameLayout {
        private final SlideAndDragListView<?> mListView;
        private final Menu mMenu;
        private final LinearLayout mLeftMenu;
        private final LinearLayout mRightMenu;
        /**
         * The adapter's view, shown on top and translated to expose the menus.
         */
        private View mContent;
        /**
         * Current translation of the content, clamped to [-right menu width, left menu width]:
         * positive shows the left menu, negative the right.
         */
        private float mOffset;

        ItemLayout(SlideAndDragListView<?> listView) {
            super(listView.getContext());
            mListView = listView;
            mMenu = listView.mMenu;
            // The menus are added before any content, so the content, added later by setContent,
            // draws on top of them.
            mLeftMenu = createMenu(MenuItem.DIRECTION_LEFT, Gravity.LEFT);
            mRightMenu = createMenu(MenuItem.DIRECTION_RIGHT, Gravity.RIGHT);
        }

        private LinearLayout createMenu(final int direction, int gravity) {
            LinearLayout menuLayout = new LinearLayout(getContext());
            // Starts hidden; setOffset shows a strip only while its side is exposed.
            menuLayout.setVisibility(INVISIBLE);
            List<MenuItem> items = mMenu == null ? new ArrayList<MenuItem>() : mMenu.getItems(direction);
            for (int i = 0; i < items.size(); i++) {
                final int itemPosition = i;
                Drawable background = items.get(i).background;
                View button = new View(getContext());
                if (background != null) {
                    // A new drawable from the constant state gives each row its own instance
                    // instead of sharing one drawable between views.
                    button.setBackground(background.getConstantState() != null ? background.getConstantState().newDrawable() : background);
                }
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the button's index within its own side together with that side.
                        mListView.onMenuClick(ItemLayout.this, v, itemPosition, direction);
                    }
                });
                // Each button takes the menu item's width and the row's full height.
                menuLayout.addView(button, new LinearLayout.LayoutParams(items.get(i).width, LayoutParams.MATCH_PARENT));
            }
            // The strip is pinned to its own edge by gravity and stays covered until the content
            // moves.
            addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
            return menuLayout;
        }

        void setContent(View content) {
            // When the inner adapter hands back the same view it was given as convertView, nothing
            // is removed or re-added.
            if (content != mContent) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                addView(content);
            }
        }

        void setOffset(float offset) {
            int leftWidth = mMenu == null ? 0 : mMenu.getWidth(MenuItem.DIRECTION_LEFT);
            int rightWidth = mMenu == null ? 0 : mMenu.getWidth(MenuItem.DIRECTION_RIGHT);
            // Example: left width 0, right width 200. An offset of -250 becomes -200, and +30
            // becomes 0.
            mOffset = Math.max(-rightWidth, Math.min(leftWidth, offset));
            mContent.setTranslationX(mOffset);
            mLeftMenu.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
            mRightMenu.setVisibility(mOffset < 0 ? VISIBLE : INVISIBLE);
        }

        /** 松手时滑过菜单一半则打开，否则收回 */
        void settle() {
            int leftWidth = mMenu == null ? 0 : mMenu.getWidth(MenuItem.DIRECTION_LEFT);
            int rightWidth = mMenu == null ? 0 : mMenu.getWidth(MenuItem.DIRECTION_RIGHT);
            // A row opens only past half its menu width. With right width 200: -120 opens to -200,
            // -90 closes to 0. The width checks keep a side with no menu from opening.
            if (mOffset < -rightWidth / 2f && rightWidth > 0) {
                setOffset(-rightWidth);
            } else if (mOffset > leftWidth / 2f && leftWidth > 0) {
                setOffset(leftWidth);
            } else {
                setOffset(0);
            }
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        /**
         * The caller's adapter. Counts, items, ids and view types are forwarded to it unchanged.
         */
        private final ListAdapter mAdapter;

        WrapperAdapter(ListAdapter adapter) {
            this.mAdapter = adapter;
            // Change notifications from the caller's adapter are passed on so the list refreshes.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Because view types are forwarded, a recycled convertView belongs to the same type. A
            // new ItemLayout copies the menu as it stands now.
            ItemLayout item = convertView instanceof ItemLayout ? (ItemLayout) convertView : new ItemLayout(SlideAndDragListView.this);
            // A recycled row now shows another position, so it can no longer be the open row.
            if (item == mOpenItem) {
                mOpenItem = null;
            }
            // The row's old content goes back to the inner adapter as its convertView.
            item.setContent(mAdapter.getView(position, item.mContent, parent));
            // Every bound row starts closed.
            item.setOffset(0);
            return item;
        }
    }
}
