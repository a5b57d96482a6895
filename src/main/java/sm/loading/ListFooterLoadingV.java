package sm.loading;

/**
 * Loading view shown as a list footer. An adapter implementing this interface
 * counts the footer as one of its items.
 */
public interface ListFooterLoadingV extends LoadingV {

}
