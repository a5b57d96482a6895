package taltedex.eh.com.home.model;

/**
 * 刷新服药记录
 */

public class RefreshMed {
}
