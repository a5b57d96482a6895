package taltedex.eh.com.chart.custom;

/**
 * 自定义label,对label要个性化才在此 如 uterus 单独设置 label
 */
public interface EHLineLabel {
    /**
     * 折线  fsh text
     */
     String chartLineFSH = "FSH";
    /**
     * 折线 PdG text
     */
     String chartLinePdG = "PdG";
}
