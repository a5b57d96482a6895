/*
 * Builds a bottom navigation row from a list of TabItemBean by inflating one item view per bean
 * into llParent, and keeps itemBeanList index-aligned with those children. Selection changes go
 * through onChangeItem, which reloads each item's icon and text color. startHomepageButtonAnimator
 * slides an alternate "back to top" face in or out on the item whose bean needs animation.
 * setCapsuleMode switches to a capsule look by saving and swapping backgrounds and padding;
 * onMeasure then rewrites item widths, and dispatchDraw paints one selection pill whose center x
 * is moved by a spring, with a scale bounce on the whole view. Badges, and analytics view and
 * click events, are applied per item.
 */
package taltedex.eh.com.ehpremomapp.main.view.view.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.dynamicanimation.animation.FloatPropertyCompat;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import com.taltedex.taltedex.common.biz.api.entity.response.main.BubbleResp;
import com.taltedex.taltedex.common.biz.dialog.guide.GuideUtils;
import com.taltedex.taltedex.common.biz.dialog.guide.HomeGuideBean;
import com.taltedex.taltedex.common.biz.utils.TrackerUtilsV2;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.core.content.ContextCompat;
import taltedex.eh.com.datalibrary.main.DataManager;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.ehpremomapp.R;
import taltedex.eh.com.ehpremomapp.main.popup.MorePopup;
import taltedex.eh.com.ehpremomapp.main.view.view.BackToTopPopup;
import taltedex.eh.com.home.view.home.v4.HomeV4TabCapsule;

public class CustomTabLayout extends LinearLayout {
    /**
     * Unspecified measure spec, reused to measure an item's rl_layout at its natural size when no
     * layout pass has given it a height yet.
     */
    private final int spec = View.MeasureSpec.makeMeasureSpec(0,
            View.MeasureSpec.UNSPECIFIED);
    /**
     * Slide distance of the back-to-top animation. Zero means not measured yet; setCapsuleMode
     * resets it so it is measured again under the new style.
     */
    private int tabHeight = 0;
    private Context mContext;
    private final LinearLayout llParent;
    /**
     * Parallel to llParent's children: the bean at index i describes child i, and most loops below
     * index both lists with the same counter.
     */
    private List<TabItemBean> itemBeanList;
    /**
     * Keys already reported as "element_viewed". Because the set lives as long as this view, each
     * type/track name/index combination is reported once, even across initTabLayout rebuilds.
     */
    private final Set<String> trackedNavigationIconViewKeys = new HashSet<>();

    private final LayoutInflater inflater;
    /**
     * Most recent back-to-top slide animator, kept so a later state change can pause it or
     * syncCapsuleHomeTopIcon can cancel it.
     */
    private ValueAnimator valueAnimator;
    /**
     * Created lazily in drawSelection; selectionWidth and selectionHeight are cached in the same
     * step and are only valid once it is non-null.
     */
    private GradientDrawable selectionDrawable;
    /**
     * selectionSpring drives selectionCenterX. capsuleGrow and capsuleSpring together make the
     * scale bounce: first a quick grow, then a spring back to 1.
     */
    private SpringAnimation selectionSpring;
    private SpringAnimation capsuleSpring;
    private ValueAnimator capsuleGrow;
    private int selectionWidth;
    private int selectionHeight;
    private boolean capsuleMode = false;
    /**
     * The saved* fields are captured when capsule mode is entered and written back when it is
     * left.
     */
    private Drawable savedBackground;
    private Drawable savedRootBackground;
    private float savedElevation;
    private ViewOutlineProvider savedOutlineProvider;
    private int[] savedParentPadding;
    private boolean savedParentClipChildren = true;
    private int savedRootHeight;
    // 3：显示回到顶部按钮，4：隐藏
    private int lastState = 4;
    /**
     * Index in llParent of the selected item, or -1 when no item is selected; drawSelection and
     * the capsule logic place the pill from it.
     */
    private int chosenIndex = -1;
    /**
     * Last state 3 or 4 reported to startHomepageButtonAnimator in capsule mode. It is kept even
     * while a non-animating tab is chosen, so syncCapsuleHomeTopIcon can apply it once the
     * animating tab is chosen again.
     */
    private int capsuleHomeReportedState = 4;

    /**
     * Pill center in this view's coordinates. NaN means there is no position, and drawSelection
     * then draws nothing.
     */
    private float selectionCenterX = Float.NaN;

