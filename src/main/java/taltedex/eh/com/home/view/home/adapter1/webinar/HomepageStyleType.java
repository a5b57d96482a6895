package taltedex.eh.com.home.view.home.adapter1.webinar;

/**
 * 首页讲座风格
 */
public enum HomepageStyleType {
    /** 文本样式 */
    TEXT_VERSION,

    /** bar样式 */
    BAR_VERSION
}
