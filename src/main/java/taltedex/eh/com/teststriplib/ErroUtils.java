/*
 * Turns an integer error code into a Chinese message for the user. Codes 0 to 15 each have a
 * message, and the result always starts with a single space. Any other code returns just that
 * space, never null or an empty string.
 */
package taltedex.eh.com.teststriplib;

public class ErroUtils {

    public static String getErrStr(int cd){
        String msg = " ";
        // Codes 4, 5, 6 and 14 share one message, as do 2 and 11, 3 and 12, and 9 and 10. A caller
        // cannot tell those codes apart from the returned text.
        switch (cd){
            case 0:
                msg += "图片加载失败，请重启应用";
                break;
            case 1:
                msg += "图片尺寸不符合，请重启应用";
                break;
            case 2:
                msg += "光照过强，请调暗光照";
                break;
            case 3:
                msg += "光照过弱，请调亮光照";
                break;
            case 4:
                msg += "请将试纸条放入取景框内";
                break;
            case 5:
                msg += "请将试纸条放入取景框内";
                break;
            case 6:
                msg += "请将试纸条放入取景框内";
                break;
            case 7:
                msg += "请将取景框对正试纸条";
                break;
            case 8:
                msg += "C线条带形状异常，请确认试纸条状态";
                break;
            case 9:
                msg += "C线颜色失真，请确认光线颜色";
                break;
            case 10:
                msg += "C线颜色失真，请确认光线颜色";
                break;
            case 11:
                msg += "光照过强，请调暗光照";
                break;
            case 12:
                msg += "光照过弱，请调亮光照";
                break;
            case 13:
                msg += "取景框内无条带，请将试纸条的条带放入取景框内";
                break;
            case 14:
                msg += "请将试纸条放入取景框内";
                break;
            case 15:
                msg += "未知错误，请重启应用";
                break;

        }
        return msg;
    }

}
