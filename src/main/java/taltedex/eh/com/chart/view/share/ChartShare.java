/*
 * Lets the user share a chart image for a chosen date range to a social app, email or the in-app
 * community. share() opens a picker; each platform button stores a target code and opens a range
 * dialog prefilled with the last three cycles or, failing that, the last 90 days. Confirming a
 * range of 20 to 120 days draws the image on a worker thread, and the draw callback sends it to
 * the matching app. exportStart and exportEnd are shared by the dialogs, the pickers and the
 * export steps, and the loading dialog is dismissed by posting to the main looper.
 */
package taltedex.eh.com.chart.view.share;

import android.app.Dialog;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.taltedex.taltedex.common.biz.dialog.AlertDialog;
import com.taltedex.taltedex.common.biz.share.ChartShareData;
import com.taltedex.taltedex.common.biz.share.NewShareChartImage;
import com.taltedex.taltedex.common.biz.utils.CommunityDataUtil;
import com.taltedex.taltedex.common.biz.utils.CommunityShareUtil;
import com.taltedex.taltedex.common.biz.utils.ShareUtils;
import com.taltedex.taltedex.common.biz.utils.WebViewUtil;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.Days;
import org.joda.time.LocalDateTime;
import org.simple.eventbus.EventBus;

import taltedex.eh.com.chart.R;
import taltedex.eh.com.chart.custom.EHCombinedChart;
import taltedex.eh.com.datalibrary.App;
import taltedex.eh.com.datalibrary.db.client.DBManager;
import taltedex.eh.com.datalibrary.db.entity.AlgCycle;
import taltedex.eh.com.datalibrary.db.greendao.AlgCycleDao;
import taltedex.eh.com.datalibrary.main.MemData;
import taltedex.eh.com.datalibrary.util.TrackerUtils;
import taltedex.eh.com.datalibrary.util.UrlUtil;
import taltedex.eh.com.utillibrary.baseView.dialog.DatePickerDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.LoadingDialog;
import taltedex.eh.com.utillibrary.baseView.dialog.ShareDialog;
import taltedex.eh.com.utillibrary.log.AppLog;
import taltedex.eh.com.utillibrary.util.DateUtil;
import taltedex.eh.com.utillibrary.util.LocaleUtil;

public class ChartShare implements View.OnClickListener {

	private EHCombinedChart lineChart;
	private TextView start;
	private TextView end;
	private Date exportStart;
	private Date exportEnd;
	private Dialog timeDlg;
	/**
	 * Target code set by share(): 1 Twitter, 2 Facebook, 3 screenshot, 4 email, 5 Instagram, 6
	 * Pinterest, 7 community. It is passed to the image drawer.
	 */
	private int clickedShareBtn;
	/**
	 * START_FLAG and END_FLAG tell setStartEndText which of the start and end text views to write.
	 */
	private static final int START_FLAG = 0;
	private static final int END_FLAG = 1;
	private TextView cancel;
	private TextView ok;
	/**
	 * When true, popTimeScopeDlg shows a toast instead of the range dialog.
	 */
	private boolean mIsNoAllData;
	private Locale locale;
	private long mCurrentTime;

	private LoadingDialog loadingDialog;

	/**
	 * Filled by the community button and read later by communityShareImageFile's worker thread.
	 */
	private List<CommunityDataUtil.CommunityCycleEntity> cycleEntityList;

	public ChartShare(EHCombinedChart lineChart, boolean mIsNoAllData, long mCurrentTime) {
		clickedShareBtn = 0;
		this.lineChart = lineChart;
		this.mIsNoAllData = mIsNoAllData;
		this.mCurrentTime = mCurrentTime;
		// The locale is captured once, so every date text uses the app language that was active at
		// construction.
		this.locale = LocaleUtil.getAppLanguage();
		this.loadingDialog = new LoadingDialog(lineChart.getContext());
		EventBus.getDefault().register(this);
	}

