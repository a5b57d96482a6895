/*
 * Shows a day's recorded entries in a RecyclerView, one row per CustomRecordSum, optionally
 * preceded by a tip row at position 0 whose text holds a tappable link. The flag given to the
 * constructor decides whether that extra row exists, and getItemCount, getItemViewType,
 * onCreateViewHolder and onBindViewHolder all shift positions by one when it does. Each ViewHolder
 * is built for one view type. The tip holder fills its text once in its constructor and is never
 * bound again, while record holders look up their views once and are refilled by loadData on every
 * bind. loadData chooses an icon and title from the record type, writes the bold title and the
 * content as HTML into one text view, and gives the last record extra bottom padding.
 */
package taltedex.eh.com.maincalendar.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taltedex.taltedex.common.biz.utils.OPKUtils;
import com.taltedex.taltedex.common.biz.utils.SpannableTextUtils;

import java.util.List;

import taltedex.eh.com.datalibrary.db.entity.Btrecord;
import taltedex.eh.com.datalibrary.http.postreq.CustomRecordSum;
import taltedex.eh.com.maincalendar.R;
import taltedex.eh.com.utillibrary.util.AppUtils;

public class DaySummaryListAdapter extends RecyclerView.Adapter<DaySummaryListAdapter.ViewHolder> {

    /**
     * The caller's list, stored by reference; when the tip row is shown, an adapter position maps
     * to the list index one below it.
     */
    private List<CustomRecordSum> list;
    /**
     * View type of the tip row. It differs from the 0 that RecyclerView.Adapter.getItemViewType
     * returns by default, which is how onCreateViewHolder tells the two layouts apart.
     */
    private static int BASE_ITEM_TYPE_HEADER = 1000;
    private Context mContext;
    /**
     * When true, one extra row sits at position 0. Only the constructors assign this private
     * field, so the item count and the position offset stay consistent for the adapter's lifetime.
     */
    private boolean showOvulationTipBottom = false;


    /**
     * Builds an adapter with no tip row, so adapter positions equal list indexes.
     */
    public DaySummaryListAdapter(Context mContext, List<CustomRecordSum> list) {
        this.mContext = mContext;
        this.list = list;
    }

    /**
     * Passing true adds the tip row at position 0 and shifts every record down by one position.
     */
    public DaySummaryListAdapter(Context mContext, List<CustomRecordSum> list, boolean showOvulationTipBottom) {
        this.mContext = mContext;
        this.list = list;
        this.showOvulationTipBottom = showOvulationTipBottom;
    }

