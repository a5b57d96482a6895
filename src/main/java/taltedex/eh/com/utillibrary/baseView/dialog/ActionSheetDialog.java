/*
 * Builds a bottom action sheet: tappable text rows above a cancel button, shown in a dialog. The
 * constructor keeps the default display for sizing, builder inflates the layout and creates the
 * dialog, addSheetItem queues rows, and show rebuilds the row views from that queue and displays
 * the dialog. builder must run before setCancelable, setCanceledOnTouchOutside and show, since
 * they use the dialog and views it creates. Tapping a row calls its listener with the row's
 * 1-based position and dismisses; tapping cancel calls the optional cancel listener and dismisses.
 */
package taltedex.eh.com.utillibrary.baseView.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import taltedex.eh.com.shop2.R;

public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView txt_title;
    private TextView txt_cancel;
    private LinearLayout lLayout_content;
    private ScrollView sLayout_content;
    private boolean showTitle = false;
    /**
     * Created on the first addSheetItem call; while it is null, show adds no rows.
     */
    private List<SheetItem> sheetItemList;
    private Display display;
    private OnCancleClickListener onCancleClickListener;

    public ActionSheetDialog(Context context) {
        this.context = context;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Its width sets the sheet's minimum width and its height sets the cap for long lists.
        display = windowManager.getDefaultDisplay();
    }

    @SuppressWarnings("unused")
    public ActionSheetDialog builder() {
        // 获取Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.util_actionsheet_dialog,
                null);

        // 设置Dialog最小宽度为屏幕宽度
        view.setMinimumWidth(display.getWidth());

        // 获取自定义Dialog布局中的控件
        sLayout_content = view.findViewById(R.id.sLayout_content);
        lLayout_content = view.findViewById(R.id.lLayout_content);
        txt_title = view.findViewById(R.id.txt_title);
        txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel listener is optional, and the dialog is dismissed either way.
                if(onCancleClickListener != null){
                    onCancleClickListener.onClick();
                }
                dialog.dismiss();
            }
        });
        txt_cancel.getPaint().setFakeBoldText(true);
        // 定义Dialog布局和参数
        dialog = new Dialog(context, R.style.UtilActionSheetDialogStyle);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // Anchors the window to the bottom-start corner with zero offsets.
        dialogWindow.setGravity(Gravity.START | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        dialogWindow.setAttributes(lp);
        return this;
    }

    @SuppressWarnings("unused")
    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    @SuppressWarnings("unused")
    public ActionSheetDialog setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    @SuppressWarnings("unused")
    public ActionSheetDialog setCancelTextColor(int colorRes) {
        return this;
    }

    /**
     * @param strItem  选项名称
     * @param listener 选项监听
     * @return 对象
     */
    public ActionSheetDialog addSheetItem(String strItem, OnSheetItemClickListener listener) {
        // Delegates with a null color, so both overloads fill the same list.
        return addSheetItem(strItem, null, listener);
    }

    /**
     * @param strItem   选项名称
     * @param colorItem 字体颜色
     * @param listener  选项监听
     * @return 对象
     */
    @Deprecated
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor colorItem,
                                          OnSheetItemClickListener listener) {
        if (sheetItemList == null) {
            sheetItemList = new ArrayList<>();
        }
        // Items keep insertion order, which sets both their place on screen and the position
        // passed to their listener; duplicates are kept as separate rows.
        sheetItemList.add(new SheetItem(strItem, colorItem, listener));
        return this;
    }


    private void setSheetItems() {
        // With no items nothing is added and the dialog shows only its fixed layout.
        if (sheetItemList == null || sheetItemList.size() <= 0) {
            return;
        }

        int size = sheetItemList.size();

        // 添加条目过多的时候控制高度
        if (size >= 7) {
            // From seven items up the scroll view is capped at half the display height, for
            // example 960 px on a 1920 px tall display; six or fewer keep the layout's height.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) sLayout_content
                    .getLayoutParams();
            params.height = display.getHeight() / 2;
            sLayout_content.setLayoutParams(params);
        }

        // 循环添加条目
        for (int index = 1; index <= size; index++) {
            // The index runs from 1 to size, so positions are 1-based: the first item reports 1,
            // not 0.
            SheetItem sheetItem = sheetItemList.get(index - 1);
            String item = sheetItem.title;
            final OnSheetItemClickListener listener = sheetItem.listener;
            TextView textView = new TextView(context);
            textView.setText(item);
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(0xFF383838);

            // 高度 将dp值转换为px值，保证尺寸一致
            float dp = 55;
            float scale = context.getResources().getDisplayMetrics().density;
            // Converts 55 dp to pixels with rounding; at density 2.75 that is (int)(151.25 + 0.5)
            // = 151 px.
            int pxHeight = (int) (dp * scale + 0.5f);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pxHeight);
            textView.setLayoutParams(params);

            final int position = index;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so every item needs one, and it
                    // runs before the dialog is dismissed.
                    listener.onClick(position);
                    dialog.dismiss();
                }
            });

            lLayout_content.addView(textView);

            // 添加分割线
            if (index < size) {
                // A 1 px divider follows every row except the last, so three items give two
                // dividers.
                View view = new View(context);
                view.setBackgroundColor(0xFF4D4D4D);
                LinearLayout.LayoutParams dividerParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                lLayout_content.addView(view, dividerParams);
            }
        }
    }

    public void show() {
        // Item views are rebuilt on every call, so calling show twice lists the items once.
        lLayout_content.removeAllViews();
        setSheetItems();
        dialog.show();
    }

    public ActionSheetDialog setOnCancleClickListener(OnCancleClickListener onCancleClickListener){
        this.onCancleClickListener = onCancleClickListener;
        return this;
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public class SheetItem {
        String title;
        SheetItemColor color;
        OnSheetItemClickListener listener;

        public SheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
            this.title = title;
            this.color = color;
            this.listener = listener;
        }
    }

    public interface OnCancleClickListener{
        void onClick();
    }

    @SuppressWarnings("unused")
    public enum SheetItemColor {
        Blue("#037BFF"), Red("#FD4A2E"), AF78D3("#AF78D3"), P9E3CF8("#9E3CF8"),
        F9559A4("#A551EF"), Purple("#A551EF");

        /**
         * Enum constants are shared, so setName changes the value that getName returns for every
         * user of that constant.
         */
        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