	/**
	 * Draws the community chart image on a worker thread and hands its URL, together with
	 * cycleEntityList, to CommunityShareUtil. Success and failure both post the loading dismissal
	 * to the main looper, because dialogs must be touched on the UI thread.
	 */
	private void communityShareImageFile(Date exportStart, Date exportEnd) {
		if (lineChart != null) {
			if (loadingDialog != null) {
				loadingDialog.show();
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						NewShareChartImage newShareChartImage = new NewShareChartImage();
						// The lambda uses the parameters rather than the fields, so later changes
						// to exportStart and exportEnd don't alter a run already in progress.
						ChartShareData chartShareData = new ChartShareData(true,false).getChartShareData(exportStart, exportEnd);
						String imgUrl = newShareChartImage.getUserMsgAndDrawTableByCommunity(lineChart.getContext(),chartShareData);
						CommunityShareUtil.shareChart(cycleEntityList, imgUrl);
						new Handler(lineChart.getContext().getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
							}
						});
					} catch (Exception e) {
						e.printStackTrace();
						new Handler(lineChart.getContext().getMainLooper()).post(new Runnable() {
							@Override
							public void run() {
								if (loadingDialog != null) {
									loadingDialog.dismiss();
								}
							}
						});
					}
				}
			}).start();
		}
	}

	/**
	 * Qualifying rows belong to the current user, have a confirmed start after
	 * MemData.VALID_TIME_STR, are not deleted, and exclude basis "-99" and cycle number -100. They
	 * are sorted by cycle number. With five rows, size is 5: the start comes from index 2's
	 * confirmed start and the end from index 4's end date. With fewer than three rows it returns
	 * false and leaves the fields untouched.
	 */
	private boolean export3Cycle() {
		AlgCycleDao dao = DBManager.getDaoInstance().getAlgCycleDao();
		List<AlgCycle> list = dao.queryBuilder()
				.where(AlgCycleDao.Properties.Cyc_user_id.eq(MemData.userId))
				.where(AlgCycleDao.Properties.Cyc_menstruation_start_confirm.gt(MemData.VALID_TIME_STR))
				.where(AlgCycleDao.Properties.Cyc_ovulation_user_record_basis.notEq("-99"))
				.where(AlgCycleDao.Properties.Cyc_number.notEq(-100))
				.where(AlgCycleDao.Properties.Deleted.eq(0))
				.orderAsc(AlgCycleDao.Properties.Cyc_number)
				.build().list();
		for(AlgCycle algCycle : list) {
			AppLog.i("algCycle startCfm = " + algCycle.getCyc_menstruation_start_confirm() + ", cyc_num = " + algCycle.getCyc_number() + ", startForcast = " + algCycle.getCyc_menstruation_start_forecast());
		}
		if (list.size() >= 3) {
			int size = list.size();
			exportStart = DateUtil.stringToDate(list.get(size - 3).getCyc_menstruation_start_confirm());
			setStartEndText(DateUtil.getUSFormatStr(exportStart, locale), START_FLAG);
			exportEnd = DateUtil.stringToDate(list.get(size - 1).getCycleEndDateStr());
			setStartEndText(DateUtil.getUSFormatStr(exportEnd, locale), END_FLAG);
			return true;
		}
		return false;
	}

	/**
	 * Fallback range: the end is now, and the start is getDateAfter with -90 days from it.
	 */
	private void export3Month() {
		exportEnd = new Date();
		setStartEndText(DateUtil.getUSFormatStr(exportEnd,locale), END_FLAG);
		exportStart = DateUtil.getDateAfter(exportEnd, -90);
		setStartEndText(DateUtil.getUSFormatStr(exportStart,locale), START_FLAG);
	}

	private void popTimeScopeDlg() {
		// Without data, the range dialog is never built, so the start and end views keep whatever
		// state they had.
		if (mIsNoAllData) {
			Toast.makeText(lineChart.getContext(), "No Data. Log Data to Create Your Charts", Toast.LENGTH_SHORT)
					.show();
		} else {
			Dialog dialog = Utility.getDialog(lineChart.getContext(), R.layout.chart_time_dlg);
			Window win = dialog.getWindow();
			WindowManager.LayoutParams params = win.getAttributes();
			params.width = WindowManager.LayoutParams.WRAP_CONTENT;
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			win.setGravity(Gravity.CENTER);
			win.setAttributes(params);
			setTimeDlgAction(dialog);

		    dialog.show();
		}
	}

	/**
	 * A non-positive getDayInterval, or a missing chart, only logs and returns, and no loading
	 * dialog appears.
	 */
	private void prepareShareImageFile(Date exportStart, Date exportEnd) {
		int intervalCount = DateUtil.getDayInterval(exportStart, exportEnd);
		if (!(intervalCount > 0) || lineChart == null) {
			AppLog.e("selected date from datePicker error: exportStart = " + DateUtil.getUSFormatStr(exportStart,locale) + ", exportEnd = " + DateUtil.getUSFormatStr(exportEnd,locale));
			return;
		}
		if (loadingDialog != null) {
			loadingDialog.show();
		}

		NewShareChartImage newShareChartImage = new NewShareChartImage();
		// The drawer reports the button position and saved file path through this callback, and
		// setShareImage dispatches the share.
		newShareChartImage.setCallbackListener(new NewShareChartImage.CallbackListener() {
			@Override
			public void clickPosition(int btnPosition, String imgName, String filePath) {
				setShareImage(btnPosition, imgName, filePath);
			}
		});
		// Draw the chart image off the main thread; the callback shares it
		new Thread(() -> {
			try {
				ChartShareData chartShareData = new ChartShareData(true,false).getChartShareData(exportStart, exportEnd);
				newShareChartImage.getUserMsgAndDrawTable(lineChart.getContext(), chartShareData, clickedShareBtn);
			} catch (Exception e) {
				// On failure no callback arrives, so the loading dialog is dismissed here instead.
				e.printStackTrace();
				new Handler(lineChart.getContext().getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				});
			}
		}).start();
	}

	private void setInitialStartEndDate() {

		// Prefers the last three cycles and falls back to 90 days only when fewer than three
		// qualify.
		if (!export3Cycle()) {
			export3Month();
		}

	}

	/**
	 * Codes 3 and 7 match no branch, so for them this method only dismisses the loading dialog.
	 */
	private void setShareImage(int btnPosition, String imgName, String filePath) {
		if (btnPosition == 1) { // twitter
			ShareUtils.createShareIntent(lineChart.getContext(), "Share", "Image", "Trackly", filePath, "com.twitter.android");
		} else if (btnPosition == 2) { // facebook
			ShareUtils.createShareIntent(lineChart.getContext(), "Share", "Trackly", "https://app.example", filePath, "com.facebook.katana");
		} else if (btnPosition == 4) { // email
			File file = new File(filePath);
			String shareFilePath = "";
			// Email gets the absolute path only when the file exists and is a regular file;
			// otherwise it receives an empty string.
			if (file.exists() && file.isFile()) {
				shareFilePath = file.getAbsolutePath();
			}
            ShareUtils.shareImageToEmail(lineChart.getContext(),shareFilePath);
		} else if (btnPosition == 5) { // instagram
			ShareUtils.createShareIntent(lineChart.getContext(), "Share", "", "", filePath, "com.instagram.android");
		} else if (btnPosition == 6) { //pinterest
			ShareUtils.createShareIntent(lineChart.getContext(), "Share", "", "", filePath, "com.pinterest");
		}
		if (lineChart != null) {
			// This may run on the drawer's worker thread, so the dismissal is posted to the main
			// looper.
			new Handler(lineChart.getContext().getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					if (loadingDialog != null)
						loadingDialog.dismiss();
				}
			});
		}
	}

	private void setStartEndText(String dateText, int flag) {
		// Expects month, day and year as the first three space-separated tokens of getUSFormatStr
		// output; fewer tokens throw ArrayIndexOutOfBoundsException. Each token is underlined, and
		// tokens are joined by a space plus a non-breaking space.
		String[] dateTextArray = dateText.split(" ");
		String month = dateTextArray[0];
		String day = dateTextArray[1];
		String year = dateTextArray[2];

		switch (flag) {
		case START_FLAG:
			start.setText(Html.fromHtml("<u>" + month + "</u>" + " &nbsp;" + "<u>" + day + "</u>" + " &nbsp;" + "<u>"
					+ year + "</u>"));
			break;
		case END_FLAG:
			end.setText(Html.fromHtml("<u>" + month + "</u>" + " &nbsp;" + "<u>" + day + "</u>" + " &nbsp;" + "<u>"
					+ year + "</u>"));
			break;
		default:
			break;
		}
	}

	private void setTimeDlgAction(Dialog dialog) {
		// timeDlg is kept so onClick can dismiss it on cancel or ok.
		timeDlg = dialog;

		// The views must be found before setInitialStartEndDate, which writes into start and end
		// through setStartEndText.
		start = dialog.findViewById(R.id.start);
		end = dialog.findViewById(R.id.end);
		cancel = dialog.findViewById(R.id.cancel);
		ok = dialog.findViewById(R.id.ok);

		setInitialStartEndDate();
		
		start.setOnClickListener(this);
		end.setOnClickListener(this);
		cancel.setOnClickListener(this);
		ok.setOnClickListener(this);
	}

	private void showDatePickerDlg(final int flag) {
		new DatePickerDialog(lineChart.getContext()).builder().setCancel(lineChart.getContext().getResources().getString(R.string.common_cancel),
				new DatePickerDialog.OnSelectDateListener() {
					@Override
					public void onSelectDate(Date date) {
						// Nothing to do
					}
				}).setDone(lineChart.getContext().getResources().getString(R.string.util_done), new DatePickerDialog.OnSelectDateListener() {

					@Override
					public void onSelectDate(Date date) {
						switch (flag) {
						case START_FLAG:
							exportStart = date;
							setStartEndText(DateUtil.getUSFormatStr(date,locale), START_FLAG);
							break;
						case END_FLAG:
							exportEnd = date;
							setStartEndText(DateUtil.getUSFormatStr(date,locale), END_FLAG);
							break;
						default:
							break;
						}
					}
				}).show();
	}

	/**
	 * Years run from 2000 through next year. Done updates exportStart and its text, while Cancel
	 * leaves both unchanged.
	 */
	private void showStartDateDialog() {
		new DatePickerDialog(lineChart.getContext()).
				builder()
				.setYearFrame(2000, Calendar.getInstance().get(Calendar.YEAR) + 1)
				.setCancel(lineChart.getContext().getResources().getString(R.string.common_cancel),
				new DatePickerDialog.OnSelectDateListener() {
					@Override
					public void onSelectDate(Date date) {
						// Nothing to do
					}
				}).setDone(lineChart.getContext().getResources().getString(R.string.util_done), new DatePickerDialog.OnSelectDateListener() {

					@Override
					public void onSelectDate(Date date) {
						exportStart = date;
						Log.i("ChartShare", "exportStart = " + exportStart);
						setStartEndText(DateUtil.getUSFormatStr(date,locale), START_FLAG);
					}
				}).show();
	}

	/**
	 * Same year window as the start picker. Done replaces exportEnd and the end text.
	 */
	private void showEndDateDialog() {
		new DatePickerDialog(lineChart.getContext()).
				builder()
				.setYearFrame(2000, Calendar.getInstance().get(Calendar.YEAR) + 1)
				.setCancel(lineChart.getContext().getResources().getString(R.string.common_cancel),
				new DatePickerDialog.OnSelectDateListener() {
					@Override
					public void onSelectDate(Date date) {
						// Nothing to do
					}
				}).setDone(lineChart.getContext().getResources().getString(R.string.util_done), new DatePickerDialog.OnSelectDateListener() {

					@Override
					public void onSelectDate(Date date) {
						exportEnd = date;
						setStartEndText(DateUtil.getUSFormatStr(date,locale), END_FLAG);
					}
				}).show();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start) {
			showStartDateDialog();
		} else if (v.getId() == R.id.end) {
			showEndDateDialog();
		} else if (v.getId() == R.id.cancel) {
			timeDlg.dismiss();
		} else if (v.getId() == R.id.ok) {
			// The dialog is closed before validation, so a rejected range means reopening it from
			// share().
			timeDlg.dismiss();

			// Counts whole days, so a gap of 19 days and some hours yields 19 and is rejected. An
			// end before the start gives a negative count, which falls into the minimum error.
			int cycleDays = Days.daysBetween(
					LocalDateTime.fromDateFields(exportStart),
					LocalDateTime.fromDateFields(exportEnd)
			).getDays();

			// Accepted ranges are 20 to 120 days inclusive; for example, 120 proceeds and 121
			// shows the maximum error.
			if (cycleDays > 120) {
				AlertDialog alertDialog2 = new AlertDialog(lineChart.getContext());
				alertDialog2.showErrorDlg(lineChart.getContext().getResources().getString(R.string.chart_maximum_output));
			} else if (cycleDays >= 20) {
				prepareShareImageFile(exportStart, exportEnd);
			} else {
				AlertDialog alertDialog2 = new AlertDialog(lineChart.getContext());
				alertDialog2.showErrorDlg(lineChart.getContext().getResources().getString(R.string.chart_minimum_output));
			}
		}
	}

	/**
	 * Each platform button records its code before opening the range dialog, so the drawer and
	 * setShareImage know the target. Each button also logs a tracking event.
	 */
	public void share() {
		new ShareDialog(lineChart.getContext()).builder().setCancel().
			setTwitter(lineChart.getResources().getString(R.string.util_share_twitter), R.drawable.util_share_twitter,
					v -> {
						clickedShareBtn = 1;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Twitter");
					}
			).setFacebook(lineChart.getResources().getString(R.string.util_share_facebook), R.drawable.util_share_facebook,
					v -> {
						clickedShareBtn = 2;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Facebook");
					}
			).setScreenshot(lineChart.getResources().getString(R.string.util_share_bbt), R.drawable.util_share_bbt,
					v -> {
						clickedShareBtn = 3;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Download");
					}
			).setEmail(lineChart.getResources().getString(R.string.util_share_email), R.drawable.util_share_email,
					v -> {
						clickedShareBtn = 4;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Email");
					}
			).setInstagram(lineChart.getResources().getString(R.string.util_share_instagram), R.drawable.util_share_ins,
					v -> {
						clickedShareBtn = 5;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Instagram");
					}
			).setPinterest(lineChart.getResources().getString(R.string.util_share_pinterest), R.drawable.util_share_pint,
					v -> {
						clickedShareBtn = 6;
						popTimeScopeDlg();
						TrackerUtils.trackEvent("Charts/Share/Pinterest");
					}
			).setCommunity(view -> {
				TrackerUtils.trackEvent("Charts/Share/Community");
				// Non-English locales only open the community web page and skip image sharing
				// entirely.
				if (!LocaleUtil.isEnglish()) {
					WebViewUtil.gotoWebView(UrlUtil.getFacebookCommunityUrl(),
							App.getInstance().getResources().getString(R.string.common_community));
				} else {
					clickedShareBtn = 7;
					// The list is built for mCurrentTime, and the first entity marked as chosen
					// supplies the range.
					cycleEntityList = CommunityDataUtil.getInstance().getCommunityCycleList(mCurrentTime);
					if (cycleEntityList != null && cycleEntityList.size() > 0) {
						// Use the range of the chosen cycle
						exportStart = null;
						exportEnd = null;
						for (CommunityDataUtil.CommunityCycleEntity entity : cycleEntityList) {
							if (entity.isChoose()) {
								exportStart = new Date(entity.getStartTime());
								exportEnd = new Date(entity.getEndTime());
								break;
							}
						}
						if (exportStart != null && exportEnd != null) {
							communityShareImageFile(exportStart, exportEnd);
							return;
						}
					}
					// Reached when the list is null or empty, or when no entity is chosen.
					CommunityShareUtil.shareToPastPageFromChart(mCurrentTime);
				}
			}).show();
	}
}