    @Override
    public int getItemCount() {
        if (showOvulationTipBottom) {
            // One extra slot for the tip row; for example, 3 records give 4 items.
            return list.size() + 1;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the tip row; all record rows share the default view type.
        if (showOvulationTipBottom && position == 0) {
            return BASE_ITEM_TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public DaySummaryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type, not the position, picks the layout. The same type is passed to the holder
        // so it knows which views to look up.
        int layoutId = BASE_ITEM_TYPE_HEADER == viewType ? R.layout.calendar_ovulation_tip_bottom : R.layout.calendar_item_day_summary;
        View view = LayoutInflater.from(mContext).inflate(layoutId, parent, false);
        return new DaySummaryListAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull DaySummaryListAdapter.ViewHolder holder, int position) {
        // The tip holder already set its text in its constructor, so there is nothing to bind
        // here.
        if (position == 0 && showOvulationTipBottom) {
            return;
        }
        // Shifts by one to skip the tip row, so item 1 shows list element 0.
        if (position > 0 && showOvulationTipBottom) {
            holder.loadData(list.get(position - 1));
            return;
        }
        holder.loadData(list.get(position));
    }

    private RecyclerView.ViewHolder createHeaderFooterViewHolder(View v) {
        return new RecyclerView.ViewHolder(v) {

        };
    }

    /**
     * Non-static so that loadData can read the adapter's list, its flag and getItemCount.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_icon;
        private TextView tv_title;
        private TextView tv_content;
        private LinearLayout ll_strip_img;
        private ImageView iv_strip_img;
        private ImageView iv_period;
        /**
         * Field initializers run after super(itemView), so itemView is already set here. The
         * layout's own padding is saved so loadData can restore it when a recycled holder that was
         * once the last row is reused for another row.
         */
        private final int paddingTop = itemView.getPaddingTop(), paddingBottom = itemView.getPaddingBottom();

        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            // The tip holder builds its text once and returns early, leaving every record view
            // field null. That holds up only because onBindViewHolder never calls loadData for
            // position 0.
            if (viewType == BASE_ITEM_TYPE_HEADER) {
                TextView tip = itemView.findViewById(R.id.tv_ovulation_tip);
                String text = AppUtils.getApp().getResources().getString(com.taltedex.taltedex.common.biz.R.string.calendar_buy_tests_xdjac);
                // ResultBean supplies the display text and the start and end indexes of the marked
                // ranges; only the first range is used below.
                SpannableTextUtils.ResultBean resultBean = SpannableTextUtils.getInstance().getText(text);

                // With no result, the raw string is shown without a link or colors.
                if (resultBean == null) {
                    tip.setText(new SpannableString(text));
                    return;
                }
                SpannableString spannableString= new SpannableString(resultBean.resultText); 
                // Tapping the marked range calls OPKUtils.testBuy with 4.
                ClickableSpan blueSpanClick = new ClickableSpan(){
                    @Override
                    public void onClick(@NonNull View view) {
                        OPKUtils.testBuy(4);
                    }
                };
                UnderlineSpan underlineSpan=new UnderlineSpan();
                spannableString.setSpan(underlineSpan, resultBean.startIndex.get(0), resultBean.endIndex.get(0),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(blueSpanClick, resultBean.startIndex.get(0), resultBean.endIndex.get(0),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The tip color covers the text from its start up to the end of the link. The next
                // span, set later over just the link range, gives the link its own color. Text
                // after the link keeps the view's default color.
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(R.color.ovulation_test_tip_color)), 0, resultBean.endIndex.get(0),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(AppUtils.getApp().getResources().getColor(taltedex.eh.com.shop2.R.color.surface_primary)), resultBean.startIndex.get(0), resultBean.endIndex.get(0),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // LinkMovementMethod routes touches to the ClickableSpan; without it the link
                // would not respond to taps.
                tip.setMovementMethod(LinkMovementMethod.getInstance());
                tip.setText(spannableString);
                return;
            }

            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            ll_strip_img = itemView.findViewById(R.id.ll_strip_img);
            // The strip container and strip image start hidden.
            ll_strip_img.setVisibility(View.GONE);
            iv_strip_img = itemView.findViewById(R.id.iv_strip_img);
            iv_strip_img.setVisibility(View.GONE);
            iv_period = itemView.findViewById(R.id.iv_period);
        }

        /**
         * Called only for record rows. It sets the padding first, then the type-specific title and
         * icon, then the combined text.
         */
        public void loadData(CustomRecordSum sum) {
            // indexOf compares with equals. With duplicate equal records, the padding follows the
            // first match's index, and a record not found gives -1, which gets normal padding.
            int index = list.indexOf(sum);
            // Both checks pick the last element of the list. With the tip row, 3 records give 4
            // items, and the last record, index 2, equals 4 minus 2. Without the tip row, the last
            // index is 3 minus 1.
            boolean isLast = showOvulationTipBottom && index == getItemCount() - 2;
            boolean isNoBottomLast = !showOvulationTipBottom && index == getItemCount() - 1;
            if (isLast || isNoBottomLast) {
                // Padding is replaced rather than added to, so other rows must undo it. Top, start
                // and end become 0, and bottom becomes 40 pixels.
                itemView.setPaddingRelative(0, 0, 0, 40);
            } else {
                // Restores the padding saved at construction, because a recycled holder may still
                // carry the last-row padding. Start and end are set to 0 here as well.
                itemView.setPaddingRelative(0, paddingTop, 0, paddingBottom);
            }


            // Stays empty when the type matches no branch, so the content then starts with a bare
            // bold colon.
            String title = "";
            if (sum.getType() == 1) {//sex
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_sex);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_sex);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 2) {//moods
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_moods);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_moods);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 3) {//cm
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_cm);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_cm);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 4) {//symptoms
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_symptoms);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_symptoms);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 5) {//medication
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_medication);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_medication);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 6) {//flow and spotting
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_flow_and_spotting);
                // The flow icon is decoded from the record's period property rather than taken
                // from a fixed drawable. When no flag matches, decodeFlowBitmap returns null and
                // setImageBitmap clears the icon.
                Btrecord btrecord = sum.getBtrecord();
                iv_icon.setImageBitmap(decodeFlowBitmap(btrecord.getPeriod_property()));
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 7) {//notes
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_notes);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_notes);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 8) {//period
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_period);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_flow);
                tv_title.setText(title + ": ");
                ll_strip_img.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.GONE);
                // Inside the strip container, the period type shows iv_period and hides
                // iv_strip_img; the LH types below do the reverse.
                iv_period.setVisibility(View.VISIBLE);
            } else if (sum.getType() == 9) {//bbt
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.common_bbt);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_bbt);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 10) {//bbt spike
                title = mContext.getResources().getString(com.taltedex.taltedex.common.biz.R.string.chart_bbt_spike);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_bbt_spike);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 11) {//PDG
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_pdg);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_pdg);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.GONE);
                iv_period.setVisibility(View.GONE);
            } else if (sum.getType() == 12) {//HCG
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_hcg);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_hcg);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.GONE);
                iv_period.setVisibility(View.GONE);
            } else if (sum.getType() == 13) {//Weight
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_weight);
                // Weight unit 1 selects the kg icon. Any other unit, or no attached record, falls
                // back to the lb icon.
                if (sum.getBtrecord() != null) {
                    if (sum.getBtrecord().getPregnancyWeightUnit() == 1) {
                        iv_icon.setImageResource(R.drawable.ic_dailylog_weight_kg);
                    } else {
                        iv_icon.setImageResource(R.drawable.ic_dailylog_weight_lb);
                    }
                } else {
                    iv_icon.setImageResource(R.drawable.ic_dailylog_weight_lb);
                }
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            } else if (sum.getType() == 14) {//lh ratio
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_lh_ratio);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_lh);
                tv_title.setText(title + ": ");
                ll_strip_img.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.VISIBLE);
                iv_period.setVisibility(View.GONE);
            }else if (sum.getType() == 15) {//lh level
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_lh_level);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_lh);
                tv_title.setText(title + ": ");
                ll_strip_img.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.VISIBLE);
                iv_period.setVisibility(View.GONE);
            }else if (sum.getType() == 16) {//lh ratio high
                // The threshold is appended to the title itself, so it also appears in the bold
                // prefix of the content, as the title, then (>0.4), then a colon.
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_lh_ratio) + "(>0.4)";
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_lh_high);
                tv_title.setText(title + ": ");
                ll_strip_img.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.VISIBLE);
                iv_period.setVisibility(View.GONE);
            }else if (sum.getType() == 17) {//lh level high
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_lh_level) + "(>5)";
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_lh_high);
                tv_title.setText(title + ": ");
                ll_strip_img.setVisibility(View.VISIBLE);
                iv_strip_img.setVisibility(View.VISIBLE);
                iv_period.setVisibility(View.GONE);
            }else if (sum.getType() == 18) {//lh peak
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_lh_peak);
                iv_icon.setImageResource(R.drawable.calendar_ic_summary_peak);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 19) {//cervical position and ferning
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_cervical_position_and_ferning);
                iv_icon.setImageResource(R.drawable.ic_dailylog_cp);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 20) {//Sleep
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_sleep);
                iv_icon.setImageResource(R.drawable.ic_dailylog_sleep);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 21) {//Others
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_others);
                iv_icon.setImageResource(R.drawable.ic_dailylog_others);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 22) {//PA
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_physical_activity);
                iv_icon.setImageResource(R.drawable.ic_dailylog_pa);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 23) {//AI
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_aided_insemination);
                iv_icon.setImageResource(R.drawable.ic_daily_log_insemination);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 24) {//Vitamins
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_vitamins_supplements);
                iv_icon.setImageResource(R.drawable.ic_dailylog_signals);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 25) {//Ultrasound
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_ultrasound);
                iv_icon.setImageResource(R.drawable.ic_dailylog_ultrasound);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }else if (sum.getType() == 26) {//ferning
                title = mContext.getString(com.taltedex.taltedex.common.biz.R.string.common_ferning);
                iv_icon.setImageResource(R.drawable.ic_dailylog_ferning);
                tv_title.setText(title + ": ");
                tv_content.setVisibility(View.VISIBLE);
                ll_strip_img.setVisibility(View.GONE);
            }

            String content = sum.getContent();
            // The content is placed into HTML after the bold title. Newlines become <br/> because
            // HTML would collapse them. A null content leaves only the title, and any tags inside
            // the content are rendered as markup. For example, title T with content a\nb gives a
            // bold "T: " followed by a, a line break, and b.
            Spanned text = Html.fromHtml("<b>" + title + ": </b>" + (content != null ? content : "").replace("\n", "<br/>"));
            tv_content.setText(text);

            // Runs after every branch. Whatever a branch chose, the separate title view and the
            // strip container end hidden, and the title shows only as the bold prefix inside
            // tv_content.
            tv_title.setVisibility(View.GONE);
            ll_strip_img.setVisibility(View.GONE);
        }
    }

    // Picks the flow icon from the flag bits of the record's period property
    private Bitmap decodeFlowBitmap(int property) {
        // Flags are tested in a fixed order and the first check that returns 1 wins. If the checks
        // with 2 and 5 both return 1, the spotting icon is chosen. Each call decodes a new Bitmap
        // from resources.
        if (AppUtils.divideBytes(property, 1, 2) == 1) {
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_ic_summary_flow_spotting);
        } else if (AppUtils.divideBytes(property, 1, 3) == 1) {
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_ic_summary_flow_light);
        } else if (AppUtils.divideBytes(property, 1, 4) == 1) {
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_ic_summary_flow_medium);
        } else if (AppUtils.divideBytes(property, 1, 5) == 1) {
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_ic_summary_flow_heavy);
        } else if (AppUtils.divideBytes(property, 1, 7) == 1) {
            return BitmapFactory.decodeResource(mContext.getResources(), R.drawable.calendar_ic_summary_flow_mb);
        }
        // When no tested flag returns 1, the caller receives null and shows no flow icon.
        return null;
    }
}