    private OnTabItemClickListener onTabItemClickListener;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        // Inflates view_tab_layout into this view; ll_parent, found inside it, is the container
        // for every item view.
        super(context, attrs);
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.view_tab_layout, this);
        llParent = findViewById(R.id.ll_parent);
        itemBeanList = new ArrayList<>();
    }


    /**
     * 初始化页面
     */
    public void initTabLayout(List<TabItemBean> list, String curType, OnTabItemClickListener onTabItemClickListener) {
        // A null list leaves everything unchanged, including the click listener. Otherwise the
        // beans are copied into itemBeanList and every item view is rebuilt.
        if (list != null) {
            if (itemBeanList == null) {
                itemBeanList = new ArrayList<>();
            }
            this.onTabItemClickListener = onTabItemClickListener;
            itemBeanList.clear();
            itemBeanList.addAll(list);
            try {
                if (llParent.getChildCount() > 0) {
                    llParent.removeAllViews();
                }
                // In capsule mode lastState goes back to 4 because the new items start on their
                // default face. Motion is cleared, so the pill waits for the next onLayout and
                // then snaps to the new items.
                chosenIndex = -1;
                if (capsuleMode) {
                    lastState = 4;
                    resetSelectionMotion();
                }

                for (TabItemBean tabItemBean : list) {
                    // Every item whose type equals curType is drawn selected, but only the first
                    // match becomes chosenIndex.
                    boolean isSelected = tabItemBean.getType().equals(curType);
                    if (isSelected && chosenIndex < 0) {
                        // The child count before addView is the index this item is about to get;
                        // for example, the third bean gets 2.
                        chosenIndex = llParent.getChildCount();
                    }
                    View itemView = initItem(inflater, tabItemBean, isSelected);
                    llParent.addView(itemView);
                }
            } catch (Exception e) {
                // A failure while building is printed and swallowed, so the row can be left with
                // only the items added before the failure.
                e.printStackTrace();
            }
        }
    }

    private View initItem(LayoutInflater inflater, TabItemBean tabItemBean, boolean isSelectItem) {
        // Inflated without attaching, so the caller adds it to llParent. In capsule mode the
        // capsule styling is applied before the icon is loaded, and tabTextColor already returns
        // the capsule colors.
        View v = inflater.inflate(R.layout.item_view_tab_layout, llParent, false);
        RelativeLayout rl_layout = v.findViewById(R.id.rl_layout);
        LinearLayout ll_default = v.findViewById(R.id.ll_default);
        LinearLayout ll_back = v.findViewById(R.id.ll_back);

        TextView tv_name = v.findViewById(R.id.tv_name);
        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        tv_name.setText(tabItemBean.getTabName());
        tv_name.setTextColor(tabTextColor(isSelectItem));
        ll_default.setClipChildren(false);
        if (capsuleMode) {
            applyCapsuleItemStyle(v, rl_layout);
            applyCapsuleBadgeStyle(v);
            updateSelectedBg(v);
        }
        // The icon id comes from the bean. fallbackIconRes gives the drawable that GlideHelper
        // uses in its place.
        String icon = isSelectItem ? tabItemBean.getTabSelectResourceID() : tabItemBean.getTabDefaultResourceID();
        int fallbackIcon = fallbackIconRes(tabItemBean, isSelectItem);
        GlideHelper.loadIntoView(mContext, icon, iv_icon, fallbackIcon);
        applyItemBadge(v, tabItemBean);
        if (tabItemBean.isNeedAnimation()) {
            //回顶部动画
            TextView tv_back = v.findViewById(R.id.tv_back);
            ImageView iv_back = v.findViewById(R.id.iv_back);
            tv_back.setText(tabItemBean.getTabName());
            tv_back.setTextColor(tabTextColor(isSelectItem));
            iv_back.setImageResource(backIconRes(tabItemBean, isSelectItem));
            // At this point nothing is laid out, so the face's height comes from measuring
            // rl_layout with unspecified specs. In capsule mode it is replaced by the fixed
            // selected-pill height.
            rl_layout.measure(spec, spec);
            tabHeight = rl_layout.getMeasuredHeight();
            if (capsuleMode) {
                //胶囊模式下使用选中背景的高度
                tabHeight = getResources().getDimensionPixelSize(
                        taltedex.eh.com.home.R.dimen.home_v4_tab_item_selected_height);
            }
            ll_default.setTranslationY(0);
            // ll_back waits one tabHeight below ll_default, ready to slide up in
            // startHomepageButtonAnimator.
            ll_back.setTranslationY(tabHeight);
        }
        // Runs for every item; it also hides ll_back, so the back face stays invisible until a
        // state change makes it visible.
        animInit(ll_back, ll_default);
        // Zero width with weight 1 gives rl_layout an equal share of the row.
        rl_layout.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        v.setOnClickListener(view -> {
            // The click is tracked before the listener is called. The listener is read from the
            // field at click time, so it is whichever one the latest initTabLayout stored.
            trackNavigationIconClick(tabItemBean);
            if (onTabItemClickListener != null) {
                onTabItemClickListener.onItemClick(tabItemBean.getType());
            }
        });
        // Reported only the first time this bean's key is seen; see trackNavigationIconView.
        trackNavigationIconView(tabItemBean);
        return v;
    }

    /**
     * Resizes the icon box and the back icon, sets the text size and the gap above the text, and
     * widens v_tab_selected_bg with negative margins of selectedWidth on each side. The layout
     * listener then widens the clip bounds by the same amount, so the widened background and
     * offset content are not cut off at the item's own edges.
     */
    private void applyCapsuleItemStyle(View itemRoot, RelativeLayout capsuleRoot) {
        int selectedWidth = getResources().getDimensionPixelSize(
                taltedex.eh.com.home.R.dimen.home_v4_tab_item_selected_width);
        int iconSize = getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_icon);
        int iconRoot = getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_icon_box);
        int iconGap = getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_icon_text_gap);
        float textSize = getResources().getDimension(taltedex.eh.com.home.R.dimen.home_v4_tab_text);

        View iconBox = itemRoot.findViewById(R.id.iv_icon);
        if (iconBox != null) {
            ViewGroup.LayoutParams boxParams = iconBox.getLayoutParams();
            boxParams.width = iconRoot;
            boxParams.height = iconRoot;
            iconBox.setLayoutParams(boxParams);

            if (iconBox.getParent() instanceof View && ((View) iconBox.getParent()).getLayoutParams() instanceof MarginLayoutParams) {
                View iconWrap = (View) iconBox.getParent();
                // Index 0 of the returned array is used as the top margin and index 1 as the
                // bottom margin of the icon's wrapper.
                int[] margins = HomeV4TabCapsule.iconBoxMargins(iconRoot, iconSize);
                MarginLayoutParams iconParams = (MarginLayoutParams) iconWrap.getLayoutParams();
                iconParams.topMargin = margins[0];
                iconParams.bottomMargin = margins[1];
                iconWrap.setLayoutParams(iconParams);
            }
        }

        View iconImage = itemRoot.findViewById(R.id.iv_back);
        if (iconImage != null) {
            ViewGroup.LayoutParams imageParams = iconImage.getLayoutParams();
            imageParams.width = iconSize;
            imageParams.height = iconSize;
            iconImage.setLayoutParams(imageParams);
        }

        capsuleRoot.setClipChildren(false);

        int[] textViews = {R.id.tv_name, R.id.tv_back};
        for (int textViewId : textViews) {
            View textView = itemRoot.findViewById(textViewId);
            if (textView instanceof TextView) {
                ((TextView) textView).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
            if (textView != null && textView.getLayoutParams() instanceof MarginLayoutParams) {
                MarginLayoutParams textParams = (MarginLayoutParams) textView.getLayoutParams();
                textParams.topMargin = iconGap;
                textView.setLayoutParams(textParams);
            }
        }

        View selectedBg = itemRoot.findViewById(R.id.v_tab_selected_bg);
        if (selectedBg != null && selectedBg.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams params = (MarginLayoutParams) selectedBg.getLayoutParams();
            params.leftMargin = -selectedWidth;
            params.rightMargin = -selectedWidth;
            selectedBg.setLayoutParams(params);
        }

        if (selectedBg != null && selectedBg.getBackground() instanceof GradientDrawable) {
            GradientDrawable drawable = (GradientDrawable) selectedBg.getBackground().mutate();
            drawable.setCornerRadius(HomeV4TabCapsule.selectedBgRadiusPx(getResources()));
        }

        capsuleRoot.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // 剪裁区域左右各扩出选中背景宽度。
            Rect clipBounds = new Rect(
                    -selectedWidth,
                    0,
                    (right - left) + selectedWidth,
                    bottom - top);
            // Setting the clip bounds only when they differ avoids invalidating on every layout
            // pass.
            if (!clipBounds.equals(view.getClipBounds())) {
                view.setClipBounds(clipBounds);
            }
        });
    }

    private void applyCapsuleBadgeStyle(View itemRoot) {
        // Does nothing unless the badge exists and has margin layout params.
        View badgeView = itemRoot.findViewById(R.id.tv_red_num);
        if (badgeView == null || !(badgeView.getLayoutParams() instanceof MarginLayoutParams)) {
            return;
        }

        int iconBox = getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_icon_box);
        int badgeHeight = getResources().getDimensionPixelSize(R.dimen.tab_badge_num_height);
        MarginLayoutParams badgeParams = (MarginLayoutParams) badgeView.getLayoutParams();
        // badge 起点放在 icon 盒右边缘，再向左偏半个 badge 高度。
        int badgeLeft = iconBox - badgeHeight / 2;
        badgeParams.setMarginStart(badgeLeft);
        badgeView.setLayoutParams(badgeParams);
        // 胶囊模式下 badge 上移。
        badgeView.setTranslationY(-getResources().getDimensionPixelSize(R.dimen.tab_badge_num_capsule_lift));
    }

    private int tabTextColor(boolean selected) {
        // Capsule mode uses the home module's brand and normal colors; otherwise the app's primary
        // and footer text colors are used.
        if (capsuleMode) {
            return ContextCompat.getColor(getContext(), selected
                    ? taltedex.eh.com.home.R.color.home_v4_brand : taltedex.eh.com.home.R.color.home_v4_tab_text_normal);
        }
        return selected ? getResources().getColor(R.color.colorPrimary) :
                getResources().getColor(R.color.foot_icon_text);
    }

    private int backIconRes(TabItemBean tabItemBean, boolean selected) {
        // In capsule mode the back face always shows the same top icon, whether or not the item is
        // selected.
        if (capsuleMode) {
            return taltedex.eh.com.home.R.drawable.ic_home_v4_tab_top;
        }
        return selected ? tabItemBean.getTabAnimationResource() : tabItemBean.getTabDefaultAnimationResource();
    }

    private void updateSelectedBg(View itemView) {
        // In capsule mode the per-item selected background is kept hidden, because dispatchDraw
        // paints one shared pill instead.
        if (!capsuleMode) {
            return;
        }
        View selectedBg = itemView.findViewById(R.id.v_tab_selected_bg);
        if (selectedBg != null && selectedBg.getVisibility() != View.GONE) {
            selectedBg.setVisibility(View.GONE);
        }
    }

    //顶部显示动画，复位
    private void animInit(View ll_back, View ll_default) {
        // Puts an item back on its default face: back face hidden, default face at its resting
        // position.
        ll_back.setVisibility(GONE);
        ll_default.setTranslationY(0);
    }

    public HomeGuideBean getTypeViewBean(String searchType, String title) {
        // Returns null when no item has searchType. The loop relies on itemBeanList being
        // index-aligned with llParent's children.
        for (int i = 0; i < llParent.getChildCount(); i++) {
            View child = llParent.getChildAt(i);
            TabItemBean tabItemBean = itemBeanList.get(i);
            if (tabItemBean.getType().equals(searchType)) {
                // The selected look is applied only while the guide bean captures the view, then
                // the item's own selection state is restored.
                change(child, tabItemBean, true);
                // The 1.5f value is passed through to GuideUtils unchanged.
                HomeGuideBean bean = GuideUtils.INSTANCE.getBean(child, 1.5f, title);
                change(child, tabItemBean, i == chosenIndex);
                return bean;
            }
        }
        return null;
    }

    //切换选中项
    public void onChangeItem(int position) {
        // previousIndex is read before chosenIndex is overwritten, so moveSelection knows which
        // item the pill leaves.
        if (llParent.getChildCount() >= position) {
            int previousIndex = chosenIndex;
            // Every item is refreshed, not only the old and new ones, so the icons and colors on
            // all items match position afterwards.
            for (int i = 0; i < llParent.getChildCount(); i++) {
                boolean isSelect = i == position;
                View view = llParent.getChildAt(i);
                ImageView iv_icon = view.findViewById(R.id.iv_icon);
                TextView tv_name = view.findViewById(R.id.tv_name);
                TabItemBean tabItemBean = itemBeanList.get(i);
                String id = isSelect ? tabItemBean.getTabSelectResourceID() :
                        tabItemBean.getTabDefaultResourceID();
                int fallbackIcon = fallbackIconRes(tabItemBean, isSelect);
                GlideHelper.loadIntoView(mContext, id, iv_icon, fallbackIcon);
                tv_name.setTextColor(tabTextColor(isSelect));
                updateSelectedBg(view);
                // Only items with an animated back face have tv_back and iv_back set up by
                // initItem, so only those get their colors and icon updated.
                if (tabItemBean.isNeedAnimation()) {
                    TextView tv_back = view.findViewById(R.id.tv_back);
                    ImageView iv_back = view.findViewById(R.id.iv_back);
                    tv_back.setTextColor(tabTextColor(isSelect));
                    iv_back.setImageResource(backIconRes(tabItemBean, isSelect));
                }
            }
            chosenIndex = position;
            if (capsuleMode) {
                // The pill moves only after chosenIndex is updated, because syncSelectionToLayout
                // and settleSelectionMotion read chosenIndex.
                moveSelection(previousIndex, position);
                syncCapsuleHomeTopIcon();
            }
        }
    }

    private void change(View v, TabItemBean tabItemBean, boolean isSelect) {
        // Gives one item the selected or default icon and color, like one step of onChangeItem but
        // without the back face. chosenIndex is left unchanged.
        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        TextView tv_name = v.findViewById(R.id.tv_name);
        String id = isSelect ? tabItemBean.getTabSelectResourceID() :
                tabItemBean.getTabDefaultResourceID();
        int fallbackIcon = fallbackIconRes(tabItemBean, isSelect);
        GlideHelper.loadIntoView(v.getContext(), id, iv_icon, fallbackIcon);
        tv_name.setTextColor(tabTextColor(isSelect));
        updateSelectedBg(v);
    }

    private void applyItemBadge(View itemView, TabItemBean tabItemBean) {
        if (itemView == null || tabItemBean == null) {
            return;
        }
        TextView tv_red = itemView.findViewById(R.id.view_red);
        TextView tv_num = itemView.findViewById(R.id.tv_red_num);
        // A badge count of -1 means no count. The red dot shows only when there is no count and
        // the bean asks for a dot. The number shows only when formatBadgeCount returns text.
        boolean hasBadgeCount = tabItemBean.getBadgeCount() != -1;
        // Examples: count -1 with needRedDot gives a dot and no number; count 0 gives neither;
        // count 150 gives "99+" and no dot.
        String text = hasBadgeCount ? formatBadgeCount(tabItemBean.getBadgeCount()) : null;
        if (tv_red != null) {
            tv_red.setVisibility(!hasBadgeCount && tabItemBean.isNeedRedDot() ? VISIBLE : GONE);
        }
        if (tv_num != null) {
            tv_num.setText(text);
            tv_num.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        }
    }

    static String formatBadgeCount(int badgeCount) {
        // Examples: 5 gives "5", 99 gives "99", 100 gives "99+", and 0 or any negative count gives
        // null, which hides the number.
        if (badgeCount <= 0) {
            return null;
        }
        if (badgeCount > BADGE_MAX) {
            return BADGE_MAX + "+";
        }
        return String.valueOf(badgeCount);
    }

    private static final int BADGE_MAX = 99;

    public interface OnTabItemClickListener {
        /**
         * Receives the type string of the tapped item's bean.
         */
        void onItemClick(String type);
    }

    //首页按钮显示与否
    public synchronized void startHomepageButtonAnimator(Context context, int state) {
        // In capsule mode a 3 or 4 is recorded first. If the chosen tab has no animated face, the
        // method stops here without changing lastState, so syncCapsuleHomeTopIcon can replay the
        // state later.
        if (capsuleMode && (state == 3 || state == 4)) {
            capsuleHomeReportedState = state;
            if (!isAnimationItemChosen()) {
                return;
            }
        }
        // Any state other than 3 or 4 is ignored, and lastState is left as it was.
        if (state != 3 && state != 4) {
            return;
        }
        // Only the first item whose bean needs animation is handled; the loop breaks after it.
        for (int i = 0; i < llParent.getChildCount(); i++) {
            TabItemBean tabItemBean = itemBeanList.get(i);
            if (!tabItemBean.isNeedAnimation()) {
                continue;
            }
            View view = llParent.getChildAt(i);
            RelativeLayout rl_layout = view.findViewById(R.id.rl_layout);
            LinearLayout ll_default = view.findViewById(R.id.ll_default);
            LinearLayout ll_back = view.findViewById(R.id.ll_back);
            ll_back.setVisibility(VISIBLE);
            // The slide runs only on a real change. Repeating the current state just keeps ll_back
            // visible.
            if (lastState != state) {
                if (valueAnimator != null && valueAnimator.isRunning()) {
                    valueAnimator.pause();
                }
                // Measured here when tabHeight is still zero, for example after setCapsuleMode
                // reset it.
                if (tabHeight == 0) {
                    rl_layout.measure(spec, spec);
                    tabHeight = rl_layout.getMeasuredHeight();
                }
                // The starting positions come from the previous state: after 3 the back face is
                // showing and the default face sits one height above. The else branch runs when
                // state is 3, so the page view is tracked each time the back-to-top face comes in.
                if (lastState == 3) {
                    ll_default.setTranslationY(tabHeight * -1);
                    ll_back.setTranslationY(0);
                } else {
                    ll_default.setTranslationY(0);
                    ll_back.setTranslationY(tabHeight);
                    TrackerUtils.trackEvent("Homepage/BackTop/PV");
                }
                float ll_default_y = ll_default.getTranslationY();
                float ll_back_y = ll_back.getTranslationY();
                // Example: with tabHeight 120, going 4 to 3 moves the default face from 0 to -120
                // and the back face from 120 to 0; going 3 to 4 reverses this.
                valueAnimator = ValueAnimator.ofInt(0, tabHeight);
                valueAnimator.addUpdateListener(animation -> {
                    int distance = (int) animation.getAnimatedValue();
                    ll_default.setTranslationY(ll_default_y + distance * (state == 4 ? 1 : -1));
                    ll_back.setTranslationY(ll_back_y + distance * (state == 4 ? 1 : -1));
                });
                valueAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // Reads the field when the animation ends, after it has been set to the
                        // new state, so a slide toward 4 ends with the back face hidden again.
                        if (lastState == 4) {
                            animInit(ll_back, ll_default);
                        }
                    }
                });
                valueAnimator.setDuration(300);
                valueAnimator.start();
                // The back-to-top tip popup appears only the first time state 3 is reached; the
                // preference flag then suppresses it.
                boolean show = DataManager.getDataPrefBoolean(context, "KEY_BACK_TO_TOP_TIP");
                if (state == 3 && !show) {
                    new BackToTopPopup(context).showToTop(rl_layout,tabHeight);
                    DataManager.saveDataPrefBoolean(context, "KEY_BACK_TO_TOP_TIP", true);
                }
            }
            break;
        }
        // Updated even when no item needs animation, so the next call compares against this state.
        lastState = state;
    }

    /**
     * 显示对应节点的红点
     */
    public synchronized void showItemRedDot(TabItemBean tabItemBean) {
        // A null bean or null type is ignored. Otherwise the first item with the same type copies
        // the dot flag and the count, and its badge views are refreshed.
        if (tabItemBean == null || tabItemBean.getType() == null) {
            return;
        }
        for (int i = 0; i < llParent.getChildCount(); i++) {
            TabItemBean currentTabItemBean = itemBeanList.get(i);
            if (currentTabItemBean.getType().equals(tabItemBean.getType())) {
                currentTabItemBean.setNeedRedDot(tabItemBean.isNeedRedDot());
                currentTabItemBean.setBadgeCount(tabItemBean.getBadgeCount());
                applyItemBadge(llParent.getChildAt(i), currentTabItemBean);
                break;
            }
        }
    }

    /**
     * 更多页面
     */
    public void showMorePop(BubbleResp bubbleResp) {
        // Anchors the more popup to the first item of type "NewMore", offset by that item's
        // measured height plus 20. Nothing happens when no such item exists.
        for (int i = 0; i < llParent.getChildCount(); i++) {
            View v = llParent.getChildAt(i);
            TabItemBean tabItemBean = itemBeanList.get(i);
            if (tabItemBean.getType().equals("NewMore")) {
                MorePopup bubblePopup = new MorePopup(v.getContext(), bubbleResp, false);
                bubblePopup.showToTop(v,v.getMeasuredHeight() + 20);
                return;
            }
        }
    }

    public boolean isCapsuleMode() {
        return capsuleMode;
    }

    public void setCapsuleMode(boolean enabled) {
        // Switching to the current mode does nothing. Either way tabHeight is cleared and the pill
        // motion is reset.
        if (capsuleMode == enabled) {
            return;
        }
        capsuleMode = enabled;
        tabHeight = 0;
        resetSelectionMotion();
        View tabRoot = findViewById(R.id.ll_tab_root);
        View divider = findViewById(R.id.v_tab_top_divider);
        if (enabled) {
            // The current background, elevation, outline provider and ll_parent padding are saved,
            // then replaced with the capsule background, zero elevation and capsule padding.
            // Existing item views are not restyled here; initItem applies capsule styling when
            // items are next built.
            savedBackground = getBackground();
            savedElevation = getElevation();
            savedOutlineProvider = getOutlineProvider();
            savedParentPadding = new int[]{
                    llParent.getPaddingLeft(),
                    llParent.getPaddingTop(),
                    llParent.getPaddingRight(),
                    llParent.getPaddingBottom()
            };
            setBackgroundResource(R.drawable.tab_v4_capsule_bg);
            setElevation(0f);
            if (tabRoot != null) {
                savedRootBackground = tabRoot.getBackground();
                tabRoot.setBackground(null);
                ViewGroup.LayoutParams params = tabRoot.getLayoutParams();
                // The root's height is saved and replaced with MATCH_PARENT, so the root fills
                // this view while in capsule mode.
                savedRootHeight = params.height;
                params.height = LayoutParams.MATCH_PARENT;
                tabRoot.setLayoutParams(params);
            }
            if (divider != null) {
                divider.setVisibility(GONE);
            }
            int padding = getResources().getDimensionPixelSize(
                    taltedex.eh.com.home.R.dimen.home_v4_tab_capsule_padding_v);
            llParent.setPadding(0, padding, 0, padding);
            // ll_parent stops clipping its children, so the widened item clip bounds can take
            // effect.
            savedParentClipChildren = llParent.getClipChildren();
            llParent.setClipChildren(false);
            return;
        }

        // Leaving capsule mode restores each saved value; ll_parent padding is restored only if it
        // was saved on entry.
        setBackground(savedBackground);
        setElevation(savedElevation);
        setOutlineProvider(savedOutlineProvider);
        if (tabRoot != null) {
            tabRoot.setBackground(savedRootBackground);
            ViewGroup.LayoutParams params = tabRoot.getLayoutParams();
            params.height = savedRootHeight;
            tabRoot.setLayoutParams(params);
        }
        if (divider != null) {
            divider.setVisibility(VISIBLE);
        }
        if (savedParentPadding != null) {
            llParent.setPadding(savedParentPadding[0], savedParentPadding[1],
                    savedParentPadding[2], savedParentPadding[3]);
        }
        llParent.setClipChildren(savedParentClipChildren);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // After children are positioned, the pill is retargeted or snapped to the chosen item's
        // new center.
        super.onLayout(changed, left, top, right, bottom);
        if (!capsuleMode) {
            return;
        }
        syncSelectionToLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Item widths are written before super.onMeasure, so this same measure pass uses them.
        if (capsuleMode) {
            layoutCapsuleItems(MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // When this view or an ancestor is no longer shown, a running pill spring jumps to its
        // target and the bounce is cancelled, so nothing resumes halfway when the view is shown
        // again.
        if (capsuleMode && !isShown()) {
            settleSelectionMotion();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Motion is settled before detaching, so no spring or bounce keeps driving a detached
        // view.
        if (capsuleMode) {
            settleSelectionMotion();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (!capsuleMode) {
            super.dispatchDraw(canvas);
            return;
        }

        // 先画选中背景，再画各个 item。
        drawSelection(canvas);
        super.dispatchDraw(canvas);
    }

    private void drawSelection(Canvas canvas) {
        // Both a pill x and a laid-out chosen item are needed; the y center is read from the item
        // every frame.
        if (Float.isNaN(selectionCenterX)) {
            return;
        }

        float centerY = selectionItemCenterY(chosenIndex);
        if (Float.isNaN(centerY)) {
            return;
        }

        if (selectionDrawable == null) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.tab_v4_selected_bg);
            // 不是 GradientDrawable（包括 null）时不绘制。
            if (!(drawable instanceof GradientDrawable)) {
                return;
            }
            selectionDrawable = (GradientDrawable) drawable.mutate();
            selectionDrawable.setCornerRadius(HomeV4TabCapsule.selectedBgRadiusPx(getResources()));
            selectionWidth = getResources().getDimensionPixelSize(
                    taltedex.eh.com.home.R.dimen.home_v4_tab_item_selected_width);
            selectionHeight = getResources().getDimensionPixelSize(
                    taltedex.eh.com.home.R.dimen.home_v4_tab_item_selected_height);
        }

        // HomeV4TabCapsule turns the center, width and height into the rectangle; the pill keeps
        // the same size and only moves.
        HomeV4TabCapsule.SelectionBounds bounds = HomeV4TabCapsule.selectionBounds(
                selectionCenterX,
                centerY,
                selectionWidth,
                selectionHeight
        );
        selectionDrawable.setBounds(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
        selectionDrawable.draw(canvas);
    }

    private void layoutCapsuleItems(int measuredWidth) {
        // HomeV4TabCapsule computes one center per item from the width, item count, pill width and
        // capsule padding, plus edges that bound each item's slot. When the array lengths do not
        // match the child count, nothing is changed.
        int childCount = llParent.getChildCount();
        if (childCount == 0 || measuredWidth <= 0) {
            return;
        }

        float[] selectionCenters = HomeV4TabCapsule.itemCenters(
                measuredWidth,
                childCount,
                getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_item_selected_width),
                getResources().getDimensionPixelSize(taltedex.eh.com.home.R.dimen.home_v4_tab_capsule_padding)
        );
        int[] edges = HomeV4TabCapsule.itemEdges(selectionCenters, measuredWidth);
        if (selectionCenters.length != childCount || edges.length != childCount + 1) {
            return;
        }

        // The visible content area excludes the padding of this view and of ll_parent; slots are
        // cut down to it.
        int clipLeft = getPaddingLeft() + llParent.getPaddingLeft();
        int clipRight = measuredWidth - getPaddingRight() - llParent.getPaddingRight();
        boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

        for (int i = 0; i < childCount; i++) {
            View child = llParent.getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }

            int visibleLeft = Math.max(edges[i], clipLeft);
            // visibleRight is never less than visibleLeft, so the width is never negative.
            // Example: slot edges 0 and 100 with clipLeft 12 give visibleLeft 12 and width 88.
            int visibleRight = Math.max(visibleLeft, Math.min(edges[i + 1], clipRight));
            LayoutParams params = (LayoutParams) child.getLayoutParams();
            params.width = visibleRight - visibleLeft;
            // Weight 0 makes the explicit width win over the weight set in initItem.
            params.weight = 0f;
            // RTL 下取反 contentOffset。
            float offset = HomeV4TabCapsule.contentOffset(selectionCenters[i], visibleLeft, visibleRight);
            if (isRtl) {
                offset = -offset;
            }
            for (int childId : new int[]{R.id.v_tab_selected_bg, R.id.ll_default, R.id.ll_back}) {
                View innerChild = child.findViewById(childId);
                if (innerChild != null) {
                    innerChild.setTranslationX(offset);
                }
            }
        }
    }

    private void moveSelection(int fromIndex, int toIndex) {
        // HomeV4TabCapsule chooses among no movement, a jump and an animated slide from these
        // inputs; an existing position requires both a finished layout and a non-NaN pill x.
        boolean hasState = isLaidOut() && !Float.isNaN(selectionCenterX);
        HomeV4TabCapsule.SelectionMotion selectionMotion = HomeV4TabCapsule.selectionMotion(
                capsuleMode,
                fromIndex,
                toIndex,
                hasState,
                isShown(),
                systemAnimationsEnabled()
        );
        if (selectionMotion == HomeV4TabCapsule.SelectionMotion.NONE) {
            return;
        }

        float targetX = selectionItemCenterX(toIndex);
        // An unknown target makes jumpSelection store NaN, which hides the pill until a later
        // layout gives it a position.
        if (selectionMotion == HomeV4TabCapsule.SelectionMotion.JUMP || Float.isNaN(targetX)) {
            jumpSelection(targetX);
            return;
        }

        SpringAnimation spring = selectionSpring();
        // Velocity is zeroed only for a fresh start; retargeting a running spring keeps its
        // current momentum.
        if (!spring.isRunning()) {
            spring.setStartVelocity(0f);
        }
        spring.animateToFinalPosition(targetX);
        // Each animated move also plays the scale bounce.
        startCapsuleBounce();
    }

    private void syncSelectionToLayout() {
        // Runs on every capsule layout. A running spring is retargeted instead of overridden, so
        // the slide continues toward the item's new position.
        float targetX = selectionItemCenterX(chosenIndex);
        if (Float.isNaN(targetX)) {
            return;
        }

        if (selectionSpring != null && selectionSpring.isRunning()) {
            selectionSpring.animateToFinalPosition(targetX);
            return;
        }

        // The view is invalidated only when the position actually changes, which avoids extra
        // redraws on repeated layouts.
        if (targetX != selectionCenterX) {
            selectionCenterX = targetX;
            invalidate();
        }
    }

    /**
     * 选中 item 中心 x(相对本 view)。
     * layout 还没就绪时返回 NaN,调用方需先校验。
     */
    private float selectionItemCenterX(int index) {
        // The selected background's translationX is added because layoutCapsuleItems shifts
        // content by that amount. Example: an item 100 px wide at offset 200 with a shift of -10
        // gives 200 + 50 - 10 = 240.
        View child = laidOutItem(index);
        if (child == null) {
            return Float.NaN;
        }
        // 加上选中背景的 translationX（胶囊布局时的内容偏移）。
        View selectedHost = child.findViewById(R.id.v_tab_selected_bg);
        float selectedTranslation = selectedHost != null ? selectedHost.getTranslationX() : 0f;
        return offsetInThis(child, true) + child.getWidth() / 2f + selectedTranslation;
    }

    private float selectionItemCenterY(int index) {
        // The vertical center has no content shift, only the item's accumulated offset plus half
        // its height.
        View child = laidOutItem(index);
        return child == null ? Float.NaN : offsetInThis(child, false) + child.getHeight() / 2f;
    }

    /**
     * 沿 parent 链累加 left/top + translationX/Y 直到本 view,
     * 含各中间 container 自身的平移。
     */
    private float offsetInThis(View child, boolean horizontal) {
        // Each step adds the view's position and translation in its parent, so any translations of
        // intermediate containers are included. If child is not inside this view, the walk runs
        // until a parent is not a View.
        float offset = 0f;
        View current = child;
        while (current != null && current != this) {
            offset += horizontal
                    ? current.getLeft() + current.getTranslationX()
                    : current.getTop() + current.getTranslationY();
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        return offset;
    }

    private View laidOutItem(int index) {
        // An out-of-range index or a zero-sized child returns null; zero size means the item has
        // not been laid out yet.
        if (index < 0 || index >= llParent.getChildCount()) {
            return null;
        }
        View child = llParent.getChildAt(index);
        return child == null || child.getWidth() <= 0 || child.getHeight() <= 0 ? null : child;
    }

    private void jumpSelection(float targetX) {
        // Places the pill at once: any spring and bounce are stopped first so they cannot
        // overwrite the new position.
        if (selectionSpring != null) {
            selectionSpring.cancel();
        }
        cancelCapsuleBounce();
        selectionCenterX = targetX;
        invalidate();
    }

    private void resetSelectionMotion() {
        // Clears the position to NaN without invalidating; the pill reappears when a layout calls
        // syncSelectionToLayout.
        if (selectionSpring != null) {
            selectionSpring.cancel();
        }
        cancelCapsuleBounce();
        selectionCenterX = Float.NaN;
    }

    private void settleSelectionMotion() {
        // Only a running spring is finished early, by placing the pill on the chosen item's
        // current center; if that item is not laid out, the center becomes NaN.
        if (selectionSpring != null && selectionSpring.isRunning()) {
            selectionSpring.cancel();
            selectionCenterX = selectionItemCenterX(chosenIndex);
            invalidate();
        }
        cancelCapsuleBounce();
    }

    private SpringAnimation selectionSpring() {
        // Created lazily and reused, so every move retargets the same spring.
        if (selectionSpring == null) {
            SpringForce spring = new SpringForce()
                    .setStiffness(195f)
                    .setDampingRatio(0.7f);
            selectionSpring = new SpringAnimation(this, SELECTION_CENTER_X).setSpring(spring);
        }
        return selectionSpring;
    }

    private void startCapsuleBounce() {
        // Any earlier bounce is cancelled before a new one starts.
        if (capsuleSpring != null) {
            capsuleSpring.cancel();
        }
        if (capsuleGrow != null) {
            capsuleGrow.cancel();
        }

        // 先放大到峰值，再用弹簧回到 1。
        capsuleGrow = ValueAnimator.ofFloat(getScaleX(), 1.035f);
        capsuleGrow.setDuration(100);
        capsuleGrow.setInterpolator(new DecelerateInterpolator());
        capsuleGrow.addUpdateListener(animation -> CAPSULE_SCALE.setValue(
                CustomTabLayout.this,
                (float) animation.getAnimatedValue()
        ));
        capsuleGrow.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling an Animator also calls onAnimationEnd, so the flag and the identity
                // check stop a cancelled or replaced grow from starting the spring.
                if (canceled || capsuleGrow != animation) {
                    return;
                }
                SpringAnimation spring = capsuleSpring();
                spring.setStartVelocity(0f);
                spring.animateToFinalPosition(1f);
            }
        });
        capsuleGrow.start();
    }

    private void cancelCapsuleBounce() {
        // Stops both stages and puts the scale straight back to 1 when it is not already there.
        if (capsuleGrow != null) {
            capsuleGrow.cancel();
        }
        if (capsuleSpring != null) {
            capsuleSpring.cancel();
        }
        if (getScaleX() != 1f || getScaleY() != 1f) {
            CAPSULE_SCALE.setValue(this, 1f);
        }
    }

    private SpringAnimation capsuleSpring() {
        if (capsuleSpring == null) {
            // The spring rests at scale 1; the minimum visible change of 0.002 suits a value near
            // 1 rather than pixels.
            SpringForce spring = new SpringForce(1f)
                    .setStiffness(158f)
                    .setDampingRatio(0.6f);
            capsuleSpring = new SpringAnimation(this, CAPSULE_SCALE).setSpring(spring);
            capsuleSpring.setMinimumVisibleChange(0.002f);
        }
        return capsuleSpring;
    }

    private boolean systemAnimationsEnabled() {
        // From Android O the platform reports whether animators are enabled, and the scale is
        // passed as 1. Earlier versions read the global animator duration scale, defaulting to 1,
        // and pass true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return HomeV4TabCapsule.systemAnimationsEnabled(
                    Build.VERSION.SDK_INT,
                    ValueAnimator.areAnimatorsEnabled(),
                    1f
            );
        }
        float scale = Settings.Global.getFloat(
                getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE,
                1f
        );
        return HomeV4TabCapsule.systemAnimationsEnabled(Build.VERSION.SDK_INT, true, scale);
    }

    private boolean isAnimationItemChosen() {
        // True only when chosenIndex is in range and that bean needs animation.
        return chosenIndex >= 0
                && chosenIndex < itemBeanList.size()
                && itemBeanList.get(chosenIndex).isNeedAnimation();
    }

    private void syncCapsuleHomeTopIcon() {
        // Only the first item with an animated face is checked; the method returns after it.
        for (int i = 0; i < llParent.getChildCount() && i < itemBeanList.size(); i++) {
            TabItemBean item = itemBeanList.get(i);
            if (!item.isNeedAnimation()) {
                continue;
            }
            // Whether the top icon should show depends on this item being chosen and the last
            // reported state being 3.
            boolean shouldShow = HomeV4TabCapsule.showHomeTopIcon(
                    i == chosenIndex,
                    capsuleHomeReportedState == 3
            );
            // Nothing happens when the shown face already matches. Showing goes through the
            // animated path; hiding is immediate: the slide is cancelled, lastState becomes 4, and
            // the faces are reset without animation.
            if (shouldShow != (lastState == 3)) {
                if (shouldShow) {
                    startHomepageButtonAnimator(mContext, 3);
                } else {
                    View view = llParent.getChildAt(i);
                    LinearLayout ll_default = view.findViewById(R.id.ll_default);
                    LinearLayout ll_back = view.findViewById(R.id.ll_back);
                    if (valueAnimator != null && valueAnimator.isRunning()) {
                        valueAnimator.cancel();
                    }
                    lastState = 4;
                    ll_back.setTranslationY(tabHeight);
                    animInit(ll_back, ll_default);
                }
            }
            return;
        }
    }

    private int fallbackIconRes(TabItemBean tabItemBean, boolean isSelect) {
        // HomeV4TabCapsule picks the drawable from the type, the selection, the mode and the
        // bean's own resource.
        int resource = isSelect ? tabItemBean.getTabSelectResource() : tabItemBean.getTabDefaultResource();
        return HomeV4TabCapsule.fallbackIcon(tabItemBean.getType(), isSelect, capsuleMode, resource);
    }

    private void trackNavigationIconClick(TabItemBean tabItemBean) {
        // Reported on every tap, unlike view events, which are reported once per key.
        trackNavigationIcon("element_clicked", tabItemBean, false);
    }

    private void trackNavigationIconView(TabItemBean tabItemBean) {
        String key = getNavigationIconTrackKey(tabItemBean);
        // Set.add returns false for a key that has already been seen, which suppresses a repeat
        // view event.
        if (!trackedNavigationIconViewKeys.add(key)) {
            return;
        }
        trackNavigationIcon("element_viewed", tabItemBean, true);
    }

    private void trackNavigationIcon(String event, TabItemBean tabItemBean, boolean pagePv) {
        if (tabItemBean == null) {
            return;
        }
        Map<String, Object> properties = new HashMap<>();
        // The name property is added only when the track name is non-empty. CommunityTabBadgeTrack
        // may add badge data for the bean's type and count.
        if (!TextUtils.isEmpty(tabItemBean.getTrackName())) {
            properties.put("name", tabItemBean.getTrackName());
        }
        CommunityTabBadgeTrack.putIfCommunity(tabItemBean.getType(), tabItemBean.getBadgeCount(), properties);
        // pagePv picks the page-view call; otherwise the click call is used with the same
        // arguments.
        if (pagePv) {
            TrackerUtilsV2.INSTANCE.trackEventPV(
                    event,
                    "Bottom Navigation",
                    "Navigation Icon",
                    "Menu",
                    tabItemBean.getId(),
                    properties,
                    "Bottom Navigation",
                    "Bottom Navigation"
            );
        } else {
            TrackerUtilsV2.INSTANCE.trackEventClick(
                    event,
                    "Bottom Navigation",
                    "Navigation Icon",
                    "Menu",
                    tabItemBean.getId(),
                    properties,
                    "Bottom Navigation",
                    "Bottom Navigation"
            );
        }
    }

    private String getNavigationIconTrackKey(TabItemBean tabItemBean) {
        // A null bean gives an empty key.
        if (tabItemBean == null) {
            return "";
        }
        return tabItemBean.getType() + "_" + tabItemBean.getTrackName() + "_" + tabItemBean.getIndex();
    }

    /**
     * Lets SpringAnimation read and write selectionCenterX. Each write invalidates so the pill is
     * redrawn at the new x. The cast means this property may only be used on CustomTabLayout.
     */
    private static final FloatPropertyCompat<View> SELECTION_CENTER_X = new FloatPropertyCompat<View>("selectionCenterX") {
        @Override
        public float getValue(View object) {
            return ((CustomTabLayout) object).selectionCenterX;
        }

        @Override
        public void setValue(View object, float value) {
            CustomTabLayout tabLayout = (CustomTabLayout) object;
            tabLayout.selectionCenterX = value;
            tabLayout.invalidate();
        }
    };

    /**
     * Scales both axes together and reads the X scale as the current value, so the capsule keeps
     * its proportions while it bounces.
     */
    private static final FloatPropertyCompat<View> CAPSULE_SCALE = new FloatPropertyCompat<View>("capsuleScale") {
        @Override
        public float getValue(View object) {
            return ((CustomTabLayout) object).getScaleX();
        }

        @Override
        public void setValue(View object, float value) {
            CustomTabLayout tabLayout = (CustomTabLayout) object;
            tabLayout.setScaleX(value);
            tabLayout.setScaleY(value);
        }
    };
}
