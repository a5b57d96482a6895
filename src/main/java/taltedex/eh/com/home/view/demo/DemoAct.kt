/*
 * Renders a sharing chart image for a fixed date range and shows it in the activity's image view.
 * onCreate inflates and sets demoBinding before it calls initDate, because initDate's work ends by
 * posting to the main thread and writing into demoBinding. Loading the data and drawing the chart
 * run on a ThreadManager worker thread. The drawn result comes back as a Base64 string, which
 * base64ToBitmap turns into a Bitmap on the main thread.
 */
package taltedex.eh.com.home.view.demo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64

import com.google.gson.Gson
import com.taltedex.taltedex.common.biz.activity.BaseActivity
import com.taltedex.taltedex.common.biz.share.ChartShareData
import com.taltedex.taltedex.common.biz.share.NewShareChartImage
import com.taltedex.taltedex.common.biz.utils.data.PregnancyStoryUtils

import taltedex.eh.com.home.databinding.HomeActDemoBinding
import taltedex.eh.com.utillibrary.log.AppLog
import taltedex.eh.com.utillibrary.util.DateUtil
import taltedex.eh.com.utillibrary.util.ThreadManager

class DemoAct : BaseActivity() {

    val gson = Gson()
    lateinit var demoBinding: HomeActDemoBinding

    /**
     * Decodes with Base64.DEFAULT, so the string is expected in the standard alphabet; the log
     * line prints the array reference, not its contents.
     */
    fun base64ToBitmap(basestr: String?): Bitmap {
        val bytes = Base64.decode(basestr, Base64.DEFAULT)
        AppLog.devLog("bytes: $bytes")
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    fun initDate() {
        ThreadManager.getInstance().execute {
            PregnancyStoryUtils().getCurrentTTCCycle()

            val data = ChartShareData(true, false)
                .getChartShareData(
                    DateUtil.getYYMMDDDate(
                        "2024-04-17"
                    ), DateUtil.getYYMMDDDate("2024-10-17")
                )
            val share7Draw = NewShareChartImage(false, true)

            share7Draw.setNeedFoot(false)
            share7Draw.setAllText(false)
            // RGB_565 stores 16 bits per pixel with no alpha channel, which is half the memory of
            // ARGB_8888.
            share7Draw.setBitmapConfig(Bitmap.Config.RGB_565)

            share7Draw.setPregnancyShowDraw(true)

            val result = share7Draw.drawTable(
                this,
                data,
                7,
                false,
                true,
            )
            AppLog.devLog("result: ${result.length}")
            ThreadManager.getInstance().executeOnMainThread {
                demoBinding.iv.setImageBitmap(base64ToBitmap(result))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        demoBinding = HomeActDemoBinding.inflate(layoutInflater)

        setContentView(demoBinding.root)

        initDate()
    }

}
